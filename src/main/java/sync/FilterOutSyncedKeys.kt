package sync

import android.content.ContentValues
import app.calendar.data.EventModel
import app.editing.EventValuesDiff

/**
 * Prepares the values of an update made by the app (not a sync adapter): the columns only a sync
 * adapter may write are dropped, and of the rest only what differs from the original is kept
 * (EventValuesDiff; mode 3 = the whole event).
 */
object FilterOutSyncedKeys {
    private val syncColumns = listOf("_sync_id", "dirty", "mutators", "original_sync_id", "sync_data1", "sync_data2",
        "sync_data3", "sync_data4", "sync_data5", "sync_data6", "sync_data7", "sync_data8", "sync_data9", "sync_data10")

    @JvmStatic
    fun filter(original: EventModel, updated: EventModel, values: ContentValues, mode: Int) {
        syncColumns.forEach { values.remove(it) }
        EventValuesDiff.applyDiff(original, updated, values, mode)
    }
}
