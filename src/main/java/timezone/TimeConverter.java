package timezone;

import java.util.Calendar;

import calendar.CalendarUtils;

/** Zone conversions of the month / custom-weeks view; both are calendar.CalendarUtils's. */
public final class TimeConverter {
    private TimeConverter() {
    }

    /** Keeps the wall-clock time of time in oldZone and returns that wall-clock time in newZone. */
    public static long convertTime(long time, String oldZone, String newZone) {
        return CalendarUtils.convertTimeZone(time, oldZone, newZone);
    }

    /** Midnight, in timezone, of the date calendar shows in its own zone. */
    public static long adjustForAmbiguousMidnight(String timezone, Calendar calendar) {
        return CalendarUtils.dayStartMillisInZone(timezone, calendar);
    }
}
