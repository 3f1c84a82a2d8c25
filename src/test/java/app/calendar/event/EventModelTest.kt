/*
 * The test seeds calendar rows through the app's queued AsyncQueryServiceHelper. It then queries
 * the by-day instances URI with EventModel.PROJECTION and lets EventModel.loadEvents fill a list
 * of EventModel objects from the cursor. The run helper builds one AsyncQueryRequest and enqueues
 * it. It then calls the service's onHandleIntent directly and idles the main looper before reading
 * request.result. A zone with summer time is the default during the test, and the local-time and
 * julian-day helpers read it.
 */
package app.calendar.event

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.text.format.Time
import app.calendar.async.AsyncQueryRequest
import com.jalvivex.core.shared.AsyncQueryServiceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.CalendarHost
import java.util.Calendar
import java.util.TimeZone

/**
 * Day-view instances: events written by the app's provider worker, queried by day through the
 * worker with EventModel.PROJECTION (minutes into the day, the dispAllday expression) and read
 * by EventModel.loadEvents.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventModelTest {
    private lateinit var app: Application
    private lateinit var savedZone: TimeZone

    @Before
    fun setUp() {
        savedZone = TimeZone.getDefault()
        // The old default is saved here and restored in tearDown, so the zone does not leak into
        // other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        app = RuntimeEnvironment.getApplication()
        CalendarHost.install()
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(savedZone)
    }

    /** Runs one request through the app's queued worker and returns its result. */
    private fun run(opType: Int, uri: Uri, configure: AsyncQueryRequest.() -> Unit): Any? {
        val request = AsyncQueryRequest().also {
            it.opType = opType
            it.uri = uri
            // The owner handler runs on the main looper, so anything posted to it only runs once
            // that looper is idled below.
            it.owner = Handler(Looper.getMainLooper())
            it.resolver = app.contentResolver
            it.configure()
        }
        AsyncQueryServiceHelper.enqueue(app, request)
        // The Robolectric-built service handles the queued request synchronously on the test
        // thread when onHandleIntent is called by hand.
        Robolectric.buildService(AsyncQueryServiceHelper::class.java).create().get()
            .onHandleIntent(Intent(app, AsyncQueryServiceHelper::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        return request.result
    }

    private fun local(day: Int, hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        // Clearing zeroes the seconds and milliseconds. set then reads the default zone, so
        // local(24, 22, 0) is 22:00 wall-clock there.
        clear()
        set(2026, Calendar.OCTOBER, day, hour, minute)
    }.timeInMillis

    /**
     * getOffset gives milliseconds for that instant, summer or winter time, and dividing by 1000
     * yields the seconds getJulianDay takes.
     */
    private fun julianDay(millis: Long): Int = Time.getJulianDay(millis, TimeZone.getDefault().getOffset(millis) / 1000L)

    @Test
    fun dayInstancesCarryMinutesAndSpans() {
        // A request with opType 2 yields a Uri here, and its id becomes the calendar id.
        val calendarId = ContentUris.parseId(run(2, CalendarHost.localCalendarUri()) {
            values = CalendarHost.localCalendar("Personal", 1)
        } as Uri)
        fun insert(title: String, start: Long, end: Long, rrule: String?) = ContentUris.parseId(
            run(2, CalendarContract.Events.CONTENT_URI) {
                values = ContentValues().apply {
                    put("calendar_id", calendarId)
                    put("title", title)
                    put("dtstart", start)
                    put("eventTimezone", "Europe/Berlin")
                    // One-off events get dtend. Recurring ones get a duration in seconds instead:
                    // 09:15 to 09:30 is 900000 ms, which gives "P900S".
                    if (rrule == null) {
                        put("dtend", end)
                    } else {
                        put("rrule", rrule)
                        put("duration", "P" + (end - start) / 1000 + "S")
                    }
                }
            } as Uri)
        // A night shift across midnight and a daily stand-up across the end of summer time (25 Oct).
        val shift = insert("Night shift", local(24, 22, 0), local(25, 6, 30), null)
        val standUp = insert("Stand-up", local(24, 9, 15), local(24, 9, 30), "FREQ=DAILY;COUNT=3")

        // Noon on the 24th gives that day's julian number, and the two path segments ask for
        // instances from it through the next day.
        val first = julianDay(local(24, 12, 0))
        val uri = CalendarContract.Instances.CONTENT_BY_DAY_URI.buildUpon()
            .appendPath(first.toString()).appendPath((first + 1).toString()).build()
        val cursor = run(1, uri) {
            projection = EventModel.PROJECTION
            selection = "visible = 1 and selfAttendeeStatus !=2"
            sortOrder = "begin ASC, end DESC, title ASC"
        } as Cursor
        val events = ArrayList<EventModel>()
        cursor.use { EventModel.loadEvents(events, it, app, first, first + 1) }

        // By begin order, the 24th's 09:15 stand-up comes first, the 22:00 shift second and the
        // 25th's stand-up last. The third instance falls after the queried days.
        assertEquals(listOf("Stand-up", "Night shift", "Stand-up"), events.map { it.title })
        val night = events.single { it.eventId == shift }
        assertEquals(first, night.startDay)
        assertEquals(first + 1, night.endDay)
        // Minutes count from midnight of each end's own day: 22 * 60 = 1320 to start, and 6 * 60 +
        // 30 = 390 on the next day to end.
        assertEquals(22 * 60, night.startMinute)
        assertEquals(6 * 60 + 30, night.endMinute)
        assertEquals(false, night.recurring)
        assertEquals(0xff228833.toInt(), night.color)
        val standUps = events.filter { it.eventId == standUp }
        // Same wall-clock time on both sides of the clock change.
        assertEquals(listOf(first, first + 1), standUps.map { it.startDay })
        assertEquals(listOf(9 * 60 + 15, 9 * 60 + 15), standUps.map { it.startMinute })
        // Keeping 09:15 on both days puts the two begins 25 hours apart, not 24, because the clock
        // goes back in between.
        assertEquals(listOf(local(24, 9, 15), local(25, 9, 15)), standUps.map { it.beginMillis })
        // parseId yields a Long, while calendarId is compared as an Int.
        assertEquals(true, standUps.all { it.recurring && it.calendarId == calendarId.toInt() })
    }
}
