package utils;

import java.util.Calendar;

import dates.CalendarUtils;

/** Date helpers of the week rows. */
public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    /** A calendar at midnight of the given Julian day in the time zone tz. */
    public static Calendar getCalendarForDay(int julianDay, String tz) {
        Calendar calendar = Calendar.getInstance();
        CalendarUtils.setDay(calendar, julianDay, tz);
        return calendar;
    }

    /** Julian day of the calendar's date in its own zone. */
    public static int getJulianDay(Calendar calendar) {
        return CalendarUtils.getJulianDay(calendar);
    }
}
