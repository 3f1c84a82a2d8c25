/*
 * Holds one boolean, whether time filtering is on, as a SetSettingAction. The flag is set once and
 * read through the field or getTimeFilteringEnabled.
 */
package app.effect;

public final class SetTimeFilteringOption implements SetSettingAction {

    public final boolean timeFilteringEnabled;

    public SetTimeFilteringOption(boolean timeFilteringEnabled) {
        this.timeFilteringEnabled = timeFilteringEnabled;
    }

    public final boolean getTimeFilteringEnabled() {
        return timeFilteringEnabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetTimeFilteringOption)) return false;

        SetTimeFilteringOption other = (SetTimeFilteringOption) o;
        return timeFilteringEnabled == other.timeFilteringEnabled;
    }

    @Override
    public final int hashCode() {
        // Uses the Boolean.hashCode pair, 1231 when enabled and 1237 when disabled, matching
        // equals on the one flag.
        return (timeFilteringEnabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SetTimeFilteringOption(timeFilteringEnabled=" + timeFilteringEnabled + ')';
    }

}
