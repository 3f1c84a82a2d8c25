/*
 * Immutable snapshot of ten int visibility values for parts of a configuration screen, plus a flag
 * saying whether the change should be animated. equals compares all eleven fields in declaration
 * order, and hashCode folds the same fields with multiplier 31, using 1231 or 1237 for the flag.
 * toString prints every field by name. Because the flag takes part in equality, two snapshots that
 * differ only in animateTransition are not equal. Any code that skips work on equal states will
 * therefore still react when only the flag flips.
 */
package app.background;

public final class VisibilityState {
    /**
     * Values are stored exactly as passed; nothing here checks them against View visibility
     * constants.
     */
    public final int bgVisibility;
    public final int translucentUiVisibility;
    public final int blurSeekBarVisibility;
    public final int defaultThemeUiVisibility;
    public final int headerSpinnerVisibility;
    public final int customBgButtonVisibility;
    public final int weekNumberVisibility;
    public final int todayHighlightOptionVisibility;
    public final int useArrowEdgeVisibility;
    public final int timeFilteringGroupVisibility;
    /**
     * Unlike the other fields this is a flag rather than a visibility value, but it is compared
     * and hashed like them.
     */
    public final boolean animateTransition;

    /**
     * Eleven positional parameters, ten of them ints. Two swapped ints still compile, so callers
     * must follow the declared order.
     */
    public VisibilityState(int bgVisibility, int translucentUiVisibility, int blurSeekBarVisibility, int defaultThemeUiVisibility, int headerSpinnerVisibility, int customBgButtonVisibility, int weekNumberVisibility, int todayHighlightOptionVisibility, int useArrowEdgeVisibility, int timeFilteringGroupVisibility, boolean animateTransition) {
        this.bgVisibility = bgVisibility;
        this.translucentUiVisibility = translucentUiVisibility;
        this.blurSeekBarVisibility = blurSeekBarVisibility;
        this.defaultThemeUiVisibility = defaultThemeUiVisibility;
        this.headerSpinnerVisibility = headerSpinnerVisibility;
        this.customBgButtonVisibility = customBgButtonVisibility;
        this.weekNumberVisibility = weekNumberVisibility;
        this.todayHighlightOptionVisibility = todayHighlightOptionVisibility;
        this.useArrowEdgeVisibility = useArrowEdgeVisibility;
        this.timeFilteringGroupVisibility = timeFilteringGroupVisibility;
        this.animateTransition = animateTransition;
    }

    /**
     * Returns false at the first differing field after the identity and type checks; null fails
     * the instanceof test.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VisibilityState)) {
            return false;
        }
        VisibilityState other = (VisibilityState) o;
        if (bgVisibility != other.bgVisibility) {
            return false;
        }
        if (translucentUiVisibility != other.translucentUiVisibility) {
            return false;
        }
        if (blurSeekBarVisibility != other.blurSeekBarVisibility) {
            return false;
        }
        if (defaultThemeUiVisibility != other.defaultThemeUiVisibility) {
            return false;
        }
        if (headerSpinnerVisibility != other.headerSpinnerVisibility) {
            return false;
        }
        if (customBgButtonVisibility != other.customBgButtonVisibility) {
            return false;
        }
        if (weekNumberVisibility != other.weekNumberVisibility) {
            return false;
        }
        if (todayHighlightOptionVisibility != other.todayHighlightOptionVisibility) {
            return false;
        }
        if (useArrowEdgeVisibility != other.useArrowEdgeVisibility) {
            return false;
        }
        if (timeFilteringGroupVisibility != other.timeFilteringGroupVisibility) {
            return false;
        }
        return animateTransition == other.animateTransition;
    }

    /**
     * With every visibility 0 and animateTransition false, each fold step keeps 0 and the hash is
     * 1237; with the flag true it is 1231.
     */
    @Override
    public final int hashCode() {
        return (((((((((bgVisibility * 31 + translucentUiVisibility) * 31 + blurSeekBarVisibility) * 31 + defaultThemeUiVisibility) * 31 + headerSpinnerVisibility) * 31 + customBgButtonVisibility) * 31 + weekNumberVisibility) * 31 + todayHighlightOptionVisibility) * 31 + useArrowEdgeVisibility) * 31 + timeFilteringGroupVisibility) * 31 + (animateTransition ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("VisibilityState(bgVisibility=").append(bgVisibility)
                .append(", translucentUiVisibility=").append(translucentUiVisibility)
                .append(", blurSeekBarVisibility=").append(blurSeekBarVisibility)
                .append(", defaultThemeUiVisibility=").append(defaultThemeUiVisibility)
                .append(", headerSpinnerVisibility=").append(headerSpinnerVisibility)
                .append(", customBgButtonVisibility=").append(customBgButtonVisibility)
                .append(", weekNumberVisibility=").append(weekNumberVisibility)
                .append(", todayHighlightOptionVisibility=").append(todayHighlightOptionVisibility)
                .append(", useArrowEdgeVisibility=").append(useArrowEdgeVisibility)
                .append(", timeFilteringGroupVisibility=").append(timeFilteringGroupVisibility)
                .append(", animateTransition=").append(animateTransition).append(')').toString();
    }
}
