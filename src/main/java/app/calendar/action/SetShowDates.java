package app.calendar.action;

import app.support.PaletteHelper;

/**
 * Equality and hash use only showDates, so there are just two distinct values.
 */
public final class SetShowDates implements SetAction {
    public final boolean showDates;

    public SetShowDates(boolean showDates) {
        this.showDates = showDates;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.showDates);
    }

    public String toString() {
        return PaletteHelper.appendBooleanWithSuffix(new StringBuilder("SetShowDates(showDates="), this.showDates, ')');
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
