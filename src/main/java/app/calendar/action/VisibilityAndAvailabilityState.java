/*
 * Immutable snapshot of ten int visibility values for parts of a settings screen, plus a flag
 * telling whether the change should animate. New states come either from the constructor or from
 * copy, which builds a fresh instance from an existing one plus overrides chosen by a bit mask.
 * equals compares all eleven fields. hashCode and toString also include a header spinner slot that
 * is not stored and is treated as a constant zero.
 */
package app.calendar.action;

public final class VisibilityAndAvailabilityState {
    public final boolean animateTransition;
    public final int bgVisibility;
    public final int blurSeekBarVisibility;
    public final int customBgButtonVisibility;
    public final int defaultThemeUiVisibility;
    public final int firstDayOfWeekGroupVisibility;
    public final int indentByOriginalStartTimeVisibility;
    public final int overlapThresholdVisibility;
    public final int timeFilteringButtonsVisibility;
    public final int translucentUiVisibility;
    public final int weekNumberVisibility;

    /**
     * Parameters follow the field order used by equals, hashCode, toString and copy. Callers pass
     * all eleven values by position, so swapping two int arguments still compiles.
     */
    public VisibilityAndAvailabilityState(int bgVisibility, int translucentUiVisibility, int blurSeekBarVisibility, int defaultThemeUiVisibility, int customBgButtonVisibility, int weekNumberVisibility, int timeFilteringButtonsVisibility, int firstDayOfWeekGroupVisibility, int overlapThresholdVisibility, int indentByOriginalStartTimeVisibility, boolean animateTransition) {
        this.bgVisibility = bgVisibility;
        this.translucentUiVisibility = translucentUiVisibility;
        this.blurSeekBarVisibility = blurSeekBarVisibility;
        this.defaultThemeUiVisibility = defaultThemeUiVisibility;
        this.customBgButtonVisibility = customBgButtonVisibility;
        this.weekNumberVisibility = weekNumberVisibility;
        this.timeFilteringButtonsVisibility = timeFilteringButtonsVisibility;
        this.firstDayOfWeekGroupVisibility = firstDayOfWeekGroupVisibility;
        this.overlapThresholdVisibility = overlapThresholdVisibility;
        this.indentByOriginalStartTimeVisibility = indentByOriginalStartTimeVisibility;
        this.animateTransition = animateTransition;
    }

