package time;

import dates.CalendarUtils;

/** Week starts of the month and custom-weeks pages, as dates.CalendarUtils computes them. */
public final class WeekCalculator {
    private WeekCalculator() {
    }

    /** Midnight of the first day of the week that holds millis. */
    public static long getWeekStart(long millis, int firstDayOfWeek, String tzId) {
        return CalendarUtils.weekStart(firstDayOfWeek, millis, tzId);
    }

    /** Start of the week that holds the first day of millis's month. */
    public static long getFirstWeekStartOfMonth(long millis, int firstDayOfWeek, String tzId) {
        return CalendarUtils.firstWeekStartOfMonth(firstDayOfWeek, millis, tzId);
    }
}
