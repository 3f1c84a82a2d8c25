package data

import android.content.SharedPreferences
import app.calendar2.EventInstanceView
import app.calendar2.EventStore
import dateutil.getJulianDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import settings.TimezoneProvider
import java.util.Calendar
import java.util.TimeZone

/**
 * Loads the event instances a month-by-week widget shows, from the calendar provider through the
 * EventStore, honouring the widget's "hide declined events" and "calendars to display" settings
 * (comma-separated calendar ids; unset means every visible calendar).
 */
class MonthByWeekUpdater(private val store: EventStore, private val preferences: SharedPreferences) {

    /** The same load, blocking, in the zone the widgets draw in (the widget's refresh runs it on IO). */
    fun loadEvents(appWidgetId: Int, startMillis: Long, endMillis: Long): ArrayList<EventInstanceView> {
        val timezone = KoinJavaComponent.get<TimezoneProvider>(TimezoneProvider::class.java).timezone
        return ArrayList(runBlocking { loadEvents(appWidgetId, startMillis, endMillis, timezone) })
    }

    suspend fun loadEvents(appWidgetId: Int, startMillis: Long, endMillis: Long, timezone: String): List<EventInstanceView> {
        val zone = TimeZone.getTimeZone(timezone)
        val startDay = getJulianDay(Calendar.getInstance(zone).apply { timeInMillis = startMillis })
        val endDay = getJulianDay(Calendar.getInstance(zone).apply { timeInMillis = endMillis })
        val hideDeclined = preferences.getBoolean(
            "appwidget%d_hide_declined_events".format(appWidgetId),
            preferences.getBoolean("preferences_hide_declined", false),
        )
        // null = every visible calendar
        val calendars = preferences.getString("appwidget%d_calendars_to_display".format(appWidgetId), null)
            ?.takeIf { it.isNotEmpty() }
        val result = withContext(Dispatchers.IO) {
            store.queryInstancesByDay(startDay, endDay, hideDeclined, calendars)
        }
        return (result as? List<*>)?.filterIsInstance<EventInstanceView>() ?: emptyList()
    }
}
