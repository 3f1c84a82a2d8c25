/*
 * Converts a quick event to content values, inserts it with its default reminders, and passes the
 * provider results to the handler.
 */
package app.calendar.data

import android.content.ContentProviderResult
import android.content.ContentValues
import app.calendar2.QuickEvent
import app.preferences.PreferenceResultHandler
import compat.util.CompatUtils

internal suspend fun insertEventValues(event: QuickEvent, resultHandler: PreferenceResultHandler) {
    val values: ContentValues = CompatUtils.toContentValues(event)
    val insertResults: Array<ContentProviderResult> =
        EventInserter.insertEvent(values) as Array<ContentProviderResult>
    // Reached only when the batch succeeds; an exception from the insert skips the handler.
    resultHandler.invoke(insertResults)
}
