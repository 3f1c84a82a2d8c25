/*
 * Value key made of a view type, start and end days, a time-zone ID and a start Calendar. equals
 * and hashCode let two separately built keys with matching contents find the same map or set
 * entry.
 */
package app.loader;

import java.util.Calendar;

public final class EventKey {
    public String timeZone;
    public int endDay;
    public int startDay;
    public int viewType;
    public Calendar startTime;

    /**
     * Only viewType is set here; the day fields start at 0 and the time zone and start time at
     * null until a caller assigns them.
     */
    public EventKey(int i) {
        this.viewType = i;
    }

    @Override
    public final boolean equals(Object obj) {
        long timeInMillis;
        if (this == obj) {
            return true;
        }
        // Exact class match, not instanceof; the class is final, so the two tests agree.
        if (obj == null || EventKey.class != obj.getClass()) {
            return false;
        }
        EventKey eventKey = (EventKey) obj;
        if (this.endDay == eventKey.endDay && this.viewType == eventKey.viewType && this.startDay == eventKey.startDay) {
            String str = this.timeZone;
            String str2 = eventKey.timeZone;
            // Two null time zones count as equal; a null and a non-null zone never do.
            if (!(str == null ? str2 == null : str.equals(str2))) {
                return false;
            }
            // Start times compare by epoch millis, so Calendars in different zones marking the
            // same instant are equal.
            Calendar calendar = this.startTime;
            if (calendar != null) {
                timeInMillis = calendar.getTimeInMillis();
                Calendar calendar2 = eventKey.startTime;
                if (calendar2 == null || timeInMillis != calendar2.getTimeInMillis()) {
                    return false;
                }
            } else if (eventKey.startTime != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The added 0 leaves the value unchanged. Example: endDay 1, viewType 2, startDay 3 gives
        // 32*31*31 = 30752, then +2 = 30754, *31 = 953374, +3 = 953377.
        int i = (((((((this.endDay + 31) * 31) + 0) * 31) + this.viewType) * 31) + this.startDay);
        String str = this.timeZone;
        if (str != null) {
            i = (i * 31) + str.hashCode();
        }
        Calendar calendar = this.startTime;
        if (calendar != null) {
            long timeInMillis = calendar.getTimeInMillis();
            // Folds the long into an int by XOR-ing its high and low halves, matching the millis
            // equals compares.
            i = (i * 31) + ((int) (timeInMillis ^ (timeInMillis >>> 32)));
        }
        // The long constant narrows to int -1 because only its low 32 bits are kept.
        return (i * 31) + ((int) 4294967295L);
    }
}
