package app.calendar.data

import app.calendar.util.withCalendar
import app.calendar2.AccessScope
import app.calendar2.Calendar2
import app.calendar2.EventQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventLookup(
    private val source: CalendarProvider,
    private val eventId: Long,
    private val query: EventQuery?,
    private val scope: AccessScope,
) {

    suspend fun run(): Pair<EventDetails, List<Calendar2>?>? {
        var details = withContext(Dispatchers.IO) {
            CalendarEventSync(source, eventId, query).run()
        } ?: return null
        // EVENT_CALENDAR_ONLY fetches only the event's own calendar; WRITABLE_AND_VISIBLE fetches
        // every visible calendar with an access level of at least 500.
        val selection = when (scope) {
            AccessScope.EVENT_CALENDAR_ONLY -> "_id = '${details.calendarId}'"
            AccessScope.WRITABLE_AND_VISIBLE -> "(calendar_access_level >= 500 AND visible = 1)"
        }
        val list = withContext(Dispatchers.IO) { queryCalendars(source, selection) }
        if (list != null) {
            // Apply the event's own calendar when it is among the results.
            val calendar = list.firstOrNull { it.id == details.calendarId }
            if (calendar != null) {
                details = details.withCalendar(calendar)
            }
        }

        // The list is returned even when the event's calendar is not in it, so it can be non-empty
        // while the details stay unchanged.
        return details to list
    }
}
