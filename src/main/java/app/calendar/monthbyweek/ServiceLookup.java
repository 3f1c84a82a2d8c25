/*
 * Resolves one object from the Koin scope tied to a WeekHeaderFragment, chosen by kind: 0 gives
 * SharedPreferences, 1 WeekSettings, and any other value ApplicationSettings. Each invoke does a
 * fresh scope lookup with no qualifier and no parameters. Koin throws if the scope has no
 * definition for the requested type.
 */
package app.calendar.monthbyweek;

import android.content.SharedPreferences;

import app.calendar2.ApplicationSettings;
import app.calendar2.WeekSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class ServiceLookup implements Function0 {
    public final int kind;
    public final WeekHeaderFragment owner;

    @Override
    public final Object invoke() {
        int mode = this.kind;
        if (mode == 0) {
            return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(
                    Reflection.getOrCreateKotlinClass(SharedPreferences.class),
                    null,
                    null
            );
        } else if (mode == 1) {
            return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(
                    Reflection.getOrCreateKotlinClass(WeekSettings.class),
                    null,
                    null
            );
        } else {
            return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(
                    Reflection.getOrCreateKotlinClass(ApplicationSettings.class),
                    null,
                    null
            );
        }
    }

    public ServiceLookup(WeekHeaderFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
