package J3;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

import app.settings.binding.TabbedPanelViews;

/**
 * Tabs of the day & week settings screen (kind 1): the selected tab's panel (general, theme,
 * advanced) is shown and the others hidden.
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
        TabbedPanelViews views = activity.binding;
        if (views == null) {
            return;
        }
        int position = tab.getPosition();
        views.getGeneral().bgContainer.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        views.getTheme().frameLayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        ((View) views.getAdvanced().spinnerFrame).setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
