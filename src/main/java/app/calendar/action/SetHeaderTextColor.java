/*
 * Immutable set-action carrying one int header text colour with a getter; two actions are equal
 * when their ints match.
 */
package app.calendar.action;

public final class SetHeaderTextColor implements SetAction {
    public final int headerTextColor;

    public SetHeaderTextColor(int headerTextColor) {
        this.headerTextColor = headerTextColor;
    }

    public final int getHeaderTextColor() {
        return this.headerTextColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Because the class is final, this instanceof test accepts only its own instances, which
        // keeps equals symmetric.
        if (!(other instanceof SetHeaderTextColor)) return false;

        SetHeaderTextColor that = (SetHeaderTextColor) other;

        if (this.headerTextColor != that.headerTextColor) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is the colour int itself, e.g. 16 hashes to 16.
        result = 31 * result + this.headerTextColor;

        return result;
    }

    @Override
    public String toString() {
        return "SetHeaderTextColor(" +
                "headerTextColor=" + headerTextColor + ')';
    }
}
