package app.widget.update

import android.appwidget.AppWidgetManager
import app.agenda.AgendaData
import app.calendar.widget.ListWidgetViewFactory
import app.calendar2.ListThemeVO
import app.widget.ListWidgetFactory
import app.widget.ListWidgetUpdate
import app.widget.UpdateResult
import app.widget.UpdateStrategy
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.list.providers.ListWidgetProviderBase

/**
 * Hands the finished views to the home screen. When the rows come from ListWidgetService, the
 * service's factory is given this update's theme and events and told to reload. Then the next
 * refresh is scheduled (midnight, or the next start or end of an event).
 */
class ThemeApplier(
    private val result: UpdateResult,
    private val manager: AppWidgetManager,
    private val widgetId: Int,
    private val provider: ListWidgetProviderBase,
    private val theme: ListThemeVO,
    private val events: AgendaData,
    private val timezone: String,
) {
    fun apply() {
        if (result.strategy == UpdateStrategy.SERVICE) {
            ListWidgetFactory.updates[widgetId] = ListWidgetUpdate(theme, events, timezone)
        }
        manager.updateAppWidget(widgetId, result.remoteViews)
        if (result.strategy == UpdateStrategy.SERVICE) {
            @Suppress("DEPRECATION")
            manager.notifyAppWidgetViewDataChanged(widgetId, R.id.events_list)
        }
        ListWidgetViewFactory.scheduleMidnightUpdate(events.context, events, timezone)
    }
}
