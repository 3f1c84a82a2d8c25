package com.jalvivex.vera.calendarplus.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.calendar.data.EventFormatter;
import app.calendar.dialog.CalendarSettings;
import app.calendar.event.CalendarController;
import app.calendar2.EventInstance;
import dates.CalendarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.CalendarHost;

/**
 * The day / week view's layout rules: timed events take columns only while they overlap, and the
 * all-day row stacks all-day and day-long events so that no two share a row on the same day.
 */
@RunWith(RobolectricTestRunner.class)
public class DayAndWeekViewLayoutTest {
    private static final String ZONE = "Europe/Berlin";
    private TimeZone savedZone;
    private Activity activity;
    private long nextId = 1;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZONE));
        CalendarHost.install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        TimeZone.setDefault(savedZone);
    }

    /** A view of numDays from Sunday 16 March 2031, 700 x 1200 pixels. */
    private DayAndWeekView view(int numDays, EventInstance... events) {
        DayAndWeekView view = new DayAndWeekView(activity, CalendarController.getInstance(activity), numDays, ZONE);
        view.updateTime(at(16, 0, 0));
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 700, 1200);
        view.setEvents(Arrays.asList(events));
        return view;
    }

    private static long at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2031, Calendar.MARCH, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    private static int julianDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return CalendarUtils.getJulianDay(calendar);
    }

    private EventInstance timed(String title, long begin, long end) {
        return new EventInstance(nextId, nextId++, title, null, null, false, 1, begin, end, julianDay(begin),
                julianDay(end - 1), 0xff3366cc, null, ZONE, null, null, 700, false, null, null, 1, false, false, EventFormatter.INSTANCE);
    }

    /** An all-day event over days first..last of March (UTC midnights, as the provider keeps them). */
    private EventInstance allDay(String title, int first, int last) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(2031, Calendar.MARCH, first);
        long begin = utc.getTimeInMillis();
        long end = begin + (last - first + 1) * 86400000L;
        return new EventInstance(nextId, nextId++, title, null, null, true, 1, begin, end, julianDay(at(first, 12, 0)),
                julianDay(at(last, 12, 0)), 0xff33aa66, null, "UTC", null, null, 700, false, null, null, 1, false, false, EventFormatter.INSTANCE);
    }

    private static Map<String, DayAndWeekView.EventBox> byTitle(List<DayAndWeekView.EventBox> boxes) {
        Map<String, DayAndWeekView.EventBox> map = new HashMap<>();
        for (DayAndWeekView.EventBox box : boxes) {
            map.put(box.event.getTitle(), box);
        }
        return map;
    }

    @Test
    public void overlappingEventsShareColumnsOnlyWhileTheyOverlap() {
        DayAndWeekView view = view(1,
                timed("A", at(16, 9, 0), at(16, 11, 0)),
                timed("B", at(16, 10, 0), at(16, 12, 0)),
                timed("C", at(16, 11, 0), at(16, 13, 0)),
                timed("D", at(16, 14, 0), at(16, 15, 0)),
                timed("Short", at(16, 16, 0), at(16, 16, 5)));
        Map<String, DayAndWeekView.EventBox> boxes = byTitle(view.timedBoxes);
        // A, B and C form one overlapping group of two columns: C reuses A's column, which is
        // free again when A ends at 11:00.
        assertEquals(Arrays.asList(0, 1, 0), Arrays.asList(boxes.get("A").column, boxes.get("B").column, boxes.get("C").column));
        assertEquals(2, boxes.get("A").columns);
        assertEquals(2, boxes.get("C").columns);
        assertEquals(boxes.get("A").rect.left, boxes.get("C").rect.left, 0.01f);
        assertTrue(boxes.get("B").rect.left > boxes.get("A").rect.right);
        // D overlaps nothing and spans the whole day column.
        assertEquals(1, boxes.get("D").columns);
        assertEquals(view.getDayWidth() - 2, boxes.get("D").rect.width(), 0.01f);
        // A five-minute event is still drawn at the minimum height.
        assertEquals(view.minEventHeight, boxes.get("Short").rect.height(), 0.01f);
        assertTrue(view.allDayBoxes.isEmpty());
        assertEquals(0, view.allDayRows);
    }

    @Test
    public void allDayRowStacksEventsThatShareADay() {
        // Settings > Day & week view: timed events lasting 24 hours or more are shown as all-day.
        CalendarSettings.getPreferences().edit().putInt("preferences_timed_events_as_allday", 1).commit();
        DayAndWeekView view = view(7,
                allDay("Trip", 17, 19),
                allDay("Holiday", 18, 18),
                allDay("Fair", 20, 20),
                timed("Night shift", at(20, 20, 0), at(21, 22, 0)),
                timed("Meeting", at(18, 9, 0), at(18, 10, 0)));
        Map<String, DayAndWeekView.EventBox> rows = byTitle(view.allDayBoxes);
        // Longer events are placed first: the three-day trip, then the 26-hour night shift
        // (Thursday to Friday), which fits beside the trip in the first row. The holiday on the
        // trip's middle day and the fair on the night shift's Thursday go to the second row.
        assertEquals(0, rows.get("Trip").column);
        assertEquals(0, rows.get("Night shift").column);
        assertEquals(1, rows.get("Holiday").column);
        assertEquals(1, rows.get("Fair").column);
        assertEquals(2, view.allDayRows);
        // The trip spans Monday to Wednesday: three day columns from the second one.
        DayAndWeekView.EventBox trip = rows.get("Trip");
        assertEquals(view.hourLabelWidth + view.getDayWidth() + 1, trip.rect.left, 0.01f);
        assertEquals(3 * view.getDayWidth() - 2, trip.rect.width(), 0.01f);
        // The hour grid starts below the two rows; only the meeting stays in it.
        assertEquals(view.dayHeaderHeight + 2 * view.allDayRowHeight, view.getGridTop());
        assertEquals(new ArrayList<>(List.of("Meeting")), new ArrayList<>(byTitle(view.timedBoxes).keySet()));
        assertFalse(view.isAllDayRowEvent(timed("Late", at(20, 23, 0), at(21, 1, 0))));
    }

    @Test
    public void eventsOnNeighbouringDaysKeepTheirOwnBoxes() {
        // Instance 1 on Tuesday and instance 32 on Monday: ids 31 apart on days one apart.
        EventInstance tuesday = timed("Tuesday", at(18, 9, 0), at(18, 10, 0));
        nextId = 32;
        EventInstance monday = timed("Monday", at(17, 9, 0), at(17, 10, 0));
        DayAndWeekView view = view(7, tuesday, monday);
        assertEquals(new HashSet<>(Arrays.asList("Monday", "Tuesday")), byTitle(view.timedBoxes).keySet());
    }
}
