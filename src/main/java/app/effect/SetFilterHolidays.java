/*
 * Immutable SetSettingAction carrying a boolean for holiday filtering, exposed by a getter and
 * compared by value.
 */
package app.effect;

public final class SetFilterHolidays implements SetSettingAction {
    public final boolean filterHolidays;

    public SetFilterHolidays(boolean filterHolidays) {
        this.filterHolidays = filterHolidays;
    }

    public final boolean getFilterHolidays() {
        return this.filterHolidays;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetFilterHolidays)) {
            return false;
        } else {
            SetFilterHolidays other = (SetFilterHolidays)o;
            return this.filterHolidays == other.filterHolidays;
        }
    }

    public int hashCode() {
        // The hash comes from Boolean.hashCode, so true and false give two fixed, different
        // hashes, whichever instance holds them.
        return Boolean.hashCode(this.filterHolidays);
    }

    public String toString() {
        return "SetFilterHolidays(filterHolidays=" + this.filterHolidays + ')';
    }
}
