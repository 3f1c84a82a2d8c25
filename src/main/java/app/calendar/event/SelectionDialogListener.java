/*
 * Holds the state of a single-choice dialog: the dialog, the chosen index (-1 until a click) and a
 * GenericClickListener of kind 0 that writes that index. Its own onClick does nothing.
 */
package app.calendar.event;

import android.app.Activity;
import android.content.DialogInterface;

import app.calendar.monthbyweek.DismissListener;

public final class SelectionDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public androidx.appcompat.app.AlertDialog dialog;
    public android.content.DialogInterface.OnClickListener listener;
    public DismissListener pendingAction;
    public int selectedIndex = -1;

    public SelectionDialogListener(Activity activity) {
        this.activity = activity;
        pendingAction = null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    public final GenericClickListener clickListener = new GenericClickListener(0, this);
}
