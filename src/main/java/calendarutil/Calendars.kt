package calendarutil

import dates.CalendarUtils
import java.util.Calendar

/** A Calendar in the named zone set to millis. */
fun createCalendar(millis: Long, timezone: String): Calendar = CalendarUtils.toCalendar(millis, timezone)
