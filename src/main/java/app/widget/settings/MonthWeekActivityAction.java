package app.widget.settings;

import app.widget.events.DefaultSelection;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import core.UnitValue;
import functions.LazyProvider;

/**
 * Index 0 lazily yields the view model. Any other index dispatches DefaultSelection and returns
 * UnitValue, so callers get no value from it.
 */
public final class MonthWeekActivityAction implements LazyProvider {
    public final int index;
    public final MonthByWeekWidgetSettingsActivityBase activity;

    public MonthWeekActivityAction(MonthByWeekWidgetSettingsActivityBase activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // functions.LazyProvider
    public final Object get() {
        switch (index) {
            case 0:
                return activity.getViewModel();
            default:
                activity.dispatchAction(DefaultSelection.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }
}
