package app.calendar.data

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.net.Uri
import android.provider.CalendarContract

/**
 * Adds an event's reminder rows (ReminderEntry: minutes and method) to a batch of provider
 * operations that the caller applies with applyBatch on CalendarContract.AUTHORITY.
 */
class BatchService {

    /**
     * Appends one Reminders insert per entry; event_id is the id from the result of the event
     * insert at position eventIdInOperations of ops (a back reference).
     */
    fun addReminders(ops: ArrayList<ContentProviderOperation>, eventIdInOperations: Int, reminders: List<*>) {
        for (reminder in reminders) {
            reminder as ReminderEntry
            ops.add(
                ContentProviderOperation.newInsert(CalendarContract.Reminders.CONTENT_URI)
                    .withValue(CalendarContract.Reminders.MINUTES, reminder.minutes)
                    .withValue(CalendarContract.Reminders.METHOD, reminder.method)
                    .withValueBackReference(CalendarContract.Reminders.EVENT_ID, eventIdInOperations)
                    .build()
            )
        }
    }

    /**
     * Writes newReminders for the event at eventOrTaskUriString, or, when that is null, for the
     * event inserted at eventIdInOperations of ops. An existing event's reminder rows are deleted
     * and written anew. Nothing is added when the lists are equal, unless isTaskEvent asks to
     * write anyway (the paste and copy-to callers pass true for a new event). Returns whether
     * operations were added.
     */
    fun saveReminders(
        eventOrTaskUriString: String?,
        eventIdInOperations: Int,
        ops: ArrayList<ContentProviderOperation>,
        newReminders: List<*>,
        oldReminders: List<*>,
        isTaskEvent: Boolean,
    ): Boolean {
        if (newReminders == oldReminders && !isTaskEvent) return false
        if (eventOrTaskUriString == null) {
            addReminders(ops, eventIdInOperations, newReminders)
            return true
        }
        val eventId = ContentUris.parseId(Uri.parse(eventOrTaskUriString))
        ops.add(
            ContentProviderOperation.newDelete(CalendarContract.Reminders.CONTENT_URI)
                .withSelection(CalendarContract.Reminders.EVENT_ID + "=?", arrayOf(eventId.toString()))
                .build()
        )
        for (reminder in newReminders) {
            reminder as ReminderEntry
            ops.add(
                ContentProviderOperation.newInsert(CalendarContract.Reminders.CONTENT_URI)
                    .withValue(CalendarContract.Reminders.MINUTES, reminder.minutes)
                    .withValue(CalendarContract.Reminders.METHOD, reminder.method)
                    .withValue(CalendarContract.Reminders.EVENT_ID, eventId)
                    .build()
            )
        }
        return true
    }
}
