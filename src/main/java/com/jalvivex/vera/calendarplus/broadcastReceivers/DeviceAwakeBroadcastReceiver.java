/*
 * Starts CalendarWatchService whenever any broadcast reaches this receiver, with no check of the
 * intent's action or extras.
 */
package com.jalvivex.vera.calendarplus.broadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvivex.vera.calendarplus.services.CalendarWatchService;

public class DeviceAwakeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startIntent = new Intent(context, CalendarWatchService.class);
        // If the service is already running, its onCreate does not run again.
        context.startService(startIntent);
    }

}
