package app.calendar.data

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.CalendarContract

/**
 * Writes the attendee rows that go with a pasted or copied event (the clipboard's pasteActionLazy
 * and the copy-to's attendeesLazy) or one saved by the editor (EditEventFragment.saveEvent): for a new event (uri null) every attendee of updated is
 * inserted, referring back to the insert at eventIndex of ops; for an existing event the
 * attendees that are not in original are added and those only in original deleted.
 */
class ViewModelState {
    fun appendOperations(
        original: EventModel,
        updated: EventModel,
        uri: String?,
        ops: ArrayList<ContentProviderOperation>,
        values: ContentValues,
        eventIndex: Int,
    ) {
        val added = if (uri == null) updated.attendeesList.values
        else updated.attendeesList.filterKeys { it !in original.attendeesList }.values
        val eventId = uri?.let { ContentUris.parseId(Uri.parse(it)) }
        for (attendee in added) {
            val builder = ContentProviderOperation.newInsert(CalendarContract.Attendees.CONTENT_URI)
                .withValue(CalendarContract.Attendees.ATTENDEE_NAME, attendee.name)
                .withValue(CalendarContract.Attendees.ATTENDEE_EMAIL, attendee.email)
                .withValue(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP, CalendarContract.Attendees.RELATIONSHIP_ATTENDEE)
                .withValue(CalendarContract.Attendees.ATTENDEE_TYPE, CalendarContract.Attendees.TYPE_REQUIRED)
                .withValue(CalendarContract.Attendees.ATTENDEE_STATUS, CalendarContract.Attendees.ATTENDEE_STATUS_NONE)
            if (eventId == null) builder.withValueBackReference(CalendarContract.Attendees.EVENT_ID, eventIndex)
            else builder.withValue(CalendarContract.Attendees.EVENT_ID, eventId)
            ops.add(builder.build())
        }
        // An existing event's attendees no longer listed are removed.
        if (eventId != null) for (email in original.attendeesList.keys - updated.attendeesList.keys) {
            ops.add(ContentProviderOperation.newDelete(CalendarContract.Attendees.CONTENT_URI)
                .withSelection("event_id=? AND attendeeEmail=?", arrayOf(eventId.toString(), email)).build())
        }
    }

    /** The copy-to's name for the same step. */
    fun saveAttendees(original: EventModel, updated: EventModel, uri: String?, ops: ArrayList<ContentProviderOperation>,
                      values: ContentValues, eventIndex: Int) = appendOperations(original, updated, uri, ops, values, eventIndex)
}
