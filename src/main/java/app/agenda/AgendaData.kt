package app.agenda

import android.content.ContentUris
import android.content.Context
import android.content.SharedPreferences
import android.provider.CalendarContract
import android.text.format.DateUtils
import android.view.View
import app.calendar.data.CalendarRepository
import java.util.Calendar
import java.util.TimeZone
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

    /** Instance rows of one query, before they are laid out in days. */
    class Instance(
        val eventId: Long, val begin: Long, val end: Long, val allDay: Boolean, val startDay: Int, val endDay: Int,
        val color: Int, val selfStatus: Int, val title: String?, val location: String?,
    )

    /** Lays out [instances] over [days] days from [firstJulianDay] (the first day starting at [firstDayMillis]). */
    fun setInstances(instances: List<Instance>, firstJulianDay: Int, firstDayMillis: Long, days: Int, showEmptyDays: Boolean) {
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
                    events.add(
                        Event(
                            instance.eventId, instance.begin, instance.end, instance.allDay, instance.color,
                            instance.selfStatus, instance.title, formatTime(instance), instance.location,
                        ),
                    )
                }
            }
            day.add(Calendar.DATE, 1)
        }
    }

    private fun formatDay(millis: Long): String =
        DateUtils.formatDateRange(
            context, java.util.Formatter(StringBuilder()), millis, millis,
            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL, timezone,
        ).toString()

    private fun formatTime(instance: Instance): String? {
        if (instance.allDay) return null
        return DateUtils.formatDateRange(
            context, java.util.Formatter(StringBuilder()), instance.begin, instance.end,
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_ALL, timezone,
        ).toString()
    }

    companion object {
        @JvmField
        val eventShare = Loader()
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
            val zone = TimeZone.getTimeZone(timezone)
            val start = Calendar.getInstance(zone).apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            val days = weeks * 7
            val end = (start.clone() as Calendar).apply { add(Calendar.DATE, days) }
            val firstJulianDay = android.text.format.Time.getJulianDay(start.timeInMillis, zone.getOffset(start.timeInMillis) / 1000L)
            val uri = CalendarContract.Instances.CONTENT_URI.buildUpon().also {
                ContentUris.appendId(it, start.timeInMillis)
                ContentUris.appendId(it, end.timeInMillis)
            }.build()
            val instances = ArrayList<Instance>()
            try {
                context.contentResolver.query(
                    uri,
                    arrayOf("event_id", "begin", "end", "allDay", "startDay", "endDay", "displayColor", "selfAttendeeStatus", "title", "eventLocation"),
                    CalendarRepository.buildSelection(calendars, false),
                    CalendarRepository.selectionArgs(calendars),
                    "begin ASC",
                )?.use { c ->
                    while (c.moveToNext()) {
                        instances.add(
                            Instance(
                                c.getLong(0), c.getLong(1), c.getLong(2), c.getInt(3) != 0, c.getInt(4), c.getInt(5),
                                c.getInt(6), c.getInt(7), c.getString(8), c.getString(9),
                            ),
                        )
                    }
                }
            } catch (e: SecurityException) {
                // Without calendar permission the widget shows no events.
            }
            return AgendaData(appWidgetId, context, timezone).apply {
                setInstances(instances, firstJulianDay, start.timeInMillis, days, showEmptyDays)
            }
        }
    }
}
