/*
 * Click listener that hands the clicked preference, cast to ColorPanelPreference, to the owner's
 * showColorPicker and returns true so the click counts as handled. The kind value picks a switch
 * branch, and every branch, the default included, makes that same call.
 */
package app.preferences;

import androidx.preference.Preference;

import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;

public final class ColorPanelChangeListener implements Preference.OnPreferenceClickListener{
    public final int kind;
    public final GeneralViewPreferencesFragment owner;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0:
                // A preference that is not a ColorPanelPreference throws ClassCastException here.
                owner.showColorPicker((ColorPanelPreference) preference);
                break;

            case 1:
                owner.showColorPicker((ColorPanelPreference) preference);
                break;

            case 2:
                owner.showColorPicker((ColorPanelPreference) preference);
                break;

            case 3:
                owner.showColorPicker((ColorPanelPreference) preference);
                break;

            default:
                owner.showColorPicker((ColorPanelPreference) preference);
        }

        return true;
    }

    public ColorPanelChangeListener(GeneralViewPreferencesFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
