package app.agenda

import android.content.ContentUris
import android.content.Context
import android.content.SharedPreferences
import android.provider.CalendarContract
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.calendar.data.CalendarRepository
import app.calendar.data.EventFormatter
import app.calendar2.ListEventInstance
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Rows of the list (agenda) widget for one widget: for each day from today on that has events, a
 * day header and the day's events in start order; with "appwidget<N>_show_empty_days" a day
 * without events gets an empty-day row instead of being left out. [entries] (the same list as
 * [items]) is the row order; each entry points by [Entry.index] into [events], [dayHeaders] or
 * [emptyDays] according to [Entry.type] (0 header, 1 event, 2 empty day).
 */
class AgendaData(val appWidgetId: Int, val context: Context, val timezone: String) {
    class Event(
        val eventId: Long,
        val beginTime: Long,
        val endTime: Long,
        val allDay: Boolean,
        val color: Int,
        val selfStatus: Int,
        val titleText: String?,
        val timeText: String?,
        val locationText: String?,
    ) {
        val titleVisibility get() = View.VISIBLE
        val timeVisibility get() = if (timeText.isNullOrEmpty()) View.GONE else View.VISIBLE
        val locationVisibility get() = if (locationText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    data class Entry(val type: Int, val index: Int)

    class DayHeader(val label: String, val dateMillis: Long)

    class EmptyDay(val dateMillis: Long)

    val events = ArrayList<Event>()
    val dayHeaders = ArrayList<DayHeader>()
    val emptyDays = ArrayList<EmptyDay>()
    val entries = ArrayList<Entry>()
    @JvmField val items: ArrayList<Entry> = entries

    /** Lays out [instances] over [days] days from [firstJulianDay] (the first day starting at [firstDayMillis]). */
    fun setInstances(instances: List<ListEventInstance>, firstJulianDay: Int, firstDayMillis: Long, days: Int, showEmptyDays: Boolean) {
        events.clear(); dayHeaders.clear(); emptyDays.clear(); entries.clear()
        val zone = TimeZone.getTimeZone(timezone)
        val day = Calendar.getInstance(zone).apply { timeInMillis = firstDayMillis }
        val sorted = instances.sortedWith(compareBy({ !it.allDay }, { it.begin }))
        for (offset in 0 until days) {
            val julianDay = firstJulianDay + offset
            val dayMillis = day.timeInMillis
            val todays = sorted.filter { it.startDay <= julianDay && it.endDay >= julianDay }
            if (todays.isNotEmpty() || showEmptyDays) {
                entries.add(Entry(0, dayHeaders.size))
                dayHeaders.add(DayHeader(formatDay(dayMillis), dayMillis))
            }
            if (todays.isEmpty()) {
                if (showEmptyDays) {
                    entries.add(Entry(2, emptyDays.size))
                    emptyDays.add(EmptyDay(dayMillis))
                }
            } else {
                for (instance in todays) {
                    entries.add(Entry(1, events.size))
                    // An all-day event's times are its days' midnights in the widget's zone (the row's tap
                    // turns them back into the provider's UTC midnights, ListWidgetViewFactory).
                    val begin = if (instance.allDay) calendar.CalendarUtils.startOfDayFromUtc(instance.begin, timezone) else instance.begin
                    val end = if (instance.allDay) calendar.CalendarUtils.startOfDayFromUtc(instance.end, timezone) else instance.end
                    events.add(
                        Event(
                            instance.eventId, begin, end, instance.allDay, instance.color,
                            instance.attendeeStatus, instance.title, formatTime(instance), instance.location,
                        ),
                    )
                }
            }
            day.add(Calendar.DATE, 1)
        }
    }

    /**
     * Lays out the ListEventInstance rows of [list] (the list screen's preview hands them over,
     * ListWidgetDataUpdate) from the start of today in [timezone] through the last day one reaches.
     */
    fun setEvents(list: List<*>?, timezone: String, showEmptyDays: Boolean) {
        val instances = list.orEmpty().filterIsInstance<ListEventInstance>()
        val start = startOfToday(timezone)
        val firstJulianDay = julianDay(start)
        val lastJulianDay = instances.maxOfOrNull { it.endDay } ?: firstJulianDay
        setInstances(instances, firstJulianDay, start.timeInMillis, maxOf(lastJulianDay - firstJulianDay + 1, 1), showEmptyDays)
    }

    private fun formatDay(millis: Long): String =
        DateUtils.formatDateRange(
            context, java.util.Formatter(StringBuilder()), millis, millis,
            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL, timezone,
        ).toString()

    private fun formatTime(instance: ListEventInstance): String? {
        if (instance.allDay) return null
        return DateUtils.formatDateRange(
            context, java.util.Formatter(StringBuilder()), instance.begin, instance.end,
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_ALL, timezone,
        ).toString()
    }

    companion object {
        @JvmField
        val eventShare = Loader()

        private fun startOfToday(timezone: String): Calendar =
            Calendar.getInstance(TimeZone.getTimeZone(timezone)).apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }

        private fun julianDay(day: Calendar): Int =
            android.text.format.Time.getJulianDay(day.timeInMillis, day.timeZone.getOffset(day.timeInMillis) / 1000L)
    }

    /**
     * Reads a widget's events from the calendar provider: "appwidget<N>_type" + 1 weeks from the
     * start of today in [timezone] (type 3, the default, gives 4 weeks), of the calendars in
     * "appwidget<N>_calendars_to_display" (every visible calendar when unset).
     */
    class Loader {
        fun loadEvents(context: Context, appWidgetId: Int, timezone: String): AgendaData {
            val preferences = GlobalContext.get().get<SharedPreferences>()
            val weeks = preferences.getInt(String.format("appwidget%d_type", appWidgetId), 3) + 1
            val calendars = preferences.getString(String.format("appwidget%d_calendars_to_display", appWidgetId), null)
            val showEmptyDays = preferences.getBoolean(String.format("appwidget%d_show_empty_days", appWidgetId), false)
            val start = startOfToday(timezone)
            val days = weeks * 7
            val end = (start.clone() as Calendar).apply { add(Calendar.DATE, days) }
            val instances = queryEvents(context, calendars, start.timeInMillis, end.timeInMillis)
            return AgendaData(appWidgetId, context, timezone).apply {
                setInstances(instances, julianDay(start), start.timeInMillis, days, showEmptyDays)
            }
        }

        /**
         * The list screen's preview: [calendars]' events over [weeks] weeks from the start of today
         * in [timezone], read off the main thread while [owner] lives and handed to [callback] on
         * it (ListWidgetDataUpdate).
         */
        fun loadEvents(owner: LifecycleOwner, calendars: String?, weeks: Int, timezone: String, callback: (List<ListEventInstance>) -> Unit) {
            val context = (owner as Context).applicationContext
            owner.lifecycleScope.launch {
                val start = startOfToday(timezone)
                val end = (start.clone() as Calendar).apply { add(Calendar.DATE, weeks * 7) }
                callback(withContext(Dispatchers.IO) { queryEvents(context, calendars, start.timeInMillis, end.timeInMillis) })
            }
        }

        /** The instances of [calendars] (every visible calendar when unset) from [begin] to [end], in start order. */
        fun queryEvents(context: Context, calendars: String?, begin: Long, end: Long): ArrayList<ListEventInstance> {
            val uri = CalendarContract.Instances.CONTENT_URI.buildUpon().also {
                ContentUris.appendId(it, begin)
                ContentUris.appendId(it, end)
            }.build()
            val instances = ArrayList<ListEventInstance>()
            try {
                context.contentResolver.query(
                    uri,
                    arrayOf(
                        "event_id", "begin", "end", "allDay", "startDay", "endDay", "displayColor", "selfAttendeeStatus", "title",
                        "eventLocation", "calendar_id", "ownerAccount", "_id", "calendar_access_level", "organizer",
                        "canOrganizerRespond", "eventTimezone", "rrule", "guestsCanModify",
                    ),
                    CalendarRepository.buildSelection(calendars, false),
                    CalendarRepository.selectionArgs(calendars),
                    "begin ASC",
                )?.use { c ->
                    while (c.moveToNext()) {
                        instances.add(
                            ListEventInstance(
                                c.position, c.getLong(0), c.getInt(3) != 0, c.getLong(1), c.getLong(2), c.getString(8),
                                c.getString(9), c.getInt(4), c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(10),
                                c.getString(11), c.getLong(12), c.getInt(13), c.getString(11), c.getString(14), c.getInt(15),
                                c.getString(16), c.getString(17), c.getInt(18) != 0, EventFormatter.INSTANCE,
                            ),
                        )
                    }
                }
            } catch (e: SecurityException) {
                // Without calendar permission the widget shows no events.
            }
            return instances
        }
    }
}
