/*
 * Returns a new Calendar, set to the current time, in the time zone named by the view's timezone
 * field, whatever the index.
 */
package app.calendar.ui;

import java.util.TimeZone;
import com.jalvivex.vera.calendarplus.view.MonthByWeekView;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;

public final class MonthByWeekCalendarProvider implements Function0 {

    public final int index;

    public final MonthByWeekView view;

    public MonthByWeekCalendarProvider(MonthByWeekView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // TimeZone.getTimeZone falls back to GMT for an unrecognised ID, so a bad zone
                // name yields GMT times rather than an error.
                return Calendar.getInstance(TimeZone.getTimeZone(view.timezone));
            default:
                return Calendar.getInstance(TimeZone.getTimeZone(view.timezone));
        }
    }
}
