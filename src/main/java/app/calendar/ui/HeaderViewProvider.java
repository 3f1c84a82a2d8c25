/*
 * On each invoke, fetches a type from the root scope of the header view's Koin instance according
 * to index: 0 gives SharedPreferences, and any other value gives WeekSettings.
 */
package app.calendar.ui;

import android.content.SharedPreferences;

import com.jalvivex.vera.calendarplus.view.HeaderView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.calendar2.WeekSettings;

/** Lazily resolves a dependency of the header view from the Koin root scope, chosen by index. */
public final class HeaderViewProvider implements Function0 {
    public final int index;
    public final HeaderView view;

    public HeaderViewProvider(final HeaderView view, final int mode) {
        this.index = mode;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Only index 0 is special; 1, 2 or -1 all end in the WeekSettings lookup, and no result is
        // kept between calls.
        switch (this.index) {
            case 0:
                return this.view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            default:
                return this.view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(WeekSettings.class), null, null);
        }
    }
}
