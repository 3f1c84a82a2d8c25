/*
 * Lazy supplier for the Today widget settings activity. It resolves SharedPreferences from the
 * activity's Koin scope for mode 0 and WeekSettings for every other mode. The lookup is repeated
 * on each invoke.
 */
package app.widget.settings;

import android.content.SharedPreferences;

import app.calendar2.WeekSettings;
import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity;

public final class TodayWidgetDependencyProvider implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final TodayWidgetSettingsActivity activity;

    public TodayWidgetDependencyProvider(TodayWidgetSettingsActivity todayWidgetSettingsActivity, int mode) {
        this.mode = mode;
        this.activity = todayWidgetSettingsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // No qualifier or parameters are passed, so the unqualified definition is
                // returned.
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            default:
                // Any nonzero mode, negative values included, ends up here.
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.activity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
        }
    }
}
