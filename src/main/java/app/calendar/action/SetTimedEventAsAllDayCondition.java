/*
 * Immutable set-action that wraps one int condition. Equality, hash and the text form rest solely
 * on that int, so instances built from the same number compare equal.
 */
package app.calendar.action;

public final class SetTimedEventAsAllDayCondition implements SetAction {

    public final int condition;

    public SetTimedEventAsAllDayCondition(int condition) {
        this.condition = condition;
    }

    public final int getCondition() {
        return condition;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SetTimedEventAsAllDayCondition)) return false;
        SetTimedEventAsAllDayCondition other = (SetTimedEventAsAllDayCondition) object;
        return this.condition == other.condition;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a condition of 5 hashes to 5.
        return Integer.hashCode(condition);
    }

    @Override
    public String toString() {
        return "SetTimedEventAsAllDayCondition(condition=" + condition + ')';
    }
}
