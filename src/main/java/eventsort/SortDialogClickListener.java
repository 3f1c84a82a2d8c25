/*
 * Handles the sort dialog's buttons. Action 0 reports the adapter's current row order to the
 * fragment's listener as one string, and any other action reports null. When the fragment has no
 * listener, a click does nothing.
 */
package eventsort;

import android.content.DialogInterface;

import functions.SelectorFunction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SortDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The fragment passes 0 for its OK button and 1 for its neutral button.
     */
    public final int action;
    public final SortOrderDialogFragment fragment;

    public SortDialogClickListener(SortOrderDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                SortSelectionCallback listener = this.fragment.listener;
                if (listener != null) {
                    SortOrderAdapter adapter = this.fragment.adapter;
                    if (adapter == null) {
                        // The adapter is set in onCreateDialog, so a click that arrives before the
                        // dialog is built throws here.
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // Rows are joined in their current dragged order, each converted by
                    // SelectorFunction(2), with "|" between them, no prefix or suffix and no
                    // length limit (-1). Three rows give "a|b|c".
                    listener.onSortOrderSelected(CollectionsKt.joinToString(adapter.items, "|", "", "", -1, "...", new SelectorFunction(2)));
                    break;
                }
                break;
            default:
                SortSelectionCallback listener2 = this.fragment.listener;
                if (listener2 != null) {
                    listener2.onSortOrderSelected(null);
                    break;
                }
                break;
        }
    }
}
