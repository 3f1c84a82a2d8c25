/*
 * Loads the events of one selected day for a popup list and hands them to the UI thread. The
 * widget id and selected time come from the launching intent, and the time is turned into a Julian
 * day in the home time zone. Per-widget filter preferences, keyed by that id, are then read before
 * the event store is queried for that single day. The events are posted in a TaskRunnable on the
 * window's decor view, so they are delivered on the main thread.
 */
package app.widget.settings

import android.appwidget.AppWidgetManager
import com.jalvivex.widgets.presentation.activities.PopupEventListActivity
import app.time.DayUtils
import app.calendar4.HomeTimeZone
import app.calendar2.EventStore
import app.dispatch.TaskRunnable
import java.util.Calendar
import java.util.TimeZone

class PopupEventListLoader(val activity: PopupEventListActivity) {
    /**
     * The store is resolved on each access through the activity's fifthLazy. Lazy creates the
     * value on first use, so the store is built no earlier than the query in load.
     */
    private val eventStore get() = (activity.fifthLazy as Lazy<*>).value as EventStore


    suspend fun load() {
        val tz = HomeTimeZone.getHomeTimeZone(activity, null)
        // Is -1 when the intent carries no widget id, which yields keys such as
        // appwidget-1_hide_declined_events.
        val mAppWidgetId =
            activity.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)

        val selectedTime = Calendar.getInstance(TimeZone.getTimeZone(tz)).apply {
            // A missing extra yields 0L, the epoch instant, read in the home time zone.
            timeInMillis = activity.intent.getLongExtra("selectedTime", 0L)
        }

        val julianDay = DayUtils.getJulianDay(selectedTime)

        val hideDeclinedEventsKey = String.format("appwidget%d_hide_declined_events", mAppWidgetId)
        val hideDeclined = activity.preferences.getBoolean(hideDeclinedEventsKey, false)

        val calendarsToDisplayKey = String.format("appwidget%d_calendars_to_display", mAppWidgetId)
        val calendarsToDisplay = activity.preferences.getString(calendarsToDisplayKey, null)

        // Start and end are the same Julian day, so only instances on that one day are requested;
        // a null calendarsToDisplay is passed through as is.
        val events = eventStore.queryInstancesByDay(julianDay, julianDay, hideDeclined, calendarsToDisplay) as List<*>

        val priorityKey = String.format("appwidget%d_calendar_priorities", mAppWidgetId)
        val calendarPriorityDefinitions = activity.preferences.getString(priorityKey, null)

        val sortOrderKey = String.format("appwidget%d_event_sort_order", mAppWidgetId)
        val eventSortOrderDefinitions = activity.preferences.getString(sortOrderKey, null)

        val startDayKey = String.format("appwidget%d_start_day_of_week", activity.`sizeLazy$delegate`.value)
        val weekStartDay = activity.preferences.getInt(startDayKey, Int.MIN_VALUE)
        // Int.MIN_VALUE means no widget-specific value, so fall back to the app setting
        val firstDayOfWeek = when (weekStartDay) {
            Int.MIN_VALUE -> activity.preferences.getInt("firstDayOfWeek", Calendar.SUNDAY)
            else -> weekStartDay
        }

        val time = Calendar.getInstance().apply {
            DayUtils.setJulianDay(this, julianDay, tz)
            DayUtils.moveToFirstDayOfWeek(this, firstDayOfWeek)
        }

        val selectedDay = DayUtils.getJulianDay(time)
        // The agenda sort (calendar priorities, sort order) is not in the build: the provider's
        // order (begin, end, title) is kept.
        val calendarEvents = events

        // Posting to the decor view queues the runnable on the main thread's message queue, so the
        // events reach the views there even when load runs on another thread.
        activity.window.decorView.post(TaskRunnable(16, activity, calendarEvents))
    }
}
