package request;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Start, end and all-day flag of a new event made from a picked time in a widget's event list
 * (EventListAdapter.showCreateDialog): a timed event starts at the picked time and lasts the
 * widget's event duration; an all-day one covers the picked time's date, stored as CalendarContract
 * stores all-day events (from that date's UTC midnight to the next one).
 */
public final class EventRequest {
    private long begin;
    private long end;
    private boolean allDay;

    public void compute(int durationMinutes, long timeMillis, boolean allDay) {
        this.allDay = allDay;
        if (allDay) {
            Calendar local = Calendar.getInstance();
            local.setTimeInMillis(timeMillis);
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.clear();
            utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
            begin = utc.getTimeInMillis();
            utc.add(Calendar.DATE, 1);
            end = utc.getTimeInMillis();
        } else {
            begin = timeMillis;
            end = timeMillis + durationMinutes * 60000L;
        }
    }

    public long getBegin() {
        return begin;
    }

    public long getEnd() {
        return end;
    }

    public boolean isAllDay() {
        return allDay;
    }
}
