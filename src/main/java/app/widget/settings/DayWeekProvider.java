package app.widget.settings;

import android.content.SharedPreferences;

import app.calendar2.WeekSettings;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import di.Injection;
import functions.LazyProvider;
import kotlin.jvm.internal.Reflection;

/**
 * Lazily resolves from the activity's injection container: WeekSettings for index 0 and
 * SharedPreferences for any other index. This object keeps no copy, so every get resolves again.
 */
public final class DayWeekProvider implements LazyProvider {
    public final int index;
    public final DayAndWeekWidgetSettingsActivityBase activity;

    public DayWeekProvider(DayAndWeekWidgetSettingsActivityBase activity, int i10) {
        this.index = i10;
        this.activity = activity;
    }

    @Override // functions.LazyProvider
    public final Object get() {
        Object obj;
        switch (index) {
            case 0: {
                obj = Injection.getContainer(activity).resolve(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));
                break;
            }
            default: {
                obj = Injection.getContainer(activity).resolve(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            }
        }
        return obj;
    }
}
