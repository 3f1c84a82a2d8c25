package com.jalvivex.core.shared

import android.app.Application
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentValues
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.os.PersistableBundle
import android.provider.CalendarContract
import android.widget.ImageView
import app.calendar.async.CalendarChangeJobScheduler
import com.android.calendar.widget.CalendarMonthWidgetProvider4to4
import com.jalvivex.widgets.presentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.CalendarHost

/**
 * The provider-change job: scheduled on the Events content URI, and when the calendar changes it
 * sends APPWIDGET_UPDATE to every provider of the app with a widget placed, whose provider then
 * redraws the widget; the job schedules itself again for the next change.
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
        val component = ComponentName(app, CalendarMonthWidgetProvider4to4::class.java)
        manager.bindAppWidgetId(3, component)
        assertNull(manager.getViewFor(3))

        CalendarChangeJobScheduler.scheduleCalendarJob(app)
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        val job = scheduler.getPendingJob(5000)
        assertNotNull(job)
        assertEquals(CalendarContract.Events.CONTENT_URI, job!!.triggerContentUris!![0].uri)

        // An event is written; the system then runs the job once.
        val calendarId = CalendarHost.addLocalCalendar("Personal")
        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", calendarId)
            put("title", "Meeting")
            put("dtstart", System.currentTimeMillis())
            put("dtend", System.currentTimeMillis() + 3600000L)
            put("eventTimezone", java.util.TimeZone.getDefault().id)
        })
        scheduler.cancel(5000)
        val service = Robolectric.buildService(CalendarContentProviderChangeReceiver::class.java).create().get()
        val params = JobParameters(null, null, 5000, PersistableBundle(), Bundle(), null, 0, false, false, false,
            arrayOf(CalendarContract.Events.CONTENT_URI), arrayOf(CalendarContract.AUTHORITY), null)
        assertFalse(service.onStartJob(params))

        // The placed month widget is drawn by its provider, and the job waits for the next change.
        val end = System.currentTimeMillis() + 60000
        var drawn = false
        while (!drawn && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            drawn = manager.getViewFor(3)?.findViewById<ImageView>(R.id.image)?.drawable is BitmapDrawable
            if (!drawn) Thread.sleep(20)
        }
        assert(drawn) { "widget not redrawn" }
        assertNotNull(scheduler.getPendingJob(5000))
    }
}
