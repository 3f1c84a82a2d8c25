/*
 * Carries one boolean for dimming past events as a SetSettingAction. The public final field and
 * its getter return the same value, which is set once in the constructor.
 */
package app.effect;

public final class SetDimPastEvents implements SetSettingAction {

    public final boolean dimPastEvents;

    public SetDimPastEvents(boolean dimPastEvents) {
        this.dimPastEvents = dimPastEvents;
    }

    public final boolean getDimPastEvents() {
        return dimPastEvents;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetDimPastEvents)) return false;

        SetDimPastEvents other = (SetDimPastEvents) o;
        return dimPastEvents == other.dimPastEvents;
    }

    @Override
    public final int hashCode() {
        // Matches Boolean.hashCode: true gives 1231, false gives 1237.
        return (dimPastEvents ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SetDimPastEvents(dimPastEvents=" + dimPastEvents + ')';
    }

}
