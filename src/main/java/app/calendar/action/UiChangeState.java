/*
 * Plain immutable value holding six UI settings: a custom-background flag, an optional blur
 * background URI string, a week-number flag, a time-filtering flag, days per page and an
 * overlapping-events display mode. It implements neither action interface, and its equals and
 * hashCode cover all six fields, so two snapshots with identical settings compare equal.
 */
package app.calendar.action;

import kotlin.jvm.internal.Intrinsics;

public final class UiChangeState {
    public final boolean useCustomBackground;
    public final String blurBackgroundUri;
    public final boolean showWeekNumber;
    public final boolean timeFilteringEnabled;
    public final int daysPerPage;
    public final int overlappingEventsDisplay;

    public UiChangeState(boolean useCustomBackground,
                         String blurBackgroundUri,
                         boolean showWeekNumber,
                         boolean timeFilteringEnabled,
                         int daysPerPage,
                         int overlappingEventsDisplay) {
        this.useCustomBackground = useCustomBackground;
        // blurBackgroundUri may be null; it is the only reference field and is handled null-safely
        // in both equals and hashCode.
        this.blurBackgroundUri = blurBackgroundUri;
        this.showWeekNumber = showWeekNumber;
        this.timeFilteringEnabled = timeFilteringEnabled;
        this.daysPerPage = daysPerPage;
        this.overlappingEventsDisplay = overlappingEventsDisplay;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UiChangeState)) return false;

        UiChangeState that = (UiChangeState) other;

        if (this.useCustomBackground != that.useCustomBackground) return false;
        // Intrinsics.areEqual treats two nulls as equal and a null against a string as unequal.
        if (!Intrinsics.areEqual(this.blurBackgroundUri, that.blurBackgroundUri))
            return false;
        if (this.showWeekNumber != that.showWeekNumber) return false;
        if (this.timeFilteringEnabled != that.timeFilteringEnabled) return false;
        if (this.daysPerPage != that.daysPerPage) return false;
        if (this.overlappingEventsDisplay != that.overlappingEventsDisplay) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // Booleans add 1231 for true and 1237 for false, as Boolean.hashCode does; e.g.
        // useCustomBackground false with a null URI gives 1237*31 + 0 = 38347 after two steps.
        result = 31 * result + (this.useCustomBackground ? 1231 : 1237);
        result = 31 * result + (this.blurBackgroundUri == null ? 0 : this.blurBackgroundUri.hashCode());
        result = 31 * result + (this.showWeekNumber ? 1231 : 1237);
        result = 31 * result + (this.timeFilteringEnabled ? 1231 : 1237);
        result = 31 * result + this.daysPerPage;
        result = 31 * result + this.overlappingEventsDisplay;

        return result;
    }

    @Override
    public String toString() {
        // All six fields are printed in declaration order.
        return "UiChangeState(" +
                "useCustomBackground=" + useCustomBackground + ", " +
                "blurBackgroundUri=" + blurBackgroundUri + ", " +
                "showWeekNumber=" + showWeekNumber + ", " +
                "timeFilteringEnabled=" + timeFilteringEnabled + ", " +
                "daysPerPage=" + daysPerPage + ", " +
                "overlappingEventsDisplay=" + overlappingEventsDisplay + ')';
    }
}
