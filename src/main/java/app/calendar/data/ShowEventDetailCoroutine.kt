/*
 * Loads the clipboard event with calendar -1 on the caller's dispatcher and pastes it at date. A
 * recurrent event goes through showLabelDialog with false, and a null load does nothing.
 */
package app.calendar.data

import app.calendar.data.EventClipboard.clipboardEvent
import app.calendar.data.EventClipboard.eventSyncLazy
import app.calendar.data.EventClipboard.pasteEvent
import app.calendar.data.EventClipboard.showLabelDialog
import java.util.Calendar

internal suspend fun showEventDetailCoroutine(date: Calendar) {
        val eventUnderCursor =
            EventByIdLoader(eventSyncLazy.value as CalendarProvider, clipboardEvent!!.id, -1).run() ?: return
        val eventToPaste = eventUnderCursor.first as EventModel

        if (clipboardEvent?.isRecurrent == true) showLabelDialog(eventToPaste, date, false)
        else pasteEvent(eventToPaste, date)
    }
