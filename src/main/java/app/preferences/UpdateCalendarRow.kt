package app.preferences

import android.content.ContentValues
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Renames a local calendar: writes [values] to the calendar row [where] selects, through [uri]
 * (a sync-adapter URI, the only way the provider lets the name change), on the caller's (IO)
 * dispatcher, then, on the main thread, takes the new name as the screen title and runs [onUpdated] (PreferenceValueProvider kind 1: the
 * "calendar updated" notice and the host's reload flags). Nothing is reported when no row changed.
 */
class UpdateCalendarRow(
    val fragment: LocalCalendarFragment,
    val uri: Uri,
    val values: ContentValues,
    val where: String,
    val onUpdated: () -> Any?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context?.applicationContext ?: return
        val updated = context.contentResolver.update(uri, values, where, null)
        if (updated > 0) {
            withContext(Dispatchers.Main) {
                fragment.title = values.getAsString("calendar_displayName")
                onUpdated()
            }
        }
    }
}
