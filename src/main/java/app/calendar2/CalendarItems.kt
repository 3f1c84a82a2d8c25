package app.calendar2

import java.util.TimeZone

/**
 * The clipboard entry (EventClipboard) for one event occurrence; an occurrence without a time
 * zone is taken in the device's zone.
 */
fun toCalendarItem(event: EventInstanceView): EventClipboard = EventClipboard(
    event.eventId, event.calendarId, event.begin, event.end, event.title,
    event.timezone ?: TimeZone.getDefault().id, event.isRecurring
)
