package calendar.settings.wizard;

import android.view.View;

import app.calendar.monthbyweek.SaveCallback;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import sheet.SheetCallback;
import sheet.SheetDialog;

/**
 * Kind 0 targets WizardDialogFragment, 1 SaveCallback, 2 SheetDialog, and any other
 * BottomSheetDragHandleView. The target must match, or the cast throws.
 */
public final class BottomSheetCallback extends SheetCallback {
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

    @Override // sheet.SheetCallback
    public final void onLayout(View view) {
        int kind = this.kind;
    }

    @Override // sheet.SheetCallback
    public final void onStateChanged(View view, int i) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Only state 5 acts; every other state is ignored.
                if (i == 5) {
                    ((WizardDialogFragment) obj).dismissInternal(false, false);
                    return;
                }
                return;
            case 1:
                if (i == 5) {
                    SaveCallback saveCallback = (SaveCallback) obj;
                    // Set before dismissInternal runs, so the flag is already true during
                    // dismissal.
                    saveCallback.dismissedByDrag = true;
                    saveCallback.dismissInternal(false, false);
                    return;
                }
                return;
            case 2:
                if (i == 5) {
                    ((SheetDialog) obj).cancel();
                    return;
                }
                return;
            default:
                BottomSheetDragHandleView dragHandleView = (BottomSheetDragHandleView) obj;
                int defaultValue = BottomSheetDragHandleView.p;
                // Every state change is forwarded here, not only state 5.
                dragHandleView.d(i);
                return;
        }
    }
}
