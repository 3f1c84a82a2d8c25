package callbacks

import recurrence.RecurrenceRule

/** Told by the recurrence picker the rule chosen (null: no repeat) and its UNTIL as a Julian day, or -1. */
interface RecurrenceSetListener {
    val host: Any?

    fun onRecurrenceSet(rrule: String?, recurrence: RecurrenceRule?, untilJulianDay: Int)
}
