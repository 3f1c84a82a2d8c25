package dateutil

import android.text.format.Time
import java.util.Calendar

/** Julian day of the calendar's moment in its own time zone (Android Time numbering). */
@Suppress("DEPRECATION")
fun getJulianDay(calendar: Calendar): Int =
    Time.getJulianDay(calendar.timeInMillis, calendar.timeZone.getOffset(calendar.timeInMillis) / 1000L)

/** True when both calendars fall in the same month of the same year. */
fun isSameMonth(a: Calendar, b: Calendar): Boolean =
    a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
