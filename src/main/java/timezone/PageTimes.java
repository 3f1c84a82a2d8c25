package timezone;

import java.util.Calendar;

import dates.CalendarUtils;

/** Page boundaries of the month / custom-weeks pager (MonthByWeekFragment). */
public final class PageTimes {
    private PageTimes() {
    }

    /** time moved by weeks whole weeks in timezone (wall clock kept across DST changes). */
    public static long getOffsetTime(int weeks, long time, String timezone) {
        Calendar calendar = CalendarUtils.toCalendar(time, timezone);
        calendar.add(Calendar.DATE, weeks * 7);
        return calendar.getTimeInMillis();
    }

    /** Start of a month page: midnight of the first day of the week holding the 1st of time's month. */
    public static long getAlignedCalendarTime(int firstDayOfWeek, long time, String timezone) {
        return CalendarUtils.firstWeekStartOfMonth(firstDayOfWeek, time, timezone);
    }

    /** Start of a week page: midnight of the first day of the week holding time. */
    public static long getAlignedWeekTime(int firstDayOfWeek, long time, String timezone) {
        return CalendarUtils.weekStart(firstDayOfWeek, time, timezone);
    }
}
