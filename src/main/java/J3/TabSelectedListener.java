package J3;

import app.calendar.action.SetTab;

import com.google.android.material.tabs.TabLayout;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;


/**
 * Tabs of the day & week settings screen (kind 1): the selected tab goes to the view model as
 * SetTab, whose panel visibility DayWeekVisibilityUpdate shows (the selected tab's panel only).
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final DayAndWeekWidgetSettingsActivityBase activity;
    public final int kind;

    public TabSelectedListener(DayAndWeekWidgetSettingsActivityBase activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.dispatchEvent(new SetTab(tab.getPosition()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
