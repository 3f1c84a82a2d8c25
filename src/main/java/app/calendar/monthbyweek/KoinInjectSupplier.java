package app.calendar.monthbyweek;

import android.content.Context;
import android.content.SharedPreferences;

import app.calendar2.ColorResolver;
import app.calendar2.WeekSettings;

/**
 * Resolves a dependency by type through Z1.f_2.x(fragment), with kind choosing the type. Kinds 5
 * to 9 repeat kinds 0 to 4, and any value above 9 or below 0 resolves Context.
 */
public final class KoinInjectSupplier implements v6.a_2 {
    public final int kind;
    public final SelectCalendarsFragment fragment;

    public KoinInjectSupplier(SelectCalendarsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(H6.v_2.class));
            case 1:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ColorResolver.class));
            case 2:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 3:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeekSettings.class));
            case 4:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class));
            case 5:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(H6.v_2.class));
            case 6:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ColorResolver.class));
            case 7:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            case 8:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeekSettings.class));
            default:
                return Z1.f_2.x(this.fragment).a(null, null, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class));
        }
    }
}
