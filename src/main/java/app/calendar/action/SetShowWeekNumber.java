/*
 * Immutable SetAction carrying one boolean for week number display, readable via the field or the
 * getter. Equality follows the flag, and the hash is 1231 for true and 1237 for false.
 */
package app.calendar.action;

public final class SetShowWeekNumber implements SetAction {
    public final boolean showWeekNumber;

    public SetShowWeekNumber(boolean showWeekNumber) {
        this.showWeekNumber = showWeekNumber;
    }

    public int hashCode() {
        return Boolean.hashCode(this.showWeekNumber);
    }

    public String toString() {
        return new StringBuilder("SetShowWeekNumber(showWeekNumber=").append(this.showWeekNumber).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetShowWeekNumber) && this.showWeekNumber == ((SetShowWeekNumber) obj).showWeekNumber;
    }

    public final boolean getShowWeekNumber() {
        return this.showWeekNumber;
    }
}
