/*
 * Checks, under Robolectric, the provider values EventModel.contentValues builds and the two
 * EditEventFragment helpers that read a stored rule and duration back. All-day cases build start
 * and end in New York and expect UTC midnights with zone UTC. Timed cases expect the instant and
 * zone unchanged. Repeating cases expect a duration string in place of dtend. The tests share only
 * the zone, day length and midnight fields below.
 */
package app.calendar.data

import app.calendar.editevent.EditEventFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

/**
 * The rules the editor's save rests on: how EventModel.contentValues stores all-day and repeating
 * events, and the RRULE the editor's repeat choice builds.
 */
@RunWith(RobolectricTestRunner::class)
class EventModelRulesTest {
    private val newYork = "America/New_York"
    private val utcMay10 = 1_715_299_200_000L // 2024-05-10 00:00 UTC
    /**
     * Milliseconds in 24 hours; all-day expectations are counted in whole multiples of it.
     */
    private val day = 86_400_000L

    @After
    fun tearDown() {
        // Stops any running Koin context, so a later test's startKoin does not find one already
        // started.
        stopKoin()
    }

    /**
     * clear() zeroes seconds and milliseconds before the fields are set, so equal arguments always
     * give equal millis; month is zero-based, as the Calendar.MAY constants passed in are.
     */
    private fun at(zone: String, year: Int, month: Int, dayOfMonth: Int, hour: Int, minute: Int = 0): Long =
        Calendar.getInstance(TimeZone.getTimeZone(zone)).apply { clear(); set(year, month, dayOfMonth, hour, minute) }.timeInMillis

    @Test
    fun allDayEventsAreStoredAtUtcMidnightsAndLastAtLeastOneDay() {
        // 15:00 in New York on 10 May is 19:00 UTC; the date, not the instant, is kept.
        val start = at(newYork, 2024, Calendar.MAY, 10, 15)
        // The end is 17:00 in New York, still on 10 May, so the whole range falls on one date.
        val values = EventModel(calendarId = 3, title = "Trip", start = start, end = start + 2 * 3_600_000L,
            allDay = true, timezone = newYork).contentValues()
        assertEquals(utcMay10, values.getAsLong("dtstart"))
        // A two-hour span on one date still becomes a full day: dtend is the next UTC midnight.
        assertEquals(utcMay10 + day, values.getAsLong("dtend"))
        assertEquals("UTC", values.getAsString("eventTimezone"))
        assertEquals(1, values.getAsInteger("allDay").toInt())
        // There is no rrule here, so a plain dtend is stored and duration stays unset.
        assertNull(values.getAsString("duration"))

        // Local midnights of 10 and 12 May give two whole days.
        val twoDays = EventModel(calendarId = 3, start = at(newYork, 2024, Calendar.MAY, 10, 0),
            end = at(newYork, 2024, Calendar.MAY, 12, 0), allDay = true, timezone = newYork).contentValues()
        // New York midnight on 10 May is 04:00 UTC, yet dtstart drops back to that date's UTC
        // midnight.
        assertEquals(utcMay10, twoDays.getAsLong("dtstart"))
        assertEquals(utcMay10 + 2 * day, twoDays.getAsLong("dtend"))
    }

    @Test
    fun timedEventsKeepTheirInstantAndZone() {
        val start = at(newYork, 2024, Calendar.MAY, 10, 15)
        val values = EventModel(calendarId = 3, start = start, end = start + 3_600_000L, timezone = newYork).contentValues()
        assertEquals(start, values.getAsLong("dtstart"))
        assertEquals(start + 3_600_000L, values.getAsLong("dtend"))
        // The zone passed in is stored as given, unlike the all-day case, which is forced to UTC.
        assertEquals(newYork, values.getAsString("eventTimezone"))
    }

    @Test
    fun repeatingEventsStoreADurationInsteadOfAnEnd() {
        val start = at("UTC", 2024, Calendar.MAY, 10, 9)
        val timed = EventModel(calendarId = 3, start = start, end = start + 90 * 60_000L, rrule = "FREQ=DAILY",
            timezone = "UTC").contentValues()
        // 90 minutes times 60 gives 5,400 seconds, written as a seconds-only duration.
        assertEquals("P5400S", timed.getAsString("duration"))
        assertNull(timed.getAsLong("dtend"))
        assertEquals("FREQ=DAILY", timed.getAsString("rrule"))

        // All-day rounds up to whole days: 25 hours are two days.
        val allDay = EventModel(calendarId = 3, start = utcMay10, end = utcMay10 + 25 * 3_600_000L, allDay = true,
            rrule = "FREQ=WEEKLY", timezone = "UTC").contentValues()
        assertEquals("P2D", allDay.getAsString("duration"))

        // No usable end and no stored duration: one hour.
        val noEnd = EventModel(calendarId = 3, start = start, rrule = "FREQ=DAILY", timezone = "UTC").contentValues()
        assertEquals("P3600S", noEnd.getAsString("duration"))
    }

    @Test
    fun repeatChoicesAndDurationsReadBack() {
        // The weekly rule maps to position 2 even with BYDAY and UNTIL parts after FREQ; a null
        // rule maps to 0.
        assertEquals(2, EditEventFragment.repeatPositionOf("FREQ=WEEKLY;BYDAY=MO,WE;UNTIL=20240601T000000Z"))
        assertEquals(0, EditEventFragment.repeatPositionOf(null))
        // PT1H30M is 1.5 hours, which is 5,400,000 ms; P3600S, the form the model writes, reads
        // back as one hour.
        assertEquals(5_400_000L, EditEventFragment.durationMillis("PT1H30M", false))
        assertEquals(3_600_000L, EditEventFragment.durationMillis("P3600S", false))
        assertEquals(2 * day, EditEventFragment.durationMillis("P2D", true))
        // With no duration and the all-day flag set, the length falls back to one day.
        assertEquals(day, EditEventFragment.durationMillis(null, true))
    }
}
