package recurrence

import java.util.Calendar

/**
 * Expands a repeat rule into its occurrence times. The first occurrence is the start (the
 * calendar's time, in its zone); later ones keep its time of day. Days are walked one by one and
 * kept when they fit the rule's FREQ and INTERVAL and its BYDAY (with ordinals), BYMONTHDAY and
 * BYMONTH, until COUNT occurrences, UNTIL or the end of the range.
 */
class DateParser {

    /** Occurrences from start whose times lie in [rangeStart, rangeEnd). */
    @Throws(DateException::class)
    fun expandDates(start: Calendar, pattern: DatePattern, rangeStart: Long, rangeEnd: Long): LongArray {
        val result = ArrayList<Long>()
        walk(start, pattern, rangeEnd) { if (it >= rangeStart) result.add(it) }
        return result.toLongArray()
    }

    /** Time of the rule's last occurrence; the rule must end (COUNT or UNTIL). */
    @Throws(DateException::class)
    fun lastOccurrence(start: Calendar, pattern: DatePattern): Long {
        var last = -1L
        val rule = parse(start, pattern)
        if (rule.count <= 0 && rule.until.isNullOrEmpty()) throw DateException("the rule has no end: " + pattern.rule)
        walk(start, pattern, Long.MAX_VALUE) { last = it }
        return last
    }

    private fun parse(start: Calendar, pattern: DatePattern): RecurrenceRule = try {
        RecurrenceRule.parse(pattern.rule.removePrefix("RRULE:"), start.timeInMillis, start.timeZone.id)
    } catch (e: RuntimeException) {
        throw DateException("bad rule: " + pattern.rule)
    }

    private fun walk(start: Calendar, pattern: DatePattern, rangeEnd: Long, emit: (Long) -> Unit) {
        val rule = parse(start, pattern)
        if (rule.freq !in 4..7) throw DateException("unsupported frequency: " + pattern.rule)
        val until = rule.until?.takeIf { it.isNotEmpty() }?.let { untilMillis(it, start) } ?: Long.MAX_VALUE
        val interval = rule.interval.coerceAtLeast(1)
        val day = start.clone() as Calendar
        val startDay = dayNumber(start)
        var count = 0
        // Ten thousand years of days at most, so a rule that never matches still ends.
        for (i in 0 until 3_660_000) {
            val time = day.timeInMillis
            if (time >= rangeEnd || time > until) return
            if (matches(rule, start, day, startDay, interval)) {
                emit(time)
                count++
                if (rule.count in 1..count) return
            }
            day.add(Calendar.DATE, 1)
        }
    }

    private fun dayNumber(c: Calendar): Long =
        (c.timeInMillis + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86_400_000L

    private fun matches(rule: RecurrenceRule, start: Calendar, day: Calendar, startDay: Long, interval: Int): Boolean {
        val months = (day.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - start.get(Calendar.MONTH)
        val onInterval = when (rule.freq) {
            4 -> (dayNumber(day) - startDay) % interval == 0L
            // Weeks counted from the start's week (Monday to Sunday).
            5 -> ((dayNumber(day) - startDay + (start.get(Calendar.DAY_OF_WEEK) + 5) % 7) / 7) % interval == 0L
            6 -> months % interval == 0
            else -> (day.get(Calendar.YEAR) - start.get(Calendar.YEAR)) % interval == 0
        }
        if (!onInterval) return false
        val month = (day.get(Calendar.MONTH) + 1).toString()
        val byMonth = rule.byMonthList() ?: if (rule.freq == 7) listOf(start.get(Calendar.MONTH).plus(1).toString()) else null
        if (byMonth != null && month !in byMonth) return false
        val byDay = rule.byDay?.takeIf { it.isNotEmpty() }
        val byMonthDay = rule.byMonthDay?.takeIf { it.isNotEmpty() }?.split(",")?.map { it.trim().toInt() }
        if (byDay != null) {
            val flag = RecurrenceRule.WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]
            val dayOfMonth = day.get(Calendar.DAY_OF_MONTH)
            val length = day.getActualMaximum(Calendar.DAY_OF_MONTH)
            val fits = byDay.indices.any { i ->
                val num = rule.byDayNum?.getOrNull(i) ?: 0
                byDay[i] == flag && (num == 0 || rule.freq < 6 ||
                    (num > 0 && (dayOfMonth - 1) / 7 + 1 == num) || (num < 0 && (length - dayOfMonth) / 7 + 1 == -num))
            }
            if (!fits) return false
        } else if (rule.freq == 5) {
            if (day.get(Calendar.DAY_OF_WEEK) != start.get(Calendar.DAY_OF_WEEK)) return false
        }
        if (byMonthDay != null) {
            val dayOfMonth = day.get(Calendar.DAY_OF_MONTH)
            val length = day.getActualMaximum(Calendar.DAY_OF_MONTH)
            if (byMonthDay.none { it == dayOfMonth || (it < 0 && length + it + 1 == dayOfMonth) }) return false
        } else if (byDay == null && rule.freq >= 6) {
            if (day.get(Calendar.DAY_OF_MONTH) != start.get(Calendar.DAY_OF_MONTH)) return false
        }
        return true
    }

    /** UNTIL as a time: a date-only value is the end of that day in the start's zone, a time in UTC when it ends in Z. */
    private fun untilMillis(until: String, start: Calendar): Long {
        val zone = if (until.endsWith("Z")) java.util.TimeZone.getTimeZone("UTC") else start.timeZone
        val c = Calendar.getInstance(zone)
        c.clear()
        c.set(until.substring(0, 4).toInt(), until.substring(4, 6).toInt() - 1, until.substring(6, 8).toInt())
        if (until.length >= 15) {
            c.set(Calendar.HOUR_OF_DAY, until.substring(9, 11).toInt())
            c.set(Calendar.MINUTE, until.substring(11, 13).toInt())
            c.set(Calendar.SECOND, until.substring(13, 15).toInt())
        } else {
            c.add(Calendar.DATE, 1)
            c.add(Calendar.MILLISECOND, -1)
        }
        return c.timeInMillis
    }
}
