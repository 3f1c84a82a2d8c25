package binding;

import android.widget.ScrollView;

/** The month-by-week settings screen's advanced tab (MonthWeekTabVisibilityUpdate shows it while selected). */
public class AdvancedTabViews {
    public final ScrollView advancedTab;
    /** The time filtering options, shown while time filtering is on (MonthWeekTabUpdate). */
    public final android.widget.LinearLayout timeFilteringGroup;

    public AdvancedTabViews(ScrollView advancedTab, android.widget.LinearLayout timeFilteringGroup) {
        this.advancedTab = advancedTab;
        this.timeFilteringGroup = timeFilteringGroup;
    }
}
