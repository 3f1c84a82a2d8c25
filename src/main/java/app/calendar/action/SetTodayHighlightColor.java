/*
 * Immutable set-action that holds a single int for the today highlight color. Equality, hashing
 * and toString are all driven by that one field.
 */
package app.calendar.action;

public final class SetTodayHighlightColor implements SetAction {

    public final int todayHighlightColor;

    public SetTodayHighlightColor(int todayHighlightColor) {
        this.todayHighlightColor = todayHighlightColor;
    }

    public final int getTodayHighlightColor() {
        return todayHighlightColor;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SetTodayHighlightColor)) return false;
        SetTodayHighlightColor other = (SetTodayHighlightColor) object;
        return this.todayHighlightColor == other.todayHighlightColor;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the identity on int, so the hash equals the stored color value.
        return Integer.hashCode(todayHighlightColor);
    }

    @Override
    public String toString() {
        return "SetTodayHighlightColor(todayHighlightColor=" + todayHighlightColor + ')';
    }
}
