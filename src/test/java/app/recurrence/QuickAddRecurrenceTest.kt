package app.recurrence

import app.calendar.dialog.RecurrenceFormatter
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recurrence.RecurrenceRule

@RunWith(RobolectricTestRunner::class)
class QuickAddRecurrenceTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun explore() {
        for (s in listOf("Yoga every week", "Mom's birthday", "Dentist tomorrow 3pm", "Standup every day", "Rent every month", "Gym every 2 weeks", "Meeting every monday", "Call every weekday")) {
            val p = RecurrenceParser.parseRecurrenceText(s)
            val m = p.second as RecurrenceMatch?
            println("EXPLORE [$s] -> [${p.first}] rrule=${m?.rrule}")
        }
        val ctx = RuntimeEnvironment.getApplication()
        val start = 1_715_331_600_000L
        for (r in listOf(
            RecurrenceRule(start, "UTC", 4, 1, 0, null, null, null, null, null, null),
            RecurrenceRule(start, "UTC", 4, 3, 0, null, null, null, null, null, null),
            RecurrenceRule(start, "UTC", 5, 1, 0, null, null, intArrayOf(131072, 262144, 524288, 1048576, 2097152), intArrayOf(0,0,0,0,0), null, null),
            RecurrenceRule(start, "UTC", 6, 1, 5, null, null, null, null, "10", null),
            RecurrenceRule(start, "UTC", 7, 1, 0, "20250101T000000Z", null, null, null, null, null),
            null)) {
            println("EXPLORE fmt ${r?.toRuleString()} -> [" + RecurrenceFormatter.buildRecurrenceText(ctx, StringBuilder(), r, "UTC") + "]")
        }
    }
}
