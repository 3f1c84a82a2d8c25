package app.time

import android.text.format.Time
import java.util.Calendar
import java.util.TimeZone

/** Julian-day helpers of the widget day popup (Android Time numbering, local days). */
object DayUtils {
    @Suppress("DEPRECATION")
    fun getJulianDay(calendar: Calendar): Int =
        Time.getJulianDay(calendar.timeInMillis, calendar.timeZone.getOffset(calendar.timeInMillis) / 1000L)

    /** Moves the calendar to local midnight of julianDay in timezone. */
    @Suppress("DEPRECATION")
    fun setJulianDay(calendar: Calendar, julianDay: Int, timezone: String) {
        val time = Time(timezone)
        val millis = time.setJulianDay(julianDay)
        calendar.timeZone = TimeZone.getTimeZone(timezone)
        calendar.timeInMillis = millis
    }

    /** Moves the calendar back to the closest firstDayOfWeek (a Calendar day constant). */
    fun moveToFirstDayOfWeek(calendar: Calendar, firstDayOfWeek: Int) {
        val back = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7
        calendar.add(Calendar.DATE, -back)
    }
}
