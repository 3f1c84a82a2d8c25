package app.widget.settings;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Indexes 0–2 and 3–5 return the same three values: the view model factory, store and creation
 * extras (the producers of the base's two view model lazies). Any index above 4 returns the
 * creation extras, and each get reads the activity anew.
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
                obj = activity.getDefaultViewModelProviderFactory();
                break;
            }
            case 1: {
                obj = activity.getViewModelStore();
                break;
            }
            case 2: {
                obj = activity.getDefaultViewModelCreationExtras();
                break;
            }
            case 3: {
                obj = activity.getDefaultViewModelProviderFactory();
                break;
            }
            case 4: {
                obj = activity.getViewModelStore();
                break;
            }
            default: {
                obj = activity.getDefaultViewModelCreationExtras();
            }
        }
        return obj;
    }
}
