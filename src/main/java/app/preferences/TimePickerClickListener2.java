/*
 * Handles the confirm click of a MaterialTimePicker for four callers, chosen by index: 0 for
 * day/week business hours, 1 for the event editor, 2 for the day-and-week widget settings, and any
 * other value for the month-by-week widget settings. isStart chooses between start and end in
 * every branch. The first two branches change the caller's time state and refresh its views
 * directly. The widget branches only dispatch an event carrying the picked hour and minute.
 */
package app.preferences;

import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;

import androidx.preference.Preference;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;


import app.calendar.action.SetEndHourMinute;
import app.calendar.action.SetStartHourMinute;
import app.calendar.event.PreferenceDefaults;
import app.calendar.editevent.EventEditor;
import app.reminder.CalendarEventViewModel;
import databinding.EventEditorBinding;
import dates.CalendarUtils;
import java.util.Calendar;
import shared.EventTextSizeBinding;

public final class TimePickerClickListener2 implements View.OnClickListener {
    public final int index;
    /**
     * True when the picker edits a start time, false for an end time.
     */
    public final boolean isStart;
    /**
     * Cast on click to the type the index expects; a mismatch throws ClassCastException.
     */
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
                    // Only the hour is taken, and the picker's minute plays no part in business
                    // hours.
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
                    // Start 14 and end 10 give an end of 22, start 22 and end 20 give 0, and start
                    // 9 and end 8 give 22. An end hour of 0 is never moved by this check.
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
                // This keeps the stored end hour within 0..23.
                if (time4.hour > 23) {
                    time4.hour = 0;
                }
                editorEdit.putInt("preferences_business_start_hour", time3.hour);
                editorEdit.putInt("preferences_business_end_hour", time4.hour);
                editorEdit.apply();
                // The two flag values differ only by whether the device uses the 24-hour clock.
                int flags = PreferenceDefaults.is24HourFormat(dayWeekPreferencesFragment.getActivity()) ? 129 : 65;
                Preference preferenceD = dayWeekPreferencesFragment.findPreference("preferences_business_start_hour");
                kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceD);
                // toMillis(true) ignores the isDst field when converting the time for display.
                preferenceD.setSummary(DateUtils.formatDateTime(dayWeekPreferencesFragment.getActivity(), time3.toMillis(true), flags));
                Preference preferenceD2 = dayWeekPreferencesFragment.findPreference("preferences_business_end_hour");
                kotlin.jvm.internal.Intrinsics.checkNotNull(preferenceD2);
                preferenceD2.setSummary(DateUtils.formatDateTime(dayWeekPreferencesFragment.getActivity(), time4.toMillis(true), flags));
                return;
            case 1:
                EventEditor eventEditor = (EventEditor) obj;
                EventTextSizeBinding eventTextSizeBinding = eventEditor.binding;
                CalendarEventViewModel calendarEventViewModel = eventEditor.viewModel;
                if (z) {
                    int pickedHour = timePicker.getHour();
                    int pickedMinute = timePicker.getMinute();
                    Calendar calendar = calendarEventViewModel.startCalendar;
                    Calendar calendar2 = calendarEventViewModel.endCalendar;
                    // Keep the event's duration when the start time moves
                    int hourOffset = CalendarUtils.getHour(calendar2) - CalendarUtils.getHour(calendar);
                    int minuteOffset = CalendarUtils.getMinute(calendar2) - CalendarUtils.getMinute(calendar);
                    // Fields 11 and 12 are the hour of day and minute. Start 9:30 to end 10:45
                    // gives offsets 1 and 15, so picking 14:00 moves the end to 15:15. Start 9:50
                    // to end 10:10 gives 1 and -40, which the lenient calendar turns into 14:20
                    // for a 14:00 pick.
                    calendar.set(11, pickedHour);
                    calendar.set(12, pickedMinute);
                    // The start millis are taken before the end changes and are passed to
                    // prepareTimeZones.
                    long timeInMillis = calendar.getTimeInMillis();
                    calendar2.set(11, pickedHour + hourOffset);
                    calendar2.set(12, pickedMinute + minuteOffset);
                    eventEditor.prepareTimeZones(timeInMillis);
                    long timeInMillis2 = calendar2.getTimeInMillis();
                    EventEditorBinding eventEditorBinding = (EventEditorBinding) eventTextSizeBinding.content;
                    // The end date button is refreshed too, since the shifted end can cross into
                    // another day.
                    eventEditor.setDate(eventEditorBinding.endDateButton, timeInMillis2);
                    eventEditor.setTime(eventEditorBinding.startTimeButton, timeInMillis);
                    eventEditor.setTime(eventEditorBinding.endTimeButton, timeInMillis2);
                    eventEditor.updateDateTimeViews();
                    return;
                }
                int endPickedHour = timePicker.getHour();
                int endPickedMinute = timePicker.getMinute();
                Calendar calendar3 = calendarEventViewModel.startCalendar;
                Calendar calendar4 = calendarEventViewModel.endCalendar;
                long timeInMillis3 = calendar3.getTimeInMillis();
                calendar4.set(11, endPickedHour);
                calendar4.set(12, endPickedMinute);
                // An end earlier than the start moves to the next day: start 23:00 with a picked
                // end of 01:00 becomes 01:00 the following day. Field 5 is set to the start's day
                // of month plus one.
                if (calendar4.before(calendar3)) {
                    calendar4.set(5, calendar3.get(5) + 1);
                }
                long timeInMillis4 = calendar4.getTimeInMillis();
                EventEditorBinding eventEditorBinding2 = (EventEditorBinding) eventTextSizeBinding.content;
                eventEditor.setDate(eventEditorBinding2.endDateButton, timeInMillis4);
                // The start button is refreshed with the unchanged start time.
                eventEditor.setTime(eventEditorBinding2.startTimeButton, timeInMillis3);
                eventEditor.setTime(eventEditorBinding2.endTimeButton, timeInMillis4);
                eventEditor.updateDateTimeViews();
                return;
            case 2:
                DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase = (DayAndWeekWidgetSettingsActivityBase) obj;
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                if (z) {
                    // The activity's own event handling applies both the hour and the minute;
                    // nothing is saved here.
                    dayAndWeekWidgetSettingsActivityBase.dispatchEvent(new SetStartHourMinute(timePicker.getHour(), timePicker.getMinute()));
                    return;
                } else {
                    dayAndWeekWidgetSettingsActivityBase.dispatchEvent(new SetEndHourMinute(timePicker.getHour(), timePicker.getMinute()));
                    return;
                }
            default:
                MonthByWeekWidgetSettingsActivityBase monthByWeekWidgetSettingsActivityBase = (MonthByWeekWidgetSettingsActivityBase) obj;
                int noFlags = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                if (z) {
                    // This branch uses the app.effect event classes, a separate pair from the
                    // day-and-week branch.
                    monthByWeekWidgetSettingsActivityBase.dispatchEvent(new app.effect.SetStartHourMinute(timePicker.getHour(), timePicker.getMinute()));
                    return;
                } else {
                    monthByWeekWidgetSettingsActivityBase.dispatchEvent(new app.effect.SetEndHourMinute(timePicker.getHour(), timePicker.getMinute()));
                    return;
                }
        }
    }
}
