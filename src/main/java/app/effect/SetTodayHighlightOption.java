/*
 * Immutable SetSettingAction carrying an int option for how today is highlighted, compared by
 * value.
 */
package app.effect;

public final class SetTodayHighlightOption implements SetSettingAction {
    /**
     * No set of allowed options is enforced here; the int is stored, returned by the getter and
     * used as the hash unchanged.
     */
    public final int todayHighlightOption;

    public SetTodayHighlightOption(int todayHighlightOption) {
        this.todayHighlightOption = todayHighlightOption;
    }

    public final int getTodayHighlightOption() {
        return this.todayHighlightOption;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetTodayHighlightOption)) {
            return false;
        } else {
            SetTodayHighlightOption other = (SetTodayHighlightOption)o;
            return this.todayHighlightOption == other.todayHighlightOption;
        }
    }

    public int hashCode() {
        return this.todayHighlightOption;
    }

    public String toString() {
        return "SetTodayHighlightOption(todayHighlightOption=" + this.todayHighlightOption + ')';
    }
}
