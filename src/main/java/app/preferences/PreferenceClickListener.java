/*
 * Routes a preference click to the owning NewEventPreferencesFragment. Kind 0 opens the reminder
 * dialog for the clicked preference, and any other kind opens the calendar picker for it. In both
 * cases the click is reported as handled.
 */
package app.preferences;

import androidx.preference.Preference;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final int kind;
    public final NewEventPreferencesFragment owner;
    public PreferenceClickListener(NewEventPreferencesFragment newEventPreferencesFragment, int i) {
        this.kind = i;
        this.owner = newEventPreferencesFragment;
    }
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 0:
                this.owner.showReminderDialog(preference);
                return true;
            default:
                this.owner.showCalendarPicker(preference);
                return true;
        }
    }
}
