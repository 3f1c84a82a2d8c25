/*
 * Handles the attendee-response toggle group on a SaveCallback fragment. It turns the checked
 * button into a response code: yes is 1, no is 2, maybe is 4, and anything else is 0. The code is
 * stored in userResponse. For a non-repeating event the response is saved at once. For a repeating
 * event whose stored status differs from the new choice, it opens a single-choice dialog through
 * responseDialogHelper. DismissListener cooperates through skipNextResponseChange and
 * lastResponseButtonId.
 */
package app.calendar.monthbyweek;

import dialog.MaterialAlertDialogBuilder;
import com.jalvivex.calendarplus.integration.R;

import androidx.appcompat.app.AlertDialog;

import app.calendar.event.EditorPreferences;
import app.calendar.event.GenericClickListener;
import app.calendar.event.SelectionDialogListener;
import app.ui.material.CheckedChangeCallback;

public final class ResponseChangeListener implements CheckedChangeCallback {
    public final SaveCallback fragment;

    public ResponseChangeListener(SaveCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(int checkedId, boolean checked) {
        SaveCallback fragment = this.fragment;
        // This one-shot flag swallows exactly one change, namely the one caused when the group is
        // reset by code.
        if (fragment.skipNextResponseChange) {
            fragment.skipNextResponseChange = false;
            return;
        }
        fragment.userResponse = checkedId == R.id.response_yes
                ? 1
                : checkedId == R.id.response_maybe
                ? 4
                : checkedId == R.id.response_no
                ? 2
                : 0;
        if (!fragment.getEventModel().isRepeating()) {
            // Non-repeating events need no choice, so the response state is updated and committed
            // right away.
            EditorPreferences.updateResponse(fragment.responseState);
            fragment.commitResponse();
            return;
        }
        int currentResponse = fragment.getEventModel().getSelfAttendeeStatus();
        // The stored status is mapped back to a button id, and an unknown status maps to -1. For
        // example, status 4 gives response_maybe, so tapping maybe again opens no dialog. A status
        // of 0 gives -1, which matches no button, so any tap opens the dialog.
        if (checkedId != (currentResponse != 1 ? (currentResponse != 2 ? (currentResponse != 4 ? -1 : R.id.response_maybe) : R.id.response_no) : R.id.response_yes)) {
            SelectionDialogListener dialogListener = fragment.responseDialogHelper;
            if (dialogListener != null) {
                int selectedIndex = dialogListener.selectedIndex;
                // If no positive-button listener is set, the helper itself is used.
                if (dialogListener.listener == null) {
                    dialogListener.listener = dialogListener;
                }
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(dialogListener.activity);
                builder.setTitleResource(R.string.change_response_title);
                builder.setIconAttribute();
                int change_response_labels = R.array.change_response_labels;
                GenericClickListener clickListener = dialogListener.clickListener;
                builder.setSingleChoiceItems(dialogListener.activity.getResources().getTextArray(change_response_labels), selectedIndex, clickListener);
                builder.setPositiveButtonResource(android.R.string.ok, dialogListener.listener);
                builder.setOnDismissListener(dialogListener.pendingAction);
                builder.setNegativeButtonResource(android.R.string.cancel, null);
                // The shown dialog is kept on the helper so that other code can reach it.
                AlertDialog alertDialog = dialogListener.dialog = builder.show();
                // When no item is preselected, OK starts disabled, so the dialog cannot be
                // confirmed with nothing chosen.
                if (selectedIndex == -1) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }
            }
        }
    }
}
