/*
 * Adjusts a dialog at the moment it is shown, choosing the work by kind. The AlertDialog kinds
 * start with the positive button disabled and hand the EditText to
 * PaletteThemeHelper.postEditTextDelayed. The other kind sizes the bottom sheet from the screen
 * height, attaches a callback and opens the sheet expanded.
 */
package app.preferences;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import calendar.settings.wizard.WizardDialogFragment;
import calendar.settings.wizard.BottomSheetCallback;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.theme.PaletteThemeHelper;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 0 and 1 need an AlertDialog and an EditText; any other kind needs a BottomSheetDialog and a
 * WizardDialogFragment.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final AppCompatDialog owner;
    public final Object content;

    public DialogShowListener(AppCompatDialog dialog, Object obj, int i) {
        this.kind = i;
        this.owner = dialog;
        this.content = obj;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // A kind that does not match the dialog and content types passed in fails with
        // ClassCastException in the casts below.
        int i = this.kind;
        AppCompatDialog dialog = this.owner;
        Object obj = this.content;
        switch (i) {
            case 0:
                AlertDialog messageDialog = (AlertDialog) dialog;
                EditText editText = (EditText) obj;
                // AlertDialog buttons exist only once the dialog is shown, which is why this runs
                // in onShow.
                messageDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                PaletteThemeHelper.postEditTextDelayed(editText);
                break;
            case 1:
                AlertDialog messageDialog2 = (AlertDialog) dialog;
                EditText editText2 = (EditText) obj;
                messageDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                PaletteThemeHelper.postEditTextDelayed(editText2);
                break;
            default:
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
                WizardDialogFragment wizardDialogFragment = (WizardDialogFragment) obj;
                View viewFindViewById = sheetDialog.findViewById(R.id.design_bottom_sheet);
                // If the standard bottom-sheet view is absent, nothing is changed.
                if (viewFindViewById != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(viewFindViewById);
                    Intrinsics.checkNotNullExpressionValue(behavior, "from(...)");
                    double d = wizardDialogFragment.getResources().getDisplayMetrics().heightPixels;
                    // Peek is 30% and full height 70% of the screen height in pixels, truncated;
                    // on a 2400-pixel screen that gives 720 and 1680.
                    behavior.setPeekHeight((int) (0.3d * d));
                    ViewGroup.LayoutParams layoutParams = viewFindViewById.getLayoutParams();
                    layoutParams.height = (int) (d * 0.7d);
                    viewFindViewById.setLayoutParams(layoutParams);
                    behavior.setHideable(true);
                    // The sheet is hideable but does not skip the collapsed state, so dragging
                    // down stops at the peek height before the sheet can hide.
                    behavior.setSkipCollapsed(false);
                    behavior.addBottomSheetCallback(new BottomSheetCallback(0, wizardDialogFragment));
                    // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at its full 70%
                    // height.
                    behavior.setState(3);
                }
                break;
        }
    }
}
