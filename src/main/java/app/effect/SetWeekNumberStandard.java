/*
 * Immutable SetSettingAction holding an int that picks a week numbering standard, with a getter
 * and value equality.
 */
package app.effect;

public final class SetWeekNumberStandard implements SetSettingAction {
    /**
     * No allowed set of values is checked here; the int is stored as given and also serves as the
     * hash.
     */
    public final int weekNumberStandard;

    public SetWeekNumberStandard(int weekNumberStandard) {
        this.weekNumberStandard = weekNumberStandard;
    }

    public final int getWeekNumberStandard() {
        return this.weekNumberStandard;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetWeekNumberStandard)) {
            return false;
        } else {
            SetWeekNumberStandard other = (SetWeekNumberStandard)o;
            return this.weekNumberStandard == other.weekNumberStandard;
        }
    }

    public int hashCode() {
        return this.weekNumberStandard;
    }

    public String toString() {
        return "SetWeekNumberStandard(weekNumberStandard=" + this.weekNumberStandard + ')';
    }
}
