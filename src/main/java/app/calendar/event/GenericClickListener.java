package app.calendar.event;

import android.content.DialogInterface;

import androidx.preference.ListPreferenceDialogFragment;

import com.android.calendar.alerts.AlertActivity;

import L0.A_2;
import app.calendar.editevent.f_2;
import v1.g_2;

/**
 * One listener type serving several dialogs, dispatched on the code fixed at construction. target
 * must have the type its case casts to, or a ClassCastException follows.
 */
public final class GenericClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final Object target;

    public GenericClickListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Switches on the field this.which; the parameter which is the clicked item's index.
        switch (this.which) {
            case 0:
                SelectionDialogListener dialogListener = (SelectionDialogListener) target;
                dialogListener.selectedIndex = which;
                // Records the chosen index and enables the view at dialog.i.i. dialog must be set
                // before the first click.
                dialogListener.dialog.i.i.setEnabled(true);
                break;
            case 1:
                AlertActivity activity = (AlertActivity) target;
                A_2 notificationManager = new A_2(activity);
                // A SecurityException from cancelAll is swallowed, so the alerts are still
                // dismissed and the activity still finishes.
                try {
                    notificationManager.b.cancelAll();
                } catch (SecurityException e) {
                }
                activity.dismissAllAlerts();
                activity.finish();
                break;
            case 2:
                ((f_2) target).v0 = true;
                break;
            case 3:
                ListPreferenceDialogFragment fragment = (ListPreferenceDialogFragment) target;
                fragment.l = which;

                // Clicking on an item simulates the positive button click, and dismisses
                // the dialog.
                fragment.k = -1;
                dialog.dismiss();
                break;

            default:
                g_2 compatFragment = (g_2) target;
                compatFragment.A0 = which;

                // Clicking on an item simulates the positive button click, and dismisses
                // the dialog.
                compatFragment.z0 = -1;
                dialog.dismiss();
                break;

        }

    }
}
