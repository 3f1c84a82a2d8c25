package app.calendar.monthbyweek;

import android.content.SharedPreferences;

import app.calendar2.SettingsStore;
import app.calendar2.WeekSettings;

/**
 * Kinds 0 and 3 resolve SharedPreferences and kinds 1 and 4 resolve WeekSettings. Kind 2, or any
 * other value, resolves SettingsStore.
 */
public final class PreferencesInjectSupplier implements v6.a_2 {
    public final int kind;
    public final MonthByWeekFragment fragment;

    public PreferencesInjectSupplier(MonthByWeekFragment monthByWeekFragment, int kind) {
        this.kind = kind;
        this.fragment = monthByWeekFragment;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 1:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeekSettings.class));
            case 2:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SettingsStore.class));
            case 3:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 4:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeekSettings.class));
            default:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SettingsStore.class));
        }
    }
}
