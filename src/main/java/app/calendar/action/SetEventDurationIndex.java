/*
 * Immutable set-action holding one int selection; two instances are equal when their selection
 * values match.
 */
package app.calendar.action;

public final class SetEventDurationIndex implements SetAction {
    public final int selection;

    public SetEventDurationIndex(int selection) {
        this.selection = selection;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetEventDurationIndex)) return false;

        SetEventDurationIndex that = (SetEventDurationIndex) other;

        if (this.selection != that.selection) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is selection itself, so selection 0 hashes to 0 and 4 hashes to 4.
        result = 31 * result + this.selection;

        return result;
    }

    @Override
    public String toString() {
        // The text form is SetEventDurationIndex(selection=4) for that example.
        return "SetEventDurationIndex(" +
                "selection=" + selection + ')';
    }
}
