package colors;

/**
 * Colours for drawing a month-by-week grid (main view and month widgets).
 */
public interface ColorProvider {
    int getHeaderColor();

    /** Day numbers and event titles of days inside the shown month. */
    int getTextColor();

    /** Day numbers of days outside the shown month. */
    int getSecondaryTextColor();

    int getTodayColor();

    /** Today's day label of the day & week widget, and its now line unless getNowLineColor differs. */
    int getAccentColor();

    /** The day & week widget's now line. */
    default int getNowLineColor() {
        return getAccentColor();
    }

    int getBackgroundColor();

    /** Background of days outside the shown month. */
    int getAlternateBackgroundColor();

    /** Grid lines between days and weeks. */
    int getLineColor();
}
