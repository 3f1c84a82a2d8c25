package app.preferences;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.SeekBarPreference;

import app.appbar.LogUtil;
import app.calendar.event.EditorPreferences;
import app.handlers.ChangeHandler;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.core.presentation.designsystem.preferences.Material3SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

public final class AgendaPreferencesFragment extends BasePreferencesFragment {
    @Override
    public final void b0() {
        I = true;
        // Throws if the host is not an AppCompatActivity; with no host at all, the title is left
        // as it is.
        AppCompatActivity appCompatActivity = (AppCompatActivity) x();
        if (appCompatActivity != null) {
            LogUtil logUtil = appCompatActivity.A();
            if (logUtil != null) {
                logUtil.n0(R.string.preferences_agenda_view);
            }
        }
    }

    @Override
    public final void u0(String str, Bundle bundle) {
        w0(str, R.xml.agenda_preferences);
        super.u0(str, bundle);
        // This switch is optional, so a missing key is skipped.
        Material3SwitchCompat material3SwitchCompat = (Material3SwitchCompat) d("preferences_show_event_count");
        if (material3SwitchCompat != null) {
            material3SwitchCompat.H(getSharedPreferencesInstance().getBoolean("preferences_show_event_count", false));
        }
        // The defaults apply only when nothing is stored under the key.
        setupSeekBarPreference("preferences_agenda_date_text_size", 14);
        setupSeekBarPreference("preferences_agenda_event_title_size", 15);
        setupSeekBarPreference("preferences_agenda_event_time_size", 13);
        setupSeekBarPreference("preferences_agenda_event_location_size", 13);
    }

    public final void setupSeekBarPreference(String str, int i) {
        SeekBarPreference seekBarPreference = (SeekBarPreference) d(str);
        // Unlike the switch above, every seek bar key must exist, or this throws.
        Intrinsics.checkNotNull(seekBarPreference);
        seekBarPreference.H(EditorPreferences.readInt(getSharedPreferencesInstance(), seekBarPreference.o, i), true);
        seekBarPreference.C(String.valueOf(seekBarPreference.R_3));
        seekBarPreference.h = new ChangeHandler(7);
    }
}
