package com.jalvivex.vera.calendarplus.preferences;

import android.content.Context;

import androidx.preference.Preference;

/**
 * A row of a reminder list in the settings (a reminder or the "add notification" entry). allDay
 * tells whether the row belongs to the all-day reminders rather than the timed ones.
 */
public class BaseNotificationPreference extends Preference {
    public boolean allDay;

    public BaseNotificationPreference(Context context) {
        super(context);
        // Reminder rows are built in code and keep nothing in the shared preferences themselves.
        setPersistent(false);
    }
}
