package app.calendar.monthbyweek

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import quickresponse.QuickResponseFragment

/**
 * The e-mail shareIntentCoroutine starts: to every guest of the event [eventId] but the calendar's
 * owner, the event's title as subject and [response] as text. Null when the event is gone or has
 * no other guest.
 */
fun shareDataCoroutine(fragment: QuickResponseFragment, eventId: Long, response: String?): Intent? {
    val resolver = fragment.requireContext().contentResolver
    var title: String? = null
    var owner: String? = null
    val found = resolver.query(
        ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
        arrayOf(CalendarContract.Events.TITLE, CalendarContract.Events.OWNER_ACCOUNT), null, null, null,
    )?.use {
        if (it.moveToFirst()) {
            title = it.getString(0)
            owner = it.getString(1)
            true
        } else false
    } ?: false
    if (!found) return null
    val guests = ArrayList<String>()
    resolver.query(
        CalendarContract.Attendees.CONTENT_URI, arrayOf(CalendarContract.Attendees.ATTENDEE_EMAIL),
        CalendarContract.Attendees.EVENT_ID + "=?", arrayOf(eventId.toString()), null,
    )?.use {
        while (it.moveToNext()) {
            val email = it.getString(0)
            if (!email.isNullOrEmpty() && !email.equals(owner, ignoreCase = true)) guests.add(email)
        }
    }
    if (guests.isEmpty()) return null
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, guests.toTypedArray())
    intent.putExtra(Intent.EXTRA_SUBJECT, title)
    intent.putExtra(Intent.EXTRA_TEXT, response)
    return intent
}
