package timeutil

import dates.CalendarUtils

/** Start times of the month-by-week widget grids, in the widget's time zone. */
object TimeUtils {
    /**
     * Local midnight of the first day of the week that holds timeInMillis; startingDayOfWeek is a
     * Calendar day constant (Calendar.SUNDAY ... Calendar.SATURDAY).
     */
    @JvmStatic
    fun getJulianDayInFirstWeek(startingDayOfWeek: Int, timeInMillis: Long, timezone: String): Long =
        CalendarUtils.weekStart(startingDayOfWeek, timeInMillis, timezone)

    /** Local midnight of the first day of the week that holds day 1 of timeInMillis's month. */
    @JvmStatic
    fun getJulianDayInFirstMonth(startingDayOfWeek: Int, timeInMillis: Long, timezone: String): Long =
        CalendarUtils.firstWeekStartOfMonth(startingDayOfWeek, timeInMillis, timezone)
}
