package calendarutil

import java.util.Calendar
import java.util.TimeZone

/** A Calendar in the named zone set to millis. */
fun createCalendar(millis: Long, timezone: String): Calendar =
    Calendar.getInstance(TimeZone.getTimeZone(timezone)).apply { timeInMillis = millis }
