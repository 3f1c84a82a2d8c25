package app.calendar.monthbyweek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvivex.calendarplus.integration.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.calendar.data.EventClipboard;
import app.calendar.event.CalendarController;
import app.calendar.event.EditorPreferences;
import app.calendar2.EventInstanceView;
import com.android.calendar.month.MonthWeekEventsView;
import com.android.calendar.month.SimpleWeekView;
import core.DisplayEvent;
import utils.DateTimeUtils;
import testsupport.CalendarHost;

/**
 * The scrolling month list: shown in an activity of the started app on Monday 17 March 2031,
 * with a meeting that day in the calendar provider, it titles the month, and the week row that
 * holds 17 March (a MonthWeekEventsView) draws the meeting on that day. A long press on a day, with the meeting copied,
 * offers to paste it there.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthByWeekListFragmentTest {
    /** Julian day of Monday 17 March 2031. */
    private static final int EVENT_DAY = 2462943;
    private static CalendarController controller;
    private TimeZone savedZone;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        CalendarHost.install();
        long calendarId = CalendarHost.addLocalCalendar("Work");
        ContentValues values = new ContentValues();
        values.put("calendar_id", calendarId);
        values.put("title", "Planning");
        values.put("dtstart", at(17, 10));
        values.put("dtend", at(17, 11));
        values.put("eventTimezone", "Europe/Berlin");
        values.put("allDay", 0);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }

    @After
    public void tearDown() {
        EventClipboard.INSTANCE.setClipboardEvent(null);
        controller = null;
        GlobalContext.INSTANCE.stopKoin();
        TimeZone.setDefault(savedZone);
    }

    private static long at(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2031, Calendar.MARCH, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    /** The list in an (AppCompat) activity of the app, on 17 March 2031, once the meeting is drawn. */
    private static MonthByWeekListFragment open() throws InterruptedException {
        return open(at(17, 9), EVENT_DAY);
    }

    /** The list in an (AppCompat) activity of the app at time, once the events of julianDay are drawn. */
    private static MonthByWeekListFragment open(long time, int julianDay) throws InterruptedException {
        ActivityController<AppCompatActivity> activityController = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = activityController.get();
        activity.setTheme(R.style.AppTheme_NoActionBar);
        activityController.setup();
        // Held like the main screen holds it: the controller registry keeps weak references only.
        controller = CalendarController.getInstance(activity);
        controller.setTime(time);
        MonthByWeekListFragment fragment = new MonthByWeekListFragment(time);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 250 && events(fragment, julianDay).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return fragment;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theEventsDayShowsTheEvent() throws InterruptedException {
        MonthByWeekListFragment fragment = open();
        List<String> titles = new ArrayList<>();
        for (EventInstanceView event : events(fragment, EVENT_DAY)) {
            titles.add(event.getTitle());
        }
        assertEquals(List.of("Planning"), titles);
        assertTrue(events(fragment, EVENT_DAY + 1).isEmpty());
        TextView title = fragment.requireView().findViewById(R.id.month_name);
        assertTrue(title.getText().toString(), title.getText().toString().contains("2031"));

        // Drawn, the row shows the meeting in its colour in Monday's column only (the row starts on
        // Sunday the 16th).
        ViewGroup row = rowOf(fragment, EVENT_DAY);
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.getChildAt(0).draw(new Canvas(bitmap));
        int color = events(fragment, EVENT_DAY).get(0).getColor() | 0xFF000000;
        int column = row.getWidth() / 7;
        assertTrue(pixelsOf(bitmap, color, column, 2 * column) > 0);
        assertEquals(0, pixelsOf(bitmap, color, 2 * column, 7 * column));
    }

    /**
     * With "Dim past events" on, an all-day event from yesterday to tomorrow is still going on: the
     * row of today draws it in its own colour, not dimmed.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOngoingAllDayEventIsNotDimmed() throws InterruptedException {
        EditorPreferences.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("preferences_dim_past_events", true).commit();
        int today = DateTimeUtils.getJulianDay(Calendar.getInstance());
        ContentValues values = new ContentValues();
        values.put("calendar_id", CalendarHost.addLocalCalendar("Trips"));
        values.put("title", "Trip");
        values.put("dtstart", (today - 1 - 2440588) * 86400000L);
        values.put("dtend", (today + 2 - 2440588) * 86400000L);
        values.put("eventTimezone", "UTC");
        values.put("allDay", 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);

        MonthByWeekListFragment fragment = open(System.currentTimeMillis(), today);
        ViewGroup row = rowOf(fragment, today);
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.getChildAt(0).draw(new Canvas(bitmap));
        int color = events(fragment, today).get(0).getColor() | 0xFF000000;
        assertTrue(pixelsOf(bitmap, color, 0, row.getWidth()) > 0);
    }

    private static int pixelsOf(Bitmap bitmap, int color, int fromX, int toX) {
        int count = 0;
        for (int x = fromX; x < toX; x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }

    /** A tap on the meeting's day lists the day's events; a tap on an empty day offers a new event. */
    @Test
    public void tapListsTheDaysEventsOrOffersANewEvent() throws InterruptedException {
        MonthByWeekListFragment fragment = open();
        rowOf(fragment, EVENT_DAY).findViewById(R.id.one).performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, list.getListView().getAdapter().getCount());
        assertEquals("Planning", ((EventInstanceView) list.getListView().getAdapter().getItem(0)).getTitle());
        list.dismiss();

        rowOf(fragment, EVENT_DAY).findViewById(R.id.two).performClick();
        AlertDialog empty = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(empty.isShowing());
        assertNotNull(empty.findViewById(R.id.new_event_button));
    }

    /**
     * With an event on the clipboard, a long press on a day offers a new event or a paste; Paste
     * puts a copy on the pressed day at the copied event's time of day.
     */
    @Test
    public void longPressWithACopiedEventPastesItOnThePressedDay() throws InterruptedException {
        MonthByWeekListFragment fragment = open();
        EventClipboard.INSTANCE.copy(events(fragment, EVENT_DAY).get(0));

        // The row of 17 March starts on Sunday the 16th (first day of week 1); column 4 is Thursday 20.
        rowOf(fragment, EVENT_DAY).findViewById(R.id.four).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        assertEquals("New event", items.getAdapter().getItem(0).toString());
        assertEquals("Paste", items.getAdapter().getItem(1).toString());
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);

        List<Long> starts = new ArrayList<>();
        for (int i = 0; i < 250 && starts.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            starts = startsOf("Planning");
        }
        assertEquals(List.of(at(17, 10), at(20, 10)), starts);
        assertTrue(!dialog.isShowing());
    }

    /** Without a copied event, a long press on a day opens the new-event dialog for that day. */
    @Test
    public void longPressWithoutACopiedEventOpensTheNewEventDialog() throws InterruptedException {
        MonthByWeekListFragment fragment = open();
        rowOf(fragment, EVENT_DAY).findViewById(R.id.four).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("New event", title.getText().toString());
    }

    /**
     * A go-to request of the controller scrolls the list to the requested week; the title follows
     * the month shown.
     */
    @Test
    public void goToRequestScrollsToTheRequestedWeek() throws InterruptedException {
        MonthByWeekListFragment fragment = open();
        controller.registerEventHandler(1, fragment);
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(at(17, 9));
        target.set(Calendar.MONTH, Calendar.SEPTEMBER);
        target.set(Calendar.DAY_OF_MONTH, 10);
        controller.sendEvent(this, CalendarController.EVENT_GO_TO, target, target, target, -1L, 0, 0L, null, null, false);
        int targetDay = EVENT_DAY + 177;
        for (int i = 0; i < 100 && rowOf(fragment, targetDay) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNotNull(rowOf(fragment, targetDay));
        assertEquals(null, rowOf(fragment, EVENT_DAY));
        TextView title = fragment.requireView().findViewById(R.id.month_name);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("September"));
    }

    private static List<Long> startsOf(String title) {
        List<Long> starts = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{"dtstart"}, "title=?", new String[]{title}, "dtstart")) {
            while (cursor.moveToNext()) {
                starts.add(cursor.getLong(0));
            }
        }
        return starts;
    }

    /** The laid-out week row holding julianDay, or null. */
    private static ViewGroup rowOf(MonthByWeekListFragment fragment, int julianDay) {
        ListView list = fragment.requireView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            SimpleWeekView week = (SimpleWeekView) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            if (week.getFirstJulianDay() <= julianDay && julianDay < week.getFirstJulianDay() + 7) {
                return (ViewGroup) list.getChildAt(i);
            }
        }
        return null;
    }

    /** The events that the week row holding julianDay draws on that day. */
    private static List<EventInstanceView> events(MonthByWeekListFragment fragment, int julianDay) {
        List<EventInstanceView> events = new ArrayList<>();
        ViewGroup row = rowOf(fragment, julianDay);
        if (row != null) {
            MonthWeekEventsView week = (MonthWeekEventsView) row.getChildAt(0);
            List day = week.getEventsForDay(DateTimeUtils.getCalendarForDay(julianDay, TimeZone.getDefault().getID()));
            for (Object event : day == null ? List.of() : day) {
                events.add(((DisplayEvent) event).instance);
            }
        }
        return events;
    }
}
