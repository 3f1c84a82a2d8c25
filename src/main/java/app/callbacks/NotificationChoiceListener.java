package app.callbacks;

import androidx.preference.Preference;

import app.calendar.editevent.CustomNotificationDialog;
import app.preferences.LocalCalendarFragment;
import app.preferences.NewEventPreferencesFragment;

/**
 * Hands a reminder set in the custom reminder dialog to the settings screen that opened it. Kind 6:
 * the new-event defaults screen (edits the tapped reminder or adds one). Kind 5: the per-calendar
 * screen, likewise.
 */
public final class NotificationChoiceListener implements CustomNotificationDialog.NotificationListener {
    public final boolean allDay;
    public final Object owner;
    public final Preference preference;
    public final int kind;

    public NotificationChoiceListener(boolean allDay, Object owner, Preference preference, int kind) {
        this.allDay = allDay;
        this.owner = owner;
        this.preference = preference;
        this.kind = kind;
    }

    @Override
    public final void onNotificationSet(int minutes, int method) {
        switch (this.kind) {
            case 5:
                ((LocalCalendarFragment) this.owner).updateNotification(this.preference, minutes, method, this.allDay);
                return;
            case 6:
                ((NewEventPreferencesFragment) this.owner).addNotificationPreference(this.preference, minutes, method, this.allDay);
                return;
            default:
                throw new UnsupportedOperationException("NotificationChoiceListener kind " + this.kind);
        }
    }
}
