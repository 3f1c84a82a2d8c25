package app.calendar.data

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.text.format.Time
import app.calendar.async.AsyncQueryRequest
import app.calendar2.EventInstance
import com.jalvivex.core.shared.AsyncQueryServiceHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Instances of events that the app's provider worker wrote (a weekly series across the March
 * daylight-saving change, an all-day event, a declined event and one in a hidden calendar), read
 * back through CalendarRepository2's by-day and by-time instance queries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstancesByDayQueryTest {
    private lateinit var app: Application
    private lateinit var savedZone: TimeZone
    private lateinit var repository: CalendarRepository2

    @Before
    fun setUp() {
        savedZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        app = RuntimeEnvironment.getApplication()
        CalendarHost.install()
        stopKoin() // in case an earlier test left Koin running
        startKoin { modules(module { single<Context> { app }; single { EventFormatter.INSTANCE } }) }
        repository = CalendarRepository2(app)
    }

    @After
    fun tearDown() {
        stopKoin()
        TimeZone.setDefault(savedZone)
    }

    /** Inserts through the app's queued worker and returns the new row's id. */
    private fun insert(uri: Uri, values: ContentValues): Long {
        val request = AsyncQueryRequest().also {
            it.opType = 2
            it.uri = uri
            it.values = values
            it.owner = Handler(Looper.getMainLooper())
            it.resolver = app.contentResolver
        }
        AsyncQueryServiceHelper.enqueue(app, request)
        Robolectric.buildService(AsyncQueryServiceHelper::class.java).create().get()
            .onHandleIntent(Intent(app, AsyncQueryServiceHelper::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        return ContentUris.parseId(request.result as Uri)
    }

    private fun calendar(name: String, visible: Int): Long =
        insert(CalendarHost.localCalendarUri(), CalendarHost.localCalendar(name, visible))

    private fun event(calendarId: Long, title: String, start: Long, configure: ContentValues.() -> Unit): Long =
        insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", calendarId)
            put("title", title)
            put("dtstart", start)
            put("eventTimezone", "America/New_York")
            put("allDay", 0)
            configure()
        })

    private fun local(month: Int, day: Int, hour: Int, minute: Int): Long = Calendar.getInstance().apply {
        clear()
        set(2026, month, day, hour, minute)
    }.timeInMillis

    private fun utcMidnight(month: Int, day: Int): Long = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        clear()
        set(2026, month, day)
    }.timeInMillis

    /** The Julian day Android's Time gives for a moment in the default zone. */
    private fun julianDay(millis: Long): Int =
        Time.getJulianDay(millis, TimeZone.getDefault().getOffset(millis) / 1000L)

    @Suppress("UNCHECKED_CAST")
    private fun call(block: suspend () -> Any?): List<EventInstance> = runBlocking { block() } as List<EventInstance>

    @Test
    fun instancesOfAppWrittenEventsAreReadBackByDayAndByTime() {
        val personal = calendar("Personal", 1)
        val hidden = calendar("Hidden", 0)
        // Recurring events carry a duration and no dtend, as the app writes them.
        val weekly = event(personal, "Evening class", local(Calendar.MARCH, 2, 23, 0)) {
            put("rrule", "FREQ=WEEKLY;INTERVAL=1;BYDAY=MO,WE;COUNT=5")
            put("duration", "P3600S")
            putNull("dtend")
        }
        val holiday = insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", personal)
            put("title", "Holiday")
            put("dtstart", utcMidnight(Calendar.MARCH, 6))
            put("dtend", utcMidnight(Calendar.MARCH, 7))
            put("eventTimezone", "UTC")
            put("allDay", 1)
        })
        event(personal, "Declined party", local(Calendar.MARCH, 10, 20, 0)) {
            put("dtend", local(Calendar.MARCH, 10, 23, 0))
            put("selfAttendeeStatus", CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED)
        }
        event(hidden, "Hidden meeting", local(Calendar.MARCH, 12, 9, 0)) {
            put("dtend", local(Calendar.MARCH, 12, 10, 0))
        }

        val march1 = julianDay(local(Calendar.MARCH, 1, 12, 0))
        val march31 = julianDay(local(Calendar.MARCH, 31, 12, 0))
        val byDay = call { repository.queryInstancesByDay(march1, march31, true, null) }

        // Five weekly instances at 23:00 local time on both sides of the switch to summer time
        // (8 March), the all-day event, and neither the declined nor the hidden-calendar event.
        val classDays = listOf(2, 4, 9, 11, 16)
        assertEquals(listOf("Evening class", "Evening class", "Holiday", "Evening class",
            "Evening class", "Evening class"), byDay.map { it.title })
        val classes = byDay.filter { it.eventId == weekly }
        assertEquals(classDays.map { local(Calendar.MARCH, it, 23, 0) }, classes.map { it.begin })
        assertEquals(classDays.map { local(Calendar.MARCH, it, 23, 0) + 3600000L }, classes.map { it.end })
        assertEquals(classDays.map { julianDay(local(Calendar.MARCH, it, 23, 0)) }, classes.map { it.startDay })
        // Ending at midnight counts as the end of the start day.
        assertEquals(classes.map { it.startDay }, classes.map { it.endDay })
        assertTrue(classes.all { it.rrule == "FREQ=WEEKLY;INTERVAL=1;BYDAY=MO,WE;COUNT=5" && it.color == 0xff228833.toInt() })
        val allDay = byDay.single { it.eventId == holiday }
        assertTrue(allDay.allDay)
        // All-day instances keep their UTC day.
        assertEquals(julianDay(local(Calendar.MARCH, 6, 12, 0)), allDay.startDay)
        assertEquals(allDay.startDay, allDay.endDay)
        assertEquals(utcMidnight(Calendar.MARCH, 6), allDay.begin)

        // By time, limited to the personal calendar: 9 to 12 March holds two classes and, with
        // declined events shown, the party.
        val byTime = call {
            repository.queryInstancesByTime(local(Calendar.MARCH, 9, 0, 0), local(Calendar.MARCH, 12, 0, 0),
                false, personal.toString())
        }
        assertEquals(listOf("Evening class", "Declined party", "Evening class"), byTime.map { it.title })
        assertEquals(listOf(local(Calendar.MARCH, 9, 23, 0), local(Calendar.MARCH, 10, 20, 0),
            local(Calendar.MARCH, 11, 23, 0)), byTime.map { it.begin })
        assertTrue(byTime[1].isDeclined)
    }
}
