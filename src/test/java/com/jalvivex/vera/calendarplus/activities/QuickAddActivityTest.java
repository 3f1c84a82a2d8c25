/*
 * Robolectric tests that drive QuickAddActivity through its input dialog and check the results:
 * dialogs the activity shows, intents it starts, toasts it posts and event rows that appear in the
 * calendar provider. setUp runs before each test and resets the parser singleton, while tearDown
 * stops the global Koin context that the tests read SharedPreferences from. Tests that save an
 * event poll the provider through savedCalendarId, because the row is written asynchronously. The
 * final test builds the quick-add widget and the quick-add notification service and checks that
 * each one targets QuickAddActivity.
 */
package com.jalvivex.vera.calendarplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.android.calendar.event.EditEventActivity;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.notification.QuickAddNotificationService;

import java.util.Calendar;
import java.util.TimeZone;

import app.calendar.dialog.QuickAddParser;
import app.calendar4.HomeTimeZone;
import app.widget2.QuickAddWidgetProvider;
import testsupport.CalendarHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Quick add as the user meets it: the quick-add screen takes a phrase, QuickAddParser reads it,
 * the confirm dialog shows the event and its Edit button opens the event editor filled in; without
 * the confirm setting the event is saved at once. The quick-add widget and the quick-add
 * notification both open that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickAddActivityTest {

    @Before
    public void setUp() {
        CalendarHost.install();
        // The parser is a process-wide instance; each test gets one of its own Application.
        QuickAddParser.instance = null;
    }

    @After
    public void tearDown() {
        // Stops the global Koin context that supplies SharedPreferences here, so no Koin state
        // carries into the next test.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void phraseOpensTheEditorWithTitleAndStart() {
        // The confirm flag and default calendar are committed before the activity is built, so the
        // positive button should open a confirm dialog instead of saving.
        long calendarId = CalendarHost.addLocalCalendar("Mine");
        ((SharedPreferences) KoinJavaComponent.get(SharedPreferences.class)).edit()
                .putBoolean("useQuickAddConfirm", true)
                .putString("defaultCalendarId", String.valueOf(calendarId))
                .commit();
        // setup() takes the activity through create, start and resume, so its input dialog and
        // inputText exist before the phrase is typed.
        QuickAddActivity activity = Robolectric.buildActivity(QuickAddActivity.class).setup().get();
        activity.inputText.setText("Lunch with Ann tomorrow at 1pm");
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper, so the confirm dialog is showing before
        // ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog must be a new one, not the input dialog still showing.
        assertNotSame(activity.dialog, confirm);
        assertTrue(confirm.isShowing());
        // The title field holds only the event name, with the time words "tomorrow at 1pm" removed
        // by the parser.
        EditText title = confirm.findViewById(R.id.content);
        assertEquals("Lunch with Ann", title.getText().toString());
        assertFalse(activity.isFinishing());

        // The neutral button is the one that hands the event to the editor; after it the activity
        // should finish.
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditEventActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Lunch with Ann", editor.getStringExtra("title"));
        // The expected start is built in the app's home time zone: if today is the 4th there,
        // start is the 5th at 13:00:00.000. With seconds and milliseconds cleared, it must match
        // beginTime exactly.
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone(HomeTimeZone.getHomeTimeZone(activity, null)));
        start.add(Calendar.DATE, 1);
        start.set(Calendar.HOUR_OF_DAY, 13);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        assertEquals(start.getTimeInMillis(), editor.getLongExtra("beginTime", 0));
        // The end is one hour after the start: 3600000 ms.
        assertEquals(start.getTimeInMillis() + 3600000L, editor.getLongExtra("endTime", 0));
        assertFalse(editor.getBooleanExtra("allDay", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutConfirmThePhraseIsSavedToTheCalendar() throws InterruptedException {
        // No default calendar is set: the event goes to the only (local) calendar, as in the editor.
        long calendarId = CalendarHost.addLocalCalendar("Mine");
        QuickAddActivity activity = Robolectric.buildActivity(QuickAddActivity.class).setup().get();
        activity.inputText.setText("Lunch with Ann tomorrow at 1pm");
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only the toast's prefix is checked; the start time that follows it varies with the day
        // the test runs.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Creating event… (Event name: Lunch with Ann, "));
        assertTrue(activity.isFinishing());
        // The save happens off the test thread, so the row is looked up by polling rather than
        // read once.
        assertEquals(calendarId, savedCalendarId(activity));
    }

    @Test
    public void lastUsedDefaultBeforeAnyEventSavesToTheOnlyCalendar() throws InterruptedException {
        // "Last used" (-1) is the default the new-event settings store; no calendar was used yet.
        long calendarId = CalendarHost.addLocalCalendar("Mine");
        ((SharedPreferences) KoinJavaComponent.get(SharedPreferences.class)).edit()
                .putString("defaultCalendarId", "-1").commit();
        // As in the test above, useQuickAddConfirm is not set, so the positive button saves at
        // once instead of opening a confirm dialog.
        QuickAddActivity activity = Robolectric.buildActivity(QuickAddActivity.class).setup().get();
        activity.inputText.setText("Lunch with Ann tomorrow at 1pm");
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(calendarId, savedCalendarId(activity));
    }

    /** The calendar of the "Lunch with Ann" row, which the insert writes on the app's coroutine scope (at most 5 s). */
    private static long savedCalendarId(QuickAddActivity activity) throws InterruptedException {
        String[] columns = {CalendarContract.Events.TITLE, CalendarContract.Events.CALENDAR_ID};
        // 50 passes with a 100 ms sleep after each give the 5 s limit; a row found on any pass
        // returns at once.
        for (int wait = 0; wait < 50; wait++) {
            try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI, columns,
                    CalendarContract.Events.TITLE + "=?", new String[]{"Lunch with Ann"}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Index 1 is CALENDAR_ID, the second entry of columns.
                    return cursor.getLong(1);
                }
            }
            // Idling the main looper lets any callbacks the insert posted there run before the
            // next query.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Reached only when no matching row appeared in all 50 passes.
        throw new AssertionError("no event row");
    }

    @Test
    public void widgetAndNotificationOpenTheQuickAddScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget runs the provider's update with the given layout, which makes the
        // bar view available below.
        int widgetId = widgets.createWidget(QuickAddWidgetProvider.class, R.layout.quick_add_widget);
        View bar = widgets.getViewFor(widgetId).findViewById(R.id.quick_add_widget_bar);
        // performClick returns true only when a click listener was attached to the bar and ran.
        assertTrue(bar.performClick());
        Intent fromWidget = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, QuickAddActivity.class), fromWidget.getComponent());

        // The service is started with action "add", the command that posts the quick-add
        // notification.
        Intent add = new Intent("add").setClass(app, QuickAddNotificationService.class);
        Robolectric.buildService(QuickAddNotificationService.class, add).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the service's own NOTIFICATION_ID, so a post under
        // another id would fail assertNotNull.
        Notification notification = shadowOf(manager).getNotification(QuickAddNotificationService.NOTIFICATION_ID);
        assertNotNull(notification);
        // The shadow's saved intent is the one wrapped in the notification's content
        // PendingIntent; only its target component is checked.
        Intent fromNotification = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(app, QuickAddActivity.class), fromNotification.getComponent());
    }
}
