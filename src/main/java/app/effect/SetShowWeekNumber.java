/*
 * Carries one boolean for showing week numbers as a SetSettingAction value; equality and the hash
 * depend on that flag alone.
 */
package app.effect;

public final class SetShowWeekNumber implements SetSettingAction {

    public final boolean showWeekNumber;

    public SetShowWeekNumber(boolean showWeekNumber) {
        this.showWeekNumber = showWeekNumber;
    }

    public final boolean getShowWeekNumber() {
        return showWeekNumber;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetShowWeekNumber)) return false;

        SetShowWeekNumber other = (SetShowWeekNumber) o;
        return showWeekNumber == other.showWeekNumber;
    }

    @Override
    public final int hashCode() {
        // Mirrors Boolean.hashCode: an instance built with true hashes to 1231, and one built with
        // false hashes to 1237.
        return (showWeekNumber ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SetShowWeekNumber(showWeekNumber=" + showWeekNumber + ')';
    }

}
