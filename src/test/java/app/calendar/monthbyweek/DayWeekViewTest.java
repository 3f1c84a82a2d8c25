package app.calendar.monthbyweek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;

import com.jalvivex.calendarplus.integration.R;
import com.google.android.material.navigation.NavigationView;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;
import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.CalendarHost;

/**
 * The day view (drawer item 2) and the week view (3) of the main screen, opened on Monday
 * 17 March 2031 as a widget's VIEW intent opens them, with that day's events in the calendar
 * provider: two overlapping meetings share the day's width side by side, a later one has the
 * full width, and an all-day event sits in the all-day row above the hours.
 */
@RunWith(RobolectricTestRunner.class)
public class DayWeekViewTest {
    private TimeZone savedZone;
    private long calendarId;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        CalendarHost.install();
        calendarId = CalendarHost.addLocalCalendar("Work");
        event(calendarId, "Standup", at(10, 0), at(11, 0), false);
        event(calendarId, "Review", at(10, 30), at(11, 30), false);
        event(calendarId, "Lunch talk", at(14, 0), at(15, 0), false);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(2031, Calendar.MARCH, 17);
        event(calendarId, "Conference", utc.getTimeInMillis(), utc.getTimeInMillis() + 86400000L, true);
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        TimeZone.setDefault(savedZone);
    }

    private static long at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2031, Calendar.MARCH, 17, hour, minute);
        return calendar.getTimeInMillis();
    }

    private static void event(long calendarId, String title, long start, long end, boolean allDay) {
        ContentValues values = new ContentValues();
        values.put("calendar_id", calendarId);
        values.put("title", title);
        values.put("dtstart", start);
        values.put("dtend", end);
        values.put("eventTimezone", allDay ? "UTC" : "Europe/Berlin");
        values.put("allDay", allDay ? 1 : 0);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }

    /** Starts the main screen on the day, in the given view, and waits until the page shows events. */
    private static DayAndWeekView open(int viewType) throws InterruptedException {
        return open(viewType, at(9, 30));
    }

    private static DayAndWeekView open(int viewType, long time) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time/" + time));
        intent.putExtra("VIEW_TYPE_FROM_WIDGET", viewType);
        intent.setClass(application, CalendarPlusActivity.class);
        CalendarPlusActivity activity = Robolectric.buildActivity(CalendarPlusActivity.class, intent).setup().get();
        DayWeekFragment fragment = (DayWeekFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_pane);
        assertNotNull(fragment);
        DayAndWeekView view = null;
        for (int i = 0; i < 250 && (view == null || view.events.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            view = (DayAndWeekView) fragment.adapter.getCurrentView();
            Thread.sleep(20);
        }
        assertNotNull(view);
        view.layoutEvents();
        return view;
    }

    private static Map<String, DayAndWeekView.EventBox> timed(DayAndWeekView view) {
        Map<String, DayAndWeekView.EventBox> boxes = new HashMap<>();
        for (DayAndWeekView.EventBox box : view.timedBoxes) {
            boxes.put(box.event.getTitle(), box);
        }
        return boxes;
    }

    private static void assertDayLayout(DayAndWeekView view, int dayIndex) {
        Map<String, DayAndWeekView.EventBox> boxes = timed(view);
        assertEquals(3, boxes.size());
        DayAndWeekView.EventBox standup = boxes.get("Standup");
        DayAndWeekView.EventBox review = boxes.get("Review");
        DayAndWeekView.EventBox talk = boxes.get("Lunch talk");
        float dayLeft = view.hourLabelWidth + dayIndex * view.getDayWidth();
        // The overlapping meetings split the day's column in two, side by side.
        assertEquals(2, standup.columns);
        assertEquals(2, review.columns);
        assertEquals(0, standup.column);
        assertEquals(1, review.column);
        assertTrue(standup.rect.right <= review.rect.left);
        assertEquals(view.getDayWidth() / 2f, standup.rect.width() + 2, 1f);
        assertEquals(dayLeft, standup.rect.left - 1, 1f);
        // Heights follow the hours: 10:00 to 11:00 is one hour high.
        assertEquals(10 * view.hourHeight, standup.rect.top, 1f);
        assertEquals(view.hourHeight, standup.rect.height(), 1f);
        assertEquals(10.5f * view.hourHeight, review.rect.top, 1f);
        // The afternoon talk has the whole column.
        assertEquals(1, talk.columns);
        assertEquals(view.getDayWidth(), talk.rect.width() + 2, 1f);
        // The all-day event is in the row above the hours.
        assertEquals(1, view.allDayBoxes.size());
        assertEquals("Conference", view.allDayBoxes.get(0).event.getTitle());
        assertEquals(1, view.allDayRows);
        assertTrue(view.allDayBoxes.get(0).rect.bottom <= view.getGridTop());
    }

    @Test
    public void dayViewLaysOutTheDaysEventsSideBySide() throws InterruptedException {
        int hourBefore = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        DayAndWeekView view = open(2);
        assertEquals(1, view.numDays);
        assertEquals(17, view.baseDate.get(Calendar.DAY_OF_MONTH));
        assertTrue(view.getDayWidth() > 0);
        assertDayLayout(view, 0);
        // The page the screen opened on scrolls to the hour before the current one when first drawn.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        int hourAfter = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        assertTrue(view.viewStartY == Math.min(view.maxViewStartY, Math.max(0, hourBefore - 1) * view.hourHeight)
                || view.viewStartY == Math.min(view.maxViewStartY, Math.max(0, hourAfter - 1) * view.hourHeight));
    }

    @Test
    public void weekViewLaysOutTheDayInItsColumn() throws InterruptedException {
        DayAndWeekView view = open(3);
        assertEquals(7, view.numDays);
        // The week starts on Sunday 16 March, so Monday is the second column.
        assertEquals(16, view.baseDate.get(Calendar.DAY_OF_MONTH));
        assertDayLayout(view, 1);
    }

    @Test
    public void dayAndWeekSettingsShowInTheWeekViewOpenedAfterThem() throws InterruptedException {
        event(calendarId, "Night shift", at(20, 0), at(22, 0) + 86400000L, false);
        // Settings > Day & week view, opened from the launcher's drawer: event text size 24 and
        // timed events crossing midnight shown as all-day (the third of the row's conditions).
        PreferenceFragmentCompat dayWeek = settingsScreen("day_and_week_view");
        SeekBarPreference size = dayWeek.findPreference("preferences_day_and_week_event_text_size");
        assertTrue(size.callChangeListener(24));
        size.setValue(24);
        ListPreference timedAsAllDay = dayWeek.findPreference("preferences_timed_events_as_allday");
        timedAsAllDay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, timedAsAllDay.findIndexOfValue("2"), 0);

        // The week view then draws event titles at 24 and the 26-hour shift in the all-day row.
        DayAndWeekView view = open(3);
        assertEquals(24 * view.density, view.eventTextPaint.getTextSize(), 0.01f);
        assertEquals(2, view.allDayBoxes.size());
        assertFalse(timed(view).containsKey("Night shift"));
    }

    /** Settings, opened from the launcher's drawer, and in it the screen of the row with the key. */
    private static PreferenceFragmentCompat settingsScreen(String key) {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity main = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.main_frame)).findPreference(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    @Test
    public void generalAndViewSettingsShowInTheWeekView() throws InterruptedException {
        // A meeting with a place on Monday 23 March 2026, a week gone by.
        ContentValues values = new ContentValues();
        values.put("calendar_id", calendarId);
        values.put("title", "Planning");
        values.put("eventLocation", "Room 4");
        values.put("dtstart", at(10, 0) - 1820 * 86400000L);
        values.put("dtend", at(11, 0) - 1820 * 86400000L);
        values.put("eventTimezone", "Europe/Berlin");
        RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        // Settings > View: "Dim past events" on ("Show event location" is on, General's "24-hour
        // format" and "Show week numbers" off, by default).
        settingsScreen("view").findPreference("preferences_dim_past_events").performClick();

        DayAndWeekView view = open(3, at(9, 30) - 1820 * 86400000L);
        List<String> drawn = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.add(text.subSequence(start, end) + " " + Integer.toHexString(paint.getColor()));
            }
        });
        // 1 pm is "01:00"; the past meeting's title and place in the dimmed text; no week number (13).
        assertTrue(drawn.contains("01:00") && !drawn.contains("13:00"));
        assertTrue(drawn.contains("Planning Room 4 77000000"));
        assertFalse(drawn.contains("13"));
    }

    @Test
    public void aDeclinedEventIsStruckThroughInTheWeekView() throws InterruptedException {
        // The owner declines the Lunch talk (their attendee row), as the month rows show it.
        ContentValues declined = new ContentValues();
        try (android.database.Cursor talk = RuntimeEnvironment.getApplication().getContentResolver().query(
                CalendarContract.Events.CONTENT_URI, new String[] {"_id"}, "title = ?", new String[] {"Lunch talk"}, null)) {
            talk.moveToFirst();
            declined.put("event_id", talk.getLong(0));
        }
        declined.put("attendeeEmail", "me@example.com");
        declined.put("attendeeStatus", CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Attendees.CONTENT_URI, declined);
        DayAndWeekView view = open(3);
        List<String> drawn = new ArrayList<>();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.add(text.subSequence(start, end) + (paint.isStrikeThruText() ? " struck" : ""));
            }
        });
        assertTrue(drawn.toString(), drawn.contains("Lunch talk struck") && drawn.contains("Standup"));
    }

    @Test
    public void todaysDayLabelTakesTheTodayHighlightColour() throws InterruptedException {
        // Settings > View > Today highlight color, as its colour panel stores it.
        app.calendar.event.PreferenceDefaults.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("preferences_today_highlight_color", 0xff43a047).commit();
        event(calendarId, "Now", System.currentTimeMillis(), System.currentTimeMillis() + 3600000L, false);
        DayAndWeekView view = open(3, System.currentTimeMillis());
        Calendar today = Calendar.getInstance();
        String label = new java.text.DateFormatSymbols().getShortWeekdays()[today.get(Calendar.DAY_OF_WEEK)] + " "
                + today.get(Calendar.DAY_OF_MONTH);
        Map<String, Integer> colours = new HashMap<>();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                colours.put(text, paint.getColor());
            }
        });
        assertEquals(Integer.valueOf(0xff43a047), colours.get(label));
    }

    @Test
    public void anEventSavedWhileTheDayViewIsOpenShowsOnItsPage() throws InterruptedException {
        DayAndWeekView view = open(2);
        event(calendarId, "Late call", at(18, 0), at(19, 0), false);
        for (int i = 0; i < 250 && !timed(view).containsKey("Late call"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(4, timed(view).size());
    }
}
