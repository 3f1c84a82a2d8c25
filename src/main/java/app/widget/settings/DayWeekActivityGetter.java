package app.widget.settings;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Producers of the activity's view model lazy: index 0 gives the view model factory, index 1 the
 * store, and any other index the creation extras. Each get reads the activity anew rather than a value captured at
 * construction.
 */
public final class DayWeekActivityGetter extends Lambda implements Function0 {
    public final int index;
    public final DayAndWeekWidgetSettingsActivityBase activity;

    public DayWeekActivityGetter(DayAndWeekWidgetSettingsActivityBase activity, int i10) {
        super(0);
        this.index = i10;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (index) {
            case 0: {
                obj = activity.getDefaultViewModelProviderFactory();
                break;
            }
            case 1: {
                obj = activity.getViewModelStore();
                break;
            }
            default: {
                DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase = activity;
                obj = dayAndWeekWidgetSettingsActivityBase.getDefaultViewModelCreationExtras();
            }
        }
        return obj;
    }
}
