/*
 * Runs EventClipboard's copy, cut and paste against the calendar provider that CalendarHost
 * installs, with the default zone set to UTC. Each test inserts an event, reads its occurrence
 * back through the Instances table, copies or cuts it, and pastes onto a UTC day that
 * adjustToClipboardTimeZone has shifted. Because the pastes finish asynchronously, the tests poll
 * the provider and the latest toast with waitUntil before asserting.
 */
package app.calendar.data

import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract
import app.calendar2.EventInstanceView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testsupport.CalendarHost
import testsupport.waitUntil
import java.util.Calendar
import java.util.TimeZone

/**
 * Copy, cut and paste of the event actions: the process-wide EventClipboard takes an occurrence
 * read from the provider's instances and pastes it on another day at the clipboard event's time
 * (a copy as a new event, a cut by moving the event), keeping its length.
 */
@RunWith(RobolectricTestRunner::class)
class EventClipboardTest {
    private val app = RuntimeEnvironment.getApplication()
    private val start = 1_715_331_600_000L // Fri 2024-05-10 09:00 UTC
    private val day = 86_400_000L
    private var calendarId = 0L

    @Before
    fun setUp() {
        // Setting UTC as the default makes the Calendar days and the millisecond constants agree.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        CalendarHost.install()
        calendarId = CalendarHost.addLocalCalendar("Personal")
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun occurrence(eventId: Long): EventInstanceView {
        // Instances needs a begin and end in the path; the window from one day before start to
        // thirty days after covers each occurrence used here.
        val uri = CalendarContract.Instances.CONTENT_URI.buildUpon()
        ContentUris.appendId(uri, start - day)
        ContentUris.appendId(uri, start + 30 * day)
        // first() throws if the provider returned no instance for the event.
        app.contentResolver.query(uri.build(), Projections.INSTANCES, "event_id=?", arrayOf(eventId.toString()), null)!!.use {
            @Suppress("UNCHECKED_CAST")
            return (Projections.readEventInstances(it, EventFormatter.INSTANCE) as List<EventInstanceView>).first()
        }
    }

    private fun startsOf(title: String): List<Pair<Long, Long>> {
        val rows = ArrayList<Pair<Long, Long>>()
        // Sorting by dtstart keeps the rows in time order, which the list asserts below depend on.
        app.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf("dtstart", "dtend"), "title=?", arrayOf(title), "dtstart")!!
            .use { while (it.moveToNext()) rows.add(it.getLong(0) to it.getLong(1)) }
        return rows
    }

    /**
     * clear() zeroes the time fields, giving Monday 13 May 2024 at 00:00 UTC, three days after the
     * event's Friday.
     */
    private fun monday(): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(2024, Calendar.MAY, 13) }

    @Test
    fun copyPastesANewEventAndCutMovesIt() {
        val id = ContentUris.parseId(app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", calendarId); put("title", "Dentist"); put("dtstart", start); put("dtend", start + 5_400_000L)
            // The event's own zone differs from the UTC default, yet the expected paste keeps
            // 09:00 UTC.
            put("eventTimezone", "Europe/Berlin"); put("allDay", 0)
        })!!)

        EventClipboard.copy(occurrence(id))
        assertEquals("Copied \"Dentist\"", ShadowToast.getTextOfLatestToast())
        // The target day keeps the clipboard event's time of day (09:00 UTC).
        val target = EventClipboard.adjustToClipboardTimeZone(monday())
        EventClipboard.pasteClipboard(target)
        waitUntil { startsOf("Dentist").size == 2 }
        // The copy starts at start + 3 days, Monday 09:00 UTC, and keeps the 5_400_000 ms length,
        // which is 90 minutes.
        assertEquals(listOf(start to start + 5_400_000L, start + 3 * day to start + 3 * day + 5_400_000L), startsOf("Dentist"))
        waitUntil { ShadowToast.getTextOfLatestToast() == "Pasted \"Dentist\"" }

        // A copy can be pasted again; a cut moves the event itself and is then used up.
        EventClipboard.cut(occurrence(id))
        // Tuesday 14 May is four days after the event's Friday, so the moved event should start at
        // start + 4 days.
        val tuesday = monday().apply { add(Calendar.DATE, 1) }
        EventClipboard.pasteClipboard(EventClipboard.adjustToClipboardTimeZone(tuesday))
        // The wait ends once no row starts on the original Friday, which is when the cut event has
        // moved.
        waitUntil { startsOf("Dentist").none { it.first == start } }
        // The Monday copy stays where it was pasted, and only the cut original moves to Tuesday.
        assertEquals(listOf(start + 3 * day, start + 4 * day), startsOf("Dentist").map { it.first })
        assertTrue(EventClipboard.clipboardEvent == null)
    }

    /** The pasted copy of an event the owner organises invites its guests (not the owner's own row). */
    @Test
    fun aPastedCopyInvitesTheGuests() {
        val id = ContentUris.parseId(app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", calendarId); put("title", "Review"); put("dtstart", start); put("dtend", start + 3_600_000L)
            put("eventTimezone", "UTC"); put("allDay", 0); put("hasAttendeeData", 1)
        })!!)
        // Relationship 2 marks the organiser row and 1 a plain attendee, following
        // CalendarContract's attendee relationship values.
        for ((email, relationship) in listOf("me@example.com" to 2, "ann@example.com" to 1)) {
            app.contentResolver.insert(CalendarContract.Attendees.CONTENT_URI, ContentValues().apply {
                put("event_id", id); put("attendeeEmail", email); put("attendeeRelationship", relationship)
            })
        }

        EventClipboard.copy(occurrence(id))
        EventClipboard.pasteClipboard(EventClipboard.adjustToClipboardTimeZone(monday()))
        var copy = -1L
        waitUntil {
            // The copy is the Review row whose id differs from the original's.
            app.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf("_id"), "title=? AND _id<>?",
                arrayOf("Review", id.toString()), null)!!.use { if (it.moveToFirst()) copy = it.getLong(0) }
            copy != -1L
        }
        waitUntil { ShadowToast.getTextOfLatestToast() == "Creating the event; guests will be invited" }
        val guests = ArrayList<String>()
        app.contentResolver.query(CalendarContract.Attendees.CONTENT_URI, arrayOf("attendeeEmail"), "event_id=?",
            arrayOf(copy.toString()), null)!!.use { while (it.moveToNext()) guests.add(it.getString(0)) }
        // Only the attendee row reaches the copy; the organiser's own row is not duplicated as a
        // guest.
        assertEquals(listOf("ann@example.com"), guests)
    }
}
