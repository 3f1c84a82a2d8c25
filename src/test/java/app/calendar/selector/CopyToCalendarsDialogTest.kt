/*
 * Drives the copy flow end to end: two local calendars and a one-hour event are written straight
 * through the content resolver, and share opens the dialog over a bare FragmentActivity. The test
 * then waits for the dialog's adapter to fill, clicks its only row, and polls the provider until a
 * second event with the same title exists. CalendarHost.install in setUp has to run before any
 * provider call, and tearDown stops the global Koin context.
 */
package app.calendar.selector

import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.calendar2.DisplayCalendarItem
import app.calendar2.EventClipboard
import com.jalvivex.calendarplus.integration.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.CalendarHost
import testsupport.waitUntil
import java.util.TimeZone

/**
 * "Copy to" of the event actions: CopyToCalendarsDialog.share lists the writable calendars other
 * than the event's own, and picking one saves a copy of the event into that calendar.
 */
@RunWith(RobolectricTestRunner::class)
class CopyToCalendarsDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    private val start = 1_715_331_600_000L // Fri 2024-05-10 09:00 UTC

    @Before
    fun setUp() {
        // Pins the default zone to UTC, the zone the event is stored in, so its local times stay
        // the same wherever the test runs.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        CalendarHost.install()
    }

    @After
    fun tearDown() {
        // Stops the global Koin context so the next test can start its own.
        GlobalContext.stopKoin()
    }

    /**
     * Returns the calendar_id of every event with this exact title, sorted ascending by that id,
     * or an empty list when none match; the !! fails the test if the query yields no cursor.
     */
    private fun calendarsOf(title: String): List<Long> {
        val rows = ArrayList<Long>()
        app.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf("calendar_id"), "title=?", arrayOf(title), "calendar_id")!!
            .use { while (it.moveToNext()) rows.add(it.getLong(0)) }
        return rows
    }

    @Test
    fun pickingACalendarCopiesTheEventIntoIt() {
        // Personal is created first, and the final check expects it listed first because
        // calendarsOf sorts by calendar_id.
        val personal = CalendarHost.addLocalCalendar("Personal")
        val work = CalendarHost.addLocalCalendar("Work")
        // insert returns the new row's URI and parseId takes its numeric id; dtend is start plus
        // 3,600,000 ms, one hour.
        val id = ContentUris.parseId(app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", personal); put("title", "Dentist"); put("dtstart", start); put("dtend", start + 3_600_000L)
            put("eventTimezone", "UTC"); put("allDay", 0)
        })!!)
        // Applies the theme before setup() runs the activity's creation, so views inflated
        // afterwards use the app theme.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme_NoActionBar)
        val activity = controller.setup().get()

        // The clipboard carries the stored event's id, calendar, one-hour span, title and zone;
        // personal is narrowed to Int for it.
        CopyToCalendarsDialog.share(activity, EventClipboard(id, personal.toInt(), start, start + 3_600_000L, "Dentist", "UTC", false), null)
        lateinit var dialog: CopyToCalendarsDialog
        // Polls because the calendar rows arrive after share returns; the loop ends once the
        // adapter lists at least one row.
        waitUntil {
            dialog = activity.supportFragmentManager.findFragmentByTag("CopyToCalendarsDialog") as CopyToCalendarsDialog
            (dialog.adapter?.itemCount ?: 0) > 0
        }
        // The event's own calendar is not offered.
        assertEquals(listOf("Work"), dialog.adapter!!.rows.map { (it as DisplayCalendarItem).name })

        // Measuring and laying out the list lets it create its first row view; if it still has
        // none, the fallback builds and binds a holder for position 0 directly.
        val list = dialog.recyclerView!!
        list.measure(0, 0); list.layout(0, 0, 600, 600)
        val row = list.findViewHolderForAdapterPosition(0) ?: dialog.adapter!!.createViewHolder(list, 0).also {
            // The cast lets a plain ViewHolder be passed to bindViewHolder, whatever the adapter's
            // own holder type.
            @Suppress("UNCHECKED_CAST")
            (dialog.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(it, 0)
        }
        // Clicks the Work row, the only one offered.
        row.itemView.performClick()

        // The copy is written asynchronously, so the test waits for a second Dentist row before
        // checking which calendars both rows are in.
        waitUntil { calendarsOf("Dentist").size == 2 }
        assertEquals(listOf(personal, work), calendarsOf("Dentist"))
        // Picking a calendar also dismisses the dialog, so it is no longer added to the activity.
        assertFalse(dialog.isAdded)
    }
}
