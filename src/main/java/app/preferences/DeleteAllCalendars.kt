/*
 * Passes the calendars content URI and the account name to PaletteHelper.deleteRecord, then runs
 * CalendarDeleteContinuation on the main thread.
 */
package app.preferences

import android.provider.CalendarContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteAllCalendars(fragment:LocalCalendarFragment, accountName: String) {
    val res = fragment.lazyFourth.value
    val b = app.support.PaletteHelper.deleteRecord(res, CalendarContract.Calendars.CONTENT_URI.toString(), accountName, null)
    // A count of zero or less skips the continuation.
    if (b > 0) {
        withContext(Dispatchers.Main,
            CalendarDeleteContinuation(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
        )

    }
}
