/*
 * Sets up the agenda settings screen. Each resume puts the agenda title on the support action bar.
 * Creation inflates the agenda preference XML, sets the event-count switch from stored
 * preferences, and prepares four text-size sliders through setupSeekBarPreference, each with its
 * own default size.
 */
package app.preferences;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.SeekBarPreference;

import app.calendar.event.EditorPreferences;
import app.handlers.ChangeHandler;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.calendar.common.preferences.Material3SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

public final class AgendaPreferencesFragment extends BasePreferencesFragment {
    @Override
    public final void onResume() {
        super.onResume();
        // The cast assumes the host is an AppCompatActivity. getActivity is null once the fragment
        // is detached, and then the title is left as it is.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            ActionBar logUtil = appCompatActivity.getSupportActionBar();
            if (logUtil != null) {
                logUtil.setTitle(R.string.preferences_agenda_view);
            }
        }
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        loadPreferences(str, R.xml.agenda_preferences);
        super.onCreatePreferences(bundle, str);
        Material3SwitchCompat material3SwitchCompat = (Material3SwitchCompat) findPreference("preferences_show_event_count");
        if (material3SwitchCompat != null) {
            // Defaults to off when the key was never written.
            material3SwitchCompat.setChecked(getSharedPreferencesInstance().getBoolean("preferences_show_event_count", false));
        }
        // The second argument goes to EditorPreferences.readInt as the default for that key.
        setupSeekBarPreference("preferences_agenda_date_text_size", 14);
        setupSeekBarPreference("preferences_agenda_event_title_size", 15);
        setupSeekBarPreference("preferences_agenda_event_time_size", 13);
        setupSeekBarPreference("preferences_agenda_event_location_size", 13);
    }

    /**
     * Must run after the XML is inflated, because findPreference has to find the key or
     * checkNotNull fails at once. The summary mirrors the applied value as text, so 14 becomes
     * "14".
     */
    public final void setupSeekBarPreference(String str, int i) {
        SeekBarPreference seekBarPreference = (SeekBarPreference) findPreference(str);
        Intrinsics.checkNotNull(seekBarPreference);
        seekBarPreference.setValue(EditorPreferences.readInt(getSharedPreferencesInstance(), seekBarPreference.getKey(), i));
        seekBarPreference.setSummary(String.valueOf(seekBarPreference.getValue()));
        seekBarPreference.setOnPreferenceChangeListener(new ChangeHandler(7));
    }
}
