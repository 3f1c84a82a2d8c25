package week;

import java.util.Calendar;

/** Week-number rules of the month and custom-weeks rows. */
public final class CalendarPrefs {
    private CalendarPrefs() {
    }

    /**
     * Week of year of the week holding the calendar's time: standard 1 counts ISO weeks (Monday,
     * four days), otherwise weeks start on firstDayOfWeek.
     */
    public static int getWeekNumber(int firstDayOfWeek, Calendar calendar, int standard) {
        if (standard == 1) {
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setMinimalDaysInFirstWeek(4);
        } else {
            calendar.setFirstDayOfWeek(firstDayOfWeek);
            calendar.setMinimalDaysInFirstWeek(1);
        }
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }
}
