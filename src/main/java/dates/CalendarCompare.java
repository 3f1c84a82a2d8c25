package dates;

import java.util.Calendar;

/** Orders two calendars by day. */
public final class CalendarCompare {
    private CalendarCompare() {
    }

    /**
     * Different days are ordered by the Julian-day difference (not limited to -1/0/1), each day
     * read in its calendar's own zone; on the same day the exact instants decide (-1, 0 or 1).
     */
    public static int compare(Calendar one, Calendar another) {
        int difference = CalendarUtils.getJulianDay(one) - CalendarUtils.getJulianDay(another);
        if (difference != 0) {
            return difference;
        }
        return Long.compare(one.getTimeInMillis(), another.getTimeInMillis());
    }
}
