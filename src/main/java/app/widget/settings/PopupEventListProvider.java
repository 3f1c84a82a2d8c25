/*
 * Lazy dependency supplier for the popup event list activity. Each invoke looks up one type in the
 * activity's Koin scope, chosen by mode. Modes 0 to 6 map in order to SharedPreferences,
 * WeekSettings, EventRepository, PopupListSettings, DateFormatSettings, EventStore and
 * SettingsStore, and any other mode maps to ViewStore. No qualifier and no parameters are passed,
 * so the unqualified definition for each type is returned.
 */
package app.widget.settings;

import android.content.SharedPreferences;

import app.calendar.async.EventRepository;
import app.calendar2.WeekSettings;
import app.calendar2.ViewStore;
import app.calendar2.EventStore;
import app.calendar2.SettingsStore;
import app.format.DateFormatSettings;
import app.widgets.PopupListSettings;
import com.jalvivex.widgets.presentation.activities.PopupEventListActivity;

public final class PopupEventListProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction, so one instance always yields the same type; each dependency needs
     * its own instance.
     */
    public final int mode;
    public final PopupEventListActivity activity;

    public PopupEventListProvider(PopupEventListActivity popupEventListActivity, int mode) {
        this.mode = mode;
        this.activity = popupEventListActivity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        PopupEventListActivity popupEventListActivity = this.activity;
        switch (mode) {
            case 0:
                // The lookup happens on each invoke, not at construction, so the activity's Koin
                // scope must be ready when the value is first asked for. A type with no definition
                // makes Koin throw.
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(popupEventListActivity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 1:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(popupEventListActivity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            case 2:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(popupEventListActivity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventRepository.class), null, null);
            case 3:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(popupEventListActivity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PopupListSettings.class), null, null);
            case 4:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(popupEventListActivity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DateFormatSettings.class), null, null);
            case 5:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(popupEventListActivity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventStore.class), null, null);
            case 6:
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(popupEventListActivity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
            default:
                // Any mode outside 0 to 6, including negative values, resolves ViewStore.
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(popupEventListActivity).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ViewStore.class), null, null);
        }
    }
}
