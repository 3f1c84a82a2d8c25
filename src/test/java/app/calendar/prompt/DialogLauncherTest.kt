/*
 * Opens DialogLauncher's day dialogs in a Robolectric activity backed by the calendar provider
 * that CalendarHost installs, then checks what each dialog lists and what it starts. Each test
 * inserts events and reads them back as occurrences through the Instances table. It passes them to
 * showEventList or showNewEventPrompt and idles the main looper so the dialog shows. It then acts
 * on the dialog's list, its EventActionsMenu adapter or the popup menu that adapter opens. setUp
 * has to run first because it fixes the zone, installs the provider, creates the calendar and
 * starts the activity; tearDown stops the global Koin context.
 */
package app.calendar.prompt

import android.content.ContentUris
import android.content.ContentValues
import android.os.Looper
import android.provider.CalendarContract
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.calendar.data.EventClipboard
import app.calendar.data.EventFormatter
import app.calendar.data.Projections
import app.calendar.ui3.EventActionsMenu
import app.calendar4.HomeTimeZone
import app.calendar2.EventInstanceView
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.activities.EventInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import testsupport.CalendarHost
import testsupport.waitUntil
import java.util.Calendar
import java.util.TimeZone

/**
 * The month view's day-tap dialogs: a day with events lists them (a tap opens the event, a long
 * press offers the event actions), an empty day offers a "new event" button that opens the editor.
 */
