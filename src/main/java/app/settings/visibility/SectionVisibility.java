package app.settings.visibility;

/**
 * Which of the widget header's two optional icons (today, settings) the settings preview shows,
 * and whether the change animates (not when the screen first shows them).
 */
public final class SectionVisibility {
    public final boolean animate;
    public final int firstOptionalIconVisibility;
    public final int secondOptionalIconVisibility;

    public SectionVisibility(int firstOptionalIconVisibility, int secondOptionalIconVisibility, boolean animate) {
        this.animate = animate;
        this.firstOptionalIconVisibility = firstOptionalIconVisibility;
        this.secondOptionalIconVisibility = secondOptionalIconVisibility;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SectionVisibility)) return false;
        SectionVisibility v = (SectionVisibility) other;
        return animate == v.animate && firstOptionalIconVisibility == v.firstOptionalIconVisibility
                && secondOptionalIconVisibility == v.secondOptionalIconVisibility;
    }

    @Override
    public int hashCode() {
        return ((animate ? 1 : 0) * 31 + firstOptionalIconVisibility) * 31 + secondOptionalIconVisibility;
    }
}
