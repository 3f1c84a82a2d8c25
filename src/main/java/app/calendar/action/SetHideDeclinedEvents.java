/*
 * Immutable set-action holding one boolean, hideDeclinedEvents, with a getter; equality depends on
 * that flag.
 */
package app.calendar.action;

public final class SetHideDeclinedEvents implements SetAction {
    public final boolean hideDeclinedEvents;

    public SetHideDeclinedEvents(boolean hideDeclinedEvents) {
        this.hideDeclinedEvents = hideDeclinedEvents;
    }

    public final boolean getHideDeclinedEvents() {
        return this.hideDeclinedEvents;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetHideDeclinedEvents)) return false;

        SetHideDeclinedEvents that = (SetHideDeclinedEvents) other;

        // There are only two distinct values, so every true action equals every other true action.
        if (this.hideDeclinedEvents != that.hideDeclinedEvents) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash is 1231 for true and 1237 for false, matching Boolean.hashCode.
        result = 31 * result + (this.hideDeclinedEvents ? 1231 : 1237);

        return result;
    }

    @Override
    public String toString() {
        // The text form is SetHideDeclinedEvents(hideDeclinedEvents=true) or the same ending in
        // false.
        return "SetHideDeclinedEvents(" +
                "hideDeclinedEvents=" + hideDeclinedEvents + ')';
    }
}
