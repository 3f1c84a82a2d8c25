/*
 * Drives LongPressAddView and NewEventSaveListener against CalendarHost's provider. The tests
 * check which calendars the mini dialog offers, which one it preselects from SharedPreferences,
 * and what OK writes. Each test adds calendars with a chosen visibility and access level and
 * builds fresh views. OK is simulated by calling the listener directly rather than by showing a
 * dialog. Saves finish in the background, so checks wait on the provider rows and the toast.
 */
package app.calendar.dialog

import android.content.ContentValues
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Looper
import android.provider.CalendarContract
import android.widget.EditText
import com.android.calendar.event.LongPressAddView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.CalendarHost
import testsupport.waitUntil
import java.util.TimeZone

/**
 * The rules under the new-event mini dialog: its calendar choice lists only visible calendars that
 * accept new events and starts on the default calendar of the new-event settings (or the last used
 * one when that is "-1"); OK saves the typed title and time range into the chosen calendar (all-day
 * events in UTC) and remembers that calendar, and saves nothing when no calendar can take it.
 */
@RunWith(RobolectricTestRunner::class)
class NewEventDialogRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val start = 1_715_331_600_000L // Fri 2024-05-10 09:00 UTC
    private lateinit var prefs: SharedPreferences

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        CalendarHost.install()
        // GlobalContext.get() throws unless Koin is running, so this must come after
        // CalendarHost.install().
        prefs = GlobalContext.get().get(SharedPreferences::class)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun addCalendar(name: String, visible: Int, access: Int): Long {
        val values: ContentValues = CalendarHost.localCalendar(name, visible)
        // Overrides the access level in CalendarHost's row, so one test can mix owner, contributor
        // and read-only calendars.
        values.put("calendar_access_level", access)
        return android.content.ContentUris.parseId(app.contentResolver.insert(CalendarHost.localCalendarUri(), values)!!)
    }

    /**
     * Rows are sorted by _id, so the list follows insertion order and rows()[1] is the second
     * save; every column is read as a string, and allDay comes back as "0" or "1".
     */
    private fun rows(): List<List<String?>> {
        val rows = ArrayList<List<String?>>()
        app.contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            arrayOf("title", "calendar_id", "dtstart", "dtend", "allDay", "eventTimezone"), null, null, "_id",
        )!!.use { while (it.moveToNext()) rows.add((0 until 6).map { i -> it.getString(i) }) }
        return rows
    }

    /**
     * Records dismiss() so tests can see that the listener closes the dialog; one object serves
     * every save in a test, so once the flag is set it stays true.
     */
    private val closed = object : DialogInterface {
        var dismissed = false
        override fun cancel() {}
        override fun dismiss() { dismissed = true }
    }

    private fun save(view: LongPressAddView, title: String, begin: Long, end: Long, allDay: Boolean) {
        val field = view.findViewById<EditText>(com.jalvivex.calendarplus.integration.R.id.content)!!
        field.setText(title)
        // Timed events keep this zone, while all-day ones are written in UTC instead.
        NewEventSaveListener(view, app, begin, end, allDay, field, "Europe/Berlin").onClick(closed, DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun listsWritableVisibleCalendarsAndStartsOnTheDefaultOne() {
        val work = addCalendar("Work", 1, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        addCalendar("Hidden", 0, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        addCalendar("Holidays", 1, CalendarContract.Calendars.CAL_ACCESS_READ)
        val home = addCalendar("Home", 1, CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)

        // Hidden drops out for visibility 0 and Holidays for read-only access; contributor access
        // still counts, and the order follows insertion.
        assertEquals(listOf("Work", "Home"), LongPressAddView(app).calendarList.map { it.name })
        // No default set: the first listed calendar.
        assertEquals(work.toString(), LongPressAddView(app).selectedCalendarId)
        // A new view is built after each preference change, so each selection reflects the current
        // settings.
        prefs.edit().putString("defaultCalendarId", home.toString()).commit()
        assertEquals(home.toString(), LongPressAddView(app).selectedCalendarId)
        // "-1" means: the calendar used last.
        prefs.edit().putString("defaultCalendarId", "-1").putInt("preferences_last_used_calendar_id", work.toInt()).commit()
        assertEquals(work.toString(), LongPressAddView(app).selectedCalendarId)
    }

    @Test
    fun okSavesTitleAndTimesIntoTheChosenCalendar() {
        addCalendar("Work", 1, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        val home = addCalendar("Home", 1, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        prefs.edit().putString("defaultCalendarId", home.toString()).commit()

        save(LongPressAddView(app), "Dentist", start, start + 3_600_000L, false)
        // The insert and the toast happen off this thread, so both are awaited before any check.
        waitUntil { rows().isNotEmpty() && ShadowToast.getLatestToast() != null }
        assertTrue(closed.dismissed)
        // Home is chosen over Work, which was inserted first, because Home is the default; a timed
        // row has allDay 0 and the listener's zone.
        assertEquals(listOf(listOf("Dentist", home.toString(), start.toString(), (start + 3_600_000L).toString(), "0", "Europe/Berlin")), rows())
        // The handler writes through EventDialogFactory's preferences, an object's lazy that an
        // earlier test of the same run may have resolved.
        assertEquals(home.toInt(), EventDialogFactory.zoneFormatter.value.getInt("preferences_last_used_calendar_id", 0))
        assertEquals(app.getString(com.jalvivex.calendarplus.integration.R.string.creating_event), ShadowToast.getTextOfLatestToast())

        // All-day events are kept in UTC.
        val day = 1_715_299_200_000L // 2024-05-10 00:00 UTC
        save(LongPressAddView(app), "Holiday", day, day + 86_400_000L, true)
        waitUntil { rows().size == 2 }
        // The one-day span from 10 May 00:00 UTC is stored unchanged, with allDay 1 and zone UTC
        // rather than Europe/Berlin.
        assertEquals(listOf("Holiday", home.toString(), day.toString(), (day + 86_400_000L).toString(), "1", "UTC"), rows()[1])
    }

    @Test
    fun okSavesNothingWhenNoCalendarTakesNewEvents() {
        addCalendar("Holidays", 1, CalendarContract.Calendars.CAL_ACCESS_READ)
        val view = LongPressAddView(app)
        // The only calendar is read-only, so nothing is listed and no calendar is selected.
        assertNull(view.selectedCalendarId)
        save(view, "Dentist", start, start + 3_600_000L, false)
        // There is no row to wait for, so the test drains the main looper, gives background work
        // 100 ms, and drains again before checking that nothing was written.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is dismissed even though no event is saved.
        assertTrue(closed.dismissed)
        assertEquals(0, rows().size)
    }
}
