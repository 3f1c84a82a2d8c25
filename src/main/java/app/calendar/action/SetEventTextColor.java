/*
 * Immutable set-action carrying one int event text colour; equality and the hash depend on that
 * int.
 */
package app.calendar.action;

public final class SetEventTextColor implements SetAction {
    public final int eventTextColor;

    public SetEventTextColor(int eventTextColor) {
        this.eventTextColor = eventTextColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetEventTextColor)) return false;

        SetEventTextColor that = (SetEventTextColor) other;

        if (this.eventTextColor != that.eventTextColor) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is the colour int unchanged, so negative colour ints give negative hashes.
        result = 31 * result + this.eventTextColor;

        return result;
    }

    @Override
    public String toString() {
        // The colour is printed as a decimal int, not in hex.
        return "SetEventTextColor(" +
                "eventTextColor=" + eventTextColor + ')';
    }
}
