package app.widget.settings;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Indexes 0–2 and 3–5 return the same three values: widget id, range calendar, and preferences.
 * Any index above 4 returns preferences, and each get reads the activity anew.
 */
public final class MonthWeekActivityGetter extends Lambda implements Function0 {
    public final int index;
    public final MonthByWeekWidgetSettingsActivityBase activity;

    public MonthWeekActivityGetter(MonthByWeekWidgetSettingsActivityBase activity, int i10) {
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
            case 2: {
                obj = activity.getPreferences();
                break;
            }
            case 3: {
                obj = activity.getWidgetId();
                break;
            }
            case 4: {
                obj = activity.getRangeCalendar();
                break;
            }
            default: {
                obj = activity.getPreferences();
            }
        }
        return obj;
    }
}
