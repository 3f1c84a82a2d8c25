package app.calendar.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.calendar2.EventRecord2;
import testsupport.CalendarHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules of QuickAddParser.parseEvent, one branch each: how dates, times and repeat words in the
 * typed phrase become the event's start, end, all-day flag, title and rule. English, UTC.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickAddParserRulesTest {
    private TimeZone savedZone;
    private QuickAddActivity activity;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        CalendarHost.install();
        QuickAddParser.instance = null;
        long calendarId = CalendarHost.addLocalCalendar("Mine");
        ((SharedPreferences) KoinJavaComponent.get(SharedPreferences.class)).edit()
                .putString("defaultCalendarId", String.valueOf(calendarId)).commit();
        activity = Robolectric.buildActivity(QuickAddActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        GlobalContext.INSTANCE.stopKoin();
    }

    private EventRecord2 parse(String text) {
        return QuickAddParser.lock.get(activity).parseEvent(activity, text, "UTC", false);
    }

    /** Midnight UTC of today plus days. */
    private static Calendar today(int days) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, days);
        return calendar;
    }

    private static long at(Calendar day, int hour, int minute) {
        return day.getTimeInMillis() + hour * 3600000L + minute * 60000L;
    }

    @Test
    public void dates() {
        // A year-first numeric date with a clock time; the event lasts an hour.
        EventRecord2 dentist = parse("Dentist 2030-05-17 10:30");
        Calendar may17 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        may17.clear();
        may17.set(2030, Calendar.MAY, 17);
        assertEquals("Dentist", dentist.title);
        assertFalse(dentist.allDay);
        assertEquals(at(may17, 10, 30), dentist.begin);
        assertEquals(at(may17, 11, 30), dentist.end);

        // A month with a day range and no time: an all-day event through the last day. A month
        // before the current one is next year's.
        EventRecord2 trip = parse("Trip jun 3-5");
        Calendar june3 = today(0);
        int currentMonth = june3.get(Calendar.MONTH);
        june3.set(Calendar.MONTH, Calendar.JUNE);
        june3.set(Calendar.DAY_OF_MONTH, 3);
        if (Calendar.JUNE < currentMonth) {
            june3.add(Calendar.YEAR, 1);
        }
        assertEquals("Trip", trip.title);
        assertTrue(trip.allDay);
        assertEquals(june3.getTimeInMillis(), trip.begin);
        assertEquals(june3.getTimeInMillis() + 3 * 86400000L, trip.end);

        // "day after tomorrow" is two days on, all day.
        EventRecord2 gym = parse("Gym day after tomorrow");
        assertEquals("Gym", gym.title);
        assertTrue(gym.allDay);
        assertEquals(today(2).getTimeInMillis(), gym.begin);
        assertEquals(today(3).getTimeInMillis(), gym.end);

        // "next" before a weekday moves it to the week after this week's one.
        EventRecord2 party = parse("Party next Friday 8pm");
        Calendar friday = today(0);
        friday.add(Calendar.DATE, Calendar.FRIDAY - friday.get(Calendar.DAY_OF_WEEK) + 7);
        assertEquals("Party", party.title);
        assertEquals(at(friday, 20, 0), party.begin);

        // Two short weekday names typed in lower case are a range from the first to the second.
        EventRecord2 weekend = parse("Trip fri-sun");
        Calendar comingFriday = today(0);
        comingFriday.add(Calendar.DATE, (Calendar.FRIDAY - comingFriday.get(Calendar.DAY_OF_WEEK) + 7) % 7);
        assertEquals("Trip", weekend.title);
        assertTrue(weekend.allDay);
        assertEquals(comingFriday.getTimeInMillis(), weekend.begin);
        assertEquals(comingFriday.getTimeInMillis() + 3 * 86400000L, weekend.end);

        // A range of full weekday names leaves no piece of a name in the title.
        EventRecord2 conference = parse("Conference Monday-Tuesday");
        assertEquals("Conference", conference.title);
        assertEquals(conference.begin + 2 * 86400000L, conference.end);
    }

    @Test
    public void times() {
        // A range with one meridiem puts both ends in the afternoon.
        EventRecord2 call = parse("Call Bob 3-5pm");
        assertEquals("Call Bob", call.title);
        assertEquals(at(today(0), 15, 0), call.begin);
        assertEquals(at(today(0), 17, 0), call.end);

        // English "from ... to ...": an hour up to 6 with no morning word is afternoon, and an end
        // before the start moves 12 hours on.
        EventRecord2 review = parse("Review tomorrow from 3 to 5");
        assertEquals("Review", review.title);
        assertEquals(at(today(1), 15, 0), review.begin);
        assertEquals(at(today(1), 17, 0), review.end);

        // A range with a unit letter and no meridiem keeps its hours.
        EventRecord2 meeting = parse("Meeting tomorrow 10-11h");
        assertEquals("Meeting", meeting.title);
        assertEquals(at(today(1), 10, 0), meeting.begin);
        assertEquals(at(today(1), 11, 0), meeting.end);

        // A morning word keeps an early hour in the morning.
        EventRecord2 run = parse("Run tomorrow at 6am");
        assertEquals("Run", run.title);
        assertEquals(at(today(1), 6, 0), run.begin);

        // 12am is midnight, with or without "at".
        assertEquals(at(today(1), 0, 0), parse("Party tomorrow 12am").begin);
        assertEquals(at(today(1), 0, 0), parse("Party tomorrow at 12am").begin);

        // "Team" is no "am": the early hour is still afternoon.
        assertEquals(at(today(0), 15, 0), parse("Team meeting at 3").begin);

        // An afternoon range may start before noon.
        EventRecord2 lunch = parse("Lunch 11-1pm");
        assertEquals(at(today(0), 11, 0), lunch.begin);
        assertEquals(at(today(0), 13, 0), lunch.end);
    }

    @Test
    public void koreanWeekdaysAndTimes() {
        Locale.setDefault(Locale.KOREA);
        try {
            // Tuesday and Wednesday, all day.
            EventRecord2 gym = parse("\uc6b4\ub3d9 \ud654\uc218");
            Calendar tuesday = today(0);
            tuesday.add(Calendar.DATE, (Calendar.TUESDAY - tuesday.get(Calendar.DAY_OF_WEEK) + 7) % 7);
            assertEquals("\uc6b4\ub3d9", gym.title);
            assertTrue(gym.allDay);
            assertEquals(tuesday.getTimeInMillis(), gym.begin);
            assertEquals(tuesday.getTimeInMillis() + 2 * 86400000L, gym.end);

            // "Meeting at 3 in the afternoon", the word for afternoon joined to the hour.
            assertEquals(at(today(0), 15, 0), parse("\ud68c\uc758 \uc624\ud6c43\uc2dc").begin);
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void repeatWordsBecomeTheRule() {
        EventRecord2 yoga = parse("Yoga every week tomorrow at 7pm");
        assertEquals("Yoga", yoga.title);
        assertEquals("FREQ=WEEKLY;INTERVAL=1;", yoga.rrule);
        assertEquals(at(today(1), 19, 0), yoga.begin);
    }

    @Test
    public void weekdayRepeatAndFullMonthNamesLeaveTheTitleAndTime() {
        // The weekday repeat phrase goes without joining the words around it, so the time after
        // it is still read.
        EventRecord2 gym = parse("Gym every Monday at 7am");
        assertEquals("Gym", gym.title);
        assertFalse(gym.allDay);
        assertEquals("FREQ=WEEKLY;INTERVAL=1;BYDAY=MO;", gym.rrule);
        assertEquals(at(today(0), 7, 0), gym.begin);
        assertEquals("Gym", parse("Gym every Monday 7am").title);

        // A full month name is a month, as its short name is.
        EventRecord2 trip = parse("Trip June 3-5");
        EventRecord2 shortTrip = parse("Trip jun 3-5");
        assertEquals("Trip", trip.title);
        assertTrue(trip.allDay);
        assertEquals(shortTrip.begin, trip.begin);
        assertEquals(shortTrip.end, trip.end);
        EventRecord2 dinner = parse("Dinner June 3 at 7pm");
        assertEquals("Dinner", dinner.title);
        assertEquals(parse("Dinner jun 3 at 7pm").begin, dinner.begin);
    }
}
