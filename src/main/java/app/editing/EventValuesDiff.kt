package app.editing

import android.content.ContentValues
import app.calendar.data.EventModel

/**
 * Cuts an update down to what changed: values keeps only the columns whose value differs from
 * the original event's. dtstart, rrule and duration/dtend belong together (a repeating event's
 * times are read from all of them), so when one of them changed they are all kept.
 */
object EventValuesDiff {
    private val timeColumns = setOf("dtstart", "dtend", "duration", "rrule", "allDay", "eventTimezone")

    /** mode is the caller's scope of the change (3 = the whole event); every mode diffs the same way. */
    @JvmStatic
    fun applyDiff(original: EventModel, updated: EventModel, values: ContentValues, mode: Int) {
        val before = original.contentValues()
        val timesChanged = timeColumns.any { values.containsKey(it) && values.get(it) != before.get(it) }
        for (key in values.keySet().toList()) {
            if (timesChanged && key in timeColumns) continue
            if (before.containsKey(key) && before.get(key) == values.get(key)) values.remove(key)
        }
    }
}
