package app.widget.settings;

import app.widget.events.DefaultSelection;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Index 0 lazily yields the view model. Any other index dispatches DefaultSelection and returns
 * Unit, so callers get no value from it.
 */
public final class MonthWeekActivityAction implements Function0 {
    public final int index;
    public final MonthByWeekWidgetSettingsActivityBase activity;

    public MonthWeekActivityAction(MonthByWeekWidgetSettingsActivityBase activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return activity.getViewModel();
            default:
                activity.sendWidgetEvent(DefaultSelection.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
