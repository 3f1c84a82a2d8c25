/*
 * Immutable set-action carrying one int eventTextSize; equality and the hash depend on it alone.
 */
package app.calendar.action;

public final class SetEventTextSize implements SetAction {
    public final int eventTextSize;

    public SetEventTextSize(int eventTextSize) {
        this.eventTextSize = eventTextSize;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Because the class is final, only another SetEventTextSize passes this check.
        if (!(other instanceof SetEventTextSize)) return false;

        SetEventTextSize that = (SetEventTextSize) other;

        if (this.eventTextSize != that.eventTextSize) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash equals the size, e.g. 14 hashes to 14.
        result = 31 * result + this.eventTextSize;

        return result;
    }

    @Override
    public String toString() {
        return "SetEventTextSize(" +
                "eventTextSize=" + eventTextSize + ')';
    }
}
