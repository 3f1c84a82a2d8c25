package app.widget.settings;

import android.content.SharedPreferences;

import app.calendar.data.CalendarRepository;
import app.calendar2.EventCache;
import app.calendar2.ViewStore;
import app.di.Injection;

import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Lazy dependency source. Index 0 gives CalendarRepository, 1 SharedPreferences, 2 ViewStore and
 * any other value EventCache, each resolved from the activity's injection scope on every invoke.
 */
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
                return Injection.getScope(this.activity).get(null, null, Reflection.getOrCreateKotlinClass(EventCache.class));
            }
            case 2: {
                return Injection.getScope(this.activity).get(null, null, Reflection.getOrCreateKotlinClass(ViewStore.class));
            }
            case 1: {
                return Injection.getScope(this.activity).get(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            }
            case 0:
        }
        return Injection.getScope(this.activity).get(null, null, Reflection.getOrCreateKotlinClass(CalendarRepository.class));
    }
}
