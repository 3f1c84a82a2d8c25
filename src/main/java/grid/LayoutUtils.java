package grid;

import android.content.Context;
import android.content.res.Resources;

/** Sizes of the week rows' layout. */
public final class LayoutUtils {
    /** Width of the week number strip, as the row layout's week_number view (24dp). */
    private static final int WEEK_NUMBER_WIDTH_DP = 24;

    private LayoutUtils() {
    }

    /** Gap in pixels between two event lines (1dp). */
    public static int getVerticalGap(Context context) {
        return Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    /** Width in pixels the week number strip takes: none when week numbers are hidden. */
    public static int getWeekNumberWidth(boolean showWeekNumber) {
        if (!showWeekNumber) {
            return 0;
        }
        return Math.round(WEEK_NUMBER_WIDTH_DP * Resources.getSystem().getDisplayMetrics().density);
    }
}
