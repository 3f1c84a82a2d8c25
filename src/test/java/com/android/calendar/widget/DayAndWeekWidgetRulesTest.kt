package com.android.calendar.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.CalendarHost
import java.util.Calendar
import java.util.TimeZone

/**
 * The rules of the day & week widget's range: a 7-day widget shows the week from its first day
 * of the week, an N-day widget N whole days from its start; prev/next page by the range length,
 * and the midnight update goes back to today only when the widget advances at midnight.
 */
@RunWith(RobolectricTestRunner::class)
class DayAndWeekWidgetRulesTest {
    private lateinit var app: Application
    private lateinit var prefs: SharedPreferences
    private val zone = TimeZone.getDefault().id

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        CalendarHost.install()
        prefs = KoinJavaComponent.get(SharedPreferences::class.java)
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(9, ComponentName(app, DayAndWeekWidgetProvider4to4::class.java))
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    private fun at(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0, second: Int = 0) =
        Calendar.getInstance(TimeZone.getTimeZone(zone)).apply {
            clear(); set(year, month, day, hour, minute, second)
        }.timeInMillis

    private fun range(provider: DayAndWeekWidgetProvider4to4): Pair<Long, Long> {
        provider.timezone = zone
        val range = provider.computeDateRange(9)
        return (range.first as Calendar).timeInMillis to (range.second as Calendar).timeInMillis
    }

    @Test
    fun aWeekStartsOnTheWidgetsFirstDayOfWeekAndAFewDaysEndBeforeMidnight() {
        val provider = DayAndWeekWidgetProvider4to4()
        // Wednesday 16 December 2026, 15:00; the widget's week starts on Monday.
        prefs.edit().putLong("9.startTime", at(2026, Calendar.DECEMBER, 16, 15)).putInt("appwidget9_start_day_of_week", Calendar.MONDAY).commit()
        assertEquals(at(2026, Calendar.DECEMBER, 14) to at(2026, Calendar.DECEMBER, 20, 23, 59, 59), range(provider))

        // Three days from Wednesday: Wednesday 00:00 to Friday 23:59:59.
        prefs.edit().putInt("appwidget9_day_num", 3).commit()
        assertEquals(at(2026, Calendar.DECEMBER, 16) to at(2026, Calendar.DECEMBER, 18, 23, 59, 59), range(provider))
    }

    @Test
    fun nextPagesByTheRangeAndMidnightGoesBackToTodayOnlyWhenAdvancing() {
        val provider = DayAndWeekWidgetProvider4to4()
        prefs.edit().putLong("9.startTime", at(2026, Calendar.DECEMBER, 16, 15)).putInt("appwidget9_start_day_of_week", Calendar.SUNDAY).commit()
        provider.onReceive(app, Intent("com.example.calendar.ACTION_MOVE_TO_NEXT").putExtra("appWidgetId", 9))
        shadowOf(Looper.getMainLooper()).idle()
        // From the week's first day, Sunday 13 December, one week on.
        assertEquals(at(2026, Calendar.DECEMBER, 20), prefs.getLong("9.startTime", -1L))

        prefs.edit().putBoolean("appwidget9_auto_advancing_at_midnight", false).commit()
        provider.onReceive(app, Intent("com.example.vera.calendarplus.widgets.APPWIDGET_MIDNIGHT_UPDATE").putExtra("appWidgetId", 9))
        assertTrue(prefs.contains("9.startTime"))

        prefs.edit().putBoolean("appwidget9_auto_advancing_at_midnight", true).commit()
        provider.onReceive(app, Intent("com.example.vera.calendarplus.widgets.APPWIDGET_MIDNIGHT_UPDATE").putExtra("appWidgetId", 9))
        assertFalse(prefs.contains("9.startTime"))
    }
}
