package com.jalvivex.vera.calendarplus.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;

import com.jalvivex.vera.calendarplus.broadcastReceivers.WeeklyEventAlarmAddBroadcastReceiver;
import com.jalvivex.vera.calendarplus.observers.CalendarChangeObserver;
import com.jalvivex.vera.calendarplus.sync.EventSync;
import com.jalvivex.vera.utils.EventUtils;

/**
 * Sticky service that watches the calendar provider, syncs the coming seven days, and sets up a
 * weekly repeating broadcast.
 */
public class CalendarWatchService extends Service {

    Time time = null;
    long startMillis;
    long endMillis;

    @Override
    public void onCreate() {
        super.onCreate();

        // Register a change observer
        registerCalendarObserver();

        // Handle the events of the coming week
        refreshEventRange();

        // Schedule weekly similar alarms
        scheduleWeeklyAlarm();
    }

    protected void registerCalendarObserver() {
        CalendarChangeObserver obs = new CalendarChangeObserver(this);
        // With notifyForDescendants set to false, only changes to the calendar URI itself are
        // reported, not to its child URIs.
        getContentResolver().registerContentObserver(EventUtils.getCalendarUri(),
                false, obs);
    }

    /**
     * Sets time forward seven days; scheduleWeeklyAlarm relies on this because it reads time as
     * the first trigger.
     */
    protected void refreshEventRange() {
        if (time == null) {
            time = new Time();
        }

        time.setToNow();
        startMillis = time.toMillis(false);
        // Adding 7 to monthDay can pass the end of the month; normalize carries the overflow, e.g.
        // the 28th plus 7 becomes the 4th or 5th of the next month.
        time.monthDay += 7;
        time.normalize(false);
        // time.toMillis() will need to be called again to get the new
        // milliseconds after normalize is called
        endMillis = time.toMillis(false);

        EventSync.sync(this, startMillis, endMillis);
    }

    protected void scheduleWeeklyAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent i = new Intent(getApplicationContext(), WeeklyEventAlarmAddBroadcastReceiver.class);

        // One request code for every service creation, so a new repeating alarm replaces the
        // earlier one.
        PendingIntent toFire = PendingIntent.getBroadcast(getApplicationContext(),
                0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // First fires one week from now, then every 604,800,000 ms (7 × 24 × 60 × 60 × 1000); this
        // still fits in an int.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.toMillis(false), 1000 * 60 * 60 * 24 * 7, toFire);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system restart the service after it is killed; intents passed to
        // this method are ignored.
        return Service.START_STICKY;
    }

}
