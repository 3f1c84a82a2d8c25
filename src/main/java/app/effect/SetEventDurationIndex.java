/*
 * Immutable SetSettingAction holding a selection index for the event duration, compared by value.
 */
package app.effect;

public final class SetEventDurationIndex implements SetSettingAction {
    /**
     * No range check is made here, so negative or large values are kept as given and returned as
     * the hash.
     */
    public final int selection;

    public SetEventDurationIndex(int selection) {
        this.selection = selection;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetEventDurationIndex)) {
            return false;
        } else {
            SetEventDurationIndex other = (SetEventDurationIndex)o;
            return this.selection == other.selection;
        }
    }

    public int hashCode() {
        return this.selection;
    }

    public String toString() {
        return "SetEventDurationIndex(selection=" + this.selection + ')';
    }
}
