/*
 * Loads an event's details without a query, then fetches the calendar whose _id equals calendarId
 * and applies it to the details when found. Returns null if the event is missing, otherwise the
 * details paired with the calendar, or with null when none matched.
 */
package app.calendar.data

import app.calendar.util.withCalendar
import app.calendar2.Calendar2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventByIdLoader(
    private val source: CalendarProvider,
    private val eventId: Long,
    private val calendarId: Int,
) {

    suspend fun run(): Pair<EventDetails, Calendar2?>? {
        var details = withContext(Dispatchers.IO) {
            CalendarEventSync(source, eventId, null).run()
        } ?: return null
        // Look up the calendar with the given ID and apply it to the event details.
        val calendar = withContext(Dispatchers.IO) { queryCalendars(source, "_id = $calendarId") }
            ?.firstOrNull { it.id == calendarId }
        if (calendar != null) {
            details = details.withCalendar(calendar)
        }

        return details to calendar
    }
}
