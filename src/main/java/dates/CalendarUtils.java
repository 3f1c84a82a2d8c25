package dates;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Field helpers on java.util.Calendar: hours, minutes, weekdays and Julian day numbers (days since
 * 4713 BC, the numbering of android.text.format.Time.getJulianDay).
 */
public final class CalendarUtils {
    /** Julian day of 1970-01-01. */
    public static final int EPOCH_JULIAN_DAY = 2440588;
    private static final long DAY_MILLIS = 86400000L;

    /** Shared cache of labels keyed by callers (e.g. weekday names per day). */
    public static final HashMap cache = new HashMap();

    private CalendarUtils() {
    }

    public static int getHour(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getHourOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    /** Day of week, 1 (Sunday) to 7 (Saturday). */
    public static int getDayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int dayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Hour at which an event ending at calendar's time ends; an end at midnight after a non-empty
     * duration counts as hour 24 of the previous day.
     */
    public static int getEndHour(Calendar calendar, long durationMillis) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour == 0 && calendar.get(Calendar.MINUTE) == 0 && durationMillis > 0) {
            return 24;
        }
        return hour;
    }

    /** Julian day of the calendar's date in its own time zone. */
    public static int getJulianDay(Calendar calendar) {
        long millis = calendar.getTimeInMillis();
        long local = millis + calendar.getTimeZone().getOffset(millis);
        return (int) Math.floorDiv(local, DAY_MILLIS) + EPOCH_JULIAN_DAY;
    }

    /** Moves calendar to midnight of the given Julian day in timezone (null = device zone). */
    public static void setDay(Calendar calendar, int julianDay, String timezone) {
        calendar.setTimeZone(timezone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timezone));
        long utcMidnight = (long) (julianDay - EPOCH_JULIAN_DAY) * DAY_MILLIS;
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(utcMidnight);
        calendar.clear();
        calendar.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    }

    public static void addDay(Calendar calendar) {
        calendar.add(Calendar.DATE, 1);
    }

    /** Sets hour, minute, second and millisecond to zero. */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** Moves calendar to the start (00:00) of the day that holds millis in timezone. */
    public static void setToDayStart(Calendar calendar, long millis, String timezone) {
        calendar.setTimeZone(java.util.TimeZone.getTimeZone(timezone));
        calendar.setTimeInMillis(millis);
        clearTime(calendar);
    }

    public static int getSecond(Calendar calendar) {
        return calendar.get(Calendar.SECOND);
    }

    /**
     * Sets the time to 23:59:59 of the same day (the millisecond is left to setEndOfDayMillis). The
     * instant is computed here, in the calendar's zone, so a zone set afterwards (the editor's and
     * the recurrence picker's UNTIL in UTC) converts it rather than reading 23:59:59 in that zone.
     */
    public static void setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.getTimeInMillis();
    }

    /** Sets the millisecond to 999, the last one of the second. */
    public static void setEndOfDayMillis(Calendar calendar) {
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /** Steps back to the most recent firstDayOfWeek (1 = Sunday .. 7 = Saturday), same day if it is one. */
    public static void moveToWeekStart(Calendar calendar, int firstDayOfWeek) {
        int diff = calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek;
        if (diff < 0) {
            diff += 7;
        }
        calendar.add(Calendar.DATE, -diff);
    }

    /** Days from Sunday to firstDayOfWeek (1 = Sunday .. 7 = Saturday), 0..6. */
    public static int toWeekDayOffset(int firstDayOfWeek) {
        return ((firstDayOfWeek - Calendar.SUNDAY) % 7 + 7) % 7;
    }

    /** A calendar at millis in timezone. */
    public static Calendar toCalendar(long millis, String timezone) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /** Midnight of the first day of the week holding millis. */
    public static long weekStart(int firstDayOfWeek, long millis, String timezone) {
        Calendar calendar = toCalendar(millis, timezone);
        moveToWeekStart(calendar, firstDayOfWeek);
        clearTime(calendar);
        return calendar.getTimeInMillis();
    }

    /** Midnight of the first day of the week holding the 1st of millis's month (a month page's first row). */
    public static long firstWeekStartOfMonth(int firstDayOfWeek, long millis, String timezone) {
        Calendar calendar = toCalendar(millis, timezone);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return weekStart(firstDayOfWeek, calendar.getTimeInMillis(), timezone);
    }

    /** True when both calendars fall on the same date, each read in its own time zone. */
    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** True at 00:00 of a day (the editor's test for an end that can be shown as the day before). */
    public static boolean isStartOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0;
    }

    public static void setJulianDay(Calendar calendar, int julianDay, String timeZoneId) {
        calendarutil.CalendarUtils.setJulianDay(calendar, julianDay, timeZoneId);
    }
}
