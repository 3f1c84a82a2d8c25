/*
 * Immutable SetAction carrying a start hour and minute as separate ints, compared and hashed by
 * both. Neither is range-checked, so values outside a clock range are stored as given.
 */
package app.calendar.action;

public final class SetStartHourMinute implements SetAction {
    public final int startHour;
    public final int startMinute;

    public SetStartHourMinute(int startHour, int startMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
    }

    public int hashCode() {
        // For 8:15 this gives 8*31 + 15 = 263.
        return (this.startHour * 31) + this.startMinute;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SetStartHourMinute(startHour=");
        sb.append(this.startHour);
        sb.append(", startMinute=");
        return sb.append(this.startMinute).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetStartHourMinute)) {
            return false;
        }
        SetStartHourMinute setStartHourMinute = (SetStartHourMinute) obj;
        return this.startHour == setStartHourMinute.startHour && this.startMinute == setStartHourMinute.startMinute;
    }
}
