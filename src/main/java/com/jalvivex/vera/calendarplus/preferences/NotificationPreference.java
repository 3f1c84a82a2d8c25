package com.jalvivex.vera.calendarplus.preferences;

import android.content.Context;

/**
 * One default reminder in the settings: minutes before the event and the reminder method
 * (CalendarContract.Reminders.METHOD_*). Its title is the formatted reminder label.
 */
public class NotificationPreference extends BaseNotificationPreference {
    public int minutes;
    public int method;

    public NotificationPreference(Context context) {
        super(context);
    }
}
