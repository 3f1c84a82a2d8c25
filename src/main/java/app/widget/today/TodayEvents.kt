package app.widget.today

import app.calendar2.EventInstanceView
import app.calendar2.EventStore
import app.inject.factories.eventsLeftToday

/**
 * The events of visible calendars left today, counted as the today widget settings screen's
 * preview counts them: read through the EventStore between now and the end of today, as the
 * screen's ThemeViewModel reads them, and kept as its SwitchFunction kind 12 keeps them.
 */
object TodayEvents {
    /**
     * The instances left today in [timezone] (eventsLeftToday: an all-day instance runs from UTC
     * midnight, so tomorrow's can start before the end of today); empty when the calendar cannot be read.
     */
    suspend fun load(store: EventStore, begin: Long, end: Long, timezone: String): List<EventInstanceView> {
        val events = store.queryInstancesByTime(begin, end, false, null) as List<*>? ?: return emptyList()
        return eventsLeftToday(events.filterIsInstance<EventInstanceView>(), timezone)
    }
}
