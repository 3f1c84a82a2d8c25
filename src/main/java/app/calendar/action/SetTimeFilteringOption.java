/*
 * Immutable set-action that carries one on/off flag for time filtering. Equality, hash and text
 * form depend only on that flag, so at most two distinct values exist.
 */
package app.calendar.action;

public final class SetTimeFilteringOption implements SetAction {

    public final boolean timeFilteringEnabled;

    public SetTimeFilteringOption(boolean timeFilteringEnabled) {
        this.timeFilteringEnabled = timeFilteringEnabled;
    }

    public final boolean getTimeFilteringEnabled() {
        return timeFilteringEnabled;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SetTimeFilteringOption)) return false;
        SetTimeFilteringOption other = (SetTimeFilteringOption) object;
        return this.timeFilteringEnabled == other.timeFilteringEnabled;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible instances
        // always hash differently.
        return Boolean.hashCode(timeFilteringEnabled);
    }

    @Override
    public String toString() {
        return "SetTimeFilteringOption(timeFilteringEnabled=" + timeFilteringEnabled + ')';
    }
}
