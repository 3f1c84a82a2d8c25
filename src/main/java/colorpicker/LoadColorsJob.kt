package colorpicker

import android.content.Context
import android.provider.CalendarContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the colours offered by [dialog]: the calendar colours of its calendar's account, with the
 * calendar's current colour selected. A calendar not created yet (id -1) or an account without
 * colours gets [DEFAULT_COLORS]. The query runs on the IO dispatcher; the dialog is updated on the
 * caller's (main) dispatcher.
 */
class LoadColorsJob(val dialog: CalendarColorPickerDialog, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = dialog.context?.applicationContext ?: return
        val calendarId = dialog.calendarId
        val loaded = withContext(Dispatchers.IO) { query(context, calendarId) }
        dialog.colorKeys.clear()
        dialog.colorKeys.putAll(loaded.keys)
        val colors = if (loaded.keys.isEmpty()) DEFAULT_COLORS else loaded.keys.keys.toIntArray()
        dialog.setColors(colors, loaded.current ?: colors[0])
    }

    private class Loaded(val keys: LinkedHashMap<Int, String>, val current: Int?)

    private fun query(context: Context, calendarId: Long): Loaded {
        val keys = LinkedHashMap<Int, String>()
        if (calendarId == -1L) return Loaded(keys, null)
        val resolver = context.contentResolver
        var accountName: String? = null
        var accountType: String? = null
        var current: Int? = null
        resolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CalendarContract.Calendars.CALENDAR_COLOR,
            ),
            CalendarContract.Calendars._ID + "=?", arrayOf(calendarId.toString()), null,
        )?.use {
            if (it.moveToFirst()) {
                accountName = it.getString(0)
                accountType = it.getString(1)
                current = it.getInt(2)
            }
        }
        if (accountName == null || accountType == null) return Loaded(keys, current)
        resolver.query(
            CalendarContract.Colors.CONTENT_URI,
            arrayOf(CalendarContract.Colors.COLOR, CalendarContract.Colors.COLOR_KEY),
            CalendarContract.Colors.ACCOUNT_NAME + "=? AND " + CalendarContract.Colors.ACCOUNT_TYPE +
                "=? AND " + CalendarContract.Colors.COLOR_TYPE + "=" + CalendarContract.Colors.TYPE_CALENDAR,
            arrayOf(accountName, accountType), null,
        )?.use {
            while (it.moveToNext()) keys[it.getInt(0)] = it.getString(1)
        }
        return Loaded(keys, current)
    }

    companion object {
        /** Offered when the account defines no calendar colours. */
        val DEFAULT_COLORS = intArrayOf(
            0xFFD50000.toInt(), 0xFFE67C73.toInt(), 0xFFF4511E.toInt(), 0xFFF6BF26.toInt(),
            0xFF33B679.toInt(), 0xFF0B8043.toInt(), 0xFF039BE5.toInt(), 0xFF3F51B5.toInt(),
            0xFF7986CB.toInt(), 0xFF8E24AA.toInt(), 0xFF616161.toInt(), 0xFF795548.toInt(),
        )
    }
}
