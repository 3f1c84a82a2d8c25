/*
 * Immutable set-action carrying one int, eventDayTapAction; two actions are equal exactly when
 * that int matches.
 */
package app.calendar.action;

public final class SetEventDayTapAction implements SetAction {
    public final int eventDayTapAction;

    public SetEventDayTapAction(int eventDayTapAction) {
        this.eventDayTapAction = eventDayTapAction;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so this instanceof test accepts only this exact type and equality
        // stays symmetric.
        if (!(other instanceof SetEventDayTapAction)) return false;

        SetEventDayTapAction that = (SetEventDayTapAction) other;

        if (this.eventDayTapAction != that.eventDayTapAction) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // Because result starts at 0, the hash is the value itself, e.g. 2 hashes to 2.
        result = 31 * result + this.eventDayTapAction;

        return result;
    }

    @Override
    public String toString() {
        return "SetEventDayTapAction(" +
                "eventDayTapAction=" + eventDayTapAction + ')';
    }
}
