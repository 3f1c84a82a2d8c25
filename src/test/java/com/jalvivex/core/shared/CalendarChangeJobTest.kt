package com.jalvivex.core.shared

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentValues
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.CalendarContract
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.calendar.async.CalendarChangeJobScheduler
import com.android.calendar.widget.CalendarAppWidgetProvider
import com.android.calendar.widget.CalendarMonthWidgetProvider4to4
import com.android.calendar.widget.CalendarTodayWidgetProvider
import com.android.calendar.widget.DayAndWeekWidgetProvider4to4
import com.jalvivex.widgets.presentation.monthbyweek.providers.Calendar1WeekWidgetProvider4to4
import com.jalvivex.widgets.presentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.CalendarHost
import testsupport.hasColor
import testsupport.waitUntil

/**
 * The provider-change job: scheduled on the Events content URI, and when the calendar changes it
 * sends APPWIDGET_UPDATE to every provider of the app with a widget placed, whose provider then
 * redraws the widget with the new event (month, 4x4 week, day & week, list and today widgets); the
 * job schedules itself again for the next change.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarChangeJobTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun calendarChangeRedrawsPlacedWidgetsAndWatchesAgain() {
        val app: Application = RuntimeEnvironment.getApplication()
        CalendarHost.install()
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val kinds = listOf(CalendarMonthWidgetProvider4to4::class.java, Calendar1WeekWidgetProvider4to4::class.java,
            DayAndWeekWidgetProvider4to4::class.java, CalendarAppWidgetProvider::class.java, CalendarTodayWidgetProvider::class.java)
        kinds.forEachIndexed { i, kind -> manager.bindAppWidgetId(3 + i, ComponentName(app, kind)) }
        // The day & week widget draws at the size the launcher gives it.
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(5, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250); putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 250)
        })
        assertNull(manager.getViewFor(3))

        CalendarChangeJobScheduler.scheduleCalendarJob(app)
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        val job = scheduler.getPendingJob(5000)
        assertNotNull(job)
        assertEquals(CalendarContract.Events.CONTENT_URI, job!!.triggerContentUris!![0].uri)

        // An event is written; the system then runs the job once.
        val calendarId = CalendarHost.addLocalCalendar("Personal")
        // Today at 10:00, within the day & week widget's hours (7:00 to 20:00), and now, which the
        // today widget counts among the day's events still to come.
        val ten = java.util.Calendar.getInstance().apply { set(java.util.Calendar.HOUR_OF_DAY, 10); set(java.util.Calendar.MINUTE, 0) }.timeInMillis
        for (start in listOf(ten, System.currentTimeMillis())) {
            app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
                put("calendar_id", calendarId)
                put("title", "Meeting")
                put("dtstart", start)
                put("dtend", start + 3600000L)
                put("eventTimezone", java.util.TimeZone.getDefault().id)
            })
        }
        scheduler.cancel(5000)
        val service = Robolectric.buildService(CalendarContentProviderChangeReceiver::class.java).create().get()
        val params = JobParameters(null, null, 5000, PersistableBundle(), Bundle(), null, 0, false, false, false,
            arrayOf(CalendarContract.Events.CONTENT_URI), arrayOf(CalendarContract.AUTHORITY), null)
        assertFalse(service.onStartJob(params))
        // The job tells each placed kind's provider (Robolectric also hands a broadcast to every
        // other provider whose filter takes the action, so this is read from what the job sent).
        val told = shadowOf(app).broadcastIntents.map { it.component?.className }
        kinds.forEach { assertTrue(it.name, it.name in told) }

        // Each placed widget is drawn by its provider with the event (the calendar's colour, the
        // list's row, the today page's bubble), and the job waits for the next change.
        for (id in 3..5) waitUntil(6000) { image(manager.getViewFor(id), R.id.image)?.let { hasColor(it, 0xff228833.toInt()) } == true }
        waitUntil(6000) { (manager.getViewFor(6)?.findViewById<ListView>(R.id.events_list)?.adapter?.count ?: 0) > 1 }
        val list = manager.getViewFor(6).findViewById<ListView>(R.id.events_list)!!
        assertEquals("Meeting", list.adapter.getView(1, null, list).findViewById<TextView>(R.id.title)!!.text.toString())
        waitUntil(6000) { image(manager.getViewFor(7), R.id.today_widget_image)?.let { hasColor(it, 0xffff0000.toInt()) } == true }
        assertNotNull(scheduler.getPendingJob(5000))
    }

    private fun image(view: android.view.View?, id: Int) = (view?.findViewById<ImageView>(id)?.drawable as? BitmapDrawable)?.bitmap
}
