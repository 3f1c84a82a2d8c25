package app.calendar.data

import android.content.ContentProviderOperation
import app.calendar.data.EventClipboard.clipboardEvent
import java.util.Calendar

/** Pastes a copy of the clipboard event on date (showEventForDateCoroutine); nothing when the clipboard is empty. */
internal suspend fun pasteCopiedEvent(date: Calendar) {
    if (clipboardEvent == null) return
    showEventForDateCoroutine(date)
}

/**
 * Moves the cut event to date (showEventDetailCoroutine): the event row itself is updated (its uri
 * is kept); a repeating one asks first (only this event / all events).
 */
internal suspend fun pasteCutEvent(date: Calendar) {
    if (clipboardEvent == null) return
    showEventDetailCoroutine(date)
}

/** Runs the paste's operations and shows its message (showPasteToastCoroutine). */
@Suppress("UNCHECKED_CAST")
internal suspend fun applyPastedOperations(list: ArrayList<ContentProviderOperation>, action: Int, event: EventModel) {
    showPasteToastCoroutine(list as ArrayList<Any?>, action, event)
}
