/*
 * Immutable set-action carrying one int header colour, readable through getHeaderColor; equality
 * and the hash use that int only.
 */
package app.calendar.action;

public final class SetHeaderColor implements SetAction {
    public final int headerColor;

    public SetHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }

    public final int getHeaderColor() {
        return this.headerColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetHeaderColor)) return false;

        SetHeaderColor that = (SetHeaderColor) other;

        if (this.headerColor != that.headerColor) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is headerColor unchanged, since 31*0 adds nothing, e.g. 255 hashes to 255.
        result = 31 * result + this.headerColor;

        return result;
    }

    @Override
    public String toString() {
        // The colour is printed as a decimal int.
        return "SetHeaderColor(" +
                "headerColor=" + headerColor + ')';
    }
}
