package com.android.calendar.alerts;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import app.calendar.event.EditorPreferences;
import app.calendar4.HomeTimeZone;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.SnoozeDelayActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Event reminders.
 * <ul>
 * <li>android.intent.action.EVENT_REMINDER (the reminder alarm; data content://com.android.calendar/&lt;alarm
 * time&gt;, extra "alarmTime"): posts a notification for every event instance with an alert reminder
 * due at that minute.</li>
 * <li>{@link #ACTION_SNOOZED} (the alarm {@link SnoozeAlarmsService} sets): posts the snoozed
 * instance's notification again.</li>
 * <li>{@link #ACTION_DISMISS} (the notification's Dismiss action): removes the notification.</li>
 * <li>PROVIDER_CHANGED and BOOT_COMPLETED: set the alarm of the next due
 * reminder.</li>
 * </ul>
 * A notification carries the event id, begin and end in its extras; its Snooze action goes to
 * SnoozeAlarmsService, tapping it opens AlertActivity, which lists it until its row, Dismiss or
 * Snooze takes it away.
 */
public class AlertReceiver extends BroadcastReceiver {
    public static final String ACTION_EVENT_REMINDER = "android.intent.action.EVENT_REMINDER";
    public static final String ACTION_SNOOZED = "com.android.calendar.alerts.SNOOZED";
    public static final String ACTION_DISMISS = "com.android.calendar.alerts.DISMISS";
    public static final String EXTRA_EVENT_ID = "eventid";
    public static final String EXTRA_EVENT_START = "eventstart";
    public static final String EXTRA_EVENT_END = "eventend";
    public static final String EXTRA_NOTIFICATION_ID = "notificationid";
    /** Reminders are looked for this far ahead (the longest reminder the editor offers is four weeks). */
    static final long LOOK_AHEAD = 28L * DateUtils.DAY_IN_MILLIS;

    /** One due reminder of one event instance. */
    public static final class Alert {
        public long eventId;
        public long begin;
        public long end;
        public boolean allDay;
        public String title;
        public String location;
        public long alarmTime;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_EVENT_REMINDER.equals(action)) {
            long alarmTime = intent.getLongExtra("alarmTime", alarmTimeOf(intent.getData()));
            for (Alert alert : dueAlerts(context, alarmTime)) {
                notify(context, alert);
            }
            scheduleNextAlarm(context, alarmTime);
        } else if (ACTION_SNOOZED.equals(action)) {
            Alert alert = loadEvent(context, intent.getLongExtra(EXTRA_EVENT_ID, -1L),
                    intent.getLongExtra(EXTRA_EVENT_START, 0L), intent.getLongExtra(EXTRA_EVENT_END, 0L));
            if (alert != null) {
                notify(context, alert);
            }
        } else if (ACTION_DISMISS.equals(action)) {
            notificationManager(context).cancel(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0));
        } else {
            scheduleNextAlarm(context, System.currentTimeMillis());
        }
    }

    /** The alarm time in the last path segment of content://com.android.calendar/&lt;time&gt;, or now. */
    static long alarmTimeOf(Uri data) {
        try {
            return Long.parseLong(data.getLastPathSegment());
        } catch (RuntimeException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * When a reminder of minutes before an instance goes off. An all-day instance begins at UTC
     * midnight of its date; its reminder counts from local midnight of that date.
     */
    public static long reminderTime(long begin, boolean allDay, int minutes) {
        long start = begin;
        if (allDay) {
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.setTimeInMillis(begin);
            Calendar local = Calendar.getInstance();
            local.clear();
            local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
            start = local.getTimeInMillis();
        }
        return start - minutes * DateUtils.MINUTE_IN_MILLIS;
    }

    /** Every instance reminder (alert or default method) in [from, to), with its alarm time. */
    static List<Alert> reminders(Context context, long from, long to) {
        ArrayList<Alert> result = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, from);
        ContentUris.appendId(builder, to + LOOK_AHEAD);
        String[] projection = {CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END, CalendarContract.Instances.ALL_DAY, CalendarContract.Instances.TITLE,
                CalendarContract.Instances.EVENT_LOCATION};
        try (Cursor instances = resolver.query(builder.build(), projection, "hasAlarm=1", null, "begin ASC")) {
            while (instances != null && instances.moveToNext()) {
                long eventId = instances.getLong(0);
                try (Cursor minutes = resolver.query(CalendarContract.Reminders.CONTENT_URI,
                        new String[]{CalendarContract.Reminders.MINUTES},
                        "event_id=? AND (method=0 OR method=1)", new String[]{String.valueOf(eventId)}, null)) {
                    while (minutes != null && minutes.moveToNext()) {
                        long time = reminderTime(instances.getLong(1), instances.getInt(3) != 0, minutes.getInt(0));
                        if (time >= from && time < to) {
                            Alert alert = new Alert();
                            alert.eventId = eventId;
                            alert.begin = instances.getLong(1);
                            alert.end = instances.getLong(2);
                            alert.allDay = instances.getInt(3) != 0;
                            alert.title = instances.getString(4);
                            alert.location = instances.getString(5);
                            alert.alarmTime = time;
                            result.add(alert);
                        }
                    }
                }
            }
        } catch (SecurityException e) {
            // Without calendar permission there is nothing to remind of.
        }
        return result;
    }

    /** The reminders due in the minute of alarmTime. */
    public static List<Alert> dueAlerts(Context context, long alarmTime) {
        long minute = alarmTime - alarmTime % DateUtils.MINUTE_IN_MILLIS;
        return reminders(context, minute, minute + DateUtils.MINUTE_IN_MILLIS);
    }

    /** Sets the reminder alarm of the first reminder after the minute of time, if there is one. */
    public static void scheduleNextAlarm(Context context, long time) {
        long from = time - time % DateUtils.MINUTE_IN_MILLIS + DateUtils.MINUTE_IN_MILLIS;
        long next = Long.MAX_VALUE;
        for (Alert alert : reminders(context, from, from + LOOK_AHEAD)) {
            next = Math.min(next, alert.alarmTime);
        }
        if (next == Long.MAX_VALUE) {
            return;
        }
        Intent intent = new Intent(ACTION_EVENT_REMINDER, Uri.parse("content://" + CalendarContract.AUTHORITY + "/" + next));
        intent.setClass(context, AlertReceiver.class);
        intent.putExtra("alarmTime", next);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, operation);
    }

    /** The instance of an event, read from the provider, or null when the event is gone. */
    static Alert loadEvent(Context context, long eventId, long begin, long end) {
        if (eventId < 0) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
                new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.ALL_DAY},
                null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            Alert alert = new Alert();
            alert.eventId = eventId;
            alert.begin = begin;
            alert.end = end;
            alert.title = cursor.getString(0);
            alert.location = cursor.getString(1);
            alert.allDay = cursor.getInt(2) != 0;
            alert.alarmTime = System.currentTimeMillis();
            return alert;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** One notification per event instance: the same instance reminded twice replaces its notification. */
    public static int notificationId(long eventId, long begin) {
        return java.util.Objects.hash(eventId, begin);
    }

    static NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Posts the reminder notification of an instance, with Snooze and Dismiss actions. */
    public static void notify(Context context, Alert alert) {
        // The settings' "Notifications" switch (on until set) turns reminder notifications off.
        if (!EditorPreferences.getPreferences(context).getBoolean("preferences_alerts", true)) {
            return;
        }
        int id = notificationId(alert.eventId, alert.begin);
        String title = alert.title == null || alert.title.isEmpty() ? context.getString(R.string.no_title_label) : alert.title;
        int flags = alert.allDay ? DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_UTC : DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE;
        // In the home time zone (General > Home time zone), as the app's views show the event.
        String when = HomeTimeZone.formatDateRange(context, alert.begin, alert.allDay ? alert.begin : alert.end, flags);
        String text = alert.location == null || alert.location.isEmpty() ? when : when + ", " + alert.location;

        // With "preferences_snooze_per_event" on, Snooze first asks for the delay.
        boolean askDelay = EditorPreferences.getPreferences(context).getBoolean("preferences_snooze_per_event", false);
        Intent snooze = new Intent(context, askDelay ? SnoozeDelayActivity.class : SnoozeAlarmsService.class);
        putInstance(snooze, alert, id);
        Intent dismiss = new Intent(ACTION_DISMISS).setClass(context, AlertReceiver.class);
        putInstance(dismiss, alert, id);
        Intent open = new Intent(context, AlertActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int immutable = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        Bundle extras = new Bundle();
        extras.putLong(EXTRA_EVENT_ID, alert.eventId);
        extras.putLong(EXTRA_EVENT_START, alert.begin);
        extras.putLong(EXTRA_EVENT_END, alert.end);
        Notification notification = new NotificationCompat.Builder(context, EditorPreferences.getNotificationChannelId(context))
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(alert.begin)
                .setCategory(NotificationCompat.CATEGORY_EVENT)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                // Below O the "Vibrate" switch (on until set) vibrates the notification itself.
                .setVibrate(EditorPreferences.getPreferences(context).getBoolean("preferences_alerts_vibrate", true)
                        ? new long[]{100, 250, 100, 500} : null)
                .addExtras(extras)
                .setContentIntent(PendingIntent.getActivity(context, id, open, immutable))
                .addAction(0, context.getString(R.string.snooze_label), askDelay
                        ? PendingIntent.getActivity(context, id, snooze.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), immutable)
                        : PendingIntent.getService(context, id, snooze, immutable))
                .addAction(0, context.getString(R.string.dismiss_label), PendingIntent.getBroadcast(context, id, dismiss, immutable))
                .build();
        notificationManager(context).notify(id, notification);
    }

    /** Event id, begin, end and notification id; the data URI (event id and begin) keeps instances apart. */
    static void putInstance(Intent intent, Alert alert, int notificationId) {
        Uri.Builder builder = CalendarContract.Events.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, alert.eventId);
        ContentUris.appendId(builder, alert.begin);
        intent.setData(builder.build());
        intent.putExtra(EXTRA_EVENT_ID, alert.eventId);
        intent.putExtra(EXTRA_EVENT_START, alert.begin);
        intent.putExtra(EXTRA_EVENT_END, alert.end);
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
    }
}
