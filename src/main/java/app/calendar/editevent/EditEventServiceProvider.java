/*
 * Feeds lazy dependency lookups for EditEventActivity. invoke() keeps no cache, so every call asks
 * the activity's Koin scope again. A class with no definition there makes Koin throw instead of
 * returning null.
 */
package app.calendar.editevent;

import android.content.SharedPreferences;

import monetization.ReminderStore;
import app.calendar2.WeekSettings;
import com.android.calendar.event.EditEventActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * Resolves a dependency through getKoinScope(activity), chosen by class: kind 0 ReminderStore, kind 1
 * SharedPreferences, any other kind WeekSettings.
 */
public final class EditEventServiceProvider implements Function0 {
    public final int kind;
    public final EditEventActivity activity;

    public EditEventServiceProvider(EditEventActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 are the only explicit cases, so any other kind value resolves WeekSettings.
        switch (kind) {
            case 0:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            default:
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
        }
    }
}
