/*
 * Immutable SetSettingAction carrying a header color as an int, compared by value and hashed by
 * the value itself.
 */
package app.effect;

public final class SetHeaderColor implements SetSettingAction {
    /**
     * Any int, negative included, is stored unchanged and returned as the hash.
     */
    public final int headerColor;

    public SetHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }

    public final int getHeaderColor() {
        return this.headerColor;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetHeaderColor)) {
            return false;
        } else {
            SetHeaderColor other = (SetHeaderColor)o;
            return this.headerColor == other.headerColor;
        }
    }

    public int hashCode() {
        return this.headerColor;
    }

    public String toString() {
        return "SetHeaderColor(headerColor=" + this.headerColor + ')';
    }
}
