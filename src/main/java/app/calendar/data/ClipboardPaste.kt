package app.calendar.data

import android.content.ContentProviderOperation
import app.calendar.data.EventClipboard.clipboardEvent
import app.calendar.data.EventClipboard.eventSyncLazy
import app.calendar.data.EventClipboard.pasteEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import query.QueryEventCoroutine
import java.util.Calendar

/** Pastes a copy of the clipboard event on date (showEventForDateCoroutine); nothing when the clipboard is empty. */
internal suspend fun pasteCopiedEvent(date: Calendar) {
    if (clipboardEvent == null) return
    showEventForDateCoroutine(date)
}

/**
 * Moves the cut event to date: the event row itself is updated (its uri is kept), a repeating one
 * as a whole series.
 */
internal suspend fun pasteCutEvent(date: Calendar) {
    val id = clipboardEvent?.id ?: return
    val found = withContext(Dispatchers.IO) { QueryEventCoroutine(eventSyncLazy.value, id) } ?: return
    pasteEvent(found.first as EventModel, date)
}

/** Runs the paste's operations and shows its message (showPasteToastCoroutine). */
@Suppress("UNCHECKED_CAST")
internal suspend fun applyPastedOperations(list: ArrayList<ContentProviderOperation>, action: Int, event: EventModel) {
    showPasteToastCoroutine(list as ArrayList<Any?>, action, event)
}
