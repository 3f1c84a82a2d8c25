/*
 * Immutable action carrying one int text colour for the day-of-week row. Two instances are equal
 * exactly when their colour ints match.
 */
package app.calendar.action;

public final class SetDayOfWeekTextColor implements SetAction {
    public final int dayOfWeekTextColor;

    public SetDayOfWeekTextColor(int dayOfWeekTextColor) {
        this.dayOfWeekTextColor = dayOfWeekTextColor;
    }

    public final int getDayOfWeekTextColor() {
        return dayOfWeekTextColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetDayOfWeekTextColor))
            return false;
        return (dayOfWeekTextColor == ((SetDayOfWeekTextColor)other).dayOfWeekTextColor);
    }

    @Override
    public final int hashCode() {
        // The colour value is returned directly as the hash, so distinct colours always give
        // distinct hashes and equal ones give equal hashes.
        return dayOfWeekTextColor;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetDayOfWeekTextColor(dayOfWeekTextColor=").append(dayOfWeekTextColor).append(')').toString();
    }
}
