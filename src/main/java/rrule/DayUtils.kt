package rrule

import recurrence.RecurrenceRule

/** The recurrence picker's day codes ("SU" ... "SA") and RecurrenceRule's day flags. */
object DayUtils {
    /** Code of a java.util.Calendar weekday, 1 (SUNDAY) "SU" to 7 "SA". */
    @JvmStatic
    fun toDayString(calendarDay: Int): String = RecurrenceRule.weekdayCode(calendarDay)

    @JvmStatic
    fun toDayFlag(code: String): Int = RecurrenceRule.WEEKDAYS[RecurrenceRule.parseWeekday(code) - 1]

    @JvmStatic
    fun toDayFlags(codes: List<String>): IntArray = codes.map { toDayFlag(it) }.toIntArray()
}
