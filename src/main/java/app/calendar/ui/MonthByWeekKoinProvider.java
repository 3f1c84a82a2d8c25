package app.calendar.ui;

import com.jalvivex.vera.calendarplus.view.MonthByWeekView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import app.calendar2.ApplicationSettings;
import app.format.DateFormatSettings;

/** Lazily resolves a dependency of the month view from the Koin root scope, chosen by index. */
public final class MonthByWeekKoinProvider implements Function0 {

    public final int index;

    public final MonthByWeekView view;

    public MonthByWeekKoinProvider(MonthByWeekView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Index 0 yields DateFormatSettings; every other index yields the month views' settings (ApplicationSettings).
        switch (index) {
            case 0:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(DateFormatSettings.class), null, null);
            default:
                return view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ApplicationSettings.class), null, null);
        }
    }
}
