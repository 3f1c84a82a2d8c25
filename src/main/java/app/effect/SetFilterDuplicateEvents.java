/*
 * Immutable SetSettingAction holding the on or off state for filtering duplicate events; two
 * instances are equal exactly when their flags match.
 */
package app.effect;

public final class SetFilterDuplicateEvents implements SetSettingAction {
    public final boolean filterDuplicateEvents;

    public SetFilterDuplicateEvents(boolean filterDuplicateEvents) {
        this.filterDuplicateEvents = filterDuplicateEvents;
    }

    public final boolean getFilterDuplicateEvents() {
        return this.filterDuplicateEvents;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetFilterDuplicateEvents)) {
            return false;
        } else {
            SetFilterDuplicateEvents other = (SetFilterDuplicateEvents)o;
            // With a single boolean field, every instance is equal to one built with either true
            // or false.
            return this.filterDuplicateEvents == other.filterDuplicateEvents;
        }
    }

    public int hashCode() {
        // Gives 1231 for true and 1237 for false, in line with equals.
        return Boolean.hashCode(this.filterDuplicateEvents);
    }

    public String toString() {
        return "SetFilterDuplicateEvents(filterDuplicateEvents=" + this.filterDuplicateEvents + ')';
    }
}
