/*
 * Suspend function value for a coroutine builder: it builds the calendar row's URI from the
 * dialog's calendarId and runs the provider update off the main thread.
 */
package colorpicker

import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Writes [values] to the calendar of [dialog] on the IO dispatcher. */
class SaveColorJob(
    val dialog: CalendarColorPickerDialog,
    val values: ContentValues,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A dialog with no context ends the job without writing.
        val context = dialog.context?.applicationContext ?: return
        val uri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, dialog.calendarId)
        // The row is matched by its URI alone, with no selection, and the returned count is not
        // read.
        withContext(Dispatchers.IO) { context.contentResolver.update(uri, values, null, null) }
    }
}
