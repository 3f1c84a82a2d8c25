package app.drawing

import app.calendar2.EventCache
import app.calendar2.EventInstanceQueryParams
import app.calendar2.EventInstanceView
import app.calendar2.EventStore
import app.koin.ThemeViewModel
import app.reminder.SettingsViewModel
import calendar.HolidayUtils
import kotlin.coroutines.Continuation
import org.koin.java.KoinJavaComponent

/**
 * The query step of the month / custom-weeks view model (kind 5, SettingsViewModel) and of the
 * today screen's view model (kind 3, ThemeViewModel): turns the latest EventInstanceQueryParams
 * into the event instances of that time range, read through the owner's EventStore (for the month
 * views without the filtered holidays). No query yet (null) gives no list.
 */
class QueryMapper(
    val kind: Int,
    private val owner: Any,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(query: Any?): Any? {
        val params = query as EventInstanceQueryParams? ?: return null
        val storeLazy = if (kind == 3) (owner as ThemeViewModel).darkTheme else (owner as SettingsViewModel).settingsApi
        val store = (storeLazy as Lazy<*>).value as EventStore
        val events = store.queryInstancesByTime(params.begin, params.end, params.hideDeclined, params.calendars)
        // The month views leave out the holidays unchecked in General > Holidays filter.
        @Suppress("UNCHECKED_CAST")
        return if (kind == 3) events else HolidayUtils.filterHolidays(events as List<EventInstanceView>?,
            KoinJavaComponent.get(EventCache::class.java), null, null)
    }
}
