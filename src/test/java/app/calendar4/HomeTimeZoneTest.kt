package app.calendar4

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.provider.CalendarContract
import android.text.format.Time
import androidx.fragment.app.FragmentActivity
import app.calendar.data.CalendarRepository2
import app.calendar.data.EventFormatter
import app.calendar2.EventInstance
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
 * The home time zone that HomeTimeZone writes to the calendar provider's properties is what
 * HomeTimeZone reads back from them, and instance days then follow that zone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTimeZoneTest {
    private lateinit var app: Application
    private lateinit var savedZone: TimeZone
    private lateinit var preferences: SharedPreferences

    @Before
    fun setUp() {
        savedZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        app = RuntimeEnvironment.getApplication()
        CalendarHost.install()
        preferences = app.getSharedPreferences("home_tz_test", Context.MODE_PRIVATE)
        stopKoin() // in case an earlier test left Koin running
        startKoin {
            modules(module {
                single<Context> { app }
                single { preferences }
                single { EventFormatter.INSTANCE }
            })
        }
        resetHomeTimeZone()
    }

    @After
    fun tearDown() {
        resetHomeTimeZone()
        stopKoin()
        TimeZone.setDefault(savedZone)
    }

    /** HomeTimeZone keeps process-wide state; every test starts and ends with a fresh one. */
    private fun resetHomeTimeZone() {
        HomeTimeZone.homeTzEnabled = false
        HomeTimeZone.homeTimeZoneId = TimeZone.getDefault().id
        HomeTimeZone.queryHandler = null
        HomeTimeZone.needsInit = true
        HomeTimeZone.queryInProgress = false
        HomeTimeZone.pendingCallbacks.clear()
    }

    /** Idles the main thread until the property query's answer has been handled. */
    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 60000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun homeZoneWrittenToPropertiesIsReadBackAndMovesInstanceDays() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        HomeTimeZone.setHomeTimeZone(activity, "Asia/Tokyo")

        // Read back from the provider alone: the preferences the write also filled are cleared.
        preferences.edit().clear().commit()
        resetHomeTimeZone()
        HomeTimeZone.getHomeTimeZone(app, null)
        awaitMain { HomeTimeZone.homeTzEnabled }
        assertEquals("Asia/Tokyo", HomeTimeZone.getHomeTimeZone(app, null))

        // An event at noon in New York starts at 01:00 the next day in Tokyo.
        val calendarId = CalendarHost.addLocalCalendar("Personal")
        val noon = Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, 17, 12, 0) }.timeInMillis
        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", calendarId)
            put("title", "Lunch")
            put("dtstart", noon)
            put("dtend", noon + 3600000L)
            put("eventTimezone", "America/New_York")
        })
        val tokyo = TimeZone.getTimeZone("Asia/Tokyo")
        val tokyoDay = Time.getJulianDay(noon, tokyo.getOffset(noon) / 1000L)
        val repository = CalendarRepository2(app)
        @Suppress("UNCHECKED_CAST")
        val instances = runBlocking { repository.queryInstancesByDay(tokyoDay, tokyoDay, false, null) } as List<EventInstance>
        assertEquals(listOf("Lunch"), instances.map { it.title })
        assertEquals(tokyoDay, instances[0].startDay)
        assertEquals(noon, instances[0].begin)
    }
}
