/*
 * Like showEventDetailCoroutine, loads the clipboard event with calendar -1 on the caller's
 * dispatcher, but pastes its copyEmpty result at date. A recurrent event opens showLabelDialog
 * with true, and a null load returns.
 */
package app.calendar.data

import app.calendar.data.EventClipboard.clipboardEvent
import app.calendar.data.EventClipboard.eventSyncLazy
import app.calendar.data.EventClipboard.pasteEvent
import app.calendar.data.EventClipboard.showLabelDialog
import java.util.Calendar

internal suspend fun showEventForDateCoroutine(date: Calendar) {
        val eventUnderCursor =
            EventByIdLoader(eventSyncLazy.value as CalendarProvider, clipboardEvent!!.id, -1).run() ?: return
        val eventUnderCursor2 = eventUnderCursor.first as EventModel
        val eventToPaste = eventUnderCursor2.copyEmpty()

        if (clipboardEvent?.isRecurrent == true) showLabelDialog(eventToPaste, date, true)
        else pasteEvent(eventToPaste, date)
    }
