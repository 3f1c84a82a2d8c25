/*
 * Immutable SetSettingAction holding an index for the first day of the week, with a getter and
 * value equality.
 */
package app.effect;

public final class SetFirstDayOfWeekIndex implements SetSettingAction {
    /**
     * Kept as given with no range check; the index doubles as the hash.
     */
    public final int index;

    public SetFirstDayOfWeekIndex(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetFirstDayOfWeekIndex)) {
            return false;
        } else {
            SetFirstDayOfWeekIndex other = (SetFirstDayOfWeekIndex)o;
            return this.index == other.index;
        }
    }

    public int hashCode() {
        return this.index;
    }

    public String toString() {
        return "SetFirstDayOfWeekIndex(index=" + this.index + ')';
    }
}
