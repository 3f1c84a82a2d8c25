package app.widget

import app.agenda.AgendaData
import app.calendar.data.CalendarAccount
import app.calendar2.WeekSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The reload of one ListWidgetService factory (run blocking from onDataSetChanged): the events and
 * time zone of the widget's last update (ListWidgetFactory.updates) when the provider left them,
 * otherwise the widget's events read again in the home time zone.
 */
class SettingsPresenter(
    private val factory: ListWidgetFactory,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val update = ListWidgetFactory.updates[factory.appWidgetId] as ListWidgetUpdate?
        if (update != null) {
            factory.timezone = update.timezone
            factory.data = update.model
            return
        }
        val timezone = (ListWidgetFactory.weekSettings() as CalendarAccount).timeZoneId()
        factory.timezone = timezone
        factory.data = AgendaData.eventShare.loadEvents(factory.service, factory.appWidgetId, timezone)
    }

    companion object {
        /** Runs [presenter] on the calling (binder) thread until the factory's data is loaded. */
        @JvmStatic
        fun runBlocking(presenter: SettingsPresenter) {
            kotlinx.coroutines.runBlocking { presenter(this) }
        }
    }
}
