/*
 * Resolves one dependency per invoke from MonthByWeekFragment's Koin scope, chosen by kind:
 * SharedPreferences for 0 and 3, WeekSettings for 1 and 4, and SettingsStore for 2 and any other
 * value. Nothing is cached, so every call repeats the scope lookup.
 */
package app.calendar.monthbyweek;

import android.content.SharedPreferences;

import app.calendar2.SettingsStore;
import app.calendar2.WeekSettings;
import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.internal.Reflection;

public final class PreferencesInjectSupplier implements Function0 {
    /**
     * Set once by the constructor; kinds 3 and 4 repeat kinds 0 and 1.
     */
    public final int kind;
    public final MonthByWeekFragment fragment;

    public PreferencesInjectSupplier(MonthByWeekFragment monthByWeekFragment, int kind) {
        this.kind = kind;
        this.fragment = monthByWeekFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            case 2:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
            case 3:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 4:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            // Catches 5 and every value outside 0 to 4, each giving SettingsStore.
            default:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
        }
    }
}
