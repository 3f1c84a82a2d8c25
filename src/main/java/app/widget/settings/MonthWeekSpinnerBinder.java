/*
 * Deferred task that attaches a selection listener to one of three spinners on the month-by-week
 * colour panel. Index 0 binds spinner4 to MonthByWeekIntSetting 0, index 1 binds spinner1 to
 * setting 1, and any other index binds spinner3 to setting 2. Each picked position then goes to
 * that setting through AdapterSelectListener.
 */
package app.widget.settings;

import android.widget.AdapterView;

import app.settings.binding.ColorPanelViews;
import app.settings.binding.TabbedPanelViews;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

public final class MonthWeekSpinnerBinder implements Runnable {
    public final int index;
    public final MonthByWeekWidgetSettingsActivityBase activity;

    public MonthWeekSpinnerBinder(MonthByWeekWidgetSettingsActivityBase activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                MonthByWeekWidgetSettingsActivityBase monthByWeekWidgetSettingsActivityBase = this.activity;
                TabbedPanelViews tabbedPanelViews = monthByWeekWidgetSettingsActivityBase.binding;
                // A null binding skips the wiring silently, so running the task before the views
                // exist, or after they are released, leaves the spinner without this listener.
                if (tabbedPanelViews != null) {
                    // tabsTag must hold ColorPanelViews, or the cast throws ClassCastException.
                    AdapterView adapterView = ((ColorPanelViews) tabbedPanelViews.tabsTag).spinner4;
                    final MonthByWeekIntSetting intSetting = new MonthByWeekIntSetting(monthByWeekWidgetSettingsActivityBase, 0);
                    // Listener index 1 behaves exactly like index 0 in AdapterSelectListener: both
                    // forward the position.
                    adapterView.setOnItemSelectedListener(new AdapterSelectListener(1, intSetting));
                }
                return;
            }
            case 1: {
                MonthByWeekWidgetSettingsActivityBase monthByWeekWidgetSettingsActivityBase2 = this.activity;
                TabbedPanelViews tabbedPanelViews2 = monthByWeekWidgetSettingsActivityBase2.binding;
                if (tabbedPanelViews2 != null) {
                    AdapterView adapterView2 = ((ColorPanelViews) tabbedPanelViews2.tabsTag).spinner1;
                    final MonthByWeekIntSetting intSetting2 = new MonthByWeekIntSetting(monthByWeekWidgetSettingsActivityBase2, 1);
                    adapterView2.setOnItemSelectedListener(new AdapterSelectListener(1, intSetting2));
                }
                return;
            }
            // Every index other than 0 and 1 lands here.
            default: {
                MonthByWeekWidgetSettingsActivityBase monthByWeekWidgetSettingsActivityBase3 = this.activity;
                TabbedPanelViews tabbedPanelViews3 = monthByWeekWidgetSettingsActivityBase3.binding;
                if (tabbedPanelViews3 != null) {
                    AdapterView adapterView3 = ((ColorPanelViews) tabbedPanelViews3.tabsTag).spinner3;
                    final MonthByWeekIntSetting intSetting3 = new MonthByWeekIntSetting(monthByWeekWidgetSettingsActivityBase3, 2);
                    // setOnItemSelectedListener replaces any earlier listener, so running the same
                    // index twice still leaves one listener.
                    adapterView3.setOnItemSelectedListener(new AdapterSelectListener(1, intSetting3));
                }
                return;
            }
        }
    }
}
