/*
 * Immutable SetAction carrying a single int index. Its equality, hash and string form come from
 * that index alone.
 */
package app.calendar.action;

public final class PresetLoadConfirmButtonClick implements SetAction {
    public final int index;

    public PresetLoadConfirmButtonClick(int index) {
        this.index = index;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so index 3 hashes to 3.
        return Integer.hashCode(this.index);
    }

    public String toString() {
        return new StringBuilder("PresetLoadConfirmButtonClick(index=").append(this.index).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PresetLoadConfirmButtonClick) && this.index == ((PresetLoadConfirmButtonClick) obj).index;
    }
}
