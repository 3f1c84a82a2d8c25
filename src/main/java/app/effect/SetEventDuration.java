/*
 * Immutable SetSettingAction carrying an event duration as a plain int; instances with the same
 * number are equal.
 */
package app.effect;

public final class SetEventDuration implements SetSettingAction {
    public final int eventDuration;

    public SetEventDuration(int eventDuration) {
        this.eventDuration = eventDuration;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetEventDuration)) {
            return false;
        } else {
            SetEventDuration other = (SetEventDuration)o;
            return this.eventDuration == other.eventDuration;
        }
    }

    public int hashCode() {
        // The hash is the stored value unchanged, so a duration of 30 hashes to 30.
        return this.eventDuration;
    }

    public String toString() {
        return "SetEventDuration(eventDuration=" + this.eventDuration + ')';
    }
}
