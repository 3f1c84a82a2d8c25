package listeners;

import android.content.DialogInterface;

import com.jalvivex.calendar.common.preferences.MaterialListPreference;

/**
 * Item listener of a MaterialListPreference's choice dialog: passes the tapped index on to
 * MaterialListPreference.handleItemClick, which stores the value and dismisses the dialog.
 */
public final class MaterialListItemListener implements DialogInterface.OnClickListener {
    public final MaterialListPreference preference;

    public MaterialListItemListener(MaterialListPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MaterialListPreference.handleItemClick(preference, dialog, which);
    }
}
