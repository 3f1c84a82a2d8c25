/*
 * Immutable action holding an end hour and an end minute. Both must match for equals to report two
 * instances as equal.
 */
package app.calendar.action;

public final class SetEndHourMinute implements SetAction {
    public final int endHour;
    public final int endMinute;

    public SetEndHourMinute(int endHour, int endMinute) {
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetEndHourMinute))
            return false;
        if (endHour != ((SetEndHourMinute)other).endHour)
            return false;
        return endMinute == ((SetEndHourMinute)other).endMinute;
    }

    @Override
    public final int hashCode() {
        // Example: hour 9 and minute 30 give 309. Different pairs can share a hash, such as (1, 0)
        // and (0, 31), which both give 31; equals still tells them apart.
        return endHour * 31 + endMinute;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetEndHourMinute(endHour=").append(endHour).append(", endMinute=").append(endMinute).append(')').toString();
    }
}
