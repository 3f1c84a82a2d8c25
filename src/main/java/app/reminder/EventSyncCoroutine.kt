/*
 * Loads an event, publishes it on eventFlow, then publishes a second copy that carries the
 * attachment count and names when any are found. isLoaded is set before the callback runs, so the
 * callback sees the finished state.
 */
package app.reminder

import app.calendar.data.EventLookup
import app.calendar.data.EventModel
import app.calendar2.AccessScope
import editor.ResultCallback
import eventview.MonthByWeekSource
import kotlinx.coroutines.flow.update
import provider.AttachmentUris

suspend fun AccountViewModel.eventSyncCoroutine(
    eventId: Long,
    attachmentInitializer: MonthByWeekSource,
    coordinatorCallback: ResultCallback
) {
    // Unlike the edit load, no existing model is passed in, and the lookup uses the
    // event-calendar-only scope.
    val result = EventLookup(eventRepository, eventId, null, AccessScope.EVENT_CALENDAR_ONLY).run()
    if (result == null) {
        attachmentInitializer.onEventNotFound()
        return
    }
    val model = result.first as EventModel
    eventFlow.update { model }
    // Query failures are swallowed, so eventFlow keeps the event without attachment data.
    try {
        val repository = attachmentRepository
        // Pick the attachments URI that belongs to the running app package
        val uri = if (context.packageName == "org.example.agenda.pro") {
            AttachmentUris.ATTACHMENTS_CONTENT_URI2
        } else {
            AttachmentUris.ATTACHMENTS_CONTENT_URI
        }
        // This reads the event property rather than the local model, so the query uses whatever
        // that property holds after the update above.
        val info = repository.getAttachmentInfo(event.id, event.syncId, uri.toString())
        if (info != null) {
            val updated = event.copy(attachmentId = info.count, attachment = info.names)
            eventFlow.update { updated }
        }
    } catch (e: Exception) {
    }
    // This is set even when the attachment query failed, but not when the event was missing.
    isLoaded = true
    coordinatorCallback.onResult(result.second ?: emptyList())
}
