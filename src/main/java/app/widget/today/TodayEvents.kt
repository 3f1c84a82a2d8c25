package app.widget.today

import app.calendar2.EventInstanceView
import app.calendar2.EventStore
import dates.CalendarUtils
import java.util.Calendar
import java.util.TimeZone

/**
 * The events of visible calendars left today, counted as the today widget settings screen's
 * preview counts them: read through the EventStore between now and the end of today, as the
 * screen's ThemeViewModel reads them, and kept as SwitchFunction kind 12 keeps them.
 */
object TodayEvents {
    /**
     * The instances left today in [timezone]: all-day ones whose startDay..endDay holds today's
     * Julian day (an all-day instance runs from UTC midnight, so tomorrow's can start before the
     * end of today), timed ones not yet ended; empty when the calendar cannot be read.
     */
    suspend fun load(store: EventStore, begin: Long, end: Long, timezone: String): List<EventInstanceView> {
        val events = store.queryInstancesByTime(begin, end, false, null) as List<*>? ?: return emptyList()
        val time = Calendar.getInstance(TimeZone.getTimeZone(timezone))
        val todayJulianDay = CalendarUtils.getJulianDay(time)
        return events.filterIsInstance<EventInstanceView>().filter { event ->
            if (event.isAllDay) event.startDay <= todayJulianDay && event.endDay >= todayJulianDay
            else event.end >= time.timeInMillis
        }
    }
}
