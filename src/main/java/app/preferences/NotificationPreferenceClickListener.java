/*
 * Connects a notification preference row to the reminder dialog of NewEventPreferencesFragment.
 */
package app.preferences;

import androidx.preference.Preference;

import com.jalvivex.vera.calendarplus.preferences.NotificationPreference;

/**
 * Every kind opens the reminder dialog for the preference captured at construction, not for the
 * one passed to onPreferenceClick, and always returns true.
 */
public final class NotificationPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final int kind;
    public final NewEventPreferencesFragment owner;
    /**
     * The row handed to showReminderDialog. Because it is fixed here, the same row is edited
     * whichever preference the framework reports as clicked.
     */
    public final NotificationPreference preference;
    public NotificationPreferenceClickListener(NewEventPreferencesFragment newEventPreferencesFragment, NotificationPreference notificationPreference, int i) {
        this.kind = i;
        this.owner = newEventPreferencesFragment;
        this.preference = notificationPreference;
    }
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 0:
                owner.showReminderDialog(this.preference);
                break;
            case 1:
                owner.showReminderDialog(this.preference);
                break;
            default:
                owner.showReminderDialog(this.preference);
                break;
        }
        // Returning true reports the click as handled to the preference framework.
        return true;
    }
}
