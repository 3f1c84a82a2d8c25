package app.calendar.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.widget.EditText
import android.widget.TextView
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.CalendarHost
import testsupport.waitUntil
import java.util.TimeZone

/**
 * The new-event mini dialog for a tapped or long-pressed time, as the main screen's views open it:
 * OK saves the typed title at the chosen time into the provider; Edit opens the event editor with
 * the title, times and all-day flag.
 */
@RunWith(RobolectricTestRunner::class)
class EventDialogFactoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val start = 1_715_331_600_000L // Fri 2024-05-10 09:00 UTC
    private val end = start + 3_600_000L
    private var calendarId = 0L
    private var controller: ActivityController<CalendarPlusActivity>? = null

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        CalendarHost.install()
        calendarId = CalendarHost.addLocalCalendar("Personal")
    }

    @After
    fun tearDown() {
        // The saved event reloads the month view in the background; its layout must not reach the next test.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun openDialog(allDay: Boolean, begin: Long, finish: Long): Pair<CalendarPlusActivity, androidx.appcompat.app.AlertDialog> {
        controller = Robolectric.buildActivity(CalendarPlusActivity::class.java).setup()
        val activity = controller!!.get()
        val dialog = EventDialogFactory.createEventDialog(activity, begin, finish, allDay, "UTC")
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dialog
    }

    private fun typeTitle(dialog: androidx.appcompat.app.AlertDialog, title: String) {
        // OK stays disabled until a title is typed.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
        dialog.findViewById<EditText>(R.id.content)!!.setText(title)
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled)
    }

    private fun saved(): List<List<String?>> {
        val rows = ArrayList<List<String?>>()
        app.contentResolver.query(
            CalendarContract.Events.CONTENT_URI, arrayOf("title", "calendar_id", "dtstart", "dtend", "allDay"), null, null, "_id",
        )!!.use { while (it.moveToNext()) rows.add((0 until 5).map { i -> it.getString(i) }) }
        return rows
    }

    @Test
    fun okSavesTheTypedTitleAtTheChosenTime() {
        val (_, dialog) = openDialog(false, start, end)
        // Shown, the title field takes the focus and the keyboard 100 ms later (TaskRunnable kind 12).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertTrue(dialog.findViewById<EditText>(R.id.content)!!.hasFocus())
        assertTrue(shadowOf(app.getSystemService(android.view.inputmethod.InputMethodManager::class.java)).isSoftInputVisible)
        // The chosen range is shown above the title.
        assertTrue(dialog.findViewById<TextView>(R.id.date)!!.text.toString().isNotEmpty())
        typeTitle(dialog, "Dentist")

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { saved().isNotEmpty() }

        assertFalse(dialog.isShowing)
        assertEquals(listOf(listOf("Dentist", calendarId.toString(), start.toString(), end.toString(), "0")), saved())
    }

    @Test
    fun editOpensTheEditorWithTitleTimesAndAllDay() {
        val day = 1_715_299_200_000L // 2024-05-10 00:00 UTC
        val (activity, dialog) = openDialog(true, day, day + 86_400_000L)
        typeTitle(dialog, "Holiday")

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent: Intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("com.android.calendar.event.EditEventActivity", intent.component!!.className)
        assertEquals("Holiday", intent.getStringExtra("title"))
        assertEquals(day, intent.getLongExtra("beginTime", 0))
        assertEquals(day + 86_400_000L, intent.getLongExtra("endTime", 0))
        assertTrue(intent.getBooleanExtra("allDay", false))
        assertEquals(0, saved().size)
    }
}
