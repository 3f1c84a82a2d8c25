/*
 * Immutable SetAction carrying a primary background color as an int. Equality, hash and string
 * form use only that int, and the value is reachable only through the public field.
 */
package app.calendar.action;

public final class SetPrimaryBgColor implements SetAction {
    public final int primaryBgColor;

    public SetPrimaryBgColor(int primaryBgColor) {
        this.primaryBgColor = primaryBgColor;
    }

    public int hashCode() {
        return Integer.hashCode(this.primaryBgColor);
    }

    public String toString() {
        return new StringBuilder("SetPrimaryBgColor(primaryBgColor=").append(this.primaryBgColor).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetPrimaryBgColor) && this.primaryBgColor == ((SetPrimaryBgColor) obj).primaryBgColor;
    }
}
