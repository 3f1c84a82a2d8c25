/*
 * Opens the notification picker of a LocalCalendarFragment when a preference is clicked, always
 * for the NotificationPreference given at construction.
 */
package app.preferences;

import androidx.preference.Preference;

import com.jalvivex.vera.calendarplus.preferences.NotificationPreference;

public final class PreferenceChangeListener implements Preference.OnPreferenceClickListener {
    public final int kind;
    public final NotificationPreference preference;
    public final LocalCalendarFragment owner;

    public PreferenceChangeListener(LocalCalendarFragment localCalendarFragment, NotificationPreference notificationPreference, int i) {
        this.kind = i;
        this.owner = localCalendarFragment;
        this.preference = notificationPreference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int i = this.kind;
        LocalCalendarFragment localCalendarFragment = this.owner;
        // All kinds take the same action, and the stored preference is passed, not the clicked
        // one.
        switch (i) {
            case 0:
                localCalendarFragment.showNotificationPicker(this.preference);
                break;
            case 1:
                localCalendarFragment.showNotificationPicker(this.preference);
                break;
            default:
                localCalendarFragment.showNotificationPicker(this.preference);
                break;
        }
        // True marks the click as handled, so the preference does not go on to fire its own
        // intent.
        return true;
    }
}
