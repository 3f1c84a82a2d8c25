/*
 * Each test starts TodayWidgetSettingsActivity from an APPWIDGET_CONFIGURE intent and then reads
 * back its seek bars, the "com.jalvivex.vera.calendarplus.preferences" file, the broadcasts sent,
 * or the preview's matched items. Every key for widget 7 carries the prefix "appwidget7_". Tests
 * that read views idle the main looper after setup so posted work has run first. The preview test
 * instead polls for up to 20 seconds, and tearDown stops the global Koin context after every test.
 */
package com.jalvivex.widgets.presentation.activities

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.android.calendar.widget.CalendarTodayWidgetProvider
import app.calendar2.EventInstanceView
import android.widget.Button
import android.widget.SeekBar
import com.jalvivex.widgets.presentation.R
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
import testsupport.CalendarHost

/**
 * The today widget's settings screen, opened by the home screen for a new widget
 * (APPWIDGET_CONFIGURE with its id), shows the values saved for that widget on its seek bars; the
 * transparency (stored 0..255) is shown in percent, rounded up. Without a widget id it closes.
 * Save writes the values under the widget's own keys, asks the widget to redraw and closes OK.
 * The preview counts the events left today (read through its ThemeViewModel's EventStore), an
 * all-day event of today among them.
 */
@RunWith(RobolectricTestRunner::class)
class TodayWidgetSettingsActivityTest {
    @Before
    fun setUp() {
        CalendarHost.install()
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun opensForTheWidgetWithItsSavedValues() {
        val app = RuntimeEnvironment.getApplication()
        // Written before the activity is built, so these are the values it finds when it starts.
        app.getSharedPreferences("com.jalvivex.vera.calendarplus.preferences", Context.MODE_PRIVATE).edit()
            .putInt("appwidget7_today_scale", 60)
            .putInt("appwidget7_today_bubble_scale", 90)
            .putInt("appwidget7_today_widget_alpha", 128)
            .putInt("appwidget7_today_y_offset", 5)
            .commit()
        // Placed at 110 x 110 dp, so the preview is drawn and the vertical bar has its range.
        val manager = AppWidgetManager.getInstance(app)
        // Registers id 7 with the today widget's provider on the shadow AppWidgetManager, so the
        // options set next belong to a bound widget.
        shadowOf(manager).bindAppWidgetId(7, ComponentName(app, CalendarTodayWidgetProvider::class.java))
        manager.updateAppWidgetOptions(7, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 110)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 110)
        })
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(app, TodayWidgetSettingsActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        // The id travels in EXTRA_APPWIDGET_ID, the extra the activity reads its widget from.
        val activity = Robolectric.buildActivity(TodayWidgetSettingsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertEquals(7, activity.appWidgetId)
        assertEquals(60, activity.findViewById<SeekBar>(R.id.scaleSeekBar)!!.progress)
        assertEquals(90, activity.findViewById<SeekBar>(R.id.bubbleSeekBar)!!.progress)
        // Stored 128 of 255 is 50.2 %, which rounds up to the 51 shown.
        assertEquals(51, activity.findViewById<SeekBar>(R.id.alphaSeekBar)!!.progress)
        val y = activity.findViewById<SeekBar>(R.id.ySeekBar)!!
        // The vertical bar is centred: progress minus half the max gives the signed offset, so a
        // stored 5 means progress is max / 2 + 5.
        assertEquals(5, y.progress - y.max / 2)
        // A new size leaves the untouched vertical offset as it was.
        activity.findViewById<SeekBar>(R.id.scaleSeekBar)!!.progress = 40
        // Save follows a change to the scale bar alone.
        activity.findViewById<Button>(R.id.save_button)!!.performClick()
        // The stored offset is read through the activity's own preferences property.
        assertEquals(5, activity.preferences.value.getInt("appwidget7_today_y_offset", 0))
    }

    @Test
    fun closesWithoutAWidgetId() {
        val app = RuntimeEnvironment.getApplication()
        // The only extra is "unrelated", so there is no widget id to configure.
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(app, TodayWidgetSettingsActivity::class.java)
            .putExtra("unrelated", 1)
        val activity = Robolectric.buildActivity(TodayWidgetSettingsActivity::class.java, intent).setup().get()
        // The activity is already finishing right after setup.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveWritesTheWidgetsPrefsUpdatesItAndFinishesOk() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(app, TodayWidgetSettingsActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val activity = Robolectric.buildActivity(TodayWidgetSettingsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Scale is set to 50 and transparency to 40 %; the vertical bar is left where it opened.
        activity.findViewById<SeekBar>(R.id.scaleSeekBar)!!.progress = 50
        activity.findViewById<SeekBar>(R.id.alphaSeekBar)!!.progress = 40
        val ySeekBar = activity.findViewById<SeekBar>(R.id.ySeekBar)!!

        activity.findViewById<Button>(R.id.save_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val prefs = app.getSharedPreferences("com.jalvivex.vera.calendarplus.preferences", Context.MODE_PRIVATE)
        assertEquals(50, prefs.getInt("appwidget7_today_scale", -1))
        // 40 % of 255, integer division: 10200 / 100 = 102
        assertEquals(102, prefs.getInt("appwidget7_today_widget_alpha", -1))
        // As the bar was not moved, the stored offset is expected to equal its signed position,
        // progress minus max / 2.
        assertEquals(ySeekBar.progress - ySeekBar.max / 2, prefs.getInt("appwidget7_today_y_offset", -999))
        // The bubble scale is written on save even though the bar was never touched.
        assertTrue(prefs.contains("appwidget7_today_bubble_scale"))
        // Takes the last broadcast with this action and checks that it names the today provider
        // and widget 7.
        val update = shadowOf(app).broadcastIntents.last { it.action == "com.android.calendar.APPWIDGET_UPDATE" }
        assertEquals("com.android.calendar.widget.CalendarTodayWidgetProvider", update.component!!.className)
        assertEquals(7, update.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertTrue(activity.isFinishing)
        // RESULT_OK with EXTRA_APPWIDGET_ID in the result intent is what an APPWIDGET_CONFIGURE
        // activity returns to accept the new widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
    }

    @Test
    fun previewCountsTodaysEventsLeftWithTheAllDayOnes() {
        val app = RuntimeEnvironment.getApplication()
        val calendarId = CalendarHost.addLocalCalendar("Personal")
        // One minute from now, so Dentist has not started yet when the preview counts the events
        // left today.
        val start = System.currentTimeMillis() + 60000L
        CalendarHost.addEvent(calendarId, "Dentist", start, start + 60000L)
        // An all-day event is stored from UTC midnight of its date to the next one.
        CalendarHost.addAllDayEvent(calendarId, "Holiday", java.util.Calendar.getInstance())
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(app, TodayWidgetSettingsActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val activity = Robolectric.buildActivity(TodayWidgetSettingsActivity::class.java, intent).setup().get()

        // Polls for up to 20 seconds until two items have matched; fewer than two fail in the
        // assertion below.
        val end = System.currentTimeMillis() + 20000
        while ((activity.matchedItems?.size ?: 0) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Compares titles as a set, so the order of the items does not matter.
        assertEquals(setOf("Dentist", "Holiday"), activity.matchedItems!!.map { (it as EventInstanceView).title }.toSet())
    }
}
