package listeners;

import android.content.DialogInterface;

import com.jalvivex.calendar.common.preferences.MaterialListPreference;

/**
 * Cancel button of a MaterialListPreference's choice dialog: only dismisses the dialog.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        MaterialListPreference.onDismissClick(dialog, which);
    }
}
