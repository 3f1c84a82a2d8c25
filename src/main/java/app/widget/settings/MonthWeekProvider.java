package app.widget.settings;

import android.content.SharedPreferences;

import app.dateformat.DateFormatSettings;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import di.Injection;
import functions.LazyProvider;
import kotlin.jvm.internal.Reflection;

/**
 * Lazily resolves from the injection container: SharedPreferences for index 0 and
 * DateFormatSettings for any other index. This is the reverse slot of DayWeekProvider, where index
 * 0 gives WeekSettings.
 */
public final class MonthWeekProvider implements LazyProvider {
    public final int index;
    public final MonthByWeekWidgetSettingsActivityBase activity;


    public MonthWeekProvider(MonthByWeekWidgetSettingsActivityBase activity, int i10) {
        this.index = i10;
        this.activity = activity;
    }

    @Override
    public final Object get() {
        Object obj;
        switch (index) {
            case 0: {
                obj = Injection.getContainer(activity).resolve(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
                break;
            }
            default: {
                obj = Injection.getContainer(activity).resolve(null, null, Reflection.getOrCreateKotlinClass(DateFormatSettings.class));
            }
        }
        return obj;
    }
}
