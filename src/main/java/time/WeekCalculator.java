package time;

import java.util.Calendar;
import java.util.TimeZone;

/** Week starts of the month and custom-weeks pages. */
public final class WeekCalculator {
    private WeekCalculator() {
    }

    /** Midnight of the first day of the week that holds millis. */
    public static long getWeekStart(long millis, int firstDayOfWeek, String tzId) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(tzId));
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int back = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return calendar.getTimeInMillis();
    }

    /** Start of the week that holds the first day of millis's month. */
    public static long getFirstWeekStartOfMonth(long millis, int firstDayOfWeek, String tzId) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(tzId));
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return getWeekStart(calendar.getTimeInMillis(), firstDayOfWeek, tzId);
    }
}
