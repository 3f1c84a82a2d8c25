/*
 * Binds widget 7 to the 4-to-1 week provider, starts WidgetSizeTrackActivity with the plain
 * "appWidgetId" extra, and reads the crop view's rect before pressing save. The rect is read first
 * because the test then checks that the width and height stored under the widget's "explicit" keys
 * match it. It also checks that the final broadcast is an APPWIDGET_UPDATE aimed at that provider
 * for id 7.
 */
package com.jalvivex.widgets.presentation.activities

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import com.android.calendar.widget.Calendar1WeekWidgetProvider4to1
import com.jalvivex.widgets.presentation.R
import com.soundcloud.android.crop.CropImageView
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
import testsupport.CalendarHost

/**
 * The size screen a widget's settings open on save: its save stores the marked area as the
 * widget's explicit size and sends the update to the provider that holds the widget.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetSizeTrackActivityTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun saveStoresTheMarkedSizeAndUpdatesTheWidgetsProvider() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Runs before the activity is built, inside the test rather than in a @Before method.
        CalendarHost.install()
        val provider = ComponentName(app, Calendar1WeekWidgetProvider4to1::class.java)
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(7, provider)
        // As MonthByWeekWidgetSettingsActivityBase.finishWithWidgetId starts it.
        val intent = Intent().setClassName(app, WidgetSizeTrackActivity::class.java.name).putExtra("appWidgetId", 7)
        val activity = Robolectric.buildActivity(WidgetSizeTrackActivity::class.java, intent).setup().get()
        // The marked area as it stands after setup; its float width and height are truncated by
        // toInt(), so 312.7 would be compared as 312.
        val area = activity.findViewById<CropImageView>(R.id.cropImageView)!!.actualCropRect!!

        activity.findViewById<View>(R.id.save_button)!!.performClick()

        val prefs = app.getSharedPreferences("com.jalvivex.vera.calendarplus.preferences", Context.MODE_PRIVATE)
        assertEquals(area.width().toInt(), prefs.getInt("appwidget7_explicit_width", 0))
        assertEquals(area.height().toInt(), prefs.getInt("appwidget7_explicit_height", 0))
        // last() takes the very last broadcast of all, so the update has to be the final one that
        // save sends.
        val update = shadowOf(app).broadcastIntents.last()
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.action)
        // The component must equal the provider bound to id 7 above.
        assertEquals(provider, update.component)
        assertEquals(7, update.getIntExtra("appWidgetId", 0))
        assertTrue(activity.isFinishing)
    }
}
