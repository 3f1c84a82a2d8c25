/*
 * Turns an event alarm broadcast into a status-bar notification and, when enabled, a popup.
 * onReceive first reads the "preferences_alerts" switch. When it is on, onReceive reads the
 * event's extras, builds a notification whose tap opens EventDetailActivity, applies the vibration
 * and ringtone preferences, posts it under the event id, logs an analytics event and may launch
 * CalendarPopupAlarmActivity. When the switch is off, it only logs that alerts are disabled. Both
 * branches open and close an Analytics session.
 */
package com.jalvivex.vera.calendarplus.broadcastReceivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;

import com.android.calendar.Analytics;
import com.jalvivex.vera.calendarplus.DrawableResources;
import com.jalvivex.vera.calendarplus.activities.CalendarPopupAlarmActivity;
import com.jalvivex.vera.calendarplus.activities.EventDetailActivity;
import com.jalvivex.vera.utils.TimeFormat;

import java.util.HashMap;

public class EventAlarmBroadcastReceiver extends BroadcastReceiver {

    /**
     * Fetched on the first broadcast this instance handles and reused after that.
     */
    SharedPreferences preferences;

    /**
     * Android reads the array as alternating off and on times in milliseconds: wait 100, vibrate
     * 250, pause 100, vibrate 500, with no repeat.
     */
    private long[] vibratePattern = {
            100, 250, 100, 500
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        if (preferences == null) {
            preferences = Analytics.getSharedPreferences(context);
        }

        Analytics.startSession(context);

        if (preferences.getBoolean("preferences_alerts", true)) {
            int id = intent.getIntExtra("id", -1);
            boolean allDay = intent.getBooleanExtra("allday", false);
            // eventId arrives as a string extra; parseInt throws NumberFormatException if it is
            // missing or not a whole number, and the receiver does not catch it.
            int eventId = Integer.parseInt(intent.getStringExtra("eventId"));
            String title = intent.getStringExtra("title");
            long begin = intent.getLongExtra("begin", 0);
            long end = intent.getLongExtra("end", 0);

            NotificationManager mNM = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification will open Event Detail view
            Intent notificationIntent = new Intent(context.getApplicationContext(),
                    EventDetailActivity.class);
            notificationIntent.setAction("com.jalvivex.vera.theNote.EventDetailView");
            notificationIntent.putExtra("id", id);
            notificationIntent.putExtra("eventId", eventId);
            notificationIntent.putExtra("startDate", begin);
            notificationIntent.putExtra("endDate", end);
            notificationIntent.putExtra("state", "edit");

            // The request code is the eventId, so each event gets its own PendingIntent, and its
            // extras are replaced with the current ones.
            PendingIntent contentIntent = PendingIntent.getActivity(
                    context.getApplicationContext(), eventId, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notif = new Notification(DrawableResources.icon, title, System
                    .currentTimeMillis());

            // The notification's second line is the event's time range, formatted according to the
            // all-day flag.
            String text = TimeFormat.formatTimeRange(context, begin, end, allDay);

            notif.setLatestEventInfo(context.getApplicationContext(), title, text, contentIntent);
            // AUTO_CANCEL removes the notification when it is tapped; ONLY_ALERT_ONCE keeps a
            // repost under the same id from sounding or vibrating again.
            notif.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

            boolean vibrate = preferences.getBoolean(
                    "preferences_alerts_vibrate", true);
            boolean alertPopup = preferences.getBoolean(
                    "preferences_alerts_popup", true);

            // Vibrate
            if (vibrate) {
                notif.vibrate = vibratePattern;
            }

            // Get ringtone
            String ringtoneString = preferences.getString(
                    "preferences_alerts_ringtone", null);
            // With no saved ringtone, the system default notification sound is used; a saved value
            // is parsed as a URI as it stands.
            Uri ringtone = (ringtoneString == null) ? RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(ringtoneString);

            notif.sound = ringtone;

            String[] titles = new String[] {
                title
            };

            // Posting under eventId replaces any notification already showing for the same event,
            // and the PendingIntent's request code uses the same value.
            mNM.notify(eventId, notif);

            HashMap<String, String> params = Analytics.newEventParams();
            params.put("use_alarm_popup", String.valueOf(alertPopup));
            params.put("use_vibration", String.valueOf(vibrate));
            Analytics.logEvent("event_alarm_fired", params);

            // The session ends before the popup is started, so the popup's own onStart opens a
            // separate session.
            Analytics.endSession(context);

            if (alertPopup) {
                Intent popupIntent = new Intent(context, CalendarPopupAlarmActivity.class);
                // NEW_TASK is required because the activity is started from a receiver's context
                // rather than from an activity.
                popupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                popupIntent.putExtra("id", id);
                popupIntent.putExtra("eventId", eventId);
                popupIntent.putExtra("begin", begin);
                popupIntent.putExtra("end", end);
                popupIntent.putExtra("title", title);
                context.startActivity(popupIntent);
            }
        } else {
            // With alerts off, no extras are read and nothing is shown; only the disabled state is
            // logged under the same event name.
            HashMap<String, String> params = Analytics.newEventParams();
            params.put("alerts_enabled", String.valueOf(false));
            Analytics.logEvent("event_alarm_fired", params);

            Analytics.endSession(context);
        }
    }
}
