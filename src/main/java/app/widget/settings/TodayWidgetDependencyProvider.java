package app.widget.settings;

import android.content.SharedPreferences;

import app.calendar2.WeekSettings;
import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity;

/**
 * Lazily looks up SharedPreferences for mode 0, and WeekSettings for every other mode.
 */
public final class TodayWidgetDependencyProvider implements v6.a_2 {
    public final int mode;
    public final TodayWidgetSettingsActivity activity;

    public TodayWidgetDependencyProvider(TodayWidgetSettingsActivity todayWidgetSettingsActivity, int mode) {
        this.mode = mode;
        this.activity = todayWidgetSettingsActivity;
    }

    @Override
    public final Object c() {
        switch (this.mode) {
            case 0:
                // Every call repeats the lookup; nothing is held between calls.
                return Z1.f_2.x(this.activity).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            default:
                return Z1.f_2.x(this.activity).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeekSettings.class));
        }
    }
}
