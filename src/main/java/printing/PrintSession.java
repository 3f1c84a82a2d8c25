/*
 * Holds the inputs for printing one widget: activity, view settings, widget id, a start and end
 * time, item list and title. The constructor also builds an IO-dispatcher coroutine scope with a
 * supervisor job and a WidgetPrintAdapter tied to this session. fileName is the one mutable field
 * and must be set before a DocumentInfoJob reads it.
 */
package printing;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.calendar2.CalendarSettingsView;
import app.calendar2.CalendarViewSettings;
import app.drawing.WidgetPrintAdapter;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

import java.util.List;

public final class PrintSession {
    public final CalendarViewSettings settings;
    public final MonthByWeekWidgetSettingsActivityBase activity;
    public final String title;
    public final List items;
    public final long endMillis;
    public final long startMillis;
    public final int widgetId;
    public final CoroutineScope scope;
    public final WidgetPrintAdapter documentAdapter;
    /**
     * Null until assigned; DocumentInfoJob throws if it is still unset.
     */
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

        // With a supervisor job, one failing child coroutine does not cancel the scope or its
        // other children.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        dispatcher.getClass();

        // Work launched here runs on the IO dispatcher.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
        // The document adapter is built last because it receives this session.
        this.documentAdapter = new WidgetPrintAdapter(this);
    }
}
