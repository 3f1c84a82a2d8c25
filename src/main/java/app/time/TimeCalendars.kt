package app.time

import java.util.Calendar
import java.util.TimeZone

/** A Calendar in zone timezone (an Olson id) set to millis. */
fun getCalendarForTime(millis: Long, timezone: String): Calendar {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone))
    calendar.timeInMillis = millis
    return calendar
}
