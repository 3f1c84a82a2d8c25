/*
 * Checks that a MonthByWeekDrawer built while the home time zone is on takes that zone, not the
 * JVM default, for its timezone, the first Julian day of its range, its start calendar and its
 * layout helper. The test sets HomeTimeZone's process-wide fields by hand, so the drawer reads
 * them and no provider query runs. Tear-down puts back the default zone and those three fields as
 * they were when the test instance was made, then stops Koin.
 */
package app.inject.factories

import app.calendar4.HomeTimeZone
import dates.CalendarUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import widgetview.MonthByWeekWidgetView
import java.util.Calendar
import java.util.TimeZone

/**
 * The month-by-week drawer's lazies come from ContextDependencyFactory: its zone is the home time
 * zone of the Koin WeekSettings (kind 3), which its range, start calendar and layout helper share.
 */
@RunWith(RobolectricTestRunner::class)
class MonthByWeekDrawerTest {
    private val savedZone = TimeZone.getDefault()
    /**
     * Captured when the instance is constructed, before the test body writes these fields, so
     * tear-down restores the values an earlier test left.
     */
    private val saved = Triple(HomeTimeZone.needsInit, HomeTimeZone.homeTzEnabled, HomeTimeZone.homeTimeZoneId)

    @After
    fun tearDown() {
        TimeZone.setDefault(savedZone)
        HomeTimeZone.needsInit = saved.first
        HomeTimeZone.homeTzEnabled = saved.second
        HomeTimeZone.homeTimeZoneId = saved.third
        GlobalContext.stopKoin()
    }

    @Test
    fun theWeeksStartOnTheHomeTimeZonesDay() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        // With needsInit false, HomeTimeZone does not read the provider, so the enabled flag and
        // zone id set next are what the drawer sees.
        HomeTimeZone.needsInit = false
        HomeTimeZone.homeTzEnabled = true
        HomeTimeZone.homeTimeZoneId = "Asia/Tokyo"
        // 1 March 2026, 20:00 in New York, is already 2 March in Tokyo.
        val first = Calendar.getInstance(TimeZone.getTimeZone("America/New_York")).apply { set(2026, Calendar.MARCH, 1, 20, 0, 0) }
        val drawer = MonthByWeekDrawer(RuntimeEnvironment.getApplication(), MonthByWeekWidgetView.settings(appwidget.config.WidgetConfigStore.loadMonthTheme(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getSharedPreferences("t", 0), 1)),
            700, 500, first.timeInMillis, first.timeInMillis, 2, null, false, false, false)
        drawer.setRange(2, first.timeInMillis, first.timeInMillis)

        assertEquals("Asia/Tokyo", drawer.timezone)
        val tokyoDay = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")).apply { timeInMillis = first.timeInMillis }
        assertEquals(2, tokyoDay.get(Calendar.DAY_OF_MONTH))
        assertEquals(CalendarUtils.getJulianDay(tokyoDay), drawer.mStartDay)
        // The range covers 14 days, start and last inclusive: the 2 passed to setRange gives two
        // weeks, so the last day is the start day plus 13.
        assertEquals(drawer.mStartDay + 13, drawer.lastDayOfRange)
        assertEquals("Asia/Tokyo", drawer.startCalendar.timeZone.id)
        assertEquals("Asia/Tokyo", drawer.layoutHelper.timezone)
        assertEquals(700, drawer.layoutHelper.width)
    }
}
