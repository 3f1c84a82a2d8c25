package calendarutil;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * java.util.Calendar helpers for the day and week layout: hour reading, truncation to the hour,
 * and moving a calendar to the start of a Julian day.
 */
public final class CalendarUtils {
    /** Julian day number of 1970-01-01, as android.text.format.Time.EPOCH_JULIAN_DAY. */
    public static final int EPOCH_JULIAN_DAY = 2440588;

    private CalendarUtils() {
    }

    /** Hour of day, 0 to 23. */
    public static int getHour(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /** Clears minutes, seconds and milliseconds, keeping the date and hour. */
    public static void truncateToHour(Calendar calendar) {
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Puts calendar into timeZoneId and sets it to midnight at the start of julianDay there.
     * For example julianDay 2440588 gives 1970-01-01 00:00 in that zone.
     */
    public static void setJulianDay(Calendar calendar, int julianDay, String timeZoneId) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis((julianDay - (long) EPOCH_JULIAN_DAY) * 86400000L);
        calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        calendar.clear();
        calendar.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
