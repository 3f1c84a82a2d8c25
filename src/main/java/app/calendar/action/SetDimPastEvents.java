/*
 * Immutable action holding one flag for dimming past events. Two instances are equal exactly when
 * their flags match.
 */
package app.calendar.action;

public final class SetDimPastEvents implements SetAction {
    public final boolean dimPastEvents;

    public SetDimPastEvents(boolean dimPastEvents) {
        this.dimPastEvents = dimPastEvents;
    }

    public final boolean getDimPastEvents() {
        return dimPastEvents;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetDimPastEvents))
            return false;
        return (dimPastEvents == ((SetDimPastEvents)other).dimPastEvents);
    }

    @Override
    public final int hashCode() {
        boolean value = dimPastEvents;
        // Returns 1231 for true and 1237 for false, the same values Boolean.hashCode uses, so this
        // hash equals Boolean.valueOf(dimPastEvents).hashCode().
        return (value ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetDimPastEvents(dimPastEvents=").append(dimPastEvents).append(')').toString();
    }
}
