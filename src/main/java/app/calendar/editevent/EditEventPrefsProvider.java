/*
 * Serves as a lazy initializer for EditEventFragment dependencies. Each invoke() does a fresh Koin
 * lookup and keeps nothing itself, so caching rests with the caller or the Koin definition.
 */
package app.calendar.editevent;

import android.content.SharedPreferences;

import app.calendar.data.CalendarSyncService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * Resolves through getKoinScope(fragment): kind 0 gives SharedPreferences, and any other kind gives
 * CalendarSyncService.
 */
public final class EditEventPrefsProvider implements Function0 {
    public final int kind;
    public final EditEventFragment fragment;

    public EditEventPrefsProvider(EditEventFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The null qualifier and null parameters select the default, unqualified
                // definition for the requested class.
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            default:
                return AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(CalendarSyncService.class), null, null);
        }
    }
}
