/*
 * Loads an event for the edit screen, optionally turns it into a new duplicate, adds attachment
 * count and names, then passes the lookup's second result to the callback. The view model's
 * eventModel is passed to the lookup and then replaced step by step, so each copy builds on the
 * previous one.
 */
package app.reminder

import app.calendar.data.EventLookup
import app.calendar.data.EventModel
import app.calendar2.AccessScope
import editor.ResultCallback as ListCallback
import eventview.MonthByWeekSource as EventRequest
import provider.AttachmentUris

internal suspend fun CalendarEventViewModel.loadAttachmentCoroutine(
    eventId: Long,
    sourceResult: EventRequest,
    callback: ListCallback
) {
    val result = EventLookup(eventRepository, eventId, eventModel, AccessScope.WRITABLE_AND_VISIBLE).run()
    // A null lookup ends the load here: only onEventNotFound runs, and the callback never fires.
    if (result == null) {
        sourceResult.onEventNotFound()
        return
    }
    eventModel = (result.first as EventModel).copy()
    if (isDuplicate) {
        val accessLevel = eventModel.calendarAccessLevel
        // A duplicate becomes a new event; access levels below 500 are raised to 700
        eventModel = eventModel.copy(
            id = -1L,
            originalId = -1L,
            isOrganizer = true,
            calendarAccessLevel = if (accessLevel < 500) 700 else accessLevel
        )
    }
    // Loading attachments is best effort: any exception is swallowed, eventModel keeps no
    // attachment data, and the callback still runs.
    try {
        val repository = attachmentRepository
        // Pick the attachments URI that belongs to the running app package
        val uri = if (context.packageName == "org.example.agenda.pro") {
            AttachmentUris.ATTACHMENTS_CONTENT_URI2
        } else {
            AttachmentUris.ATTACHMENTS_CONTENT_URI
        }
        val model = eventModel
        // This reads the model after the duplicate step, so for a duplicate the query gets id -1
        // rather than the source event's id.
        val info = repository.getAttachmentInfo(model.id, model.syncId, uri.toString())
        if (info != null) {
            eventModel = eventModel.copy(attachmentId = info.count, attachment = info.names)
        }
    } catch (e: Exception) {
    }
    // A null second result is reported as an empty list.
    callback.onResult(result.second ?: emptyList())
}
