package calendar.settings.wizard;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Kind 0 targets WizardDialogFragment, 2 BottomSheetDialog (1 SaveCallback and any other,
 * BottomSheetDragHandleView, are kept aside). The target must match, or the cast throws.
 */
public final class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    // Selects which sheet owner this callback serves
    public final int kind;
    public final Object target;

    public BottomSheetCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    private final void onDragCancelHandler(View view) {
    }

    private final void onDragEndHandler(View view) {
    }

    private final void onDragMoveHandler(View view) {
    }

    private final void onDragStartHandler(View view) {
    }

    public final void onLayout(View view) {
        int kind = this.kind;
    }

    @Override // BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, float slideOffset) {
    }

    @Override // BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int i) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Only state 5 acts; every other state is ignored.
                if (i == 5) {
                    ((WizardDialogFragment) obj).dismiss();
                    return;
                }
                return;
            case 2:
                if (i == 5) {
                    ((BottomSheetDialog) obj).cancel();
                    return;
                }
                return;
            default:
                // Kind 1 (SaveCallback, not in the tree) and the drag handle's inlined Material
                // callback have no caller in the project: kept in BottomSheetCallbackLibraryInternals.
                throw new UnsupportedOperationException("BottomSheetCallback kind " + this.kind);
        }
    }
}
