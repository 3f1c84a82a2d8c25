package dateutil

import dates.CalendarUtils
import dates.DateUtil
import java.util.Calendar

/** Julian day of the calendar's moment in its own time zone (Android Time numbering). */
fun getJulianDay(calendar: Calendar): Int = CalendarUtils.getJulianDay(calendar)

/** True when both calendars fall in the same month of the same year. */
fun isSameMonth(a: Calendar, b: Calendar): Boolean = DateUtil.isSameMonth(a, b)
