/*
 * Each invoke fetches ApplicationSettings from the root scope of the view's Koin instance; the
 * index is kept, but every value leads to the same lookup.
 */
package app.calendar.ui;

import com.jalvivex.vera.calendarplus.view.WeekDummyView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.calendar2.ApplicationSettings;

/** Lazily resolves the application settings from the Koin root scope. */
public final class WeekDummyKoinProvider implements Function0 {

    public final int index;

    public final WeekDummyView view;

    public WeekDummyKoinProvider(WeekDummyView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Nothing is kept between calls, and the null qualifier and parameters select the
        // unqualified definition.
        switch (index) {
            case 0:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ApplicationSettings.class), null, null);
            default:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ApplicationSettings.class), null, null);
        }
    }
}
