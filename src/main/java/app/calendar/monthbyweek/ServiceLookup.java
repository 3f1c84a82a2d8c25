package app.calendar.monthbyweek;

import android.content.SharedPreferences;

import app.calendar2.ApplicationSettings;
import app.calendar2.WeekSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Looks up dependencies for the owner fragment by kind: 0 shared preferences, 1 WeekSettings, any
 * other value ApplicationSettings.
 */
public final class ServiceLookup implements Function0 {
    public final int kind;
    public final SharedViewModelFragment owner;

    @Override
    public final Object invoke() {
        int mode = this.kind;
        if (mode == 0) {
            return Z1.f_2.x(this.owner).a(
                    null,
                    null,
                    Reflection.getOrCreateKotlinClass(SharedPreferences.class)
            );
        } else if (mode == 1) {
            return Z1.f_2.x(this.owner).a(
                    null,
                    null,
                    Reflection.getOrCreateKotlinClass(WeekSettings.class)
            );
        } else {
            return Z1.f_2.x(this.owner).a(
                    null,
                    null,
                    Reflection.getOrCreateKotlinClass(ApplicationSettings.class)
            );
        }
    }

    public ServiceLookup(SharedViewModelFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
