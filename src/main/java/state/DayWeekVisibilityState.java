package state;

/**
 * Visibility (View.VISIBLE / GONE) of the three panels of a tabbed widget settings screen: the
 * general, theme and advanced panels, as the selected tab leaves them.
 */
public final class DayWeekVisibilityState {
    public final int primaryVisibility;
    public final int secondaryVisibility;
    public final int tertiaryVisibility;

    public DayWeekVisibilityState(int primaryVisibility, int secondaryVisibility, int tertiaryVisibility) {
        this.primaryVisibility = primaryVisibility;
        this.secondaryVisibility = secondaryVisibility;
        this.tertiaryVisibility = tertiaryVisibility;
    }
}
