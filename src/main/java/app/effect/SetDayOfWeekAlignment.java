/*
 * Immutable SetSettingAction for one int day-of-week alignment value. equals compares only that
 * int, and hashCode returns it unchanged, so equal values always land in the same hash bucket.
 */
package app.effect;

public final class SetDayOfWeekAlignment implements SetSettingAction {
    public final int dayOfWeekAlignment;

    public SetDayOfWeekAlignment(int dayOfWeekAlignment) {
        this.dayOfWeekAlignment = dayOfWeekAlignment;
    }

    public int getDayOfWeekAlignment() {
        return dayOfWeekAlignment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test excludes null and every other class, so this action never equals an
        // instance of a different setting type.
        if (!(o instanceof SetDayOfWeekAlignment)) return false;

        final SetDayOfWeekAlignment that = (SetDayOfWeekAlignment) o;

        return this.dayOfWeekAlignment == that.dayOfWeekAlignment;
    }

    @Override
    public int hashCode() {
        return dayOfWeekAlignment;
    }

    @Override
    public String toString() {
        return "SetDayOfWeekAlignment(" +
                "dayOfWeekAlignment=" + dayOfWeekAlignment +
                ')';
    }
}