    /**
     * Each set mask bit makes the matching field come from state and ignores the argument passed
     * for it. A clear bit keeps the argument. The bits run from 0x1 for bgVisibility up to 0x400
     * for indentByOriginalStartTimeVisibility, with 0x10 unused. For example, mask 0x1 returns
     * state's bgVisibility and takes the other nine ints from the arguments. state is read only
     * for set bits, so mask 0 builds the result from the arguments alone, and the source state is
     * never changed.
     */
    public static VisibilityAndAvailabilityState copy(VisibilityAndAvailabilityState state, int bgVisibility, int translucentUiVisibility, int blurSeekBarVisibility, int defaultThemeUiVisibility, int customBgButtonVisibility, int weekNumberVisibility, int timeFilteringButtonsVisibility, int firstDayOfWeekGroupVisibility, int overlapThresholdVisibility, int indentByOriginalStartTimeVisibility, boolean animateTransition, int mask) {
        if((mask & 1) != 0) bgVisibility = state.bgVisibility;
        if((mask & 2) != 0) translucentUiVisibility = state.translucentUiVisibility;
        if((mask & 4) != 0) blurSeekBarVisibility = state.blurSeekBarVisibility;
        if((mask & 8) != 0) defaultThemeUiVisibility = state.defaultThemeUiVisibility;
        // Bit 0x10 stands for the header spinner visibility, which is always 0
        if((mask & 0x20) != 0) customBgButtonVisibility = state.customBgButtonVisibility;
        if((mask & 0x40) != 0) weekNumberVisibility = state.weekNumberVisibility;
        if((mask & 0x80) != 0) timeFilteringButtonsVisibility = state.timeFilteringButtonsVisibility;
        if((mask & 0x100) != 0) firstDayOfWeekGroupVisibility = state.firstDayOfWeekGroupVisibility;
        if((mask & 0x200) != 0) overlapThresholdVisibility = state.overlapThresholdVisibility;
        if((mask & 0x400) != 0) indentByOriginalStartTimeVisibility = state.indentByOriginalStartTimeVisibility;
        // animateTransition is always taken from the argument
        return new VisibilityAndAvailabilityState(bgVisibility, translucentUiVisibility, blurSeekBarVisibility, defaultThemeUiVisibility, customBgButtonVisibility, weekNumberVisibility, timeFilteringButtonsVisibility, firstDayOfWeekGroupVisibility, overlapThresholdVisibility, indentByOriginalStartTimeVisibility, animateTransition);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof VisibilityAndAvailabilityState))
            return false;
        // Fields are compared in declaration order, and the first mismatch returns false. Every
        // field must match, including animateTransition, so two states that differ only in the
        // animation flag are unequal.
        if (bgVisibility != ((VisibilityAndAvailabilityState)other).bgVisibility)
            return false;
        if (translucentUiVisibility != ((VisibilityAndAvailabilityState)other).translucentUiVisibility)
            return false;
        if (blurSeekBarVisibility != ((VisibilityAndAvailabilityState)other).blurSeekBarVisibility)
            return false;
        if (defaultThemeUiVisibility != ((VisibilityAndAvailabilityState)other).defaultThemeUiVisibility)
            return false;
        if (customBgButtonVisibility != ((VisibilityAndAvailabilityState)other).customBgButtonVisibility)
            return false;
        if (weekNumberVisibility != ((VisibilityAndAvailabilityState)other).weekNumberVisibility)
            return false;
        if (timeFilteringButtonsVisibility != ((VisibilityAndAvailabilityState)other).timeFilteringButtonsVisibility)
            return false;
        if (firstDayOfWeekGroupVisibility != ((VisibilityAndAvailabilityState)other).firstDayOfWeekGroupVisibility)
            return false;
        if (overlapThresholdVisibility != ((VisibilityAndAvailabilityState)other).overlapThresholdVisibility)
            return false;
        if (indentByOriginalStartTimeVisibility != ((VisibilityAndAvailabilityState)other).indentByOriginalStartTimeVisibility)
            return false;
        return (animateTransition == ((VisibilityAndAvailabilityState)other).animateTransition);
    }

    @Override
    public final int hashCode() {
        // Standard chain that multiplies by 31 at each step in field order. For example, all ten
        // ints 0 give 1231 with animateTransition true and 1237 with it false.
        int result = ((bgVisibility * 31 + translucentUiVisibility) * 31 + blurSeekBarVisibility) * 31 + defaultThemeUiVisibility;
        // 961 = 31 * 31: the header spinner visibility in between is always 0
        result = result * 961 + customBgButtonVisibility;
        // Folds in the last five ints before the boolean is mixed in at the end. Intermediate
        // values may overflow and wrap, as normal int arithmetic does, without affecting
        // correctness.
        result = ((((result * 31 + weekNumberVisibility) * 31 + timeFilteringButtonsVisibility) * 31 + firstDayOfWeekGroupVisibility) * 31 + overlapThresholdVisibility) * 31 + indentByOriginalStartTimeVisibility;
        return result * 31 + (this.animateTransition ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Writes a fixed headerSpinnerVisibility=0 between defaultThemeUiVisibility and
        // customBgButtonVisibility. This matches the zero slot in hashCode.
        return new StringBuilder("VisibilityAndAvailabilityState(bgVisibility=").append(bgVisibility).append(", translucentUiVisibility=").append(translucentUiVisibility).append(", blurSeekBarVisibility=").append(blurSeekBarVisibility).append(", defaultThemeUiVisibility=").append(defaultThemeUiVisibility).append(", headerSpinnerVisibility=0, customBgButtonVisibility=").append(customBgButtonVisibility).append(", weekNumberVisibility=").append(weekNumberVisibility).append(", timeFilteringButtonsVisibility=").append(timeFilteringButtonsVisibility).append(", firstDayOfWeekGroupVisibility=").append(firstDayOfWeekGroupVisibility).append(", overlapThresholdVisibility=").append(overlapThresholdVisibility).append(", indentByOriginalStartTimeVisibility=").append(indentByOriginalStartTimeVisibility).append(", animateTransition=").append(animateTransition).append(')').toString();
    }
}
