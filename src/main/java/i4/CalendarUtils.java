package i4;

import java.util.Calendar;

/**
 * Small Calendar helpers: the minute, the first day of the week, and cutting a calendar back to
 * the start of its day (resetTime, setStartOfDay and clearTimeFields are the same operation).
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    public static int getMinute(Calendar calendar) {
        return dates.CalendarUtils.getMinute(calendar);
    }

    public static int getFirstDayOfWeek(Calendar calendar) {
        return calendar.getFirstDayOfWeek();
    }

    /** Hour, minute, second and millisecond to 0, in the calendar's own zone. */
    public static void resetTime(Calendar calendar) {
        dates.CalendarUtils.clearTime(calendar);
    }

    public static void setStartOfDay(Calendar calendar) {
        resetTime(calendar);
    }

    public static void clearTimeFields(Calendar calendar) {
        resetTime(calendar);
    }
}
