/*
 * Immutable set-action holding one boolean, filterDuplicateEvents, which can also be read through
 * its getter.
 */
package app.calendar.action;

public final class SetFilterDuplicateEvents implements SetAction {
    public final boolean filterDuplicateEvents;

    public SetFilterDuplicateEvents(boolean filterDuplicateEvents) {
        this.filterDuplicateEvents = filterDuplicateEvents;
    }

    public final boolean getFilterDuplicateEvents() {
        return this.filterDuplicateEvents;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetFilterDuplicateEvents)) return false;

        SetFilterDuplicateEvents that = (SetFilterDuplicateEvents) other;

        // Two actions are equal exactly when both flags match, so there are only two distinct
        // values, true and false.
        if (this.filterDuplicateEvents != that.filterDuplicateEvents) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is 1231 when the flag is true and 1237 when it is false, the same values
        // Boolean.hashCode gives.
        result = 31 * result + (this.filterDuplicateEvents ? 1231 : 1237);

        return result;
    }

    @Override
    public String toString() {
        return "SetFilterDuplicateEvents(" +
                "filterDuplicateEvents=" + filterDuplicateEvents + ')';
    }
}
