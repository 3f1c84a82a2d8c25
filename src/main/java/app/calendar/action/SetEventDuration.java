/*
 * Immutable set-action holding one int eventDuration; equality and the hash are based on that
 * value only.
 */
package app.calendar.action;

public final class SetEventDuration implements SetAction {
    public final int eventDuration;

    public SetEventDuration(int eventDuration) {
        this.eventDuration = eventDuration;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetEventDuration)) return false;

        SetEventDuration that = (SetEventDuration) other;

        if (this.eventDuration != that.eventDuration) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The hash reduces to eventDuration itself, e.g. 45 yields 45, and negative values pass
        // through unchanged.
        result = 31 * result + this.eventDuration;

        return result;
    }

    @Override
    public String toString() {
        // For that example the text form is SetEventDuration(eventDuration=45).
        return "SetEventDuration(" +
                "eventDuration=" + eventDuration + ')';
    }
}
