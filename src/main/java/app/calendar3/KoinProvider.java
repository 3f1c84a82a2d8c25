/*
 * Resolves one dependency from Koin each time invoke is called, so an instance serves as a
 * Function0 factory. The kind fixed at construction picks the requested type and how the scope is
 * reached: most kinds cast target to ComponentCallbacks and use its Koin scope, and kind 11 reads
 * the root scope of a KoinComponent. Kinds 3, 12, 13 and the default cast target to a specific
 * application or fragment type first. No qualifier and no parameters are passed, so each lookup
 * returns the default definition for its type.
 */
package app.calendar3;

import android.content.Context;
import android.content.SharedPreferences;

import app.calendar.async.WidgetSource;

import app.calendar.di.WizardPreferences;




import app.calendar2.EventCache;
import app.calendar2.WeekSettings;

import app.preferences.QuickAddPreferencesFragment;

import com.jalvivex.vera.calendarplus.CalendarPlusApplication;

import monetization.ReminderStore;
import android.content.ComponentCallbacks;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.component.KoinComponent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class KoinProvider implements Function0 {
    public final int kind;
    public final Object target;

    public KoinProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Types by kind: 0 EventCache, 1 WizardPreferences, 2 Context, 3 WidgetSource, 5 and 8
        // SharedPreferences, 11 and 12 WeekSettings, and 4, 6, 7, 9, 10, 13 and every other value
        // ReminderStore.
        switch (kind) {
            case 0: {
                // target must be a ComponentCallbacks or the cast throws ClassCastException, and
                // Koin's get throws when no matching definition is registered.
                return AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) target).get(Reflection.getOrCreateKotlinClass(EventCache.class), null, null);
            }
            case 1: {
                return AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) target).get(Reflection.getOrCreateKotlinClass(WizardPreferences.class), null, null);
            }
            case 2: {
                return AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) target).get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            }
            case 3: {
                return AndroidKoinScopeExtKt.getKoinScope((CalendarPlusApplication) target).get(Reflection.getOrCreateKotlinClass(WidgetSource.class), null, null);
            }
            case 4: {
                return AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) target).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            }
            case 5: {
                return AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) target).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            }
            case 6: {
                return AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) target).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            }
            case 7: {
                return AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) target).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            }
            case 8: {
                return AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) target).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            }
            case 9: {
                return AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) target).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            }
            case 10: {
                return AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) target).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            }
            case 11: {
                // Unlike the other kinds, this reads the root scope directly, so any scope tied to
                // target is bypassed.
                return ((KoinComponent) target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            }
            // Kind 13 (NotificationPreferencesFragment) is read as a plain fragment.
            case 12: {
                return AndroidKoinScopeExtKt.getKoinScope((app.preferences.MonthByWeekPreviewFragment) target).get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            }
            case 13: {
                return AndroidKoinScopeExtKt.getKoinScope((androidx.fragment.app.Fragment) target).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            }
            default: {
                // Every kind above 13, and any negative kind, lands here and needs a
                // QuickAddPreferencesFragment target.
                return AndroidKoinScopeExtKt.getKoinScope((QuickAddPreferencesFragment) target).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            }
        }
    }
}
