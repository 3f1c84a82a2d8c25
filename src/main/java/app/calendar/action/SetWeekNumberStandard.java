/*
 * Immutable action carrying one int that picks the week number standard. Two instances are equal
 * when those ints match.
 */
package app.calendar.action;

public final class SetWeekNumberStandard implements SetAction {
    public final int weekNumberStandard;

    public SetWeekNumberStandard(int weekNumberStandard) {
        this.weekNumberStandard = weekNumberStandard;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetWeekNumberStandard))
            return false;
        return (weekNumberStandard == ((SetWeekNumberStandard)other).weekNumberStandard);
    }

    @Override
    public final int hashCode() {
        // Returns the stored int unchanged, so the hash agrees with equals for every possible
        // value.
        return weekNumberStandard;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetWeekNumberStandard(weekNumberStandard=").append(weekNumberStandard).append(')').toString();
    }
}
