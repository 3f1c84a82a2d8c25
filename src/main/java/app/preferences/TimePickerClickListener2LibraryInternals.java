package app.preferences;

// Holds, verbatim, the indexes of TimePickerClickListener2 whose classes are not in the build yet
// (1 EventEditor, 2 DayAndWeekWidgetSettingsActivityBase, the month widget default); out of the
// build. Move one back when its caller joins.

import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;

import androidx.preference.Preference;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

import java.util.Calendar;

import app.calendar.action.SetEndHourMinute;
import app.calendar.action.SetStartHourMinute;
import app.calendar.editevent.EventEditor;
import app.calendar.event.PreferenceDefaults;
import app.reminder.CalendarEventViewModel;
import bindings.EventTextSizeBinding;
import layouts.EventEditorBinding;
import monthwidget.SetEndTimeAction;
import monthwidget.SetStartTimeAction;
import util.CalendarUtils;

public final class TimePickerClickListener2LibraryInternals implements View.OnClickListener {
    public final int index;
    public final boolean isStart;
    public final Object target;
    public final MaterialTimePicker picker;

    public TimePickerClickListener2LibraryInternals(boolean z, Object obj, MaterialTimePicker timePicker, int i) {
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
                    // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE.
                    calendar.set(11, pickedHour);
                    calendar.set(12, pickedMinute);
                    long timeInMillis = calendar.getTimeInMillis();
                    // Offsets may be negative, and the lenient Calendar rolls them over. For 9:50
                    // to 10:10 the offsets are +1 hour and -40 minutes, so a new start of 14:00
                    // gives an end of 14:20. The end's day fields are not touched.
                    calendar2.set(11, pickedHour + hourOffset);
                    calendar2.set(12, pickedMinute + minuteOffset);
                    // The time zone is set up from the new start before the end millis are read.
                    eventEditor.setupTimeZone(timeInMillis);
                    long timeInMillis2 = calendar2.getTimeInMillis();
                    EventEditorBinding eventEditorBinding = (EventEditorBinding) eventTextSizeBinding.editorBinding;
                    eventEditor.setDateText(eventEditorBinding.endDateText, timeInMillis2);
                    eventEditor.setTimeText(eventEditorBinding.startTimeText, timeInMillis);
                    eventEditor.setTimeText(eventEditorBinding.endTimeText, timeInMillis2);
                    eventEditor.updateDateTimeViews();
                    return;
                }
                // Picking the end leaves the start unchanged.
                int endPickedHour = timePicker.getHour();
                int endPickedMinute = timePicker.getMinute();
                Calendar calendar3 = calendarEventViewModel.startCalendar;
                Calendar calendar4 = calendarEventViewModel.endCalendar;
                long timeInMillis3 = calendar3.getTimeInMillis();
                calendar4.set(11, endPickedHour);
                calendar4.set(12, endPickedMinute);
                // An end before the start moves to the day after the start's day, field 5 being
                // DAY_OF_MONTH. A start of 23:00 with an end picked at 01:00 ends the next day.
                if (calendar4.before(calendar3)) {
                    calendar4.set(5, calendar3.get(5) + 1);
                }
                long timeInMillis4 = calendar4.getTimeInMillis();
                EventEditorBinding eventEditorBinding2 = (EventEditorBinding) eventTextSizeBinding.editorBinding;
                eventEditor.setDateText(eventEditorBinding2.endDateText, timeInMillis4);
                eventEditor.setTimeText(eventEditorBinding2.startTimeText, timeInMillis3);
                eventEditor.setTimeText(eventEditorBinding2.endTimeText, timeInMillis4);
                eventEditor.updateDateTimeViews();
                return;
            case 2:
                DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase = (DayAndWeekWidgetSettingsActivityBase) obj;
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                if (z) {
                    // Widget screens only dispatch the picked hour and minute. No start/end
                    // ordering is applied here.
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
                    monthByWeekWidgetSettingsActivityBase.dispatchEvent(new SetStartTimeAction(timePicker.getHour(), timePicker.getMinute()));
                    return;
                } else {
                    monthByWeekWidgetSettingsActivityBase.dispatchEvent(new SetEndTimeAction(timePicker.getHour(), timePicker.getMinute()));
                    return;
                }
        }
    }
}
