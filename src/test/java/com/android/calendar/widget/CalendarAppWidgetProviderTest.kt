package com.android.calendar.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import app.agenda.AgendaData
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.list.service.ListWidgetService
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.util.Calendar
import java.util.TimeZone

/**
 * The list (agenda) widget placed on the home screen is updated by the system's APPWIDGET_UPDATE:
 * the provider from the manifest shows today's date in the header and, in its list, a day header
 * and a row for each event of the calendar provider in the coming weeks. ListWidgetService (used for
 * long lists) serves the same rows.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarAppWidgetProviderTest {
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
    fun updateFillsTheHeaderAndListsTheComingEvents() {
        val calendarId = CalendarHost.addLocalCalendar("Personal")
        insertEvent(calendarId, "Dentist", tomorrowAt(10))
        insertEvent(calendarId, "Team lunch", tomorrowAt(12))

        val list = placeAndUpdate()

        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(9)
        assertTrue(view.findViewById<TextView>(R.id.day_of_week)!!.text.isNotEmpty())
        assertTrue(view.findViewById<TextView>(R.id.date)!!.text.isNotEmpty())
        // One day header, then the day's two events in start order.
        assertEquals(3, list.adapter.count)
        val titles = (1..2).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.title)!!.text.toString() }
        assertEquals(listOf("Dentist", "Team lunch"), titles)
    }

    @Test
    fun rowsAreGroupedByDayAndEmptyDaysShowOnlyWhenAsked() {
        val calendarId = CalendarHost.addLocalCalendar("Personal")
        insertEvent(calendarId, "Dentist", tomorrowAt(10))
        insertEvent(calendarId, "Gym", tomorrowAt(10) + 2 * 86400000L)
        val timezone = TimeZone.getDefault().id
        val plain = AgendaData.eventShare.loadEvents(app, 11, timezone)
        // Header + event on two days; the days between are left out.
        assertEquals(listOf(0, 1, 0, 1), plain.entries.map { it.type })

        app.getSharedPreferences("com.jalvivex.vera.calendarplus.preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("appwidget11_show_empty_days", true).putInt("appwidget11_type", 0).commit()
        val withEmpty = AgendaData.eventShare.loadEvents(app, 11, timezone)
        // One week (type 0) from today: every day has a header; days without events an empty row.
        assertEquals(7, withEmpty.dayHeaders.size)
        assertEquals(5, withEmpty.emptyDays.size)
        assertEquals(listOf("Dentist", "Gym"), withEmpty.events.map { it.titleText })
    }

    @Test
    fun tappedAllDayRowOpensTheEventOnItsOwnDay() {
        val savedZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // A weekly all-day event from the day after tomorrow (stored from UTC midnight, 19:00 the day before in New York).
            val day = Calendar.getInstance().apply { add(Calendar.DATE, 2) }
            val eventId = CalendarHost.addAllDayEvent(CalendarHost.addLocalCalendar("Personal"), "Holiday", day)
            app.contentResolver.update(android.content.ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
                ContentValues().apply { put("rrule", "FREQ=WEEKLY;COUNT=3"); put("duration", "P1D"); putNull("dtend") }, null, null)
            val list = placeAndUpdate()
            list.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 700, 2000)

            // The row's tap, through the list's template (VIEW of the event), opens the event's details.
            list.getChildAt(1).findViewById<View>(R.id.item_button)!!.performClick()
            val tap = shadowOf(app).nextStartedActivity
            val details = com.jalvivex.vera.calendarplus.activities.EventInfoActivity::class.java
            assertEquals(details.name, app.packageManager.resolveActivity(Intent(tap).setDataAndType(tap.data, tap.resolveType(app)), 0)!!.activityInfo.name)
            val info = org.robolectric.Robolectric.buildActivity(details, tap.setClass(app, details)).setup().get()
            testsupport.waitUntil { info.findViewById<TextView>(com.jalvivex.calendarplus.integration.R.id.info_when)?.text?.isNotEmpty() == true }
            val shown = java.text.SimpleDateFormat("EEEE, MMMM d, yyyy", java.util.Locale.US).format(day.time)
            assertEquals(shown, info.findViewById<TextView>(com.jalvivex.calendarplus.integration.R.id.info_when)!!.text.toString())
        } finally {
            TimeZone.setDefault(savedZone)
        }
    }

    @Test
    fun serviceFactoryServesTheSameRows() {
        val calendarId = CalendarHost.addLocalCalendar("Personal")
        insertEvent(calendarId, "Dentist", tomorrowAt(10))
        val service = Robolectric.buildService(ListWidgetService::class.java).create().get()
        val factory = service.onGetViewFactory(Intent().putExtra("appWidgetId", 12))
        factory.onCreate()
        factory.onDataSetChanged()
        assertEquals(2, factory.count)
        val row = factory.getViewAt(1).apply(app, FrameLayout(app))
        assertEquals("Dentist", row.findViewById<TextView>(R.id.title)!!.text.toString())
    }

    private fun tomorrowAt(hour: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DATE, 1)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun insertEvent(calendarId: Long, title: String, start: Long) {
        CalendarHost.addEvent(calendarId, title, start, start + 3600000L)
    }

    /** Places list widget 9 and updates it, its rows read once filled. */
    private fun placeAndUpdate(): ListView {
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        val component = ComponentName(app, CalendarAppWidgetProvider::class.java)
        manager.bindAppWidgetId(9, component)
        // To the named provider alone, as Android does (Robolectric's sendBroadcast also hands it to
        // the today provider, which then draws its own layout into this widget).
        CalendarAppWidgetProvider().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(9)))
        return awaitRows { manager.getViewFor(9) }
    }

    private fun awaitRows(view: () -> View?): ListView {
        val end = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val list = view()?.findViewById<ListView>(R.id.events_list)
            if (list?.adapter != null && list.adapter.count > 0) return list
            Thread.sleep(20)
        }
        throw AssertionError("list widget not filled")
    }
}
