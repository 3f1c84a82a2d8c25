/*
 * Immutable value holding a widget's time window: the start of its first day, the end of its last
 * day, the base time, the user's selected time and an optional TimeSlot for new events. Equality
 * and hashing cover all five fields.
 */
package app.background;

import timing.TimeSlot;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetTime {
    public final long firstDayStartTimeInMillis;
    public final TimeSlot newEventTime;
    public final long baseTimeInMillis;
    public final long userSelectionTimeInMillis;
    public final long lastDayEndTimeInMillis;

    public WidgetTime(long firstDayStartTimeInMillis, long lastDayEndTimeInMillis, long baseTimeInMillis, TimeSlot newEventTime, long userSelectionTimeInMillis) {
        this.firstDayStartTimeInMillis = firstDayStartTimeInMillis;
        this.lastDayEndTimeInMillis = lastDayEndTimeInMillis;
        this.baseTimeInMillis = baseTimeInMillis;
        this.newEventTime = newEventTime;
        this.userSelectionTimeInMillis = userSelectionTimeInMillis;
    }

    /**
     * newEventTime may be null and is compared with areEqual; the four longs are compared with ==.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetTime)) {
            return false;
        }
        WidgetTime widgetTime = (WidgetTime) obj;
        return firstDayStartTimeInMillis == widgetTime.firstDayStartTimeInMillis && lastDayEndTimeInMillis == widgetTime.lastDayEndTimeInMillis && baseTimeInMillis == widgetTime.baseTimeInMillis && Intrinsics.areEqual(newEventTime, widgetTime.newEventTime) && userSelectionTimeInMillis == widgetTime.userSelectionTimeInMillis;
    }

    /**
     * Each long is folded to an int as (v >>> 32) ^ v, the same as Long.hashCode; for v =
     * 0x100000002 the halves 1 and 2 give 3. A null newEventTime adds 0.
     */
    @Override
    public final int hashCode() {
        long j = firstDayStartTimeInMillis;
        long j2 = lastDayEndTimeInMillis;
        int i = (((int) ((j >>> 32) ^ j)) * 31) + ((int) ((j2 >>> 32) ^ j2));
        long j3 = baseTimeInMillis;
        int i2 = (i * 31) + ((int) ((j3 >>> 32) ^ j3));
        TimeSlot timeSlot = newEventTime;
        int iHashCode = (i2 * 31) + (timeSlot == null ? 0 : timeSlot.hashCode());
        long j4 = userSelectionTimeInMillis;
        return (iHashCode * 31) + ((int) ((j4 >>> 32) ^ j4));
    }

    /**
     * Prints all five fields in constructor order.
     */
    @Override
    public final String toString() {
        return "WidgetTime(firstDayStartTimeInMillis=" + firstDayStartTimeInMillis + ", lastDayEndTimeInMillis=" + lastDayEndTimeInMillis + ", baseTimeInMillis=" + baseTimeInMillis + ", newEventTime=" + newEventTime + ", userSelectionTimeInMillis=" + userSelectionTimeInMillis + ")";
    }
}
