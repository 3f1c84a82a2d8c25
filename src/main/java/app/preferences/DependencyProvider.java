/*
 * Resolves a dependency from the Koin scope of a MainPreferencesFragment, picked by kind: 0 gives
 * SharedPreferences, 1 gives WeekSettings, and any other value gives CalendarDao.
 */
package app.preferences;

import android.content.SharedPreferences;

import app.calendar2.CalendarDao;
import app.calendar2.WeekSettings;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DependencyProvider implements Function0 {
    public final int kind;
    public final MainPreferencesFragment owner;

    public DependencyProvider(MainPreferencesFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Every call asks the scope again with no qualifier or parameters; this class
                // caches nothing.
                return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            default:
                return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(CalendarDao.class), null, null);
        }
    }
}
