package app.widget.settings;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy accessor on the activity: index 0 gives the widget id, index 1 the range calendar, and any
 * other index the preferences. Each get reads the activity anew rather than a value captured at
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
                obj = activity.getWidgetId();
                break;
            }
            case 1: {
                obj = activity.getRangeCalendar();
                break;
            }
            default: {
                DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase = activity;
                obj = dayAndWeekWidgetSettingsActivityBase.getPrefs();
            }
        }
        return obj;
    }
}
