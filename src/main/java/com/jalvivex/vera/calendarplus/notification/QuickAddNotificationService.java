/*
 * Each start carries one command in its action. "add" makes sure the channel exists and posts
 * under NOTIFICATION_ID, "remove" cancels that id, and any other action, or a null intent, does
 * nothing. Each start ends by stopping the service for its start id.
 */
package com.jalvivex.vera.calendarplus.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;

/**
 * Keeps the quick-add notification: started with action "add" it posts a persistent notification
 * whose tap opens the quick-add screen (QuickAddActivity); with action "remove" it takes the
 * notification away. The quick-add
 * settings switch starts it either way.
 */
public class QuickAddNotificationService extends Service {
    public static final String CHANNEL_ID = "quick_add";
    /**
     * notify and cancel share this id, so a repeated "add" replaces the posted notification
     * instead of adding a second one.
     */
    public static final int NOTIFICATION_ID = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String action = intent != null ? intent.getAction() : null;
        if ("add".equals(action)) {
            // Channels exist only from API 26, and there a notification needs its channel created
            // first; creating it again on a later "add" is harmless.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.preferences_quick_add_notification_title), NotificationManager.IMPORTANCE_LOW));
            }
            // NEW_TASK is needed to start an activity from a service context.
            Intent open = new Intent(this, QuickAddActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent tap = PendingIntent.getActivity(this, 0, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.calendar_color_icon)
                    .setContentTitle(getString(R.string.quick_add))
                    .setOngoing(true)
                    .setContentIntent(tap)
                    .build());
        } else if ("remove".equals(action)) {
            manager.cancel(NOTIFICATION_ID);
        }
        stopSelf(startId);
        // The service is not restarted if killed, and the posted notification stays without it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
