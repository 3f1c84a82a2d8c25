/*
 * Kotlin Function0 that resolves one dependency from the Koin scope of a CalendarPlusActivity,
 * chosen by type. Type 0 gives ReminderStore, 1 SharedPreferences, 2 WeekSettings, 3
 * SettingsStore, 4 ApplicationSettings, and any other value ViewPreferences. Each call does a
 * fresh lookup with no qualifier and no parameters, and Koin throws if the scope has no definition
 * for the class.
 */
package app.calendar.ui2;

import android.content.SharedPreferences;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

import app.calendar2.SettingsStore;
import app.calendar2.ApplicationSettings;
import app.calendar2.WeekSettings;
import app.calendar2.ViewPreferences;

import monetization.ReminderStore;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

public final class ServiceLocatorProvider implements Function0 {
    public final int type;
    public final CalendarPlusActivity activity;

    public ServiceLocatorProvider(CalendarPlusActivity calendarPlusActivity, int i) {
        this.type = i;
        this.activity = calendarPlusActivity;
    }

    @Override
    public final Object invoke() {
        CalendarPlusActivity calendarPlusActivity = activity;
        switch (this.type) {
            case 0:
                // Reflection.getOrCreateKotlinClass turns the Java class into the KClass key that
                // Koin uses for lookup.
                return AndroidKoinScopeExtKt.getKoinScope(calendarPlusActivity).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(calendarPlusActivity).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 2:
                return AndroidKoinScopeExtKt.getKoinScope(calendarPlusActivity).get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            case 3:
                return AndroidKoinScopeExtKt.getKoinScope(calendarPlusActivity).get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
            case 4:
                return AndroidKoinScopeExtKt.getKoinScope(calendarPlusActivity).get(Reflection.getOrCreateKotlinClass(ApplicationSettings.class), null, null);
            default:
                return AndroidKoinScopeExtKt.getKoinScope(calendarPlusActivity).get(Reflection.getOrCreateKotlinClass(ViewPreferences.class), null, null);
        }
    }
}
