/*
 * Immutable SetSettingAction holding one int dayOfWeekTextColor. Two instances are equal when the
 * ints match, and the int is returned unchanged as the hash. toString shows the raw int rather
 * than any formatted color.
 */
package app.effect;

public final class SetDayOfWeekTextColor implements SetSettingAction {
    public final int dayOfWeekTextColor;

    public SetDayOfWeekTextColor(int dayOfWeekTextColor) {
        this.dayOfWeekTextColor = dayOfWeekTextColor;
    }

    public int getDayOfWeekTextColor() {
        return dayOfWeekTextColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetDayOfWeekTextColor)) return false;

        final SetDayOfWeekTextColor that = (SetDayOfWeekTextColor) o;

        return this.dayOfWeekTextColor == that.dayOfWeekTextColor;
    }

    @Override
    public int hashCode() {
        return dayOfWeekTextColor;
    }

    @Override
    public String toString() {
        return "SetDayOfWeekTextColor(" +
                "dayOfWeekTextColor=" + dayOfWeekTextColor +
                ')';
    }
}
