/*
 * Reloads the event held in EventClipboard and saves an empty copy of it into calendar tempCal as
 * one batch of provider operations. The copy takes the loaded calendar's owner when a calendar
 * comes back, and is turned into ContentValues. A null uri makes the batch an insert plus reminder
 * and attendee operations; otherwise the batch is a single update. The batch goes to launchBatch,
 * and lastTitle is left set for the paste toast, which shows it and then resets it.
 */
package app.calendar.data

import android.content.ContentProviderOperation
import android.net.Uri
import android.provider.CalendarContract
import app.calendar2.Calendar2
import app.calendar.data.EventClipboard.attendeesLazy
import app.calendar.data.EventClipboard.clipboardEvent
import app.calendar.data.EventClipboard.eventSyncLazy
import app.calendar.data.EventClipboard.lastTitle
import app.calendar.data.EventClipboard.launchBatch
import app.calendar.data.EventClipboard.remindersLazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sync.FilterOutSyncedKeys

internal suspend fun saveEventCoroutine(tempCal: Int) {
        val eventSync = eventSyncLazy.value
        // Throws if clipboardEvent is null. The loader runs on the IO dispatcher, and a null
        // result ends the save with nothing written.
        val eventId = clipboardEvent!!.id
        val eventUnderCursor = withContext(Dispatchers.IO) {
            EventByIdLoader(
                eventSync as CalendarProvider,
                eventId,
                tempCal
            ).run()
        } ?: return
        val eventUnderCursor2 = eventUnderCursor.first as EventModel

        var oldEvent = eventUnderCursor2.copyEmpty().copy(calendarId = tempCal)

        //Collect new calendar title if available
        val cal = eventUnderCursor.second as Calendar2?
        if (cal != null) {
            lastTitle = cal.displayName
            oldEvent = oldEvent.copy(ownerAccount = cal.owner, calendarAccountName = cal.owner)
        }

        val cv = oldEvent.toContentValues()

        val isNewEvent = (oldEvent.uri == null)
        val ops = arrayListOf<ContentProviderOperation>()

        // Stays -1 for an update. Only the insert branch sets it, and only the reminder and
        // attendee steps read it, which also run for inserts alone.
        var eventToInsertOrUpdate = -1
        if (isNewEvent) {
            cv.put(CalendarContract.Events.HAS_ATTENDEE_DATA, 1)
            cv.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED)

            // This is the index of the insert within ops, which is 0 here because the list is
            // still empty. It is handed on as eventIdInOperations.
            eventToInsertOrUpdate = ops.size
            val op: ContentProviderOperation.Builder =
                ContentProviderOperation.newInsert(CalendarContract.Events.CONTENT_URI.buildUpon().build())
                    .withValues(cv)

            ops.add(op.build())
        } else {
            // Update
            FilterOutSyncedKeys.filter(
                oldEvent,
                oldEvent,
                cv,
                3
            )

            val op =
                ContentProviderOperation.newUpdate(Uri.parse(oldEvent.uri))
                    .withValues(cv)

            ops.add(op.build())
        }

        // Old and new reminders are the same list, so the new row gets the copied event's
        // reminders as they are.
        if (isNewEvent) {
            // Save/update among reminders
            remindersLazy.value.saveReminders(
                eventOrTaskUriString = oldEvent.uri,
                eventIdInOperations = eventToInsertOrUpdate,
                ops = ops,
                oldReminders = oldEvent.reminders,
                newReminders = oldEvent.reminders,
                isTaskEvent = true
            )
        }


        if (isNewEvent) {
            // Save/update among attendees
            attendeesLazy.value.saveAttendees(
                oldEvent,
                oldEvent,
                oldEvent.uri,
                ops,
                cv,
                eventToInsertOrUpdate
            )
        }

        launchBatch(ops, oldEvent)
    }
