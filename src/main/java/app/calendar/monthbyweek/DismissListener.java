/*
 * A dialog dismiss handler for a SaveCallback fragment, with behaviour picked by kind. Kind 0
 * clears dialogShowing. Any other kind restores the response toggle group to lastResponseButtonId
 * when the user closed the response dialog on a repeating event without choosing.
 */
package app.calendar.monthbyweek;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.jalvivex.calendarplus.integration.R;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final SaveCallback fragment;

    public DismissListener(SaveCallback fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                {
                    SaveCallback fragment = this.fragment;
                    // A dismissal that happens while paused leaves dialogShowing true.
                    if (!fragment.paused) fragment.dialogShowing = false;
                    return;
                }
            default:
                {
                    SaveCallback fragment = this.fragment;
                    if (!fragment.responseChosen && fragment.getEventModel().isRepeating()) {
                        // ResponseChangeListener consumes this flag and returns early. The next
                        // checked change, such as one caused by the check below, is therefore not
                        // treated as a new answer.
                        fragment.skipNextResponseChange = true;
                        View view = fragment.rootView;
                        MaterialButtonToggleGroup group;
                        if (view != null) {
                            group = (MaterialButtonToggleGroup)view.findViewById(R.id.response_value);
                        } else {
                            group = null;
                        }
                        // If there is no root view or no toggle group, nothing is reverted, but
                        // the skip flag stays set.
                        if (group != null) {
                            group.check(fragment.lastResponseButtonId);
                        }
                    }
                    return;
                }
        }
    }
}
