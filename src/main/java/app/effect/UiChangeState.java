/*
 * Immutable snapshot of seven display options (five booleans plus a String and an int) with value
 * equality; unlike the effect classes beside it, it implements no interface. equals checks the
 * fields in declaration order and returns at the first difference. hashCode chains them in that
 * same order, and toString prints all seven by name.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class UiChangeState {
    public final boolean useCustomBackground;
    public final String blurBackgroundUri;
    public final boolean showWeekNumber;
    public final int todayHighlightOption;
    public final boolean drawRoundedRectangle;
    public final boolean highlightMultiWeekEvents;
    public final boolean timeFilteringEnabled;

    /**
     * Arguments are stored exactly as given with no null check, so blurBackgroundUri may be null
     * and todayHighlightOption may be any int.
     */
    public UiChangeState(boolean useCustomBackground,
                         String blurBackgroundUri,
                         boolean showWeekNumber,
                         int todayHighlightOption,
                         boolean drawRoundedRectangle,
                         boolean highlightMultiWeekEvents,
                         boolean timeFilteringEnabled) {
        this.useCustomBackground = useCustomBackground;
        this.blurBackgroundUri = blurBackgroundUri;
        this.showWeekNumber = showWeekNumber;
        this.todayHighlightOption = todayHighlightOption;
        this.drawRoundedRectangle = drawRoundedRectangle;
        this.highlightMultiWeekEvents = highlightMultiWeekEvents;
        this.timeFilteringEnabled = timeFilteringEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UiChangeState)) return false;

        final UiChangeState that = (UiChangeState) o;

        if (this.useCustomBackground != that.useCustomBackground) return false;
        // Intrinsics.areEqual lets two null URIs count as equal, while a null and a non-null URI
        // differ.
        if (!Intrinsics.areEqual(this.blurBackgroundUri, that.blurBackgroundUri)) return false;
        if (this.showWeekNumber != that.showWeekNumber) return false;
        if (this.todayHighlightOption != that.todayHighlightOption) return false;
        if (this.drawRoundedRectangle != that.drawRoundedRectangle) return false;
        if (this.highlightMultiWeekEvents != that.highlightMultiWeekEvents) return false;
        return this.timeFilteringEnabled == that.timeFilteringEnabled;
    }

    @Override
    public int hashCode() {
        int result = useCustomBackground ? 1231 : 1237;
        // A null URI contributes 0. With useCustomBackground false and no URI, the first two steps
        // give 1237 and then 31 * 1237 + 0 = 38347.
        result = 31 * result + (blurBackgroundUri == null ? 0 : blurBackgroundUri.hashCode());
        result = 31 * result + (showWeekNumber ? 1231 : 1237);
        result = 31 * result + todayHighlightOption;
        result = 31 * result + (drawRoundedRectangle ? 1231 : 1237);
        result = 31 * result + (highlightMultiWeekEvents ? 1231 : 1237);
        // With seven fields the running product can exceed the int range. Java int arithmetic
        // wraps silently, so the final hash may be negative.
        result = 31 * result + (timeFilteringEnabled ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        return "UiChangeState(useCustomBackground=" + useCustomBackground +
                ", blurBackgroundUri=" + blurBackgroundUri +
                ", showWeekNumber=" + showWeekNumber +
                ", todayHighlightOption=" + todayHighlightOption +
                ", drawRoundedRectangle=" + drawRoundedRectangle +
                ", highlightMultiWeekEvents=" + highlightMultiWeekEvents +
                ", timeFilteringEnabled=" + timeFilteringEnabled +
                ')';
    }
}
