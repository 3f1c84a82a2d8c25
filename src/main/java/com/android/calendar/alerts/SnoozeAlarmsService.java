/*
 * Handles one snooze request on IntentService's worker thread. It cancels the reminder
 * notification named by the notification id extra, then picks a delay and sets a wake-up alarm.
 * When that alarm fires, it broadcasts AlertReceiver.ACTION_SNOOZED with the same instance data,
 * and AlertReceiver posts the notification again.
 */
package com.android.calendar.alerts;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import app.calendar.event.EditorPreferences;

/**
 * Snoozes one reminder: the notification goes away and comes back after "snooze_minutes" (from
 * the snooze-delay picker), or else after the "preferences_default_snooze" setting (5 minutes when
 * unset), through an alarm that sends AlertReceiver.ACTION_SNOOZED with the instance.
 */
public class SnoozeAlarmsService extends IntentService {
    public SnoozeAlarmsService() {
        super("SnoozeAlarmsService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        long eventId = intent.getLongExtra(AlertReceiver.EXTRA_EVENT_ID, -1L);
        // Without an event id there is no instance to bring back, so the request is dropped.
        if (eventId == -1L) {
            return;
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(intent.getIntExtra(AlertReceiver.EXTRA_NOTIFICATION_ID, 0));
        // A delay of -1 means the picker sent none. Any negative value falls back to the setting,
        // while 0 re-posts at once.
        int minutes = intent.getIntExtra("snooze_minutes", -1);
        if (minutes < 0) {
            SharedPreferences prefs = EditorPreferences.getPreferences(this);
            minutes = prefs.getInt("preferences_default_snooze", 5);
        }
        // For example, a 10 minute snooze gives now + 10 × 60000 = now + 600000 ms.
        long alarmTime = System.currentTimeMillis() + minutes * DateUtils.MINUTE_IN_MILLIS;
        Intent snoozed = new Intent(AlertReceiver.ACTION_SNOOZED).setClass(this, AlertReceiver.class);
        // The Events/<id>/<begin> data URI makes each instance's PendingIntent distinct. Since
        // every request code is 0, two instances with the same URI would share one PendingIntent,
        // and FLAG_UPDATE_CURRENT would let the second snooze replace the first alarm.
        snoozed.setData(intent.getData());
        snoozed.putExtra(AlertReceiver.EXTRA_EVENT_ID, eventId);
        snoozed.putExtra(AlertReceiver.EXTRA_EVENT_START, intent.getLongExtra(AlertReceiver.EXTRA_EVENT_START, 0L));
        snoozed.putExtra(AlertReceiver.EXTRA_EVENT_END, intent.getLongExtra(AlertReceiver.EXTRA_EVENT_END, 0L));
        PendingIntent operation = PendingIntent.getBroadcast(this, 0, snoozed,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, operation);
    }
}
