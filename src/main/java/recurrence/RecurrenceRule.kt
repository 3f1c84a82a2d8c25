package recurrence

import app.calendar.factories.SwitchFactory
import java.util.Calendar

/**
 * One RFC 5545 RRULE as an immutable value, built by AdLoader.buildRecurrenceRule from a parsed
 * RecurrenceBuilder or created directly. freq is 4 DAILY, 5 WEEKLY, 6 MONTHLY, 7 YEARLY; byDay holds
 * day flags (65536 SU, 131072 MO ... 4194304 SA) with their ordinals in byDayNum (0 = every such
 * day, -1 = last); byMonthDay and byMonth are comma lists as written in the rule.
 */
data class RecurrenceRule(
    @JvmField val startMillis: Long,
    @JvmField val timeZoneId: String,
    @JvmField val freq: Int,
    @JvmField val interval: Int,
    @JvmField val count: Int,
    @JvmField val until: String?,
    @JvmField val wkst: String?,
    @JvmField val byDay: IntArray?,
    @JvmField val byDayNum: IntArray?,
    @JvmField val byMonthDay: String?,
    @JvmField val byMonth: String?,
) {
    /** The start as a calendar in the rule's time zone, made on first use (SwitchFactory kind 24). */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val startCalendar: Lazy<Calendar> = lazy(SwitchFactory(24, this)) as Lazy<Calendar>

    /** BYDAY day codes joined by commas, without ordinals ("MO,WE"), or null when there are none. */
    fun getByDay(): String? = byDayList()?.joinToString(",")

    fun byDayCount(): Int = byDay?.size ?: 0

    fun byDayList(): List<String>? = byDay?.takeIf { it.isNotEmpty() }?.map { dayCode(it) }

    fun byMonthList(): List<String>? = byMonth?.takeIf { it.isNotEmpty() }?.split(",")

    /** Code of the start's weekday, e.g. "TU". */
    fun startWeekday(): String = DAY_CODES[startCalendar.value.get(Calendar.DAY_OF_WEEK) - 1]

    fun startMonthDay(): String = startCalendar.value.get(Calendar.DAY_OF_MONTH).toString()

    /** 1-based month of the start, as BYMONTH writes it. */
    fun startMonth(): String = (startCalendar.value.get(Calendar.MONTH) + 1).toString()

    /** Fallbacks used where the rule leaves BYDAY, BYMONTHDAY or BYMONTH out: the start's values. */
    val defaultByDay: String get() = startWeekday()
    val defaultByMonthDay: String get() = startMonthDay()
    val defaultByMonth: String get() = startMonth()

    private fun hasDays(vararg days: Int): Boolean =
        byDay != null && byDay.size == days.size && byDay.sorted() == days.sorted()

    fun isWeekdays(): Boolean = hasDays(MO, TU, WE, TH, FR)
    fun isMonWedFri(): Boolean = hasDays(MO, WE, FR)
    fun isTueThu(): Boolean = hasDays(TU, TH)

    /** True for the frequencies the summary text can describe: DAILY to YEARLY. */
    fun isSupported(): Boolean = freq in 4..7

    /** The RRULE text: FREQ, UNTIL or COUNT, INTERVAL, WKST, BYDAY (with ordinals), BYMONTHDAY, BYMONTH. */
    fun toRuleString(): String {
        val parts = ArrayList<String>()
        parts.add("FREQ=" + FREQ_NAMES.getOrElse(freq) { "" })
        if (!until.isNullOrEmpty()) parts.add("UNTIL=$until")
        if (count > 0) parts.add("COUNT=$count")
        if (interval > 0) parts.add("INTERVAL=$interval")
        if (!wkst.isNullOrEmpty()) parts.add("WKST=$wkst")
        if (byDay != null && byDay.isNotEmpty()) {
            parts.add("BYDAY=" + byDay.indices.joinToString(",") { i ->
                val num = byDayNum?.getOrNull(i) ?: 0
                (if (num != 0) num.toString() else "") + dayCode(byDay[i])
            })
        }
        if (!byMonthDay.isNullOrEmpty()) parts.add("BYMONTHDAY=$byMonthDay")
        if (!byMonth.isNullOrEmpty()) parts.add("BYMONTH=$byMonth")
        return parts.joinToString(";")
    }

    override fun toString(): String = toRuleString()

    companion object {
        const val SU = 65536
        const val MO = 131072
        const val TU = 262144
        const val WE = 524288
        const val TH = 1048576
        const val FR = 2097152
        const val SA = 4194304

        /**
         * The rule with the given fields replaced, as the picker's Java listeners call it: a set bit
         * of mask keeps the field (bit 4 freq, 8 interval, 16 count, 32 until, 128 byDay,
         * 256 byDayNum, 512 byMonthDay, 1024 byMonth), a clear one takes the argument.
         */
        @JvmStatic
        fun copy(
            rule: RecurrenceRule, freq: Int, interval: Int, count: Int, until: String?, byDay: IntArray?,
            byDayNum: IntArray?, byMonthDay: String?, byMonth: String?, mask: Int,
        ): RecurrenceRule = rule.copy(
            freq = if (mask and 4 != 0) rule.freq else freq,
            interval = if (mask and 8 != 0) rule.interval else interval,
            count = if (mask and 16 != 0) rule.count else count,
            until = if (mask and 32 != 0) rule.until else until,
            byDay = if (mask and 128 != 0) rule.byDay else byDay,
            byDayNum = if (mask and 256 != 0) rule.byDayNum else byDayNum,
            byMonthDay = if (mask and 512 != 0) rule.byMonthDay else byMonthDay,
            byMonth = if (mask and 1024 != 0) rule.byMonth else byMonth,
        )

        /** Day flags from Sunday to Saturday. */
        @JvmField
        val WEEKDAYS = intArrayOf(SU, MO, TU, WE, TH, FR, SA)

        @JvmField
        val DAY_CODES = arrayOf("SU", "MO", "TU", "WE", "TH", "FR", "SA")

        /** Index = freq: 1 SECONDLY ... 7 YEARLY. */
        @JvmField
        val FREQ_NAMES = arrayOf("", "SECONDLY", "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY")

        /** Day flag to its code; throws for anything but a single day flag. */
        @JvmStatic
        fun dayCode(day: Int): String {
            val index = WEEKDAYS.indexOf(day)
            require(index >= 0) { "bad day argument: $day" }
            return DAY_CODES[index]
        }

        /** Code of a java.util.Calendar weekday, 1 (SUNDAY) "SU" to 7 (SATURDAY) "SA"; throws for anything else. */
        @JvmStatic
        fun weekdayCode(calendarDay: Int): String {
            require(calendarDay in 1..7) { "bad weekday: $calendarDay" }
            return DAY_CODES[calendarDay - 1]
        }

        /** java.util.Calendar weekday of a day code, "SU" 1 to "SA" 7; throws for anything else. */
        @JvmStatic
        fun parseWeekday(code: String): Int {
            val index = DAY_CODES.indexOf(code.trim().uppercase())
            require(index >= 0) { "bad day: $code" }
            return index + 1
        }

        /** Parses an RRULE string ("FREQ=...;..." with or without "RRULE:") into a rule that starts at startMillis. */
        @JvmStatic
        fun parse(rule: String, startMillis: Long, timeZoneId: String): RecurrenceRule {
            val builder = rrule.RecurrenceBuilder()
            builder.parse(rule)
            val byDay = builder.byDay
            return RecurrenceRule(
                startMillis, timeZoneId, builder.frequency, builder.interval, builder.count, builder.until,
                if (builder.weekStart != 0) dayCode(builder.weekStart) else null,
                byDay, if (byDay != null) builder.byDayNum else null,
                builder.byMonthDay?.take(builder.byMonthDayCount)?.takeIf { it.isNotEmpty() }?.joinToString(","),
                builder.byMonth?.take(builder.byMonthCount)?.takeIf { it.isNotEmpty() }?.joinToString(","),
            )
        }
    }
}
