/*
 * Builds the event sort order dialog: a vertical list of criteria that can be dragged to reorder,
 * with OK, Cancel and a neutral default button. The list is sortedItems when the caller has set
 * it; otherwise it is the default sort from a lazily resolved AgendaSortConfig. The adapter, the
 * drag callback and the click listeners all reach back into this fragment's adapter and listener
 * fields. The caller must set listener to receive the result.
 */
package eventsort;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvivex.core.presentation.ui.R;

import java.util.ArrayList;

import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.inject.factories.KoinServiceFactory;
import org.koin.core.context.GlobalContext;
import calendar.prefs.AgendaSortConfig;

import kotlin.jvm.internal.Intrinsics;

public final class SortOrderDialogFragment extends DialogFragment implements KoinComponent {

    /**
     * Resolved on first access and cast to AgendaSortConfig. It is read only when sortedItems is
     * null.
     */
    public final Object defaultItems = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinServiceFactory(this, 25));
    /**
     * Assigned in onCreateDialog. The drag and click handlers throw if they run before that.
     */
    public SortOrderAdapter adapter;
    /**
     * Receives the joined order from OK and null from the neutral button. While it is null, those
     * clicks are ignored.
     */
    public SortSelectionCallback listener;
    /**
     * When set before the dialog is created, the adapter edits this same list in place as rows are
     * dragged.
     */
    public ArrayList sortedItems;
    public View dialogView;

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(R.string.event_sort_option_dialog_title);
        View view = getLayoutInflater().inflate(R.layout.event_sort_dialog_layout, null);
        this.dialogView = view;
        Intrinsics.checkNotNull(view);
        View foundView = view.findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) foundView;
        // Throws if the fragment is not attached to an activity. 1 is the vertical orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), 1, false));
        ArrayList arrayList = this.sortedItems;
        if (arrayList == null) {
            // Falls back to the configured default order when the caller gave none.
            arrayList = ((AgendaSortConfig) ((Lazy) this.defaultItems).getValue()).defaultSort();
        }
        SortOrderAdapter sortOrderAdapter = new SortOrderAdapter(arrayList);
        recyclerView.setAdapter(sortOrderAdapter);
        this.adapter = sortOrderAdapter;
        new ItemTouchHelper(new SortItemTouchCallback(this)).attachToRecyclerView(recyclerView);
        builder.setView(this.dialogView);
        builder.setPositiveButton(android.R.string.ok, new SortDialogClickListener(this, 0));
        // Cancel has no listener, so it closes the dialog without calling the callback.
        builder.setNegativeButton(android.R.string.cancel, null);
        int defaultLabel = com.jalvivex.core.shared.R.string.default_label;
        SortDialogClickListener sortDialogClickListener = new SortDialogClickListener(this, 1);
        // The neutral button sends null instead of an order string.
        builder.setNeutralButton(defaultLabel, sortDialogClickListener);
        Dialog dialog = builder.create();
        // Shows the sort-order hint toast each time the dialog appears.
        dialog.setOnShowListener(new SortDialogShowListener(0, this));
        return dialog;
    }
}
