/*
 * Immutable settings action wrapping one int text colour for timed events. It prints as
 * SetTimedEventTextColor.
 */
package settings.action;

public final class EventColorAction implements SettingsAction {
    public final int timedEventTextColor;

    public EventColorAction(int timedEventTextColor) {
        this.timedEventTextColor = timedEventTextColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof EventColorAction))
            return false;
        return (timedEventTextColor == ((EventColorAction)other).timedEventTextColor);
    }

    @Override
    public final int hashCode() {
        // The colour value is used as the hash, so distinct colours never collide.
        return timedEventTextColor;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetTimedEventTextColor(timedEventTextColor=").append(timedEventTextColor).append(')').toString();
    }
}
