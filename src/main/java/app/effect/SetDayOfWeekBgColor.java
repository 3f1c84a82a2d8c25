/*
 * Immutable SetSettingAction wrapping one int dayOfWeekBgColor, with value equality on that int.
 * hashCode is the int itself, so any int value, negative ones included, is its own hash.
 */
package app.effect;

public final class SetDayOfWeekBgColor implements SetSettingAction {
    public final int dayOfWeekBgColor;

    public SetDayOfWeekBgColor(int dayOfWeekBgColor) {
        this.dayOfWeekBgColor = dayOfWeekBgColor;
    }

    public int getDayOfWeekBgColor() {
        return dayOfWeekBgColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetDayOfWeekBgColor)) return false;

        final SetDayOfWeekBgColor that = (SetDayOfWeekBgColor) o;

        return this.dayOfWeekBgColor == that.dayOfWeekBgColor;
    }

    @Override
    public int hashCode() {
        return dayOfWeekBgColor;
    }

    @Override
    public String toString() {
        return "SetDayOfWeekBgColor(" +
                "dayOfWeekBgColor=" + dayOfWeekBgColor +
                ')';
    }
}
