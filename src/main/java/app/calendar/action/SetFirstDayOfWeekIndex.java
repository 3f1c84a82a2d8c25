/*
 * Immutable set-action carrying one int index, exposed through getIndex; equality and the hash
 * depend on it alone.
 */
package app.calendar.action;

public final class SetFirstDayOfWeekIndex implements SetAction {
    public final int index;

    public SetFirstDayOfWeekIndex(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetFirstDayOfWeekIndex)) return false;

        SetFirstDayOfWeekIndex that = (SetFirstDayOfWeekIndex) other;

        if (this.index != that.index) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is index itself, e.g. index 1 hashes to 1.
        result = 31 * result + this.index;

        return result;
    }

    @Override
    public String toString() {
        // For that example the text form is SetFirstDayOfWeekIndex(index=1).
        return "SetFirstDayOfWeekIndex(" +
                "index=" + index + ')';
    }
}
