/*
 * Immutable SetSettingAction wrapping one int that chooses the event day tap action, with value
 * equality.
 */
package app.effect;

public final class SetEventDayTapAction implements SetSettingAction {
    public final int eventDayTapAction;

    public SetEventDayTapAction(int eventDayTapAction) {
        this.eventDayTapAction = eventDayTapAction;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetEventDayTapAction)) {
            return false;
        } else {
            SetEventDayTapAction other = (SetEventDayTapAction)o;
            return this.eventDayTapAction == other.eventDayTapAction;
        }
    }

    public int hashCode() {
        // The int itself serves as the hash, matching Integer.hashCode, so equal values always
        // hash alike.
        return this.eventDayTapAction;
    }

    public String toString() {
        return "SetEventDayTapAction(eventDayTapAction=" + this.eventDayTapAction + ')';
    }
}
