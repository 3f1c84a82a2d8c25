/*
 * Picks one of three types by index and, on each invoke, fetches it from the root scope of the
 * adapter view's Koin instance. The mapping repeats with period three over 0 to 5: 0 and 3 give
 * ApplicationSettings, 1 and 4 give SharedPreferences, and 2 gives WeekSettings, as does every
 * index above 4 or below 0.
 */
package app.calendar.ui;

import android.content.SharedPreferences;

import com.jalvivex.vera.calendarplus.view.MonthByWeekAdapterView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.calendar2.ApplicationSettings;
import app.calendar2.WeekSettings;

/** Lazily resolves a dependency of the adapter view from the Koin root scope, chosen by index. */
public final class MonthByWeekAdapterKoinProvider implements Function0 {
    public final int index;
    public final MonthByWeekAdapterView view;

    public MonthByWeekAdapterKoinProvider(final MonthByWeekAdapterView view, final int mode) {
        this.index = mode;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // No result is kept between calls, so each call queries the scope again; the null
        // qualifier and parameters select each type's unqualified definition.
        switch (this.index) {
            case 0:
                return this.view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ApplicationSettings.class), null, null);
            case 1:
                return this.view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            case 2:
                return this.view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
            case 3:
                return this.view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ApplicationSettings.class), null, null);
            case 4:
                return this.view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            // Index 5, which mirrors 2, and any out-of-range index end up here.
            default:
                return this.view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
        }
    }
}
