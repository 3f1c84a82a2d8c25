package dates;

import java.util.Calendar;

/**
 * Small java.util.Calendar helpers used by the calendar package. All of them read or change the
 * given calendar in its own time zone.
 */
public final class DateTimeUtils {
    private DateTimeUtils() {
    }

    /** True when the time of day is exactly midnight, milliseconds included. */
    public static boolean isStartOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0
                && calendar.get(Calendar.SECOND) == 0 && calendar.get(Calendar.MILLISECOND) == 0;
    }

    /** Sets the time of day to midnight and keeps the date. */
    public static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** Hour of day, 0 to 23. */
    public static int getHour(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    public static int getSecond(Calendar calendar) {
        return calendar.get(Calendar.SECOND);
    }

    /** Calendar.SUNDAY (1) to Calendar.SATURDAY (7). */
    public static int getDayOfWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Moves the calendar back to the start (midnight) of its week, the week beginning on
     * firstDayOfWeek (Calendar.SUNDAY .. SATURDAY): what DateOffsets' callers pass (the first day
     * of week), to get the first day of a week row or, from the 1st, of a month grid.
     */
    public static void addMonths(Calendar calendar, int firstDayOfWeek) {
        int back = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        clearTime(calendar);
    }
}
