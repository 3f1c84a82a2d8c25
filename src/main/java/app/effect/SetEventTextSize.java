/*
 * Immutable SetSettingAction carrying an event text size as an int, equal to any instance with the
 * same size.
 */
package app.effect;

public final class SetEventTextSize implements SetSettingAction {
    public final int eventTextSize;

    public SetEventTextSize(int eventTextSize) {
        this.eventTextSize = eventTextSize;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetEventTextSize)) {
            return false;
        } else {
            SetEventTextSize other = (SetEventTextSize)o;
            return this.eventTextSize == other.eventTextSize;
        }
    }

    public int hashCode() {
        // The size is its own hash, so size 14 hashes to 14.
        return this.eventTextSize;
    }

    public String toString() {
        return "SetEventTextSize(eventTextSize=" + this.eventTextSize + ')';
    }
}
