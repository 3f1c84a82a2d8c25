package app.preferences;

// Holds, verbatim, mode 0 of TimePickerClickListener (the default-duration picker of the new-event
// settings), whose class NewEventPreferencesFragment is not in the build yet; out of the build.
// Move it back into the switch when NewEventPreferencesFragment joins.

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;

import androidx.preference.Preference;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.ArrayList;

import app.calendar4.ReminderDefaults;
import kotlin.jvm.internal.Intrinsics;

final class TimePickerClickListenerLibraryInternals {
    private TimePickerClickListenerLibraryInternals() {
    }

    static void onClick(TimePickerClickListener listener) {
        switch (listener.mode) {
            case 0:
                Time time = (Time) listener.time;
                MaterialTimePicker picker = (MaterialTimePicker) listener.picker;
                int hour = picker.getHour();
                time.hour = hour;
                int minute = picker.getMinute();
                time.minute = minute;
                // 0:00 is read as 24 hours (1440 minutes), mirroring the fold done before the
                // picker opened, so a zero duration is never stored.
                if (time.hour == 0 && time.minute == 0) {
                    time.hour = 24;
                    hour = 24;
                }
                // Total minutes, e.g. 1:30 gives 90 and the 0:00 case gives 1440.
                minute += hour * 60;

                NewEventPreferencesFragment newEventPreferencesFragment = (NewEventPreferencesFragment) listener.state;
                ArrayList timedReminderMinutes = newEventPreferencesFragment.getTimedReminderMinutes();
                ArrayList timedReminderLabels = newEventPreferencesFragment.getTimedReminderLabels();
                int layoutDir = newEventPreferencesFragment.getResources().getConfiguration().getLayoutDirection();
                // Layout direction 1 is right-to-left.
                boolean isRTL = layoutDir == 1;

                ReminderDefaults.fillReminderLists(
                        (Context) ((kotlin.Lazy) ReminderDefaults.contextLazy).getValue(),
                        timedReminderMinutes,
                        timedReminderLabels,
                        minute,
                        isRTL);
                // indexOf relies on fillReminderLists having left the minute in the list. A result
                // of -1 would make the get(...) below throw.
                int indexOf = newEventPreferencesFragment.getTimedReminderMinutes().indexOf(minute);

                SharedPreferences.Editor editor = newEventPreferencesFragment.getSharedPreferencesInstance().edit();
                Object value = newEventPreferencesFragment.getTimedReminderMinutes().get(indexOf);
                Intrinsics.checkNotNullExpressionValue(value, "get(...)");
                int newDuration = ((Number) value).intValue();
                editor.putInt("default_duration", newDuration);
                editor.apply();
                Preference preference = (Preference) listener.dialog;
                ArrayList timedReminderLabels2 = newEventPreferencesFragment.getTimedReminderLabels();
                Object trLabel = timedReminderLabels2.get(indexOf);
                CharSequence charSequence = (CharSequence) trLabel;

                preference.setSummary(charSequence);

                return;
        }
    }
}
