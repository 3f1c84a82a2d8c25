package listeners;

import android.content.DialogInterface;

import com.jalvivex.calendar.common.preferences.IntegerListPreference;

/**
 * Item listener of an IntegerListPreference's choice dialog: passes the tapped index on to
 * IntegerListPreference.handleItemClick, which stores the value and dismisses the dialog.
 */
public final class IntegerListItemListener implements DialogInterface.OnClickListener {
    public final IntegerListPreference preference;

    public IntegerListItemListener(IntegerListPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IntegerListPreference.handleItemClick(preference, dialog, which);
    }
}
