package app.preferences;

import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;

import androidx.preference.Preference;

import com.google.android.material.timepicker.MaterialTimePicker;


import app.calendar.event.PreferenceDefaults;

/**
 * Click handler for a material time picker, shared by four screens. The index picks the target
 * type, and isStart says whether the start or the end time was picked.
 */
public final class TimePickerClickListener2 implements View.OnClickListener {
    public final int index;
    public final boolean isStart;
    public final Object target;
    public final MaterialTimePicker picker;

    public TimePickerClickListener2(boolean z, Object obj, MaterialTimePicker timePicker, int i) {
        this.index = i;
        this.isStart = z;
        this.target = obj;
        this.picker = timePicker;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        MaterialTimePicker timePicker = this.picker;
        Object obj = this.target;
        boolean z = this.isStart;
        switch (index) {
            case 0:
                DayWeekPreferencesFragment dayWeekPreferencesFragment = (DayWeekPreferencesFragment) obj;
                if (z) {
                    // Business hours keep only the hour, and the picked minutes are dropped.
                    dayWeekPreferencesFragment.startTime.hour = timePicker.getHour();
                } else {
                    dayWeekPreferencesFragment.endTime.hour = timePicker.getHour();
                }
                SharedPreferences.Editor editorEdit = dayWeekPreferencesFragment.getSharedPreferencesInstance().edit();
                Time time3 = dayWeekPreferencesFragment.startTime;
                int businessStart = time3.hour;
                Time time4 = dayWeekPreferencesFragment.endTime;
                int businessEnd = time4.hour;
                // Move the end hour when it does not come after the start hour
                if (businessStart >= businessEnd && businessEnd != 0) {
                    // With start at or above end and end not 0: start 9, end 8 gives end 22, and
                    // start 15, end 10 gives end 22. Start 22 or 23 gives end 0. An end of 0 is
                    // never moved.
                    if (businessStart > 12) {
                        if (businessStart >= 22) {
                            time4.hour = 0;
                        } else {
                            time4.hour = 22;
                        }
                    } else {
                        time4.hour = 22;
                    }
                }
                // Keeps the stored end hour within 0 to 23.
                if (time4.hour > 23) {
                    time4.hour = 0;
                }
                editorEdit.putInt("preferences_business_start_hour", time3.hour);
                editorEdit.putInt("preferences_business_end_hour", time4.hour);
                editorEdit.apply();
                // These are the DateUtils flags FORMAT_SHOW_TIME with FORMAT_24HOUR (1+128) or
                // with FORMAT_12HOUR (1+64).
                int flags = PreferenceDefaults.is24HourFormat(dayWeekPreferencesFragment.getActivity()) ? 129 : 65;
                Preference preferenceD = dayWeekPreferencesFragment.findPreference("preferences_business_start_hour");
                kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceD);
                preferenceD.setSummary(DateUtils.formatDateTime(dayWeekPreferencesFragment.getActivity(), time3.toMillis(true), flags));
                Preference preferenceD2 = dayWeekPreferencesFragment.findPreference("preferences_business_end_hour");
                kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceD2);
                preferenceD2.setSummary(DateUtils.formatDateTime(dayWeekPreferencesFragment.getActivity(), time4.toMillis(true), flags));
                return;
            default:
                // Index 1 (event editor), 2 (day-and-week widget settings) and the month widget
                // default reach classes not in the build yet: kept verbatim in
                // TimePickerClickListener2LibraryInternals.
                throw new UnsupportedOperationException("TimePickerClickListener2 index " + index);
        }
    }
}
