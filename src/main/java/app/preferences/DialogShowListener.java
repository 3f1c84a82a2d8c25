package app.preferences;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import calendar.settings.wizard.WizardDialogFragment;
import app.calendar.settings.wizard.WizardSheetCallback;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.sheet.SheetDialog;
import app.theme.PaletteThemeHelper;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 0 and 1 need a MessageDialog and an EditText; any other kind needs a SheetDialog and a
 * WizardDialogFragment.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final BaseDialog owner;
    public final Object content;

    public DialogShowListener(BaseDialog dialog, Object obj, int i) {
        this.kind = i;
        this.owner = dialog;
        this.content = obj;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.kind;
        BaseDialog dialog = this.owner;
        Object obj = this.content;
        switch (i) {
            case 0:
                MessageDialog messageDialog = (MessageDialog) dialog;
                EditText editText = (EditText) obj;
                // The button is disabled again each time the dialog is shown.
                messageDialog.i.i.setEnabled(false);
                PaletteThemeHelper.showKeyboardDelayed(editText);
                break;
            case 1:
                MessageDialog messageDialog2 = (MessageDialog) dialog;
                EditText editText2 = (EditText) obj;
                messageDialog2.i.i.setEnabled(false);
                PaletteThemeHelper.showKeyboardDelayed(editText2);
                break;
            default:
                SheetDialog sheetDialog = (SheetDialog) dialog;
                WizardDialogFragment wizardDialogFragment = (WizardDialogFragment) obj;
                View viewFindViewById = sheetDialog.findViewById(R.id.design_bottom_sheet);
                // Without the design bottom sheet view, the sheet keeps its default behavior.
                if (viewFindViewById != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.D(viewFindViewById);
                    Intrinsics.checkNotNullExpressionValue(behavior, "from(...)");
                    // Sizes come from the screen height: at 2000 px, 600 goes to L and the sheet
                    // is laid out 1400 tall.
                    double d = wizardDialogFragment.getResources().getDisplayMetrics().heightPixels;
                    behavior.L((int) (0.3d * d));
                    ViewGroup.LayoutParams layoutParams = viewFindViewById.getLayoutParams();
                    // Truncated like the value above, so 0.7 of 2001 px gives 1400.
                    layoutParams.height = (int) (d * 0.7d);
                    viewFindViewById.setLayoutParams(layoutParams);
                    behavior.K(true);
                    behavior.M = false;
                    behavior.w(new WizardSheetCallback(0, wizardDialogFragment));
                    behavior.M(3);
                }
                break;
        }
    }
}
