package app.recurrence

import app.calendar.dialog.RecurrenceFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recurrence.RecurrenceRule

/**
 * The rules quick add rests on: RecurrenceParser takes the repeat phrase out of the typed text and
 * turns it into an RRULE; RecurrenceFormatter writes a rule back as the summary the confirm dialog
 * shows. English locale, the app's Application (Koin) as on a device.
 */
@RunWith(RobolectricTestRunner::class)
class QuickAddRecurrenceTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun parse(text: String): Pair<String, String?> {
        val result = RecurrenceParser.parseRecurrenceText(text)
        return result.first as String to (result.second as RecurrenceMatch?)?.rrule
    }

    @Test
    fun repeatPhraseBecomesTheRuleAndLeavesTheTitle() {
        assertEquals("Yoga" to "FREQ=WEEKLY;INTERVAL=1;", parse("Yoga every week"))
        assertEquals("Gym" to "FREQ=WEEKLY;INTERVAL=2;", parse("Gym every 2 weeks"))
        assertEquals("Standup" to "FREQ=DAILY;INTERVAL=1;", parse("Standup every day"))
        assertEquals("Rent" to "FREQ=MONTHLY;INTERVAL=1;", parse("Rent every month"))
        // A birthday keyword makes the event yearly and stays in the title.
        assertEquals("Mom's birthday" to "FREQ=YEARLY;INTERVAL=1", parse("Mom's birthday"))
        // Without a repeat phrase the text comes back unchanged and there is no rule.
        assertEquals("Dentist tomorrow 3pm" to null, parse("Dentist tomorrow 3pm"))
    }

    @Test
    fun ruleSummaries() {
        val context = RuntimeEnvironment.getApplication()
        val start = 1_715_331_600_000L // Friday 2024-05-10 09:00 UTC
        fun text(rule: RecurrenceRule?) = RecurrenceFormatter.buildRecurrenceText(context, StringBuilder("scratch"), rule, "UTC")
        assertEquals("Does not repeat", text(null))
        assertEquals("Daily", text(RecurrenceRule(start, "UTC", 4, 1, 0, null, null, null, null, null, null)))
        // An interval below 1 reads as 1.
        assertEquals("Daily", text(RecurrenceRule(start, "UTC", 4, 0, 0, null, null, null, null, null, null)))
        assertEquals("Every 3 days", text(RecurrenceRule(start, "UTC", 4, 3, 0, null, null, null, null, null, null)))
        val weekdays = intArrayOf(RecurrenceRule.MO, RecurrenceRule.TU, RecurrenceRule.WE, RecurrenceRule.TH, RecurrenceRule.FR)
        assertEquals("Every weekday (Mon–Fri)", text(RecurrenceRule(start, "UTC", 5, 1, 0, null, null, weekdays, IntArray(5), null, null)))
        assertEquals("Monthly on day 10; 5 times", text(RecurrenceRule(start, "UTC", 6, 1, 5, null, null, null, null, "10", null)))
        assertEquals("Yearly on the 10th of May; until Jan 1, 2025",
            text(RecurrenceRule(start, "UTC", 7, 1, 0, "20250101T000000Z", null, null, null, null, null)))
    }
}
