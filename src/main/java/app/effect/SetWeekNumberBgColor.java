/*
 * Immutable SetSettingAction carrying the week number background color as an int, with a getter
 * and value equality.
 */
package app.effect;

public final class SetWeekNumberBgColor implements SetSettingAction {
    public final int weekNumberBgColor;

    public SetWeekNumberBgColor(int weekNumberBgColor) {
        this.weekNumberBgColor = weekNumberBgColor;
    }

    public final int getWeekNumberBgColor() {
        return this.weekNumberBgColor;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetWeekNumberBgColor)) {
            return false;
        } else {
            SetWeekNumberBgColor other = (SetWeekNumberBgColor)o;
            return this.weekNumberBgColor == other.weekNumberBgColor;
        }
    }

    public int hashCode() {
        // The stored int is the hash itself, so equal colors always share a hash and no null case
        // exists.
        return this.weekNumberBgColor;
    }

    public String toString() {
        return "SetWeekNumberBgColor(weekNumberBgColor=" + this.weekNumberBgColor + ')';
    }
}
