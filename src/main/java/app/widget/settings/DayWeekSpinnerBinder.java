/*
 * Deferred task that attaches a selection listener to one of two spinners in the day-and-week
 * preview. Index 0 wires spinner9 to a DayAndWeekIntSetting built with 12, and any other index
 * wires spinner7 with 11. The listener then forwards each picked position to that setting.
 */
package app.widget.settings;

import android.widget.AdapterView;

import app.settings.binding.PreviewViews;
import app.settings.binding.TabbedPanelViews;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

public final class DayWeekSpinnerBinder implements Runnable {
    public final int index;
    public final DayAndWeekWidgetSettingsActivityBase activity;

    public DayWeekSpinnerBinder(DayAndWeekWidgetSettingsActivityBase activity, int index) {
        this.index = index;
        this.activity = activity;
    }


    @Override
    public final void run() {
        switch (index) {
            case 0: {
                DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase = this.activity;
                TabbedPanelViews tabbedPanelViews = dayAndWeekWidgetSettingsActivityBase.binding;
                // Without a binding the task returns quietly and sets no listener, so running it
                // before the views exist leaves the spinner unbound.
                if (tabbedPanelViews != null) {
                    // tabsTag must hold PreviewViews here, or the cast throws ClassCastException.
                    AdapterView adapterView = ((PreviewViews) tabbedPanelViews.tabsTag).spinner9;
                    final DayAndWeekIntSetting dayAndWeekIntSetting = new DayAndWeekIntSetting(dayAndWeekWidgetSettingsActivityBase, 12);
                    adapterView.setOnItemSelectedListener(new AdapterSelectListener(0, dayAndWeekIntSetting));
                }
                return;
            }
            default: {
                DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase2 = this.activity;
                TabbedPanelViews tabbedPanelViews2 = dayAndWeekWidgetSettingsActivityBase2.binding;
                if (tabbedPanelViews2 != null) {
                    AdapterView adapterView2 = ((PreviewViews) tabbedPanelViews2.tabsTag).spinner7;
                    final DayAndWeekIntSetting day = new DayAndWeekIntSetting(dayAndWeekWidgetSettingsActivityBase2, 11);
                    // Replaces any listener already set on spinner7.
                    adapterView2.setOnItemSelectedListener(new AdapterSelectListener(0, day));
                }
            }
        }
    }
}
