/*
 * Dialog click handler whose which field picks what a click does. Kind 0 records the clicked index
 * in a SelectionDialogListener. Kind 1 clears all notifications and closes an AlertActivity, and
 * any other kind throws.
 */
package app.calendar.event;

import android.content.DialogInterface;
import androidx.core.app.NotificationManagerCompat;
import com.android.calendar.alerts.AlertActivity;




public final class GenericClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final Object target;

    public GenericClickListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.which is the kind, while the which parameter is the clicked position.
        switch (this.which) {
            case 0:
                // target must be a SelectionDialogListener here, or the cast throws
                // ClassCastException.
                SelectionDialogListener dialogListener = (SelectionDialogListener) target;
                dialogListener.selectedIndex = which;
                // Records the chosen index and enables the OK button. dialog must be set
                // before the first click.
                dialogListener.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                break;
            case 1:
                AlertActivity activity = (AlertActivity) target;
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
                try {
                    // A SecurityException from cancelling is ignored, so alerts are still
                    // dismissed and the activity still finishes.
                    notificationManager.cancelAll();
                } catch (SecurityException e) {
                }
                activity.dismissAllAlerts();
                activity.finish();
                break;
            default:
                throw new UnsupportedOperationException("GenericClickListener kind " + this.which + " is not built");
        }

    }
}