@RunWith(RobolectricTestRunner::class)
class DialogLauncherTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every timed event and the occurrences() window are measured from this instant, which falls
     * on the day that day() builds, so inserted events belong to the listed day.
     */
    private val start = 1_715_590_800_000L // Mon 2024-05-13 09:00 UTC
    /**
     * Set in setUp; addEvent files every event under this calendar.
     */
    private var calendarId = 0L
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // With UTC as the default zone, Calendar values and the UTC epoch instants used here
        // describe the same wall-clock times.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        CalendarHost.install()
        calendarId = CalendarHost.addLocalCalendar("Personal")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() runs onCreate, so views and AppCompat dialogs created in
        // this activity use it.
        controller.get().setTheme(R.style.AppTheme_NoActionBar)
        activity = controller.setup().get()
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    /**
     * clear() drops the current time, so the result is that day's UTC midnight; the new-event test
     * expects exactly this value as beginTime.
     */
    private fun day(): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(2024, Calendar.MAY, 13) }

    /**
     * Inserts a one-hour timed UTC event and returns its row id, parsed from the returned URI; the
     * !! fails the test if the insert returns null.
     */
    private fun addEvent(title: String, begin: Long): Long =
        ContentUris.parseId(app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", calendarId); put("title", title); put("dtstart", begin); put("dtend", begin + 3_600_000L)
            put("eventTimezone", "UTC"); put("allDay", 0)
        })!!)

    private fun occurrences(): List<EventInstanceView> {
        // The Instances URI takes begin and end as appended path segments; here they are one day
        // (86,400,000 ms) on either side of start.
        val uri = CalendarContract.Instances.CONTENT_URI.buildUpon()
        ContentUris.appendId(uri, start - 86_400_000L)
        ContentUris.appendId(uri, start + 86_400_000L)
        // Sorting by begin makes index 0 the earliest occurrence, and the tests rely on that row
        // order; use closes the cursor even on the early return.
        app.contentResolver.query(uri.build(), Projections.INSTANCES, null, null, "begin")!!.use {
            @Suppress("UNCHECKED_CAST")
            return Projections.readEventInstances(it, EventFormatter.INSTANCE) as List<EventInstanceView>
        }
    }

    @Test
    fun theActionsOfAHolidayCalendarsEventLeaveItUnchanged() {
        // A read-only calendar whose owner names holidays.
        val holidays = ContentUris.parseId(app.contentResolver.insert(CalendarHost.localCalendarUri(),
            CalendarHost.localCalendar("Holidays", 1).apply {
                put("calendar_access_level", CalendarContract.Calendars.CAL_ACCESS_READ)
                put("ownerAccount", "en.usa#holiday@group.v.calendar.google.com")
            })!!)
        CalendarHost.addEvent(holidays, "Memorial Day", start, start + 3_600_000L)
        DialogLauncher.showEventList(activity, day(), occurrences())
        shadowOf(Looper.getMainLooper()).idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Calls the list's long-click listener directly for position 0, as a long press on the
        // first row would.
        list.onItemLongClickListener.onItemLongClick(list, list.adapter.getView(0, null, list), 0, 0L)
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // Edit and delete are removed outright, while copy, cut, duplicate and copy-to stay in the
        // menu but are hidden; only creating a new event is left visible.
        assertEquals(null, menu.findItem(R.id.action_edit))
        assertEquals(null, menu.findItem(R.id.action_delete))
        assertFalse(menu.findItem(R.id.action_copy).isEnabled || menu.findItem(R.id.action_copy).isVisible)
        assertFalse(menu.findItem(R.id.action_cut).isVisible || menu.findItem(R.id.action_duplicate).isVisible)
        assertFalse(menu.findItem(R.id.action_copy_to).isVisible)
        assertTrue(menu.findItem(R.id.action_create_event).isVisible)
    }

    @Test
    fun dayWithEventsListsThemAndATapOpensTheEvent() {
        val first = addEvent("Dentist", start)
        // Lunch begins three hours after Dentist, so the begin ordering puts Dentist in row 0 and
        // the list holds two rows.
        addEvent("Lunch", start + 3 * 3_600_000L)

        DialogLauncher.showEventList(activity, day(), occurrences())
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val list = dialog.listView
        assertEquals(2, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        assertEquals("Dentist", row.findViewById<TextView>(R.id.common_event_title)!!.text.toString())

        // Tapping row 0 starts EventInfoActivity, whose data URI is the events URI of the first
        // inserted id.
        list.performItemClick(row, 0, 0L)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.jalvivex.vera.calendarplus.activities.EventInfoActivity", opened.component!!.className)
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, first), opened.data)

        // With General > Home time zone Tokyo, the list and the opened event show Tokyo's times (09:00 UTC is 18:00).
        HomeTimeZone.setHomeTimeZone(activity, "Asia/Tokyo")
        try {
            // Tokyo is UTC+9, so the one-hour event shows as 18:00 to 19:00; the separators are a
            // thin space around an en dash and a narrow no-break space before PM.
            assertEquals("6:00\u2009\u2013\u20097:00\u202fPM", list.adapter.getView(0, null, list).findViewById<TextView>(R.id.common_event_time)!!.text.toString())
            // The info activity is built from the captured intent; its fragment loads the event
            // later, so the test waits until event is set.
            val info = Robolectric.buildActivity(EventInfoActivity::class.java, opened).setup().get()
            waitUntil { info.fragment.event != null }
            assertEquals("Monday, May 13, 2024, 6:00\u2009\u2013\u20097:00\u202fPM", info.findViewById<TextView>(R.id.info_when)!!.text.toString())
        } finally {
            // Resetting in finally keeps Tokyo from leaking into later tests, even when an
            // assertion fails.
            HomeTimeZone.setHomeTimeZone(activity, "auto")
        }
    }

    @Test
    fun emptyDayOffersANewEventThatOpensTheEditor() {
        DialogLauncher.showNewEventPrompt(activity, day(), "UTC")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)

        // The button starts the editor and dismisses the prompt, which is checked at the end.
        dialog.findViewById<android.view.View>(R.id.new_event_button)!!.performClick()
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals("com.android.calendar.event.EditEventActivity", editor.component!!.className)
        // A tapped day (midnight) makes an all-day event on that day.
        assertTrue(editor.getBooleanExtra("allDay", false))
        assertEquals(day().timeInMillis, editor.getLongExtra("beginTime", 0L))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun eventActionsEditOrCopyTheLongPressedEvent() {
        val id = addEvent("Dentist", start)
        DialogLauncher.showEventList(activity, day(), occurrences())
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val actions = dialog.listView.adapter as EventActionsMenu
        val list = dialog.listView

        // Nothing long-pressed yet: no action is taken.
        assertFalse(actions.onMenuItemClick(PopupMenu(activity, list).apply { inflate(R.menu.agenda) }.menu.findItem(R.id.action_edit)))

        // A long press opens the actions popup of the pressed event; with nothing copied, paste is hidden.
        fun longPress(): android.view.Menu {
            // A fresh row view is built on each call; the long press records selectedEvent and
            // opens a new popup, whose menu is returned.
            val row = actions.getView(0, null, list)
            list.onItemLongClickListener.onItemLongClick(list, row, 0, 0L)
            return ShadowPopupMenu.getLatestPopupMenu().menu
        }
        var menu = longPress()
        assertEquals(actions.events[0], actions.selectedEvent)
        assertFalse(menu.findItem(R.id.action_paste).isVisible)
        assertTrue(menu.findItem(R.id.action_edit) != null && menu.findItem(R.id.action_copy).isEnabled)
        // Copy returns true and puts the selected event on EventClipboard; its id matches the
        // provider row inserted above.
        assertTrue(actions.onMenuItemClick(menu.findItem(R.id.action_copy)))
        assertEquals(id, EventClipboard.clipboardEvent!!.id)
        // A second long press rebuilds the menu, and paste now shows because the clipboard is
        // filled.
        menu = longPress()
        assertTrue(menu.findItem(R.id.action_paste).isVisible)

        // "Copy to" opens the calendar picker over the activity.
        assertTrue(actions.onMenuItemClick(menu.findItem(R.id.action_copy_to)))
        // Idling lets the fragment transaction commit so the picker can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CopyToCalendarsDialog") is app.calendar.selector.CopyToCalendarsDialog)

        // Edit opens the editor on the event's URI with the occurrence's begin time and closes the
        // list dialog.
        assertTrue(actions.onMenuItemClick(menu.findItem(R.id.action_edit)))
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals("com.android.calendar.event.EditEventActivity", editor.component!!.className)
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), editor.data)
        assertEquals(start, editor.getLongExtra("beginTime", 0L))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun anEventCutAndPastedOnItsOwnDayStays() {
        // An all-day event as the new-event dialog saves it.
        val id = ContentUris.parseId(app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            // All-day in UTC: it runs from the day's midnight to the next midnight.
            put("calendar_id", calendarId); put("title", "Holiday"); put("dtstart", day().timeInMillis); put("dtend", day().timeInMillis + 86_400_000L)
            put("eventTimezone", "UTC"); put("allDay", 1); put("availability", 0); put("accessLevel", 0)
        })!!)
        // Each call reopens the list, long-presses its first row and picks one popup item, so cut
        // and paste both act on this day.
        fun action(item: Int) {
            DialogLauncher.showEventList(activity, day(), occurrences())
            shadowOf(Looper.getMainLooper()).idle()
            val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            val actions = list.adapter as EventActionsMenu
            list.onItemLongClickListener.onItemLongClick(list, actions.getView(0, null, list), 0, 0L)
            actions.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().menu.findItem(item))
        }
        action(R.id.action_cut)
        action(R.id.action_paste)
        // Pasting finishes after the menu click returns, so the test waits for its toast before
        // reading the provider.
        waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Pasted \"Holiday\"" }
        // The row under the original id must still exist and start at the day's midnight; if
        // moveToFirst finds no row, getLong throws and the test fails.
        app.contentResolver.query(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), arrayOf("dtstart"), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(day().timeInMillis, it.getLong(0))
        }
    }
}
