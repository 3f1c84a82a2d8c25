package app.calendar.data

import app.calendar2.Attendee
import app.calendar2.EventRecord
import app.calendar2.SyncResult
import kotlin.Unit

/*
 * The event loader's names for the provider queries of this package (EventQuery, AttendeesQuery,
 * RemindersQuery, ColorsQuery), run in the caller's coroutine.
 */

internal fun eventQuery(eventId: Long, source: CalendarProvider): EventRecord? =
    EventQuery(eventId, source, null).invokeSuspend(Unit) as EventRecord?

@Suppress("UNCHECKED_CAST")
internal fun attendeesQuery(eventId: Long, source: CalendarProvider): List<Attendee>? =
    AttendeesQuery(eventId, source, null).invokeSuspend(Unit) as List<Attendee>?

internal fun remindersQuery(eventId: Long, source: CalendarProvider): List<*> =
    RemindersQuery(eventId, source, null).invokeSuspend(Unit) as List<*>

internal fun colorProviderDetails(source: CalendarProvider): SyncResult? =
    ColorsQuery(source, null).invokeSuspend(Unit) as SyncResult?
