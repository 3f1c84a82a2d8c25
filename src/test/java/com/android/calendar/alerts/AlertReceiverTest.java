/*
 * Tests the reminder path: from the system's EVENT_REMINDER broadcast to the posted notification,
 * through its Snooze and tap actions, and the notification settings that shape it. setUp sets the
 * default zone to Europe/Berlin, installs CalendarHost and inserts one event tomorrow at 15:00
 * with a ten-minute pop-up reminder. tearDown puts the zone back and stops Koin. Most tests fire
 * the reminder with remind(): it sends the broadcast straight to AlertReceiver with alarmTime ten
 * minutes before start, then idles the main looper so the receiver's work is finished. shown()
 * reads the posted notifications back from the notification manager's shadow.
 */
package com.android.calendar.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import app.calendar.event.EditorPreferences;
import app.calendar4.HomeTimeZone;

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
import org.robolectric.shadows.ShadowAlarmManager;

import testsupport.CalendarHost;

/**
 * A reminder ten minutes before an event, as the system's reminder broadcast reaches the app: the
 * alert receiver posts the notification, its Snooze action hides it and sets an alarm five minutes
 * on (the default snooze), and that alarm brings the notification back.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertReceiverTest {
    /**
     * The zone in force before the test. tearDown puts it back, because TimeZone.setDefault
     * changes the zone for the whole process.
     */
    private TimeZone savedZone;
    private Application app;
    /**
     * Start of the Dentist event in epoch milliseconds; every alarm time in the tests is derived
     * from it.
     */
    private long start;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        // A fixed zone makes the event's wall-clock time, and the texts formatted from it, the
        // same on every machine that runs the test.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        app = RuntimeEnvironment.getApplication();
        CalendarHost.install();
        long calendarId = CalendarHost.addLocalCalendar("Personal");
        // Tomorrow at 15:00, so that the next reminder lies within the receiver's look-ahead.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 15);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        start = calendar.getTimeInMillis();
        ContentValues event = new ContentValues();
        event.put("calendar_id", calendarId);
        event.put("title", "Dentist");
        event.put("eventLocation", "Main street 1");
        event.put("dtstart", start);
        event.put("dtend", start + 3600000L);
        event.put("eventTimezone", "Europe/Berlin");
        Uri eventUri = app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        // The new event's id is the last segment of the URI returned by the insert.
        addAlert(Long.parseLong(eventUri.getLastPathSegment()));
    }

    /** A pop-up reminder 10 minutes before the event. */
    private void addAlert(long eventId) {
        ContentValues reminder = new ContentValues();
        reminder.put("event_id", eventId);
        reminder.put("minutes", 10);
        reminder.put("method", CalendarContract.Reminders.METHOD_ALERT);
        app.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        TimeZone.setDefault(savedZone);
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void reminderNotifiesAndSnoozeBringsItBack() {
        // Ten minutes before start: for tomorrow at 15:00 this is 14:50, the time the reminder row
        // asks for.
        long alarmTime = start - 10 * 60000L;
        // The data URI ends in the alarm time, and setPackage limits the receiver query below to
        // this app.
        Intent reminder = new Intent("android.intent.action.EVENT_REMINDER",
                Uri.parse("content://com.android.calendar/" + alarmTime)).setPackage(app.getPackageName());
        reminder.putExtra("alarmTime", alarmTime);
        // The manifest's filter takes the system's reminder broadcast.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(reminder, 0);
        // Exactly one receiver in the app matches the reminder action and data, and it must be
        // AlertReceiver.
        assertEquals(1, receivers.size());
        assertEquals(AlertReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // setClassName makes the broadcast explicit, so it goes straight to the receiver that was
        // resolved.
        app.sendBroadcast(reminder.setClassName(app, receivers.get(0).activityInfo.name));
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> notifications = shown();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Dentist", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The event location appears in the notification's body text.
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Main street 1"));
        // The "Vibrate" switch is on until set: the reminder's channel vibrates.
        assertTrue(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(notification.getChannelId()).shouldVibrate());

        // Snooze, as the notification's first action starts it.
        Intent snooze = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(SnoozeAlarmsService.class.getName(), snooze.getComponent().getClassName());
        // Taken before the service runs, so the measured delay includes the handling time; the
        // ten-second margin in the check below allows for it.
        long before = System.currentTimeMillis();
        // onHandleIntent is called directly on the created service, so its work runs at once on
        // the test thread.
        Robolectric.buildService(SnoozeAlarmsService.class, snooze).create().get().onHandleIntent(snooze);
        // Snoozing removes the shown notification.
        assertEquals(0, shown().size());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm snoozed = null;
        // The snooze alarm is found by its ACTION_SNOOZED action, so any other alarms set along
        // the way are skipped; if several match, the last one is kept.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (AlertReceiver.ACTION_SNOOZED.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                snoozed = alarm;
            }
        }
        assertNotNull(snoozed);
        long delay = snoozed.triggerAtTime - before;
        // Five minutes is the default snooze; the upper bound allows ten seconds for the code that
        // runs between before and the moment the alarm is set.
        assertTrue("snoozed for " + delay, delay >= 5 * 60000L && delay < 5 * 60000L + 10000L);

        // The alarm goes off: the reminder is back.
        app.sendBroadcast(shadowOf(snoozed.operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown().size());
        assertEquals("Dentist", shown().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void reminderTimesAndTheNextAlarm() {
        // A timed event's reminder counts from its start; an all-day event's from local midnight.
        assertEquals(start - 600000L, AlertReceiver.reminderTime(start, false, 10));
        // The all-day start is given as UTC midnight, while the expected result is built in the
        // default zone set in setUp.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(2031, Calendar.MARCH, 18);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(2031, Calendar.MARCH, 17, 9, 0);
        // 15 hours before local midnight of 18 March is 9:00 on the 17th.
        assertEquals(local.getTimeInMillis(), AlertReceiver.reminderTime(utc.getTimeInMillis(), true, 15 * 60));

        // Only the minute of the reminder is due; earlier or later minutes find nothing.
        assertEquals(1, AlertReceiver.dueAlerts(app, start - 600000L + 30000L).size());
        assertEquals(0, AlertReceiver.dueAlerts(app, start - 660000L).size());
        assertEquals(0, AlertReceiver.dueAlerts(app, start - 540000L).size());

        // The provider's change broadcast after the event and its reminder were saved sets the
        // alarm of the next reminder.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
        assertNotNull(next);
        // The next alarm falls exactly at the reminder time, 600000 ms (ten minutes) before start.
        assertEquals(start - 600000L, next.triggerAtTime);
    }

    @Test
    public void snoozePerEventAsksForTheDelay() {
        // With per-event snooze on, the notification's first action opens a delay picker activity
        // instead of starting the snooze service.
        EditorPreferences.getPreferences(app).edit()
                .putBoolean("preferences_snooze_per_event", true).commit();
        Intent reminder = new Intent("android.intent.action.EVENT_REMINDER").setClass(app, AlertReceiver.class);
        reminder.putExtra("alarmTime", start - 600000L);
        app.sendBroadcast(reminder);
        shadowOf(Looper.getMainLooper()).idle();

        Intent snooze = shadowOf(shown().get(0).actions[0].actionIntent).getSavedIntent();
        assertEquals(com.jalvivex.vera.calendarplus.activities.SnoozeDelayActivity.class.getName(), snooze.getComponent().getClassName());
        com.jalvivex.vera.calendarplus.activities.SnoozeDelayActivity picker =
                Robolectric.buildActivity(com.jalvivex.vera.calendarplus.activities.SnoozeDelayActivity.class, snooze).setup().get();
        assertTrue(picker.dialog.isShowing());
        // 1 hour 30 picked: the service is asked for 90 minutes.
        picker.onTimeSet(null, 1, 30);
        Intent service = shadowOf(picker).getNextStartedService();
        assertEquals(SnoozeAlarmsService.class.getName(), service.getComponent().getClassName());
        assertEquals(90, service.getIntExtra("snooze_minutes", 0));
        // The picker activity finishes once it has passed the delay on to the service.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void turningTheSnoozePickerLeavesOnePickerShowing() {
        Intent snooze = new Intent(app, com.jalvivex.vera.calendarplus.activities.SnoozeDelayActivity.class)
                .putExtra("eventid", 1L).putExtra("eventstart", start).putExtra("eventend", start + 3600000L);
        org.robolectric.android.controller.ActivityController<com.jalvivex.vera.calendarplus.activities.SnoozeDelayActivity> picker =
                Robolectric.buildActivity(com.jalvivex.vera.calendarplus.activities.SnoozeDelayActivity.class, snooze).setup();
        android.app.TimePickerDialog first = picker.get().dialog;
        // The device turned: the new picker replaces the old one, which goes with its activity.
        picker.recreate();
        assertFalse(first.isShowing());
        assertTrue(picker.get().dialog.isShowing());
    }

    /**
     * Opens the settings root, clicks its notification row and returns the fragment that then
     * fills main_frame. Each call builds a new PreferencesActivity.
     */
    private androidx.preference.PreferenceFragmentCompat openNotificationSettings() {
        com.jalvivex.vera.calendarplus.activities.PreferencesActivity settings = Robolectric.buildActivity(
                com.jalvivex.vera.calendarplus.activities.PreferencesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.preference.PreferenceFragmentCompat root = (androidx.preference.PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(com.jalvivex.calendar.common.R.id.main_frame);
        // The click replaces the root fragment in main_frame, so the fragment is looked up again
        // after idling.
        root.findPreference("notification").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (androidx.preference.PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(com.jalvivex.calendar.common.R.id.main_frame);
    }

    private void remind() {
        Intent reminder = new Intent("android.intent.action.EVENT_REMINDER").setClass(app, AlertReceiver.class);
        reminder.putExtra("alarmTime", start - 600000L);
        app.sendBroadcast(reminder);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the reminder posted last vibrates: from O on its channel decides. */
    private boolean vibrates() {
        return ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(shown().get(0).getChannelId()).shouldVibrate();
    }

    @Test
    public void theVibrateSwitchReachesRemindersAfterTheChannelExists() {
        // Opening the screen creates the reminders' channel, vibrating (the switch is on until set).
        androidx.preference.Preference vibrate = openNotificationSettings().findPreference("preferences_alerts_vibrate");
        // The first click turns vibrate off and the second turns it back on; each reminder posted
        // afterwards must follow the state at that moment.
        vibrate.performClick();
        remind();
        assertFalse(vibrates());
        vibrate.performClick();
        remind();
        assertTrue(vibrates());
    }

    @Test
    public void changingVibrateKeepsTheReminderShownBefore() {
        remind();
        // Channel of the reminder posted before vibrate was changed.
        String shownOn = shown().get(0).getChannelId();
        openNotificationSettings().findPreference("preferences_alerts_vibrate").performClick();
        // Opened a second time, after the change, so the settings screen looks up its channel
        // again while the old notification is still shown.
        openNotificationSettings();
        // On a device, deleting a channel takes its notifications from the shade.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The old channel still exists while its notification is shown.
        assertFalse(shadowOf(manager).isChannelDeleted(shownOn));
        // Once it is swiped away, the next lookup deletes that channel: one reminders channel is left.
        manager.cancelAll();
        openNotificationSettings();
        assertEquals(1, manager.getNotificationChannels().size());
    }

    @Test
    public void theSoundPickedLastStaysWhenVibrateChanges() {
        androidx.preference.PreferenceFragmentCompat screen = openNotificationSettings();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two rounds: each picks a sound on the current channel and then flips vibrate. After the
        // two flips vibrate is back on, and the last sound picked, 52, must be on the channel that
        // the reminder uses.
        for (String sound : new String[] {"41", "52"}) {
            // Sound opens the system's screen of the reminders' channel, where the sound is picked.
            screen.findPreference("ringtoneName").performClick();
            // The channel id comes from the intent started by the Sound row, so the sound is set
            // on the channel that screen would edit.
            String channel = shadowOf(screen.requireActivity()).getNextStartedActivity()
                    .getStringExtra(android.provider.Settings.EXTRA_CHANNEL_ID);
            manager.getNotificationChannel(channel).setSound(Uri.parse("content://media/internal/audio/media/" + sound), null);
            screen.findPreference("preferences_alerts_vibrate").performClick();
        }
        remind();
        assertEquals("content://media/internal/audio/media/52",
                manager.getNotificationChannel(shown().get(0).getChannelId()).getSound().toString());
        assertTrue(vibrates());
    }

    @Test
    public void remindersOfTwoEventsShowAsTwoNotifications() {
        // Lunch, made after the Dentist, starts 31 minutes before it; both reminders go off.
        // In the device's zone, Europe/Berlin.
        addAlert(CalendarHost.addEvent(CalendarHost.addLocalCalendar("Work"), "Lunch", start - 31 * 60000L, start - 60000L));
        Intent lunchReminder = new Intent("android.intent.action.EVENT_REMINDER").setClass(app, AlertReceiver.class);
        lunchReminder.putExtra("alarmTime", start - 41 * 60000L);
        app.sendBroadcast(lunchReminder);
        remind();
        // The two events give two separate notifications; neither replaces the other.
        assertEquals(2, shown().size());
    }

    @Test
    public void tappingTheReminderListsItAndItsRowOpensTheEvent() {
        remind();
        Notification notification = shown().get(0);
        // A tap, as the system takes it: an auto-cancel notification goes, then its intent starts.
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        }
        AlertActivity alerts = Robolectric.buildActivity(AlertActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        assertEquals(1, alerts.adapter.getCount());
        // The row text starts with the event title followed by a dash separator.
        assertTrue(alerts.adapter.getItem(0).startsWith("Dentist — "));
        // Its row opens the event at that time and takes the reminder away.
        ((android.widget.ListView) alerts.findViewById(android.R.id.list)).performItemClick(null, 0, 0L);
        Intent opened = shadowOf(alerts).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The view intent carries the instance start, tomorrow at 15:00, as its begin time.
        assertEquals(start, opened.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0L));
        assertEquals(0, shown().size());
    }

    @Test
    public void theReminderShowsTheEventsTimeInTheHomeTimeZone() {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // General > Home time zone: Tokyo, while the device is in Berlin.
        HomeTimeZone.setHomeTimeZone(activity, "Asia/Tokyo");
        try {
            remind();
            // The expected text formats the same start and end in Asia/Tokyo, with both date and
            // time, and then adds the location after a comma.
            String tokyo = android.text.format.DateUtils.formatDateRange(app, new java.util.Formatter(new StringBuilder()), start, start + 3600000L,
                    android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_DATE, "Asia/Tokyo").toString();
            assertEquals(tokyo + ", Main street 1", shown().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        } finally {
            // Reset to auto in finally, so a failed assertion does not leave Tokyo as the home
            // zone for later tests.
            HomeTimeZone.setHomeTimeZone(activity, "auto");
        }
    }

    @Test
    public void theSettingsNotificationsSwitchOffPostsNoReminder() {
        // One click turns preferences_alerts off, after which the reminder posts nothing.
        openNotificationSettings().findPreference("preferences_alerts").performClick();
        remind();
        assertEquals(0, shown().size());
    }
}
