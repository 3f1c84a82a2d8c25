package app.widget.today

import android.content.ContentUris
import android.content.Context
import android.provider.CalendarContract

/**
 * The events of visible calendars that are still to come or running between two instants (the
 * today widget counts those between now and the end of today).
 */
object TodayEvents {
    /** Event ids, one per instance, in start order; empty when the calendar cannot be read. */
    @JvmStatic
    fun load(context: Context, begin: Long, end: Long): ArrayList<Long> {
        val uri = CalendarContract.Instances.CONTENT_URI.buildUpon().also {
            ContentUris.appendId(it, begin)
            ContentUris.appendId(it, end)
        }.build()
        val ids = ArrayList<Long>()
        try {
            context.contentResolver.query(
                uri,
                arrayOf(CalendarContract.Instances.EVENT_ID),
                CalendarContract.Instances.VISIBLE + "=1",
                null,
                CalendarContract.Instances.BEGIN + " ASC",
            )?.use { cursor ->
                while (cursor.moveToNext()) ids.add(cursor.getLong(0))
            }
        } catch (e: SecurityException) {
            // Without calendar permission there is nothing to count.
        }
        return ids
    }
}
