package week;

import calendar.CalendarUtils;
import java.util.Calendar;

/** Week-number rules of the month and custom-weeks rows. */
public final class CalendarPrefs {
    private CalendarPrefs() {
    }

    /**
     * Week of year of the week holding the calendar's time, by the week-number standard setting
     * (0 locale default, 1 ISO 8601, 2 US), as the header and the day and week widget count it.
     */
    public static int getWeekNumber(int firstDayOfWeek, Calendar calendar, int standard) {
        return CalendarUtils.weekOfYear(firstDayOfWeek, calendar, standard);
    }
}
