/*
 * Builds one local calendar holding two events on 17 March 2031 and one on the 18th, then opens
 * PopupEventListActivity for widget 7 at noon on the 17th, with that widget's 24-hour flag set in
 * the Koin-bound SharedPreferences. It polls the main looper until the activity's dialog field is
 * set, checks the adapter's rows, and taps the first one. The id kept from setUp is what ties the
 * tapped row to the URI of the intent that is started.
 */
package com.jalvivex.widgets.presentation.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.calendar.ui3.EventListAdapter;

import com.jalvivex.vera.calendarplus.activities.EventInfoActivity;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.CalendarHost;

/**
 * A widget's day cell opens the day popup: the day's events are listed through EventListAdapter
 * and a tap on one opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupEventListActivityTest {
    /**
     * Id that CalendarHost.addEvent returned for "Standup", compared at the end with the id in the
     * opened intent's URI.
     */
    private long standup;

    @Before
    public void setUp() {
        CalendarHost.install();
        long calendarId = CalendarHost.addLocalCalendar("Work");
        // Two events on the 17th and one on the 18th, so the expected count of 2 also proves that
        // the other day's event is left out.
        standup = CalendarHost.addEvent(calendarId, "Standup", at(17, 9), at(17, 10));
        CalendarHost.addEvent(calendarId, "Review", at(17, 14), at(17, 15));
        CalendarHost.addEvent(calendarId, "Next day", at(18, 9), at(18, 10));
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Local-time millis for a March 2031 day and hour; clear() zeroes seconds and milliseconds, so
     * equal arguments always give the same instant, and at(17, 12) lies between the 9:00 and 14:00
     * events.
     */
    private static long at(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2031, Calendar.MARCH, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void dayPopupListsTheDaysEventsAndOpensOne() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupEventListActivity.class);
        intent.putExtra("selectedTime", at(17, 12));
        // Id 7 matches the "appwidget7_" prefix of the key written next, which is how the 24-hour
        // setting is tied to this widget.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        ((SharedPreferences) KoinJavaComponent.get(SharedPreferences.class)).edit().putBoolean("appwidget7_use_24hour", true).commit();
        PopupEventListActivity activity = Robolectric.buildActivity(PopupEventListActivity.class, intent).setup().get();
        // Up to 250 rounds, 20 ms apart (about 5 seconds), each idling the main looper; if the
        // dialog is still null after that, assertNotNull below fails.
        for (int i = 0; i < 250 && activity.dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        AlertDialog dialog = activity.dialog;
        assertNotNull(dialog);
        ListAdapter adapter = dialog.getListView().getAdapter();
        assertTrue(adapter instanceof EventListAdapter);
        // Two rows: Standup and Review from the 17th.
        assertEquals(2, adapter.getCount());
        // The rows follow the widget's own clock setting.
        assertTrue(((EventListAdapter) adapter).use24Hour);
        // Row 0 is expected to be Standup at 9:00, ahead of Review at 14:00.
        TextView title = adapter.getView(0, null, dialog.getListView())
                .findViewById(com.jalvivex.core.presentation.designsystem.R.id.common_event_title);
        assertEquals("Standup", title.getText().toString());

        // Clicks position 0 with no view and id 0; the idle that follows runs posted work before
        // the started intent is read.
        dialog.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, standup), opened.getData());
        assertEquals(EventInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("launchedFromWidget", false));
    }
}
