// Lines of GeneralPreferencesFragment moved here verbatim (kept out of the build, listed in
// excluded-sources.txt): the app theme change listener (app.dispatch.DispatchListener has no kind 8
// and is no OnPreferenceChangeListener yet) and the header colour panel (HeaderColorPreferenceActions
// waits for HeaderColors, the header colour table behind EditorPreferences.getColorFromIndex,
// HeaderColorCallback and the fragment's lightTheme). Move them back when those classes join.
package app.preferences;

import app.dispatch.DispatchListener;

// in onCreatePreferences, after prefAppTheme.setSummary(...):
        prefAppTheme.setOnPreferenceChangeListener(new DispatchListener(8, prefAppTheme, this));
// in onCreatePreferences, after Intrinsics.checkNotNull(pref_headerA_theme):
        pref_headerA_theme.setOnPreferenceClickListener(new HeaderColorPreferenceActions(this, pref_headerA_theme));
        // headerA_theme stores a color index, which is converted to a color for the panel. The
        // default index is 0.
        pref_headerA_theme.setPanelColor(EditorPreferences.getColorFromIndex(this.getPreferences().getInt("headerA_theme", 0)));
// in onCreatePreferences, after the seamless header switch is enabled/disabled:
        pref_preferences_use_seamless_header_style.setOnPreferenceChangeListener(new HeaderColorPreferenceActions(this, pref_headerA_theme));
