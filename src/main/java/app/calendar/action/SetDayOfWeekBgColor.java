/*
 * Immutable action carrying one int background colour for the day-of-week row. equals, hashCode
 * and toString all use that single value.
 */
package app.calendar.action;

public final class SetDayOfWeekBgColor implements SetAction {
    public final int dayOfWeekBgColor;

    public SetDayOfWeekBgColor(int dayOfWeekBgColor) {
        this.dayOfWeekBgColor = dayOfWeekBgColor;
    }

    public final int getDayOfWeekBgColor() {
        return dayOfWeekBgColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetDayOfWeekBgColor))
            return false;
        return (dayOfWeekBgColor == ((SetDayOfWeekBgColor)other).dayOfWeekBgColor);
    }

    @Override
    public final int hashCode() {
        // The colour int itself serves as the hash. Equal colours hash alike, and two different
        // colours can never share a hash.
        return dayOfWeekBgColor;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetDayOfWeekBgColor(dayOfWeekBgColor=").append(dayOfWeekBgColor).append(')').toString();
    }
}
