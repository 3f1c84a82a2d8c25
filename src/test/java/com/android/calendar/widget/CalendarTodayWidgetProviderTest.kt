package com.android.calendar.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity
import com.jalvivex.widgets.presentation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import preview.TodayWidgetPreviewRenderer
import testsupport.CalendarHost
import java.util.Calendar
import java.util.TimeZone

/**
 * The today widget placed on the home screen is updated by the system's APPWIDGET_UPDATE: the
 * provider from the manifest draws today's page with a red bubble when events are left today in
 * the calendar provider, and a tap opens the app. The size saved by its settings screen
 * ("appwidget<N>_today_scale") decides how big the page is drawn. An all-day event counts on its
 * own day only, as the settings screen's preview counts it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarTodayWidgetProviderTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        CalendarHost.install()
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun updateDrawsTodayWithTheEventCountBubbleAndOpensTheApp() {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val component = ComponentName(app, CalendarTodayWidgetProvider::class.java)
        manager.bindAppWidgetId(3, component)
        update(component, 3)
        val first = awaitBitmap { manager.getViewFor(3) }
        assertFalse("no bubble without events", hasColor(first, 0xffff0000.toInt()))

        val calendarId = CalendarHost.addLocalCalendar("Personal")
        val start = System.currentTimeMillis() + 60000L
        CalendarHost.addEvent(calendarId, "Dentist", start, start + 60000L)
        update(component, 3)
        assertTrue("bubble drawn", hasColor(awaitBitmap(first) { manager.getViewFor(3) }, 0xffff0000.toInt()))

        manager.getViewFor(3).findViewById<View>(R.id.today_widget_root)!!.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertNotNull(started)
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(CalendarPlusActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
    }

    @Test
    fun savedScaleSetsTheSizeOfThePage() {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val component = ComponentName(app, CalendarTodayWidgetProvider::class.java)
        manager.bindAppWidgetId(4, component)
        manager.bindAppWidgetId(5, component)
        val prefs = app.getSharedPreferences("com.jalvivex.vera.calendarplus.preferences", Context.MODE_PRIVATE)
        prefs.edit().putInt("appwidget4_today_scale", 100).putInt("appwidget5_today_scale", 40).commit()
        update(component, 4)
        update(component, 5)
        val big = countColor(awaitBitmap { manager.getViewFor(4) }, 0xffeceff1.toInt())
        val small = countColor(awaitBitmap { manager.getViewFor(5) }, 0xffeceff1.toInt())
        assertTrue("100% page ($big px) is larger than 40% page ($small px)", big > small * 4)
    }

    @Test
    fun resizedWidgetIsDrawnAtItsNewSize() {
        val manager = AppWidgetManager.getInstance(app)
        val component = ComponentName(app, CalendarTodayWidgetProvider::class.java)
        shadowOf(manager).bindAppWidgetId(8, component)
        manager.updateAppWidgetOptions(8, size(80))
        update(component, 8)
        val small = awaitBitmap { shadowOf(manager).getViewFor(8) }
        assertEquals(80, small.width)

        // The launcher reports the new size to the provider (APPWIDGET_OPTIONS_CHANGED).
        manager.updateAppWidgetOptions(8, size(200))
        CalendarTodayWidgetProvider().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, size(200)))
        val large = awaitBitmap(small) { shadowOf(manager).getViewFor(8) }
        assertEquals(listOf(200, 200), listOf(large.width, large.height))
    }

    private fun size(dp: Int) = android.os.Bundle().apply {
        putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, dp)
        putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, dp)
    }

    @Test
    fun tomorrowsAllDayEventIsNotCountedToday() {
        val savedZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val calendarId = CalendarHost.addLocalCalendar("Personal")
            val start = System.currentTimeMillis() + 60000L
            CalendarHost.addEvent(calendarId, "Dentist", start, start + 60000L)
            // Tomorrow's all-day event is stored from UTC midnight, 19:00 of today in New York, so
            // until then it lies in the range from now to the end of today.
            CalendarHost.addAllDayEvent(calendarId, "Team offsite", Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) })
            val manager = shadowOf(AppWidgetManager.getInstance(app))
            val component = ComponentName(app, CalendarTodayWidgetProvider::class.java)
            manager.bindAppWidgetId(6, component)
            update(component, 6)
            val shown = awaitBitmap { manager.getViewFor(6) }
            // The count is read by drawing the widget's page with each count and matching it.
            val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            val count = (0..9).first { n ->
                Bitmap.createBitmap(shown.width, shown.height, Bitmap.Config.ARGB_8888).also {
                    TodayWidgetPreviewRenderer().draw(app, Canvas(it), shown.width, shown.height, n, day)
                }.sameAs(shown)
            }
            assertEquals(1, count)
        } finally {
            TimeZone.setDefault(savedZone)
        }
    }

    private fun update(component: ComponentName, id: Int) {
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The widget's bitmap once it is not [previous] any more (an update replaced it). */
    private fun awaitBitmap(previous: Bitmap? = null, view: () -> View?): Bitmap {
        val end = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val drawable = view()?.findViewById<ImageView>(R.id.today_widget_image)?.drawable
            if (drawable is BitmapDrawable && drawable.bitmap !== previous) return drawable.bitmap
            Thread.sleep(20)
        }
        throw AssertionError("widget not drawn")
    }

    private fun countColor(bitmap: Bitmap, color: Int): Int {
        var n = 0
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) if (bitmap.getPixel(x, y) == color) n++
        return n
    }

    private fun hasColor(bitmap: Bitmap, color: Int) = countColor(bitmap, color) > 0
}
