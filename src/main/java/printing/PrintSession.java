package printing;

import H6.G_2;
import H6.c0_2;
import H6.y_2;

import app.calendar2.CalendarSettingsView;
import app.calendar2.CalendarViewSettings;
import app.drawing.ViewModelState;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

import java.util.List;

public final class PrintSession {
    public final CalendarSettingsView settings;
    public final MonthByWeekWidgetSettingsActivityBase activity;
    public final String title;
    public final List items;
    public final long endMillis;
    public final long startMillis;
    public final int widgetId;
    public final M6.e_2 scope;
    public final ViewModelState holder;
    public String fileName;

    public PrintSession(
            MonthByWeekWidgetSettingsActivityBase activity,
            CalendarViewSettings settings,
            int widgetId,
            long startMillis,
            long endMillis,
            List items,
            String title
    ) {
        this.activity = activity;
        this.settings = settings;
        this.widgetId = widgetId;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.items = items;
        this.title = title;

        // A fresh parent job per session lets all of its print work be cancelled together.
        c0_2 job = y_2.b();
        O6.d_2 dispatcher = G_2.b;
        dispatcher.getClass();

        // Scope combines the dispatcher and the session's own job; child work started here stops
        // when that job is cancelled.
        this.scope = y_2.a(T2.a_2.S(dispatcher, job));
        // The holder is built last because it receives this session.
        this.holder = new ViewModelState(this);
    }
}
