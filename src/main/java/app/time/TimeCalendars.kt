package app.time

import dates.CalendarUtils
import java.util.Calendar

/** A Calendar in zone timezone (an Olson id) set to millis. */
fun getCalendarForTime(millis: Long, timezone: String): Calendar = CalendarUtils.toCalendar(millis, timezone)
