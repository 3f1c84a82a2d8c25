/*
 * Every test stores events through CalendarHost, opens CalendarPlusActivity on a time URI with
 * open(), and feeds synthetic MotionEvents straight to the DayAndWeekView or the pager. tap,
 * longPress and drag advance the main looper between events so timed gesture callbacks can fire.
 * column and hour turn a day index and an hour into view coordinates, which are valid because open
 * sets viewStartY to 0. Results that arrive later, such as loaded events, new dialogs and provider
 * rows, are awaited by loops of up to 250 rounds of idling and 20 ms sleeps. setUp pins the
 * default zone that at() relies on; tearDown restores it and stops Koin.
 */
package app.calendar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AlertDialog;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

import app.calendar.monthbyweek.DayWeekFragment;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.CalendarHost;

/**
 * Touches on the day and week views of the main screen, opened on Monday 17 March 2031 with a
 * 10:00 meeting, go through DayViewGestureListener: a tap opens the event, a tap selects an
 * empty hour and a second tap there starts a new event, a long press on the event offers its
 * menu (copy; delete asks and deletes), a long press on an empty hour offers paste (a repeating event asks how), a vertical drag scrolls the hours and
 * a horizontal one turns the page.
 */
@RunWith(RobolectricTestRunner.class)
public class DayViewGestureTest {
    /**
     * Holds the zone in force before setUp so tearDown can put it back for later tests.
     */
    private TimeZone savedZone;
    private long eventId;
    private CalendarPlusActivity activity;
    private DayWeekFragment fragment;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        // at() builds its times in the default zone, so fixing it means event times and the hours
        // the taps aim at are all read in one zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        CalendarHost.install();
        // Standup runs from 10:00 to 11:00 on the 17th; its id is kept to match intents and
        // provider rows later.
        eventId = CalendarHost.addEvent(CalendarHost.addLocalCalendar("Work"), "Standup", at(17, 10), at(17, 11));
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        TimeZone.setDefault(savedZone);
    }

    /**
     * clear() zeroes every field first, so the result is an exact hour with no minutes, seconds or
     * milliseconds from the current time; at(17, 14) is 14:00 on the 17th in the default zone.
     */
    private static long at(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2031, Calendar.MARCH, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Opens the main screen with an ACTION_VIEW intent on a time URI for 09:00 on the 17th; the
     * tests pass 2 where that day is column 0 and 3 where it is column 1.
     */
    private DayAndWeekView open(int viewType) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time/" + at(17, 9)));
        intent.putExtra("VIEW_TYPE_FROM_WIDGET", viewType);
        intent.setClass(application, CalendarPlusActivity.class);
        activity = Robolectric.buildActivity(CalendarPlusActivity.class, intent).setup().get();
        fragment = (DayWeekFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_pane);
        DayAndWeekView view = null;
        // Events load asynchronously, so the loop idles the main looper and sleeps 20 ms, up to
        // 250 times, until the current page has events; only a missing view fails the test.
        for (int i = 0; i < 250 && (view == null || view.events.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            view = (DayAndWeekView) fragment.adapter.getCurrentView();
            Thread.sleep(20);
        }
        assertNotNull(view);
        // Lays the events out so taps find them, and sets viewStartY to 0 so the grid starts at
        // hour 0 and hour() gives on-screen positions.
        view.layoutEvents();
        view.viewStartY = 0;
        return view;
    }

    /**
     * All events of one gesture share its down time while the event time is now; recycle hands the
     * event back to the pool once it has been dispatched.
     */
    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y);
        touch(view, down, MotionEvent.ACTION_UP, x, y);
        // Runs the looper 400 ms past the lift so any tap handling posted with a delay has fired
        // before the test checks its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static void longPress(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y);
        // Holding the finger down past the long-press timeout, with a 100 ms margin, lets the
        // long-press callback fire before the lift.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(view, down, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A slow drag that rests before lifting, so it ends without a fling. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves, each a tenth of the distance further, 30 ms apart.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            touch(view, down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
        }
        // The 200 ms rest and the repeated move at the final point bring the tracked speed near
        // zero, so the lift is not read as a fling; the final second lets any settling finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        touch(view, down, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        touch(view, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static float column(DayAndWeekView view, int day) {
        // Gives the centre of a day column: with an hourLabelWidth of 100 and a day width of 140,
        // day 1 gives 100 + 1.5 × 140 = 310.
        return view.hourLabelWidth + (day + 0.5f) * view.getDayWidth();
    }

    private static float hour(DayAndWeekView view, float hour) {
        // Valid while viewStartY is 0, as open leaves it; hour 10.5 lands midway through the 10:00
        // slot, inside Standup.
        return view.getGridTop() + hour * view.hourHeight;
    }

    private static AlertDialog chooseInLatestDialog(int position) {
        // Clicks the given position in the most recent dialog's list and idles; the dialog is
        // returned so callers can tell when a newer one replaces it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void tapsOpenTheEventAndStartANewEventInTheSelectedHour() throws InterruptedException {
        DayAndWeekView view = open(2);
        // A tap on the event opens its info screen on the event's content URI.
        tap(view, column(view, 0), hour(view, 10.5f));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalvivex.vera.calendarplus.activities.EventInfoActivity", opened.getComponent().getClassName());
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), opened.getData());

        // A tap on an empty hour only selects it: the selection starts at the beginning of the
        // hour, 14:00, and no activity opens.
        tap(view, column(view, 0), hour(view, 14.5f));
        assertEquals(2, view.selectionMode);
        assertEquals(at(17, 14), view.selectedTimeInMillis);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The new event lasts the "default_duration" setting.
        SharedPreferences preferences = KoinJavaComponent.get(SharedPreferences.class);
        // apply updates the in-memory preferences at once, so the next tap already reads 90
        // minutes.
        preferences.edit().putInt("default_duration", 90).apply();
        // A second tap on the selected hour opens the editor from 14:00 to 14:00 plus 90 × 60,000
        // ms, that is 15:30.
        tap(view, column(view, 0), hour(view, 14.5f));
        Intent created = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.calendar.event.EditEventActivity", created.getComponent().getClassName());
        assertEquals(at(17, 14), created.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(at(17, 14) + 90 * 60_000L, created.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void longPressesCopyTheEventAndPasteItIntoAnEmptyHour() throws InterruptedException {
        DayAndWeekView view = open(3);
        // Monday is the week's second column.
        longPress(view, column(view, 1), hour(view, 10.5f));
        chooseInLatestDialog(4); // View, Edit, Delete, Duplicate, Copy
        // Column 3 is two days after Monday, the 19th; a long press on its empty 15:00 slot puts
        // the view in selection mode 3 and shows the slot menu.
        longPress(view, column(view, 3), hour(view, 15.5f));
        assertEquals(3, view.selectionMode);
        chooseInLatestDialog(1); // New event, Paste
        // Polls for a Standup row other than the original; the copy keeps the title and moves to
        // 15:00 on the 19th.
        long pasted = -1;
        for (int i = 0; i < 250 && pasted < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                    new String[] {"dtstart"}, "title = ? AND _id != ?", new String[] {"Standup", String.valueOf(eventId)}, null)) {
                if (cursor.moveToFirst()) {
                    pasted = cursor.getLong(0);
                }
            }
            Thread.sleep(20);
        }
        assertEquals(at(19, 15), pasted);
    }

    @Test
    public void theEventMenusDeleteAsksAndDeletesTheEvent() throws InterruptedException {
        DayAndWeekView view = open(2);
        longPress(view, column(view, 0), hour(view, 10.5f));
        // chooseInLatestDialog returns the menu, so the loop below waits until a different dialog,
        // the confirmation, is the latest.
        AlertDialog menu = chooseInLatestDialog(2); // View, Edit, Delete
        AlertDialog confirm = menu;
        for (int i = 0; i < 250 && confirm == menu; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        assertTrue(confirm.isShowing());
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Starts at 1 so the loop runs; it polls the count of rows with the event's id until that
        // count drops to 0.
        int left = 1;
        for (int i = 0; i < 250 && left > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                    new String[] {"_id"}, "_id = ?", new String[] {String.valueOf(eventId)}, null)) {
                left = cursor.getCount();
            }
            Thread.sleep(20);
        }
        assertEquals(0, left);
    }

    @Test
    public void aCopiedRepeatingEventAsksHowToPaste() throws InterruptedException {
        // The repeating event is stored with a duration instead of a dtend, as the calendar
        // provider expects for recurring rows: five daily one-hour runs from 08:00 on the 17th.
        android.content.ContentValues run = new android.content.ContentValues();
        run.put("calendar_id", 1L);
        run.put("title", "Run");
        run.put("dtstart", at(17, 8));
        run.put("duration", "PT1H");
        run.put("rrule", "FREQ=DAILY;COUNT=5");
        run.put("eventTimezone", "Europe/Berlin");
        RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, run);
        DayAndWeekView view = open(2);
        // 08:30 on the 17th hits the first occurrence of Run.
        longPress(view, column(view, 0), hour(view, 8.5f));
        chooseInLatestDialog(4); // View, Edit, Delete, Duplicate, Copy
        // A long press on the empty 15:00 slot of the same day brings up the slot menu.
        longPress(view, column(view, 0), hour(view, 15.5f));
        AlertDialog slot = chooseInLatestDialog(1); // New event, Paste
        AlertDialog choice = slot;
        // For a repeating event the paste does not happen at once; the loop waits for the choice
        // dialog to replace the slot menu.
        for (int i = 0; i < 250 && choice == slot; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            choice = (AlertDialog) ShadowDialog.getLatestDialog();
            Thread.sleep(20);
        }
        assertTrue(choice.isShowing());
        assertEquals("Paste only this occurrence", choice.getListView().getAdapter().getItem(1));
        choice.getListView().performItemClick(null, 1, 1);
        // Pasting only one occurrence gives a Run row without an rrule, which the query picks out,
        // starting at the chosen slot, 15:00 on the 17th.
        long pasted = -1;
        for (int i = 0; i < 250 && pasted < 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                    new String[] {"dtstart"}, "title = ? AND rrule IS NULL", new String[] {"Run"}, null)) {
                if (cursor.moveToFirst()) {
                    pasted = cursor.getLong(0);
                }
            }
            Thread.sleep(20);
        }
        assertEquals(at(17, 15), pasted);
    }

    @Test
    public void dragsScrollTheHoursAndTurnThePage() throws InterruptedException {
        DayAndWeekView view = open(2);
        View pager = fragment.viewPager;
        // Drags up three hour heights from 06:00 to scroll the hours forward; the check asks for
        // more than two, and scrolling must be false once the slow drag has ended.
        drag(view, column(view, 0), hour(view, 6), 0, -3 * view.hourHeight);
        assertTrue(view.viewStartY > 2 * view.hourHeight);
        assertEquals(false, view.scrolling);
        // The pager takes a drag only past its paging slop, and one that ends at rest settles on
        // the page nearer the centre: the drag crosses well over half the width.
        int page = fragment.viewPager.getCurrentItem();
        // Starts at 90% of the pager's width and moves left by 80% of it, ending at 10%.
        drag(pager, pager.getWidth() * 0.9f, hour(view, 6), -pager.getWidth() * 0.8f, 0);
        assertEquals(page + 1, fragment.viewPager.getCurrentItem());
        DayAndWeekView next = (DayAndWeekView) fragment.adapter.getCurrentView();
        // The new page starts on a different first day.
        assertNotEquals(view.firstJulianDay, next.firstJulianDay);
    }
}
