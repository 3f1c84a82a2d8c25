package binding;

import android.widget.ScrollView;

/** The month-by-week settings screen's advanced tab (MonthWeekTabVisibilityUpdate shows it while selected). */
public class AdvancedTabViews {
    public final ScrollView advancedTab;

    public AdvancedTabViews(ScrollView advancedTab) {
        this.advancedTab = advancedTab;
    }
}
