package app.time

import dates.CalendarUtils
import java.util.Calendar

/** Julian-day helpers of the widget day popup (Android Time numbering, local days). */
object DayUtils {
    fun getJulianDay(calendar: Calendar): Int = CalendarUtils.getJulianDay(calendar)

    /** Moves the calendar to local midnight of julianDay in timezone. */
    fun setJulianDay(calendar: Calendar, julianDay: Int, timezone: String) =
        CalendarUtils.setDay(calendar, julianDay, timezone)

    /** Moves the calendar back to the closest firstDayOfWeek (a Calendar day constant). */
    fun moveToFirstDayOfWeek(calendar: Calendar, firstDayOfWeek: Int) =
        CalendarUtils.moveToWeekStart(calendar, firstDayOfWeek)
}
