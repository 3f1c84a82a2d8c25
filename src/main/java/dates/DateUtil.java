package dates;

import java.util.Calendar;

/** Date checks used by the month / custom-weeks view (MonthByWeekFragment). */
public final class DateUtil {
    private DateUtil() {
    }

    /**
     * True when the calendar sits exactly on a midnight of its own zone. The month view asks this
     * of the selected time read in UTC: an all-day selection is stored as UTC midnight, which names
     * a date rather than an instant and has to be moved to that date in the display zone.
     */
    public static boolean isMidnightAmbiguous(Calendar calendar) {
        return DateTimeUtils.isStartOfDay(calendar);
    }

    /** Same year and month, each read in its calendar's own zone. */
    public static boolean isSameMonth(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
    }

    /** The largest value SECOND can take (59); the month view ends its ranges a second before the next minute. */
    public static int maxSecond(Calendar calendar) {
        return calendar.getActualMaximum(Calendar.SECOND);
    }
}
