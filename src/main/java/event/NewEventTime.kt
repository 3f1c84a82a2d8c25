package event

import java.util.Calendar
import java.util.TimeZone

/**
 * Times of the event that the widget's "new event" button creates: at the selected time when there
 * is one, else at the next full hour, lasting durationMinutes.
 */
class NewEventTime {
    var begin: Long = 0L
    var end: Long = 0L

    fun set(durationMinutes: Int, selectedTime: Long, timezone: String) {
        val c = Calendar.getInstance(TimeZone.getTimeZone(timezone))
        if (selectedTime != -1L) {
            c.timeInMillis = selectedTime
        } else {
            c.timeInMillis = System.currentTimeMillis()
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            c.add(Calendar.HOUR_OF_DAY, 1)
        }
        begin = c.timeInMillis
        end = begin + durationMinutes * 60_000L
    }
}
