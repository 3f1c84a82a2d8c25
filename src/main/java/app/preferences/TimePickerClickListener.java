/*
 * Click handler whose mode decides what its four object fields hold. Mode 0 is the positive button
 * of the default duration picker. It turns the chosen time into minutes, merges that value into
 * the fragment's duration lists, saves it under default_duration and updates the preference
 * summary. Any other mode starts a new event from an activity, a Calendar and a String, then
 * dismisses an AlertDialog.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.ArrayList;
import java.util.Calendar;

import androidx.appcompat.app.AlertDialog;
import app.calendar4.ReminderDefaults;
import app.calendar.prompt.DialogLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * In mode 0 these four fields hold, in order, a Time, a MaterialTimePicker, a
     * NewEventPreferencesFragment and a Preference. In other modes they hold a FragmentActivity, a
     * Calendar, a String and an AlertDialog.
     */
    public final Object time;
    public final Object picker;
    public final Object state;
    public final Object dialog;
    public TimePickerClickListener(Object time, Object picker, Object state, Object dialog, int i) {
        this.mode = i;
        this.time = time;
        this.picker = picker;
        this.state = state;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Time time = (Time) this.time;
                MaterialTimePicker picker = (MaterialTimePicker) this.picker;
                int hour = picker.getHour();
                time.hour = hour;
                int minute = picker.getMinute();
                time.minute = minute;
                // 00:00 is read as 24:00, so a zero duration is stored as 1440 minutes, while 1:30
                // gives 90. The local hour must change too, because it, not time.hour, feeds the
                // sum.
                if (time.hour == 0 && time.minute == 0) {
                    time.hour = 24;
                    hour = 24;
                }
                minute += hour * 60;

                NewEventPreferencesFragment newEventPreferencesFragment = (NewEventPreferencesFragment) this.state;
                ArrayList timedReminderMinutes = newEventPreferencesFragment.getTimedReminderMinutes();
                ArrayList timedReminderLabels = newEventPreferencesFragment.getTimedReminderLabels();
                int layoutDir = newEventPreferencesFragment.getResources().getConfiguration().getLayoutDirection();
                // Layout direction 1 is right-to-left. The flag goes to fillReminderLists along
                // with both lists and the new minute count.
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
                // The value and the label are read at the same index, so the two lists must still
                // line up after fillReminderLists.
                Object value = newEventPreferencesFragment.getTimedReminderMinutes().get(indexOf);
                Intrinsics.checkNotNullExpressionValue(value, "get(...)");
                int newDuration = ((Number) value).intValue();
                editor.putInt("default_duration", newDuration);
                editor.apply();
                Preference preference = (Preference) this.dialog;
                ArrayList timedReminderLabels2 = newEventPreferencesFragment.getTimedReminderLabels();
                Object trLabel = timedReminderLabels2.get(indexOf);
                CharSequence charSequence = (CharSequence) trLabel;

                preference.setSummary(charSequence);

                return;
            default:
                FragmentActivity activity = (FragmentActivity) this.time;
                Calendar cal = (Calendar) this.picker;
                String eventType = (String) this.state;
                AlertDialog dialog = (AlertDialog) this.dialog;

                DialogLauncher.INSTANCE.startNewEvent(activity, cal, eventType);
                dialog.dismiss();

                return;
        }
    }
}
