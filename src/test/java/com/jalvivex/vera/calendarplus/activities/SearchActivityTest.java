/*
 * Checks SearchActivity under Robolectric. Each test files events under a calendar made in setUp,
 * then launches the activity with an ACTION_SEARCH intent. It polls until the search, which
 * finishes off the main thread, has filled the list. The first test checks which events match and
 * in what order, the row times under a home time zone, the saved recent search, and that a tap
 * starts EventInfoActivity with the tapped event's id. The second test drives the toolbar's
 * SearchView. tearDown stops Koin so that each test starts from a fresh context.
 */
package com.jalvivex.vera.calendarplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.CalendarHost;

/**
 * The search job: the main toolbar's search (ACTION_SEARCH with the text) opens SearchActivity, which
 * lists the events whose title, description or location holds the text; a tap opens the event screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Id of the local calendar made in setUp; addEvent files every event under it.
     */
    private long calendarId;

    @Before
    public void setUp() {
        CalendarHost.install();
        calendarId = CalendarHost.addLocalCalendar("Personal");
    }

    /**
     * Stops the global Koin context that the activity start leaves running, so the next test can
     * start it again.
     */
    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Inserts a one-hour event in UTC and returns the id parsed from the URI the insert gives
     * back; start is in epoch milliseconds, so dtend is start plus 3,600,000.
     */
    private long addEvent(String title, String location, long start) {
        ContentValues values = new ContentValues();
        values.put("calendar_id", calendarId);
        values.put("title", title);
        values.put("eventLocation", location);
        values.put("dtstart", start);
        values.put("dtend", start + 3_600_000L);
        values.put("eventTimezone", "UTC");
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(CalendarContract.Events.CONTENT_URI, values));
    }

    @Test
    public void listsMatchingEventsAndOpensTheTappedOne() throws InterruptedException {
        long now = System.currentTimeMillis();
        // Kept for the tap at the end. Two days ahead, it sorts after the lunch, which is at most
        // 33 hours ahead: (now / 86,400,000 + 1) * 86,400,000 is the next UTC midnight, plus nine
        // hours.
        long later = addEvent("Dentist check-up", "Main street", now + 2 * 86_400_000L);
        // Tomorrow 09:00 UTC.
        addEvent("Lunch", "Dentist's cafe", (now / 86_400_000L + 1) * 86_400_000L + 9 * 3_600_000L);
        // Neither its title nor its location holds the text, so it must stay out of the results.
        addEvent("Team meeting", "Office", now + 3 * 86_400_000L);

        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "dentist");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity activity = controller.get();
        // Polls up to 200 times, 10 ms apart (about two seconds), idling the main looper so that
        // posted results reach the adapter; on time-out the count check below fails.
        for (int i = 0; i < 200 && activity.listView.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Title or location matches, case-insensitively, earliest first; the meeting is left out.
        assertEquals(2, activity.listView.getAdapter().getCount());
        // results holds the rows in list order, so index 0 is the earliest match.
        assertEquals("Lunch", activity.results.get(0).title);
        assertEquals("Dentist check-up", activity.results.get(1).title);
        // A ListView makes its child rows only during layout; without measure and layout,
        // getChildAt(0) would be null.
        activity.listView.measure(0, 0);
        activity.listView.layout(0, 0, 1000, 2000);
        TextView firstRow = activity.listView.getChildAt(0).findViewById(android.R.id.text1);
        assertEquals("Lunch", firstRow.getText().toString());
        // With General > Home time zone Tokyo, the row's times are Tokyo's (09:00 UTC is 18:00).
        app.calendar4.HomeTimeZone.setHomeTimeZone(activity, "Asia/Tokyo");
        try {
            // getView with no recycled view builds a fresh row, so its time line is formatted
            // after the zone change and not taken from the row laid out earlier.
            String when = ((TextView) activity.adapter.getView(0, null, activity.listView).findViewById(android.R.id.text2)).getText().toString();
            // 09:00 to 10:00 UTC is 18:00 to 19:00 in Tokyo, which the check looks for as 6:00 and
            // 7:00.
            org.junit.Assert.assertTrue(when, when.contains("6:00") && when.contains("7:00"));
        } finally {
            // Put back even if the check fails, so the Tokyo setting does not stay on for the rest
            // of the test.
            app.calendar4.HomeTimeZone.setHomeTimeZone(activity, "auto");
        }

        // The search joins the recent searches (written on a thread of its own).
        android.net.Uri recent = android.net.Uri.parse("content://" + common.SearchSuggestionProvider.getSearchAuthority(activity) + "/suggestions");
        // Counts the suggestion rows whose query equals the searched text; it is polled because
        // the write runs on its own thread, so the main looper is not idled here.
        int saved = 0;
        for (int i = 0; i < 200 && saved == 0; i++) {
            Thread.sleep(10);
            try (android.database.Cursor c = activity.getContentResolver().query(recent, null, "query=?", new String[]{"dentist"}, null)) {
                saved = c.getCount();
            }
        }
        assertEquals(1, saved);

        // Position 1 is the dentist check-up, the second match by start time.
        activity.listView.performItemClick(activity.listView.getChildAt(1), 1, 1);
        // Robolectric records started intents instead of launching them, so the intent is read
        // back here.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.jalvivex.vera.calendarplus.activities.EventInfoActivity", opened.getComponent().getClassName());
        // The event screen gets the event as the id at the end of its data URI.
        assertEquals(later, ContentUris.parseId(opened.getData()));
    }

    /** Waits for the list to start with the title (null: to be empty). */
    private static void waitFor(SearchActivity activity, String first) throws InterruptedException {
        // Loops while the wanted state is missing: for null, while results is non-empty;
        // otherwise, while it is empty or its first title differs. It gives up after 200 passes
        // without failing and leaves the caller's assertions to report.
        for (int i = 0; i < 200 && (first == null ? !activity.results.isEmpty()
                : activity.results.isEmpty() || !first.equals(activity.results.get(0).title)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void toolbarSearchListsMatchesAndClosingTheFieldClearsTheSearch() throws InterruptedException {
        addEvent("Dentist", "Main street", System.currentTimeMillis() + 86_400_000L);
        addEvent("Team meeting", "Office", System.currentTimeMillis() + 2 * 86_400_000L);
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "dentist");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor(activity, "Dentist");
        assertEquals(1, activity.results.size());
        // Item 0 of the toolbar menu is taken as the search item; expanding it gives the
        // SearchView used below.
        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) activity.findViewById(com.jalvivex.calendar.common.R.id.toolbar)).getMenu().getItem(0);
        search.expandActionView();

        // A text submitted in the toolbar field runs a new search (through ReminderScanCoroutine).
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("office", true);
        waitFor(activity, "Team meeting");
        // The text submitted in the field replaces the query that came with the intent.
        assertEquals("office", activity.query);
        assertEquals(1, activity.results.size());
        assertEquals("Team meeting", activity.results.get(0).title);

        // Collapsing the field ends the search; waitFor with null waits for the results to empty.
        search.collapseActionView();
        waitFor(activity, null);
        assertEquals(0, activity.results.size());
        assertEquals("", activity.query);
        org.junit.Assert.assertTrue(search.isActionViewExpanded());
    }
}
