/*
 * Writes calendar rows through AsyncQueryServiceHelper's queued requests and checks them by
 * reading back through the worker's own query and through the EventQuery, RemindersQuery and
 * AttendeesQuery loaders. Before each test, setUp fixes the default zone to America/New_York,
 * restarts Koin with the application Context and EventFormatter, and installs a main-looper
 * Handler that keeps every reply. It then creates a local calendar through the same run path, so
 * calendarId exists before any eventValues call. Each write goes request → enqueue →
 * onHandleIntent → reply Message → request.result, and each test runs its steps in order on the
 * rows it made.
 */
package com.jalvivex.core.shared

import android.app.Application
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.CalendarContract
import app.calendar.async.AsyncQueryRequest
import app.calendar.data.AttendeesQuery
import app.calendar.data.CalendarProvider
import app.calendar.data.EventFormatter
import app.calendar.data.EventQuery
import app.calendar.data.Projections
import app.calendar.data.ReminderEntry
import app.calendar.data.RemindersQuery
import app.calendar2.Attendee
import app.calendar2.EventRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.CalendarHost
import java.util.Calendar
import java.util.TimeZone

/**
 * Events written through the app's queued provider worker (insert, update, delete, batch) and
 * read back through the worker's query and the app's loaders (EventQuery, RemindersQuery,
 * AttendeesQuery), against the stand-in calendar provider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AsyncQueryServiceHelperTest {
    private lateinit var app: Application
    private lateinit var savedZone: TimeZone
    /**
     * Stays 0 until setUp stores the new calendar's id; eventValues puts it in every event, so all
     * events land in that calendar.
     */
    private var calendarId = 0L
    /**
     * Replies collected by owner in arrival order; run reads only the last one.
     */
    private val delivered = ArrayList<Message>()
    private lateinit var owner: Handler

    @Before
    fun setUp() {
        // The saved zone goes back in tearDown; New York fixes both what time() returns and the
        // eventTimezone the events claim.
        savedZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        app = RuntimeEnvironment.getApplication()
        CalendarHost.install()
        stopKoin() // in case an earlier test left Koin running
        // Koin holds just the Context and the EventFormatter singleton for the code under test to
        // resolve.
        startKoin { modules(module { single<Context> { app }; single { EventFormatter.INSTANCE } }) }
        // Bound to the main looper, so replies reach delivered only when run idles that looper.
        owner = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // A copy is kept because the looper may recycle the delivered Message once
                // handleMessage returns.
                delivered.add(Message.obtain(msg))
            }
        }
        // A local calendar, created the way the app does it: as sync adapter of a LOCAL account.
        calendarId = ContentUris.parseId(run(request(2, CalendarHost.localCalendarUri()).apply {
            values = CalendarHost.localCalendar("Personal", 1)
        }) as Uri)
    }

    @After
    fun tearDown() {
        stopKoin()
        TimeZone.setDefault(savedZone)
    }

    /**
     * Token is opType times ten, e.g. opType 2 gives token 20, so run can tell the reply's what
     * from its arg1.
     */
    private fun request(opType: Int, uri: Uri?) = AsyncQueryRequest().also {
        it.opType = opType
        it.uri = uri
        it.token = opType * 10
        it.owner = owner
        it.resolver = app.contentResolver
    }

    /** Queues the request with the app's worker, lets the worker run it, and delivers the reply. */
    private fun run(request: AsyncQueryRequest): Any? {
        // The service is built and onHandleIntent called directly on the test thread instead of
        // waiting for the system to start it.
        AsyncQueryServiceHelper.enqueue(app, request)
        Robolectric.buildService(AsyncQueryServiceHelper::class.java).create().get()
            .onHandleIntent(Intent(app, AsyncQueryServiceHelper::class.java))
        // Runs owner's handleMessage for the posted reply; without this, delivered would be empty.
        shadowOf(Looper.getMainLooper()).idle()
        // last() throws on an empty list, so a request that produced no reply fails here.
        val reply = delivered.last()
        // what must carry the token and arg1 the opType, so a reply meant for another request
        // fails here.
        assertEquals(request.token, reply.what)
        assertEquals(request.opType, reply.arg1)
        // The worker leaves its answer on the request object; callers cast it to the Uri, row
        // count, Cursor or result array they expect.
        return (reply.obj as AsyncQueryRequest).result
    }

    /**
     * Timed by dtstart and dtend with duration set to null; hasAttendeeData is 1 for every event.
     */
    private fun eventValues(title: String, start: Long, end: Long) = ContentValues().apply {
        put("calendar_id", calendarId)
        put("title", title)
        put("dtstart", start)
        put("dtend", end)
        putNull("duration")
        put("eventTimezone", "America/New_York")
        put("allDay", 0)
        put("eventStatus", CalendarContract.Events.STATUS_CONFIRMED)
        put("hasAttendeeData", 1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> load(loader: Any): T =
        runBlocking { withContext(Dispatchers.IO, loader as suspend CoroutineScope.() -> Any?) } as T

    /**
     * Returns null when no event row matches, which the delete test relies on.
     */
    private fun readEvent(id: Long): EventRecord? = load(EventQuery(id, CalendarProvider(), null))

    /**
     * clear() zeroes seconds and milliseconds in the default zone set in setUp, so time(17, 9, 30)
     * is 09:30:00.000 on the 17th, New York time.
     */
    private fun time(day: Int, hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        clear()
        set(2026, Calendar.MARCH, day, hour, minute)
    }.timeInMillis

    @Test
    fun insertedEventIsReadBackByEventQuery() {
        // The reply's result for a write to the collection URI is the new row's Uri; its last
        // segment is the event id.
        val uri = run(request(2, CalendarContract.Events.CONTENT_URI).apply {
            values = eventValues("Dentist", time(17, 9, 30), time(17, 10, 15)).apply {
                put("description", "Bring the forms")
                put("eventLocation", "Main Street 4")
            }
        }) as Uri

        val event = readEvent(ContentUris.parseId(uri))
        assertNotNull(event)
        assertEquals(ContentUris.parseId(uri), event!!.eventId)
        assertEquals("Dentist", event.title)
        assertEquals("Bring the forms", event.description)
        assertEquals("Main Street 4", event.location)
        // The loader's calendarId is an Int, so the Long id is narrowed to compare.
        assertEquals(calendarId.toInt(), event.calendarId)
        assertEquals(time(17, 9, 30), event.start)
        assertEquals(time(17, 10, 15), event.end)
        assertEquals("America/New_York", event.timezone)
        // Columns the provider takes from the event's calendar.
        assertEquals("me@example.com", event.ownerAccount)
        assertEquals(CalendarContract.Calendars.CAL_ACCESS_OWNER, event.calendarAccessLevel)
        assertEquals("me@example.com", event.organizer)
        assertEquals(true, event.isOrganizer)
    }

    @Test
    fun updatedEventIsReadBackByEventQuery() {
        val uri = run(request(2, CalendarContract.Events.CONTENT_URI).apply {
            values = eventValues("Team call", time(18, 14, 0), time(18, 15, 0))
        }) as Uri

        val changes = ContentValues().apply {
            put("title", "Team call (moved)")
            put("dtstart", time(19, 16, 0))
            put("dtend", time(19, 17, 30))
        }
        // An update on the item URI answers with the count of rows changed, here exactly one.
        assertEquals(1, run(request(3, uri).apply { values = changes }))

        val event = readEvent(ContentUris.parseId(uri))!!
        assertEquals("Team call (moved)", event.title)
        assertEquals(time(19, 16, 0), event.start)
        assertEquals(time(19, 17, 30), event.end)
    }

    @Test
    fun deletedEventIsGoneForEventQueryAndRemindersQuery() {
        // The reminder's back reference to index 0 takes its event_id from the first result's Uri;
        // results come back in operation order.
        val results = run(request(5, null).apply {
            authority = CalendarContract.AUTHORITY
            operations = arrayListOf(
                ContentProviderOperation.newInsert(CalendarContract.Events.CONTENT_URI)
                    .withValues(eventValues("Gym", time(20, 7, 0), time(20, 8, 0))).build(),
                ContentProviderOperation.newInsert(CalendarContract.Reminders.CONTENT_URI)
                    .withValueBackReference("event_id", 0)
                    .withValue("minutes", 15).withValue("method", CalendarContract.Reminders.METHOD_ALERT).build()
            )
        }) as Array<ContentProviderResult>
        val eventId = ContentUris.parseId(results[0].uri!!)
        assertNotNull(readEvent(eventId))

        // Deleting the event's item URI answers with one deleted row.
        assertEquals(1, run(request(4, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId))))

        assertNull(readEvent(eventId))
        // RemindersQuery for a gone event gives an empty list, not null.
        assertEquals(emptyList<ReminderEntry>(), load<List<ReminderEntry>>(RemindersQuery(eventId, CalendarProvider(), null)))
    }

    @Test
    fun batchWrittenEventIsReadBackByQueryAndLoaders() {
        val results = run(request(5, null).apply {
            authority = CalendarContract.AUTHORITY
            operations = arrayListOf(
                ContentProviderOperation.newInsert(CalendarContract.Events.CONTENT_URI)
                    .withValues(eventValues("Review", time(23, 11, 0), time(23, 12, 0))).build(),
                ContentProviderOperation.newInsert(CalendarContract.Reminders.CONTENT_URI)
                    .withValueBackReference("event_id", 0)
                    .withValue("minutes", 30).withValue("method", CalendarContract.Reminders.METHOD_ALERT).build(),
                ContentProviderOperation.newInsert(CalendarContract.Attendees.CONTENT_URI)
                    .withValueBackReference("event_id", 0)
                    .withValue("attendeeName", "Ann").withValue("attendeeEmail", "ann@example.com")
                    .withValue("attendeeStatus", CalendarContract.Attendees.ATTENDEE_STATUS_INVITED)
                    .withValue("attendeeRelationship", CalendarContract.Attendees.RELATIONSHIP_ATTENDEE)
                    .withValue("attendeeType", CalendarContract.Attendees.TYPE_REQUIRED).build()
            )
        }) as Array<ContentProviderResult>
        val eventId = ContentUris.parseId(results[0].uri!!)

        // The worker's own query, read with the app's event projection.
        val cursor = run(request(1, CalendarContract.Events.CONTENT_URI).apply {
            // Filtered to the calendar made in setUp, so a count of one means only the batch's
            // event is there.
            projection = Projections.EVENT
            selection = "calendar_id = ?"
            selectionArgs = arrayOf(calendarId.toString())
            sortOrder = "dtstart ASC"
        }) as Cursor
        cursor.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            // Reads the row by the Projections.EVENT columns, which is why the query above asked
            // for that projection.
            val record = Projections.readEventRecord(it)
            assertEquals(eventId, record.eventId)
            assertEquals("Review", record.title)
            // A reminder row sets the event's hasAlarm.
            assertEquals(true, record.hasAlarm)
        }

        val reminders = load<List<ReminderEntry>>(RemindersQuery(eventId, CalendarProvider(), null))
        assertEquals(listOf(ReminderEntry(30, CalendarContract.Reminders.METHOD_ALERT)), reminders)
        // The single attendee row inserted by the batch is read back with its name, email and
        // status.
        val attendees = load<List<Attendee>>(AttendeesQuery(eventId, CalendarProvider(), null))
        assertEquals(1, attendees.size)
        assertEquals("ann@example.com", attendees[0].email)
        assertEquals("Ann", attendees[0].name)
        assertEquals(CalendarContract.Attendees.ATTENDEE_STATUS_INVITED, attendees[0].status)
    }
}
