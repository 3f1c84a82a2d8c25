/*
 * Kotlin Function0 that resolves a dependency from the Koin scope of an EventInfoActivity: type 0
 * gives the ReminderStore, and any other type gives SharedPreferences.
 */
package app.calendar.ui2;

import android.content.SharedPreferences;

import com.jalvivex.vera.calendarplus.activities.EventInfoActivity;

import monetization.ReminderStore;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

public final class EventInfoProvider implements Function0 {
    public final int type;
    public final EventInfoActivity activity;

    public EventInfoProvider(EventInfoActivity eventInfoActivity, int i) {
        this.type = i;
        this.activity = eventInfoActivity;
    }

    @Override
    public final Object invoke() {
        EventInfoActivity eventInfoActivity = activity;
        switch (this.type) {
            case 0:
                // The null qualifier and parameters request the unnamed definition of the class.
                // Koin throws if the scope has none.
                return AndroidKoinScopeExtKt.getKoinScope(eventInfoActivity).get(Reflection.getOrCreateKotlinClass(ReminderStore.class), null, null);
            default:
                return AndroidKoinScopeExtKt.getKoinScope(eventInfoActivity).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        }
    }
}
