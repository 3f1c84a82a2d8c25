/*
 * Immutable SetAction holding a secondary background color int. Two actions are equal only when
 * the ints match, and the int itself serves as the hash, so color 7 hashes to 7.
 */
package app.calendar.action;

public final class SetSecondaryBgColor implements SetAction {
    public final int secondaryBgColor;

    public SetSecondaryBgColor(int secondaryBgColor) {
        this.secondaryBgColor = secondaryBgColor;
    }

    public int hashCode() {
        return Integer.hashCode(this.secondaryBgColor);
    }

    public String toString() {
        return new StringBuilder("SetSecondaryBgColor(secondaryBgColor=").append(this.secondaryBgColor).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetSecondaryBgColor) && this.secondaryBgColor == ((SetSecondaryBgColor) obj).secondaryBgColor;
    }
}
