/*
 * Handles a calendar's sync preference. A click opens the notification picker. A change writes
 * SYNC_EVENTS as 1 or 0 for the calendar identified by fragment.eventInfo, in an IO coroutine on
 * the scope held by lazyFirst.
 */
package app.preferences

import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract
import androidx.preference.Preference
import app.calendar2.CalendarDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SyncToggleListener(private val fragment: LocalCalendarFragment) :
    Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.showNotificationPicker(preference)
        return true
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val with = fragment
        val s = with.lazyFirst
        // eventInfo must be set before a change arrives, or this throws.
        val id = with.eventInfo!!.id
        val value = if (newValue as Boolean) 1 else 0
        val uri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, id.toLong())
        val c = ContentValues()
        c.put(CalendarContract.Calendars.SYNC_EVENTS, value)
        val flg = with
        (s.value as CoroutineScope).launch(Dispatchers.IO) {
            val res = flg.lazyFourth.value as CalendarDao
            val a = app.support.PaletteHelper.updateRecord(res, uri.toString(), c, null, 0)
            // CleanupJob runs on the main thread only when the update reports at least one changed
            // row.
            if (a > 0) {
                // no callback is passed for the sync toggle
                withContext(Dispatchers.Main) {
                    CleanupJob(null, null)
                }

            }
        }
        // Returns before the write finishes, so the switch keeps its new state even if the update
        // changes nothing.
        return true
    }
}
