package app.calendar.event

import android.content.ContentUris
import android.content.ContentValues
import android.os.Looper
import android.provider.CalendarContract
import app.calendar.data.CalendarProvider
import app.calendar.data.EventQuery
import app.calendar2.EventRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.CalendarHost

/**
 * The delete job of the event actions: EventEditor writes through the calendar provider and the
 * app's EventQuery reads the result back. A repeating event deleted from one instance on keeps
 * its earlier instances (a COUNT rule keeps their count, any other gets an UNTIL just before it); deleted from its first
 * instance, it goes whole. The app's own Application starts Koin, as on a device.
 */
@RunWith(RobolectricTestRunner::class)
class EventEditorTest {
    private lateinit var editor: EventEditor
    private var calendarId = 0L
    private val day = 86_400_000L
    private val start = 1_715_331_600_000L // 2024-05-10 09:00 UTC

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        CalendarHost.install()
        editor = EventEditor(app, null, false)
        calendarId = CalendarHost.addLocalCalendar("Personal")
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun insertDaily(): Long = ContentUris.parseId(runBlocking {
        editor.insert(ContentValues().apply {
            put("calendar_id", calendarId)
            put("title", "Stand-up")
            put("dtstart", start)
            put("duration", "PT15M")
            put("rrule", "FREQ=DAILY;COUNT=10")
            put("eventTimezone", "UTC")
            put("allDay", 0)
        })!!
    })

    @Suppress("UNCHECKED_CAST")
    private fun read(id: Long): EventRecord? = runBlocking {
        withContext(Dispatchers.IO, EventQuery(id, CalendarProvider(), null) as suspend CoroutineScope.() -> Any?)
    } as EventRecord?

    /** Picks "this and following" on the instance at instanceStart and lets the delete run. */
    private fun deleteFollowing(id: Long, instanceStart: Long) {
        editor.event = read(id)
        editor.startMillis = instanceStart
        editor.endMillis = instanceStart + 15 * 60_000L
        editor.selectedIndex = EventEditor.DELETE_ALL_FOLLOWING
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) { EventEditor.runEventState(editor) }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test
    fun deletingFromALaterInstanceCutsTheRuleBeforeIt() {
        val id = insertDaily()
        deleteFollowing(id, start + 3 * day)
        val kept = read(id)!!
        assertEquals(start, kept.start)
        assertEquals("FREQ=DAILY;COUNT=3", kept.rrule)
    }

    @Test
    fun deletingFromTheFirstInstanceDeletesTheEvent() {
        val id = insertDaily()
        deleteFollowing(id, start)
        assertNull(read(id))
    }
}
