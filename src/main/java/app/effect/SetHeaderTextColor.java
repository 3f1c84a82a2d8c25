/*
 * Immutable SetSettingAction carrying the header text color as an int, with a getter and
 * value-based equals and hashCode.
 */
package app.effect;

public final class SetHeaderTextColor implements SetSettingAction {
    public final int headerTextColor;

    public SetHeaderTextColor(int headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public final int getHeaderTextColor() {
        return this.headerTextColor;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetHeaderTextColor)) {
            return false;
        } else {
            SetHeaderTextColor other = (SetHeaderTextColor)o;
            return this.headerTextColor == other.headerTextColor;
        }
    }

    public int hashCode() {
        // The hash equals the stored int, so equal colors hash the same and any int is a valid
        // hash.
        return this.headerTextColor;
    }

    public String toString() {
        return "SetHeaderTextColor(headerTextColor=" + this.headerTextColor + ')';
    }
}
