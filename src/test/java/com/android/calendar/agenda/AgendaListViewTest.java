/*
 * Starts the main activity from the package's launch intent, opens the agenda from the navigation
 * drawer and checks the list it shows. A local calendar named Home is added before each test.
 * Events are inserted with times built by at(), relative to today in the default zone. rows()
 * flattens the adapter into day-header markers and titles, so whole lists can be compared at once.
 * The tests cover order and time window, tap and long-press actions, title contrast, the 24-hour
 * setting, reloads after a refresh and at midnight, and going to a date.
 */
package com.android.calendar.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.android.calendar.event.EditEventActivity;
import com.google.android.material.navigation.NavigationView;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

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
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import app.calendar2.EventInstanceView;
import app.loader.EventViewHolder;
import testsupport.CalendarHost;

/** The agenda view of the main screen, opened from the drawer, over the calendar provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AgendaListViewTest {
    /**
     * Id of the Home calendar, set again before each test; every event() insert goes into this
     * calendar.
     */
    private long calendarId;

    @Before
    public void installProvider() {
        CalendarHost.install();
        calendarId = CalendarHost.addLocalCalendar("Home");
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Today plus days, at hour:00 in the default (home) time zone. */
    private static long at(int days, int hour) {
        // add() carries over month and year boundaries, so at(1, 8) is tomorrow at 08:00 even on
        // the last day of a month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Inserts through the content resolver with the event time zone set to the default zone, and
     * returns the new row's id parsed from the returned URI.
     */
    private long event(String title, long start, long end) {
        ContentValues values = new ContentValues();
        values.put("calendar_id", calendarId);
        values.put("title", title);
        values.put("dtstart", start);
        values.put("dtend", end);
        values.put("eventTimezone", TimeZone.getDefault().getID());
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values));
    }

    private static CalendarPlusActivity start() {
        Application application = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
    }

    private static AgendaListView openAgenda(CalendarPlusActivity activity) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_agenda, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (AgendaListView) activity.getSupportFragmentManager().findFragmentById(R.id.main_pane).getView();
    }

    /** Each row as text: "#" for a day header, the title for an event. */
    private static List<String> rows(AgendaListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object row = adapter.getItem(i);
            // Every row that is not an EventInstanceView (the day headers) becomes "#".
            rows.add(row instanceof EventInstanceView ? ((EventInstanceView) row).getTitle() : "#");
        }
        return rows;
    }

    @Test
    public void drawerAgendaListsUpcomingEventsByDayAndTapOpensTheEvent() {
        event("Standup", at(2, 9), at(2, 10));
        long dentist = event("Dentist", at(1, 10), at(1, 11));
        event("Breakfast", at(1, 8), at(1, 9));
        event("Last year", at(-400, 8), at(-400, 9));
        event("Far away", at(60, 8), at(60, 9));
        CalendarPlusActivity activity = start();

        AgendaListView list = openAgenda(activity);

        // Breakfast (08:00) comes before Dentist (10:00) under tomorrow's header, and Standup
        // follows under the next day's header. The events 400 days back and 60 days ahead are left
        // out of the list.
        assertEquals(List.of("#", "Breakfast", "Dentist", "#", "Standup"), rows(list));
        // getView with a null convert view builds a fresh row; its EventViewHolder is kept in the
        // view's tag.
        EventViewHolder shown = (EventViewHolder) list.getAdapter().getView(1, null, list).getTag();
        assertEquals("Breakfast", shown.titleView.getText().toString());
        // Position 2 is Dentist, so the started intent's data must be that event's URI.
        list.performItemClick(null, 2, list.getAdapter().getItemId(2));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalvivex.vera.calendarplus.activities.EventInfoActivity", view.getComponent().getClassName());
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, dentist), view.getData());
    }

    @Test
    public void titlesAreReadableWhateverTheCalendarsColour() {
        event("Dentist", at(1, 10), at(1, 11));
        CalendarPlusActivity activity = start();
        AgendaListView list = openAgenda(activity);

        // The Home calendar's green, #228833, stood at 4.42:1 on the light list.
        TextView title = ((EventViewHolder) list.getAdapter().getView(1, null, list).getTag()).titleView;
        // The contrast is measured against the window background colour; the cast needs that
        // background to be a ColorDrawable. The title's colour must reach a ratio of at least 4.5
        // against it.
        int ground = ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), ground) >= 4.5);
    }

    @Test
    public void eventsFollowTheSortOrderSettingWithinADayAndRunningEventsShowUnderToday() {
        event("Zumba", at(1, 8), at(1, 9));
        event("Art class", at(1, 18), at(1, 19));
        event("Trip", at(-1, 8), at(3, 8));
        CalendarPlusActivity activity = start();
        // The sort order is written after the activity starts but before the agenda opens. With
        // "2:ASCENDING", Art class comes ahead of Zumba within tomorrow although it starts later.
        KoinJavaComponent.<SharedPreferences>get(SharedPreferences.class).edit()
                .putString("preferences_event_sort_order", "2:ASCENDING").commit();

        AgendaListView list = openAgenda(activity);

        // Trip began yesterday and ends in three days, so it is listed under today's header, ahead
        // of tomorrow's events.
        assertEquals(List.of("#", "Trip", "#", "Art class", "Zumba"), rows(list));
    }

    @Test
    public void eventTimesFollowTheTwentyFourHourSetting() {
        event("Breakfast", at(1, 8), at(1, 9));
        event("Dinner", at(1, 19), at(1, 20));
        // General > Use 24-hour format on (the device clock stays 12-hour).
        KoinJavaComponent.<SharedPreferences>get(SharedPreferences.class).edit().putBoolean("use24HourFormat", true).commit();
        AgendaListView list = openAgenda(start());

        EventViewHolder dinner = (EventViewHolder) list.getAdapter().getView(2, null, list).getTag();
        // Every run of characters other than digits, colon, A, P and M becomes one dash, so
        // separators and spaces in the formatted range compare alike. The 24-hour times then read
        // 19:00-20:00.
        assertEquals("19:00-20:00", dinner.timeView.getText().toString().replaceAll("[^0-9:APM]+", "-"));
    }

    @Test
    public void longPressOnAnEventOffersTheEventActions() {
        long dentist = event("Dentist", at(1, 10), at(1, 11));
        event("Standup", at(2, 9), at(2, 10));
        // Nothing copied (the clipboard outlives a test).
        app.calendar.data.EventClipboard.INSTANCE.setClipboardEvent(null);
        CalendarPlusActivity activity = start();
        AgendaListView list = openAgenda(activity);

        // The long-click listener is called directly on row 1 (Dentist) and must return true to
        // consume the press.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1)));
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertTrue(popup.isShowing() && menu.findItem(R.id.action_copy).isEnabled());
        // Paste is hidden because the clipboard was emptied above.
        assertFalse(menu.findItem(R.id.action_paste).isVisible());
        // Choosing Edit must open the editor for the long-pressed Dentist event, as the two checks
        // below confirm.
        popup.getOnMenuItemClickListener().onMenuItemClick(menu.findItem(R.id.action_edit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditEventActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, dentist), edit.getData());
    }

    @Test
    public void anAddedEventShowsAfterTheEventsChange() {
        event("Breakfast", at(1, 8), at(1, 9));
        CalendarPlusActivity activity = start();
        AgendaListView list = openAgenda(activity);

        event("Dentist", at(1, 10), at(1, 11));
        // Dentist is added after the list has loaded; requestRefresh followed by an idle looper
        // makes it appear.
        activity.requestRefresh();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("#", "Breakfast", "Dentist"), rows(list));
    }

    @Test
    public void theListReloadsAtMidnight() {
        event("Breakfast", at(1, 8), at(1, 9));
        CalendarPlusActivity activity = start();
        AgendaListView list = openAgenda(activity);
        event("Dentist", at(1, 10), at(1, 11));
        // The later insert is not shown yet, because nothing has reloaded the list.
        assertEquals(List.of("#", "Breakfast"), rows(list));

        // Advances the looper's clock to one minute past tonight's midnight, at(1, 0), so whatever
        // is scheduled for the day change runs; the list then reloads and shows Dentist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(at(1, 0) - System.currentTimeMillis()).plusMinutes(1));

        assertEquals(List.of("#", "Breakfast", "Dentist"), rows(list));
    }

    @Test
    public void goToDateListsThatDaysEvents() {
        Calendar fourth = Calendar.getInstance();
        // Calendar.set leaves the current milliseconds in place; the event still starts on 4 July
        // 2030 at 10:00 within that second.
        fourth.set(2030, Calendar.JULY, 4, 10, 0, 0);
        event("Fourth", fourth.getTimeInMillis(), fourth.getTimeInMillis() + 3600000L);
        CalendarPlusActivity activity = start();
        AgendaListView list = openAgenda(activity);

        shadowOf(activity).clickMenuItem(R.id.action_go_to);
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("go_to_date"))
                .requireDialog().getWindow().getDecorView();
        // The date picker's views are found by resource name at run time. The header toggle
        // switches the picker to text input, where the date is typed month first as 07/04/2030.
        picker.findViewById(id(activity, "mtrl_picker_header_toggle")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((com.google.android.material.textfield.TextInputLayout) picker.findViewById(id(activity, "mtrl_picker_text_input_date")))
                .getEditText().setText("07/04/2030");
        picker.findViewById(id(activity, "confirm_button")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("#", "Fourth"), rows(list));
        // The agenda then holds only that day's header and event, and the header view shows the
        // chosen date.
        assertEquals("Jul 4, 2030", activity.headerView.getDate().getText().toString());
    }

    private static int id(CalendarPlusActivity activity, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists, which would make
        // the findViewById calls above return null.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
