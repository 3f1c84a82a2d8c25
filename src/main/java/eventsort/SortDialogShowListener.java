/*
 * Runs one of five on-show actions chosen by actionType, and casts target to the type that action
 * expects. 0 shows a toast for the sort order dialog, 1 shows a toast for the calendar priority
 * dialog, 2 applies a palette to an activity's dialog, 3 disables a quick-add dialog's positive
 * button, and any other value expands a bottom sheet. If target does not match the chosen action,
 * the cast throws ClassCastException.
 */
package eventsort;

import app.calendar.selector.CalendarPriorityDialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.calendar.monthbyweek.BottomSheetHostFragment;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;

import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;

import app.theme.PaletteThemeHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SortDialogShowListener implements DialogInterface.OnShowListener {

    /**
     * Must agree with the class of target, as laid out in onShow. SortOrderDialogFragment passes
     * 0.
     */
    public final int actionType;
    public final Object target;

    public SortDialogShowListener(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (this.actionType) {
            case 0:
                // Duration 1 is Toast.LENGTH_LONG, so the hint stays on screen longer.
                Toast.makeText(((SortOrderDialogFragment) this.target).requireContext(), com.jalvivex.core.presentation.ui.R.string.event_sort_order_message, 1).show();
                break;
            case 1:
                Toast.makeText(((CalendarPriorityDialog) this.target).requireContext(), com.jalvivex.selectcalendars.R.string.calendar_priroity_message, 1).show();
                break;
            case 2:
                PaletteThemeHelper.applyPalette(((CalendarPlusActivity) this.target).dialog);
                break;
            case 3:
                QuickAddActivity quickAddActivity = (QuickAddActivity) this.target;
                AlertDialog alert = quickAddActivity.dialog;
                // Throws if the activity's dialog field is null when the dialog is shown.
                Intrinsics.checkNotNull(alert);
                // -1 is DialogInterface.BUTTON_POSITIVE, so the confirm button starts disabled
                // every time the dialog opens.
                alert.getButton(-1).setEnabled(false);
                break;
            default:
                BottomSheetHostFragment fragment = (BottomSheetHostFragment) this.target;
                Dialog appDialog = fragment.dialog;
                View sheet;
                BottomSheetBehavior behavior;
                // Looks up the Material bottom sheet container inside the dialog. If there is no
                // dialog or no such view, the sheet is left as it is.
                if (appDialog != null && (sheet = appDialog.findViewById(R.id.design_bottom_sheet)) != null) {
                    behavior = BottomSheetBehavior.from(sheet);
                    Intrinsics.checkNotNullExpressionValue(behavior, "from(...)");
                } else {
                    behavior = null;
                }
                if (behavior != null) {
                    // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of
                    // stopping at its peek height.
                    behavior.setState(3);
                    break;
                }
                break;
        }
    }
}
