package app.calendar.widget

import android.content.Context
import android.text.format.DateUtils
import java.util.Formatter

/** Formats the dates of the list widget's header (android DateUtils with an explicit time zone). */
class DayHeaderFactory(private val context: Context) {
    fun formatRange(startMillis: Long, endMillis: Long, timezone: String, flags: Int): String =
        DateUtils.formatDateRange(context, Formatter(StringBuilder()), startMillis, endMillis, flags, timezone).toString()
}
