package com.jalvivex.widgets.presentation.monthbyweek.providers

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import com.android.calendar.widget.Calendar2WeekWidgetProvider4to2
import com.android.calendar.widget.CalendarMonthWidgetProvider4to4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.CalendarHost
import java.util.Calendar

/**
 * Rules of the month-by-week providers: the arrows move a week widget by its number of weeks from
 * the aligned start and a month widget to day 1 of the next month, "today" drops the anchor, the
 * midnight update resets auto-advancing widgets, and removing a widget deletes its settings.
 */
@RunWith(RobolectricTestRunner::class)
class MonthByWeekNavigationTest {
    private lateinit var app: Application
    private lateinit var prefs: SharedPreferences

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        CalendarHost.install()
        prefs = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    private fun send(component: ComponentName, action: String, id: Int) {
        app.sendBroadcast(Intent(action).setComponent(component).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun day(year: Int, month: Int, day: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month, day) }.timeInMillis

    @Test
    fun arrowsTodayMidnightAndRemoval() {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val week = ComponentName(app, Calendar2WeekWidgetProvider4to2::class.java)
        val month = ComponentName(app, CalendarMonthWidgetProvider4to4::class.java)
        manager.bindAppWidgetId(4, week)
        manager.bindAppWidgetId(5, month)
        // Weeks start on Monday; the 2-week widget shows Wed 11 March 2026, the month widget 31 January.
        prefs.edit().putInt("firstDayOfWeek", Calendar.MONDAY)
            .putLong("4.startTime", day(2026, Calendar.MARCH, 11))
            .putLong("5.startTime", day(2026, Calendar.JANUARY, 31))
            .putBoolean("appwidget5_auto_advancing_at_midnight", false)
            .putInt("appwidget4_theme", 2).commit()

        send(week, "com.jalvivex.calendar.ACTION_MOVE_TO_NEXT", 4)
        // From Monday 9 March, two weeks on.
        assertEquals(day(2026, Calendar.MARCH, 23), prefs.getLong("4.startTime", 0))
        send(week, "com.jalvivex.calendar.ACTION_MOVE_TO_PREV", 4)
        send(week, "com.jalvivex.calendar.ACTION_MOVE_TO_PREV", 4)
        assertEquals(day(2026, Calendar.FEBRUARY, 23), prefs.getLong("4.startTime", 0))

        send(month, "com.jalvivex.calendar.ACTION_MOVE_TO_NEXT", 5)
        assertEquals(day(2026, Calendar.FEBRUARY, 1), prefs.getLong("5.startTime", 0))

        // The midnight update puts auto-advancing widgets (the default) back on today only.
        val midnight = "com.jalvivex.vera.calendarplus.widgets.APPWIDGET_MIDNIGHT_UPDATE"
        send(week, midnight, 0)
        send(month, midnight, 0)
        assertEquals(-1L, prefs.getLong("4.startTime", 0))
        assertEquals(day(2026, Calendar.FEBRUARY, 1), prefs.getLong("5.startTime", 0))

        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(week)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 4))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.contains("appwidget4_theme"))
        assertFalse(prefs.contains("4.startTime"))
        assertTrue(prefs.contains("appwidget5_auto_advancing_at_midnight"))

        // The last widget of a provider is off the home screen when its removal is told: its settings go too.
        prefs.edit().putInt("appwidget6_theme", 3).putLong("6.startTime", day(2026, Calendar.MARCH, 11)).commit()
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
            .setComponent(ComponentName(app, com.android.calendar.widget.Calendar3WeekWidgetProvider4to3::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 6))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.contains("appwidget6_theme"))
        assertFalse(prefs.contains("6.startTime"))
    }
}
