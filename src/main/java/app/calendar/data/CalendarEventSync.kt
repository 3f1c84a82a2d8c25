/*
 * Loads one calendar event by id and turns it into an EventDetails, with each provider query run
 * on Dispatchers.IO. The event row fills the base fields, layered over a copy of the passed query
 * when there is one. Attendee rows then set the organizer, the owner's own attendee status and the
 * two attendee maps, and reminder rows fill the reminder list. The calendar color details are
 * loaded last and stored on the CalendarIndex resolved through source. A missing event ends the
 * run with null before any other query is made.
 */
package app.calendar.data

import android.content.ContentUris
import android.provider.CalendarContract
import app.calendar2.EventQuery
import org.koin.core.component.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalendarEventSync(
    private val source: CalendarProvider,
    private val eventId: Long,
    private val query: EventQuery?,
) {

    suspend fun run(): EventDetails? {
        val event = withContext(Dispatchers.IO) { eventQuery(eventId, source) } ?: return null

        // A non-null query is cast to EventDetails and copied, so fields that the copy below
        // leaves untouched keep its values; otherwise the defaults apply.
        var details = (query as EventDetails?)?.copy() ?: EventDetails()
        details = details.copy(
            id = event.eventId,
            uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.eventId).toString(),
            originalId = event.originalId,
            title = event.title,
            start = event.start,
            end = event.end,
            duration = event.duration,
            originalStart = event.start,
            originalEnd = event.end,
            isFirstEventInSeries = event.start == -1L,
            allDay = event.allDay,
            calendarAccessLevel = event.calendarAccessLevel,
            description = event.description,
            location = event.location,
            timezone = event.timezone,
            calendarId = event.calendarId,
            colorKey = event.eventColorKey,
            eventColor = event.eventColor,
            rrule = event.rrule,
            syncId = event.syncId,
            originalSyncId = event.originalSyncId,
            // The model's level is the editor's choice (Default, Private, Public): stored levels above
            // 0 are one higher (EventModel.contentValues adds it back).
            accessLevel = if (event.accessLevel > 0) event.accessLevel - 1 else event.accessLevel,
            availability = event.availability,
            organizer = event.organizer,
            isOrganizer = event.isOrganizer,
            guestsCanModify = event.guestsCanModify,
            ownerAccount = event.ownerAccount,
            eventStatus = event.eventStatus,
            hasAttendeeData = event.hasAttendeeData,
            hasAlarm = event.hasAlarm,
        )

        // Attendee rows are read only when the event row says it has them; otherwise attendees
        // keeps its prior value.
        if (event.hasAttendeeData) {
            val attendees = withContext(Dispatchers.IO) { attendeesQuery(event.eventId, source) }
            for (attendee in attendees.orEmpty()) {
                if (attendee.relationship == CalendarContract.Attendees.RELATIONSHIP_ORGANIZER) {
                    val email = attendee.email
                    if (email != null) {
                        details = details.copy(
                            organizer = email,
                            isOrganizer = details.ownerAccount.equals(email, ignoreCase = true),
                        )
                    }
                    // The display name falls back to organizer, which is the attendee's email if
                    // it had one and the event's own organizer otherwise.
                    details = if (!attendee.name.isNullOrEmpty()) {
                        details.copy(organizerDisplayName = attendee.name)
                    } else {
                        details.copy(organizerDisplayName = details.organizer)
                    }
                }
                val email = attendee.email
                if (email != null && details.ownerAccount.equals(email, ignoreCase = true)) {
                    // The owner's own entry only goes into the full attendee map.
                    details = details.copy(ownerAttendeeId = attendee.id, selfAttendeeStatus = attendee.status)
                    val self = attendee.copy()
                    // Both maps are keyed by email: rows without one are skipped, and a later row
                    // with the same email replaces the earlier one.
                    self.email?.let { details.readOnlyAttendeesList[it] = self }
                    continue
                }
                val guest = attendee.copy()
                guest.email?.let { details.attendeesList[it] = guest }
                guest.email?.let { details.readOnlyAttendeesList[it] = guest }
            }

            val visible = if (details.showGuestsOnly()) details.attendeesList else details.readOnlyAttendeesList
            val emails = visible.values.mapNotNull { it.email }
            // An empty email list becomes null rather than an empty array.
            details = details.copy(attendees = if (emails.isEmpty()) null else emails.toTypedArray())
        }

        if (event.hasAlarm) {
            val items = withContext(Dispatchers.IO) { remindersQuery(event.eventId, source) }
            // Only ReminderEntry items are kept from the reminder query.
            details = details.copy(reminders = ArrayList(items.filterIsInstance<ReminderEntry>()))
        }

        // Color details are fetched on every run that finds the event, whatever its attendee or
        // alarm flags.
        val colorDetails = withContext(Dispatchers.IO) { colorProviderDetails(source) }
        source.get<CalendarIndex>().current = colorDetails
        return details
    }
}
