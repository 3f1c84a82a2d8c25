/*
 * Immutable SetSettingAction carrying the week number text color as an int, compared by value and
 * exposed by a getter.
 */
package app.effect;

public final class SetWeekNumberTextColor implements SetSettingAction {
    public final int weekNumberTextColor;

    public SetWeekNumberTextColor(int weekNumberTextColor) {
        this.weekNumberTextColor = weekNumberTextColor;
    }

    public final int getWeekNumberTextColor() {
        return this.weekNumberTextColor;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetWeekNumberTextColor)) {
            return false;
        } else {
            SetWeekNumberTextColor other = (SetWeekNumberTextColor)o;
            return this.weekNumberTextColor == other.weekNumberTextColor;
        }
    }

    public int hashCode() {
        // Returning the int directly keeps hashCode consistent with equals; a color of 0 hashes to
        // 0, just as any other value hashes to itself.
        return this.weekNumberTextColor;
    }

    public String toString() {
        return "SetWeekNumberTextColor(weekNumberTextColor=" + this.weekNumberTextColor + ')';
    }
}
