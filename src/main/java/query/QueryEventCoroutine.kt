package query

import android.content.ContentUris
import android.content.Context
import android.provider.CalendarContract
import app.calendar.data.Projections
import app.calendar.data.ReminderEntry
import app.calendar.editevent.EditEventFragment
import app.calendar2.Calendar2

/**
 * Reads event eventId for the editor (EditEventFragment; the clipboard reads through
 * app.calendar.data.EventByIdLoader): the editor's EventModel of the row with its reminders, and
 * (when calendarId is given) the Calendar2 of that calendar. source is the Context whose content
 * resolver is read. Null when the event is gone.
 */
fun QueryEventCoroutine(source: Any?, eventId: Long, calendarId: Int = -1): Pair<Any, Any?>? {
    val resolver = (source as Context).contentResolver
    val record = resolver.query(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
        Projections.EVENT, null, null, null)?.use { if (it.moveToFirst()) Projections.readEventRecord(it) else null }
        ?: return null
    val reminders = ArrayList<ReminderEntry>()
    resolver.query(CalendarContract.Reminders.CONTENT_URI, arrayOf("minutes", "method"), "event_id=?",
        arrayOf(eventId.toString()), null)?.use {
        while (it.moveToNext()) reminders.add(ReminderEntry(it.getInt(0), it.getInt(1)))
    }
    val model = EditEventFragment.modelOf(record).copy(reminders = reminders, hasAlarm = reminders.isNotEmpty())
    var calendar: Calendar2? = null
    if (calendarId != -1) {
        resolver.query(ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId.toLong()),
            arrayOf("_id", "calendar_color", "canOrganizerRespond", "calendar_access_level", "name",
                "calendar_displayName", "visible", "ownerAccount", "account_name", "account_type", "maxReminders",
                "allowedReminders", "allowedAttendeeTypes", "allowedAvailability", "sync_events"),
            null, null, null)?.use {
            if (it.moveToFirst()) calendar = Calendar2(it.getInt(0), it.getInt(1), it.getInt(2) != 0, it.getInt(3),
                it.getString(4), it.getString(5), it.getInt(6) != 0, it.getString(7), it.getString(8), it.getString(9),
                it.getInt(10), it.getString(11), it.getString(12), it.getString(13), it.getInt(14) != 0)
        }
    }
    return model to calendar
}
