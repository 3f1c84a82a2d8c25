/*
 * Serves as a Function0 initializer. Each invoke looks up the fragment's Koin scope again and asks
 * it for one type, so nothing is cached here, and any reuse depends on whatever holds this
 * supplier. The kind given to the constructor never changes, so one instance always returns the
 * same type.
 */
package app.calendar.monthbyweek;

import android.content.Context;
import android.content.SharedPreferences;

import app.calendar2.ColorResolver;
import app.calendar2.WeekSettings;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves a dependency by type through AndroidKoinScopeExtKt.getKoinScope(fragment), with kind choosing the type. Kinds 5
 * to 9 repeat kinds 0 to 4, and any value above 9 or below 0 resolves Context.
 */
public final class KoinInjectSupplier implements Function0 {
    /**
     * Fixed per instance; invoke uses it to select the requested type.
     */
    public final int kind;
    public final SaveCallback fragment;

    public KoinInjectSupplier(SaveCallback fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The two nulls passed to get are the qualifier and the parameters, so the scope's
                // definition without a qualifier is returned.
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(ColorResolver.class), null, null);
            case 2:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 3:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            case 4:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            // Same lookups as kinds 0 to 4, so two kinds yield each type; for example, 2 and 7
            // both give SharedPreferences.
            case 5:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
            case 6:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(ColorResolver.class), null, null);
            case 7:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 8:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            default:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        }
    }
}
