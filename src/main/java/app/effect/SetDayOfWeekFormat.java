/*
 * Immutable SetSettingAction carrying one int dayOfWeekFormat value, available as a field or
 * through getDayOfWeekFormat. equals and hashCode both depend only on that int, and toString
 * prints it as SetDayOfWeekFormat(dayOfWeekFormat=N).
 */
package app.effect;

public final class SetDayOfWeekFormat implements SetSettingAction {
    public final int dayOfWeekFormat;

    public SetDayOfWeekFormat(int dayOfWeekFormat) {
        this.dayOfWeekFormat = dayOfWeekFormat;
    }

    public int getDayOfWeekFormat() {
        return dayOfWeekFormat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetDayOfWeekFormat)) return false;

        final SetDayOfWeekFormat that = (SetDayOfWeekFormat) o;

        return this.dayOfWeekFormat == that.dayOfWeekFormat;
    }

    @Override
    public int hashCode() {
        return dayOfWeekFormat;
    }

    @Override
    public String toString() {
        return "SetDayOfWeekFormat(" +
                "dayOfWeekFormat=" + dayOfWeekFormat +
                ')';
    }
}
