package app.background

import android.app.Application
import android.app.job.JobParameters
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.CalendarContract
import android.view.View
import android.widget.ImageView
import com.android.calendar.widget.Calendar1WeekWidgetProvider4to1
import com.jalvivex.core.shared.CalendarContentProviderChangeReceiver
import com.jalvivex.widgets.presentation.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import widgetview.MonthByWeekWidgetView
import java.util.Calendar

/**
 * The month-by-week widget's refresh path (WidgetUpdateGuard, WidgetRefresher, RefreshLambda,
 * WidgetUpdater): a change in the calendar redraws the placed widget through the provider-change
 * job, and a tap on a day reaches the provider and is answered by the widget's tap settings.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetRefreshPathTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun calendarChangeRedrawsTheWidgetAndDayTapsOpenOrInsert() {
        val app: Application = RuntimeEnvironment.getApplication()
        CalendarHost.install()
        val calendarId = CalendarHost.addLocalCalendar("Personal")
        // This week's Saturday, the last cell of a week widget starting on Sunday (the default)
        val saturday = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val start = saturday + 10 * 3600000L
        val eventId = CalendarHost.addEvent(calendarId, "Dentist", start, start + 3600000L)
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val component = ComponentName(app, Calendar1WeekWidgetProvider4to1::class.java)
        manager.bindAppWidgetId(7, component)
        val provider = Calendar1WeekWidgetProvider4to1()
        provider.onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        waitUntil(6000) { bitmap(manager.getViewFor(7)) != null }
        val first = bitmap(manager.getViewFor(7))!!
        assertTrue(hasColor(first, 0xff228833.toInt()))

        // The event takes another colour; the provider-change job runs and the widget is redrawn.
        app.contentResolver.update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
            ContentValues().apply { put("eventColor", 0xff3366cc.toInt()) }, null, null)
        val job = Robolectric.buildService(CalendarContentProviderChangeReceiver::class.java).create().get()
        job.onStartJob(JobParameters(null, null, 5000, PersistableBundle(), Bundle(), null, 0, false, false, false,
            arrayOf(CalendarContract.Events.CONTENT_URI), arrayOf(CalendarContract.AUTHORITY), null))
        waitUntil(1000) { bitmap(manager.getViewFor(7))?.let { hasColor(it, 0xff3366cc.toInt()) } == true }

        // A tap on the day of the event opens the calendar at that day; once the event is gone the
        // day is empty and a tap inserts an event there (both tap settings at their defaults).
        val opened = tap(app, manager.getViewFor(7))
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("content://com.android.calendar/time/$saturday", opened.dataString)
        app.contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null)
        val inserted = tap(app, manager.getViewFor(7))
        assertEquals(Intent.ACTION_INSERT, inserted.action)
        assertEquals(saturday, inserted.getLongExtra("beginTime", -1))
    }

    private fun bitmap(view: View?): Bitmap? = (view?.findViewById<ImageView>(R.id.image)?.drawable as? BitmapDrawable)?.bitmap

    /**
     * Taps Saturday's cell; Robolectric hands its broadcast to the provider alone, as Android does.
     * (Robolectric keeps the cells' one intent by reference, so only the last cell holds its own day.)
     */
    private fun tap(app: Application, view: View): Intent {
        view.findViewById<View>(MonthByWeekWidgetView.CELLS[6])!!.performClick()
        var started: Intent? = null
        waitUntil { started = shadowOf(app).nextStartedActivity; started != null }
        return started!!
    }
}
