package timeutil

import java.util.Calendar
import java.util.TimeZone

/** Start times of the month-by-week widget grids, in the widget's time zone. */
object TimeUtils {
    /**
     * Local midnight of the first day of the week that holds timeInMillis; startingDayOfWeek is a
     * Calendar day constant (Calendar.SUNDAY ... Calendar.SATURDAY).
     */
    @JvmStatic
    fun getJulianDayInFirstWeek(startingDayOfWeek: Int, timeInMillis: Long, timezone: String): Long {
        val c = Calendar.getInstance(TimeZone.getTimeZone(timezone))
        c.timeInMillis = timeInMillis
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        // days back from the shown day to the week's first day, 0..6
        val back = (c.get(Calendar.DAY_OF_WEEK) - startingDayOfWeek + 7) % 7
        c.add(Calendar.DATE, -back)
        return c.timeInMillis
    }

    /** Local midnight of the first day of the week that holds day 1 of timeInMillis's month. */
    @JvmStatic
    fun getJulianDayInFirstMonth(startingDayOfWeek: Int, timeInMillis: Long, timezone: String): Long {
        val c = Calendar.getInstance(TimeZone.getTimeZone(timezone))
        c.timeInMillis = timeInMillis
        c.set(Calendar.DAY_OF_MONTH, 1)
        return getJulianDayInFirstWeek(startingDayOfWeek, c.timeInMillis, timezone)
    }
}
