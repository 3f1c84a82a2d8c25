/*
 * Immutable action holding one int code for what a tap on an empty day does. The code is compared
 * and hashed as is.
 */
package app.calendar.action;

public final class SetEmptyDayTapAction implements SetAction {
    public final int emptyDayTapAction;

    public SetEmptyDayTapAction(int emptyDayTapAction) {
        this.emptyDayTapAction = emptyDayTapAction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetEmptyDayTapAction))
            return false;
        return (emptyDayTapAction == ((SetEmptyDayTapAction)other).emptyDayTapAction);
    }

    @Override
    public final int hashCode() {
        // The code itself is the hash. This keeps hashCode consistent with equals, which compares
        // the same int.
        return emptyDayTapAction;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetEmptyDayTapAction(emptyDayTapAction=").append(emptyDayTapAction).append(')').toString();
    }
}
