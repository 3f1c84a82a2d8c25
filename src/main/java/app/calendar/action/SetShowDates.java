/*
 * Immutable SetAction carrying one boolean that turns date display on or off. Equality and hash
 * follow the flag alone, with hash 1231 for true and 1237 for false.
 */
package app.calendar.action;

public final class SetShowDates implements SetAction {
    public final boolean showDates;

    public SetShowDates(boolean showDates) {
        this.showDates = showDates;
    }

    public int hashCode() {
        return Boolean.hashCode(this.showDates);
    }

    public String toString() {
        return new StringBuilder("SetShowDates(showDates=").append(this.showDates).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetShowDates) && this.showDates == ((SetShowDates) obj).showDates;
    }

    public final boolean getShowDates() {
        return this.showDates;
    }
}
