/*
 * Immutable set-action holding one boolean, highlightTodayDayOfWeek, readable through its getter;
 * equality and the hash depend on it alone.
 */
package app.calendar.action;

public final class SetHighlightTodayDayOfWeek implements SetAction {
    public final boolean highlightTodayDayOfWeek;

    public SetHighlightTodayDayOfWeek(boolean highlightTodayDayOfWeek) {
        this.highlightTodayDayOfWeek = highlightTodayDayOfWeek;
    }

    public final boolean getHighlightTodayDayOfWeek() {
        return this.highlightTodayDayOfWeek;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetHighlightTodayDayOfWeek)) return false;

        SetHighlightTodayDayOfWeek that = (SetHighlightTodayDayOfWeek) other;

        // With a single boolean field there are only two distinct values, so equal flags mean
        // equal actions.
        if (this.highlightTodayDayOfWeek != that.highlightTodayDayOfWeek) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is 1231 for true and 1237 for false, the values Boolean.hashCode uses.
        result = 31 * result + (this.highlightTodayDayOfWeek ? 1231 : 1237);

        return result;
    }

    @Override
    public String toString() {
        return "SetHighlightTodayDayOfWeek(" +
                "highlightTodayDayOfWeek=" + highlightTodayDayOfWeek + ')';
    }
}
