/*
 * Resolves a dependency from the Koin scope of the list widget settings activity, with the type
 * picked by the index: 0 gives CalendarRepository, 1 gives SharedPreferences, 2 gives ViewStore,
 * and any other value gives EventCache. The lookup runs anew on every invoke, so callers wrap this
 * in a lazy if they want it done once.
 */
package app.widget.settings;

import android.content.SharedPreferences;

import app.calendar.data.CalendarRepository;
import app.calendar2.EventCache;
import app.calendar2.ViewStore;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ListWidgetDependencyProvider implements Function0 {
    public final int index;
    public final ListWidgetSettingsActivityBase activity;

    public ListWidgetDependencyProvider(ListWidgetSettingsActivityBase listWidgetSettingsActivityBase, int index) {
        this.index = index;
        this.activity = listWidgetSettingsActivityBase;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            default: {
                // A null qualifier and null parameters ask Koin for the default binding of the
                // type.
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(EventCache.class), null, null);
            }
            case 2: {
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(ViewStore.class), null, null);
            }
            case 1: {
                return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            }
            // Case 0 falls through to the CalendarRepository lookup after the switch.
            case 0:
        }
        return AndroidKoinScopeExtKt.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(CalendarRepository.class), null, null);
    }
}
