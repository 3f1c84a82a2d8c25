/*
 * Maps an integer index to one of three types and, on each invoke, asks the root scope of the
 * view's own Koin instance for that type. Index 0 gives SharedPreferences, 1 gives SettingsStore,
 * and every other value, negative ones included, gives ViewPreferences.
 */
package app.calendar.ui;

import android.content.SharedPreferences;

import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.calendar2.SettingsStore;
import app.calendar2.ViewPreferences;

/** Lazily resolves a dependency of the view from the Koin root scope, chosen by index. */
public final class DayAndWeekViewProvider implements Function0 {

    public final int index;

    public final DayAndWeekView view;

    public DayAndWeekViewProvider(DayAndWeekView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here, so each invoke repeats the lookup; the two nulls mean no
        // qualifier and no parameters.
        switch (index) {
            case 0:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 1:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
            default:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ViewPreferences.class), null, null);
        }
    }
}
