/*
 * Immutable event holding one int tab index. Its toString label is UpdateTabSelection.
 */
package app.calendar.action;

public final class TabSelectedEvent implements SettingsEvent {
    public final int index;

    public TabSelectedEvent(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TabSelectedEvent))
            return false;
        return (index == ((TabSelectedEvent)other).index);
    }

    @Override
    public final int hashCode() {
        // Returns the index itself, so two events selecting the same tab hash identically.
        return index;
    }

    @Override
    public final String toString() {
        return new StringBuilder("UpdateTabSelection(index=").append(index).append(')').toString();
    }
}
