/*
 * Immutable action wrapping one int option for event colour highlighting. It offers a getter, and
 * equals, hashCode and toString all work from that int.
 */
package app.calendar.action;

public final class SetEventColorHighlightOption implements SetAction {
    public final int eventColorHighlightOption;

    public SetEventColorHighlightOption(int eventColorHighlightOption) {
        this.eventColorHighlightOption = eventColorHighlightOption;
    }

    public final int getEventColorHighlightOption() {
        return eventColorHighlightOption;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetEventColorHighlightOption))
            return false;
        return (eventColorHighlightOption == ((SetEventColorHighlightOption)other).eventColorHighlightOption);
    }

    @Override
    public final int hashCode() {
        // The option int is returned as the hash. Two actions with the same option therefore
        // always land in the same hash bucket, as equals requires.
        return eventColorHighlightOption;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetEventColorHighlightOption(eventColorHighlightOption=").append(eventColorHighlightOption).append(')').toString();
    }
}
