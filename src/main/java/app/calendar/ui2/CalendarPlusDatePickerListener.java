/*
 * Receives the date picked in a material date picker, writes it into the activity's shared
 * Calendar, and passes that Calendar to the controller as both the start and the end of event code
 * 32.
 */
package app.calendar.ui2;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public final class CalendarPlusDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final CalendarPlusActivity activity;

    public CalendarPlusDatePickerListener(CalendarPlusActivity calendarPlusActivity) {
        this.activity = calendarPlusActivity;
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerController, int year, int month, int day) {
        boolean flag = CalendarPlusActivity.companionFlag;

        CalendarPlusActivity calendarPlusActivity = activity;
        Calendar calendar = calendarPlusActivity.getCalendar();
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The month is stored as
        // given, so it must already be zero-based, and the time-of-day fields keep their earlier
        // values.
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, day);
        calendarPlusActivity.getController().sendEvent(this, 32, calendarPlusActivity.getCalendar(), calendarPlusActivity.getCalendar(), -1, 0);
    }
}
