/*
 * Resolves a dependency from the activity's Koin scope on each call: index 0 yields the
 * WeekSettings instance and every other index the SharedPreferences.
 */
package app.widget.settings;

import android.content.SharedPreferences;

import app.calendar2.WeekSettings;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DayWeekProvider implements Function0 {
    public final int index;
    public final DayAndWeekWidgetSettingsActivityBase activity;

    public DayWeekProvider(DayAndWeekWidgetSettingsActivityBase activity, int i10) {
        this.index = i10;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (index) {
            case 0: {
                // Null qualifier and parameters ask Koin for the unnamed default definition; if
                // none is registered, the lookup throws.
                obj = AndroidKoinScopeExtKt.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
                break;
            }
            default: {
                // Any index other than 0, negative ones included, lands here.
                obj = AndroidKoinScopeExtKt.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            }
        }
        return obj;
    }
}
