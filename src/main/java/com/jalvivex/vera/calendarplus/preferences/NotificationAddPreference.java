package com.jalvivex.vera.calendarplus.preferences;

import android.content.Context;

/**
 * The "add notification" entry kept last in a reminder list; tapping it opens the reminder
 * picker for a new reminder.
 */
public class NotificationAddPreference extends BaseNotificationPreference {
    public NotificationAddPreference(Context context) {
        super(context);
    }
}
