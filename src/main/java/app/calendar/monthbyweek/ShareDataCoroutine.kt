package app.calendar.monthbyweek

import android.content.Intent
import android.net.Uri
import app.calendar.data.CalendarEventSync
import app.calendar.data.CalendarProvider
import org.koin.core.context.GlobalContext
import quickresponse.QuickResponseFragment

/**
 * The e-mail shareIntentCoroutine starts: to every guest of the event [eventId] but the calendar's
 * owner, the event's title as subject and [response] as text. Null when the event is gone or has
 * no other guest. The event and its guests are read through CalendarEventSync, which files the
 * owner's own attendee row apart from the guests.
 */
suspend fun shareDataCoroutine(fragment: QuickResponseFragment, eventId: Long, response: String?): Intent? {
    val details = CalendarEventSync(GlobalContext.get().get<CalendarProvider>(), eventId, null).run() ?: return null
    val guests = ArrayList(details.attendeesList.keys.filter { it.isNotEmpty() })
    if (guests.isEmpty()) return null
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    intent.putExtra(Intent.EXTRA_EMAIL, guests.toTypedArray())
    intent.putExtra(Intent.EXTRA_SUBJECT, details.title)
    intent.putExtra(Intent.EXTRA_TEXT, response)
    return intent
}
