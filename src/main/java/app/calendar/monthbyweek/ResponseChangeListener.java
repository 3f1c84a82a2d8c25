package app.calendar.monthbyweek;

import dialog.MaterialAlertDialogBuilder;
import com.jalvivex.calendarplus.integration.R;

import androidx.appcompat.app.AlertDialog;

import app.calendar.event.EditorPreferences;
import app.calendar.event.GenericClickListener;
import app.calendar.event.SelectionDialogListener;
import app.ui.material.CheckedChangeCallback;

/**
 * Handles the attendee response toggle. A change either commits directly or, for repeating events,
 * opens a dialog.
 */
public final class ResponseChangeListener implements CheckedChangeCallback {
    public final SaveCallback fragment;

    public ResponseChangeListener(SaveCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(int checkedId, boolean checked) {
        SaveCallback fragment = this.fragment;
        // The skip flag is consumed once. DismissListener sets it before it resets the toggle, so
        // that reset is not taken as a new answer.
        if (fragment.skipNextResponseChange) {
            fragment.skipNextResponseChange = false;
            return;
        }
        // Codes: yes 1, no 2, maybe 4, anything else 0. The same numbers are mapped back to button
        // ids below.
        fragment.userResponse = checkedId == R.id.response_yes
                ? 1
                : checkedId == R.id.response_maybe
                ? 4
                : checkedId == R.id.response_no
                ? 2
                : 0;
        // Non-repeating events commit immediately, with no dialog.
        if (!fragment.getEventModel().isRepeating()) {
            EditorPreferences.updateResponse(fragment.responseState);
            fragment.commitResponse();
            return;
        }
        int currentResponse = fragment.getEventModel().attendeeStatus;
        // The dialog opens only if the checked button differs from the stored status. An unknown
        // status maps to -1, which matches no button id.
        if (checkedId != (currentResponse != 1 ? (currentResponse != 2 ? (currentResponse != 4 ? -1 : R.id.response_maybe) : R.id.response_no) : R.id.response_yes)) {
            SelectionDialogListener dialogListener = fragment.responseDialogHelper;
            if (dialogListener != null) {
                int selectedIndex = dialogListener.selectedIndex;
                if (dialogListener.listener == null) {
                    dialogListener.listener = dialogListener;
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(dialogListener.activity);
                l.f_2 alertController = (l.f_2) builder.e;
                builder.D(R.string.change_response_title);
                builder.t();
                int change_response_labels = R.array.change_response_labels;
                GenericClickListener clickListener = dialogListener.clickListener;
                alertController.r = alertController.a.getResources().getTextArray(change_response_labels);
                alertController.t = clickListener;
                alertController.y = selectedIndex;
                alertController.x = true;
                builder.z(android.R.string.ok, dialogListener.listener);
                alertController.p = dialogListener.pendingAction;
                builder.w(android.R.string.cancel, null);
                AlertDialog alertDialog = dialogListener.dialog = builder.p();
                // selectedIndex -1 means no option is preselected.
                if (selectedIndex == -1) {
                    alertDialog.i.i.setEnabled(false);
                }
            }
        }
    }
}
