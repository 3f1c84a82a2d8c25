/*
 * Immutable settings action holding one int event text size, with value equality on that int.
 */
package settings.action;

public final class SetEventTextSize implements SettingsAction {
    public final int eventTextSize;

    public SetEventTextSize(int eventTextSize) {
        this.eventTextSize = eventTextSize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetEventTextSize))
            return false;
        return (eventTextSize == ((SetEventTextSize)other).eventTextSize);
    }

    @Override
    public final int hashCode() {
        // The size is its own hash, which keeps hashCode consistent with the int comparison in
        // equals.
        return eventTextSize;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetEventTextSize(eventTextSize=").append(eventTextSize).append(')').toString();
    }
}
