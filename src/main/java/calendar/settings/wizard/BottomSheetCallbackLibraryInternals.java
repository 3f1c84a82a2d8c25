package calendar.settings.wizard;

// Holds the kinds of BottomSheetCallback with no caller in the project: kind 1, whose owner
// (app.calendar.monthbyweek.SaveCallback) is not in the tree, and the default kind, Material's
// BottomSheetDragHandleView callback inlined by R8 (shrunk members p, d). Kept verbatim and out of
// the build; move a kind back into BottomSheetCallback.onStateChanged when its class joins.

import app.calendar.monthbyweek.SaveCallback;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

final class BottomSheetCallbackLibraryInternals {
    private BottomSheetCallbackLibraryInternals() {
    }

    static void onStateChanged(int kind, Object obj, int i) {
        switch (kind) {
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
            default:
                BottomSheetDragHandleView dragHandleView = (BottomSheetDragHandleView) obj;
                int defaultValue = BottomSheetDragHandleView.p;
                // Every state change is forwarded here, not only state 5.
                dragHandleView.d(i);
                return;
        }
    }
}
