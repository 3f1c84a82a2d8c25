/*
 * Immutable description of one agenda row: day, item position, event id, start and end millis,
 * instance id and an all-day flag. Equality and hashing cover all seven fields. toString also
 * prints a fixed type=1 and firstDayAfterYesterday=false, which no field stores.
 */
package app.loader;

public final class RowInfo {
    public final int day;
    public final int itemPosition;
    public final long eventId;
    public final long eventStartMillis;
    public final long eventEndMillis;
    public final long instanceId;
    public final boolean allDay;

    public RowInfo(int day, int itemPosition, long eventId, long eventStartMillis, long eventEndMillis, long instanceId, boolean allDay) {
        this.day = day;
        this.itemPosition = itemPosition;
        this.eventId = eventId;
        this.eventStartMillis = eventStartMillis;
        this.eventEndMillis = eventEndMillis;
        this.instanceId = instanceId;
        this.allDay = allDay;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(obj instanceof RowInfo)) {
            return false;
        }
        RowInfo rowInfo = (RowInfo) obj;
        rowInfo.getClass();
        // Every stored field must match; because the two printed constants are not fields, they
        // play no part in equality.
        return this.day == rowInfo.day && this.itemPosition == rowInfo.itemPosition && this.eventId == rowInfo.eventId && this.eventStartMillis == rowInfo.eventStartMillis && this.eventEndMillis == rowInfo.eventEndMillis && this.instanceId == rowInfo.instanceId && this.allDay == rowInfo.allDay;
    }

    @Override
    public final int hashCode() {
        // Each long is folded as x ^ (x >>> 32), and the boolean adds 1231 for true or 1237 for
        // false. The final fixed 1237 is the same value a false boolean would add.
        return ((((((((((((((31 + this.day) * 31) + this.itemPosition) * 31) + ((int) (this.eventId ^ (this.eventId >>> 32)))) * 31) + ((int) (this.eventStartMillis ^ (this.eventStartMillis >>> 32)))) * 31) + ((int) (this.eventEndMillis ^ (this.eventEndMillis >>> 32)))) * 31) + ((int) (this.instanceId ^ (this.instanceId >>> 32)))) * 31) + (this.allDay ? 1231 : 1237)) * 31) + 1237;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RowInfo(type=1, day=");
        sb.append(this.day);
        sb.append(", itemPosition=");
        sb.append(this.itemPosition);
        sb.append(", eventId=");
        sb.append(this.eventId);
        sb.append(", eventStartTimeMillis=");
        sb.append(this.eventStartMillis);
        sb.append(", eventEndTimeMillis=");
        sb.append(this.eventEndMillis);
        sb.append(", instanceId=");
        sb.append(this.instanceId);
        sb.append(", allDay=");
        sb.append(this.allDay);
        // Constant suffix that reflects no field, so two rows differing here cannot exist.
        sb.append(", firstDayAfterYesterday=false)");
        return sb.toString();
    }
}
