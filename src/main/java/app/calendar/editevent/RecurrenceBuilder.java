package app.calendar.editevent;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Start, end and all-day flag of a new event made from one picked time (a tapped day or a
 * long-pressed slot). A time at midnight of its zone stands for the whole day: the event is all-day
 * and, as CalendarContract stores all-day events, runs from that date's UTC midnight to the next
 * one. Any other time starts a one-hour event at that time.
 */
public final class RecurrenceBuilder {
    private static final long HOUR_MILLIS = 3600000L;
    private long startMillis;
    private long endMillis;
    private boolean allDay;

    public void setTime(long timeMillis, String timezone) {
        Calendar local = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        local.setTimeInMillis(timeMillis);
        allDay = local.get(Calendar.HOUR_OF_DAY) == 0 && local.get(Calendar.MINUTE) == 0
                && local.get(Calendar.SECOND) == 0 && local.get(Calendar.MILLISECOND) == 0;
        if (allDay) {
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.clear();
            utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
            startMillis = utc.getTimeInMillis();
            utc.add(Calendar.DATE, 1);
            endMillis = utc.getTimeInMillis();
        } else {
            startMillis = timeMillis;
            endMillis = timeMillis + HOUR_MILLIS;
        }
    }

    /** Same as setTime (the name the main screen's new-event button uses). */
    public void setStart(long timeMillis, String timezone) {
        setTime(timeMillis, timezone);
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public long getStart() {
        return startMillis;
    }

    public long getEnd() {
        return endMillis;
    }

    public boolean isAllDay() {
        return allDay;
    }
}
