/*
 * Resolves a dependency from the activity's Koin scope each time it is invoked: index 0 yields
 * SharedPreferences and every other index the DateFormatSettings instance.
 */
package app.widget.settings;

import android.content.SharedPreferences;

import app.format.DateFormatSettings;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MonthWeekProvider implements Function0 {
    public final int index;
    public final MonthByWeekWidgetSettingsActivityBase activity;


    public MonthWeekProvider(MonthByWeekWidgetSettingsActivityBase activity, int i10) {
        this.index = i10;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (index) {
            case 0: {
                // Null qualifier and parameters request the unnamed default definition; a missing
                // definition makes the lookup throw rather than return null.
                obj = AndroidKoinScopeExtKt.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
                break;
            }
            default: {
                // Negative indexes also land here.
                obj = AndroidKoinScopeExtKt.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(DateFormatSettings.class), null, null);
            }
        }
        return obj;
    }
}
