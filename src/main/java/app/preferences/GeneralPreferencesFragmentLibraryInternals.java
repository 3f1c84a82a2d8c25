// Lines of GeneralPreferencesFragment moved here verbatim (kept out of the build, listed in
// excluded-sources.txt): the app theme change listener (app.dispatch.DispatchListener has no kind 8
// and is no OnPreferenceChangeListener yet). Move it back when that kind joins.
package app.preferences;

import app.dispatch.DispatchListener;

// in onCreatePreferences, after prefAppTheme.setSummary(...):
        prefAppTheme.setOnPreferenceChangeListener(new DispatchListener(8, prefAppTheme, this));
