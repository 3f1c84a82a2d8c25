package eventsort;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivex.core.presentation.ui.R$id;
import com.jalvivex.core.presentation.ui.R$layout;
import com.jalvivex.core.presentation.ui.R$string;

import java.util.ArrayList;

import wrapper.DialogFragmentBase;

import recycler.TouchHelper;

import component.KoinScope;
import koin.Koin;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import lazyfactory.LazyFactory;
import app.inject.factories.KoinServiceFactory;
import app.util2.KoinHolder;
import calendar.prefs.AgendaSortConfig;
import sortorder.SortConfigSource;
import dialog.DialogBuilder;
import appcompat.DialogParams;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog for reordering event sort criteria by drag; the result reaches the listener as a
 * "|"-joined string.
 */
public final class SortOrderDialogFragment extends DialogFragmentBase implements KoinScope {

    /**
     * Resolved through Koin only on first use, since sortedItems may already supply the list.
     */
    public final Object defaultItems = LazyFactory.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinServiceFactory(this, 25));
    public SortOrderAdapter adapter;
    public SortSelectionCallback listener;
    public ArrayList sortedItems;
    public View dialogView;

    @Override
    public final Koin getKoin() {
        return KoinHolder.getKoinApplication();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = new DialogBuilder(requireContext());
        DialogParams dialogParams = (DialogParams) builder.params;
        builder.setTitle(R$string.event_sort_option_dialog_title);
        View view = getLayoutInflater().inflate(R$layout.event_sort_dialog_layout, null);
        this.dialogView = view;
        Intrinsics.checkNotNull(view);
        View foundView = view.findViewById(R$id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
        RecyclerView recyclerView = (RecyclerView) foundView;
        // Throws if the fragment is not attached to an activity.
        requireActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        ArrayList arrayList = this.sortedItems;
        // A list assigned to sortedItems before the dialog is created takes priority over the
        // configured defaults.
        if (arrayList == null) {
            arrayList = ((AgendaSortConfig) (SortConfigSource) ((Lazy) this.defaultItems).getValue()).defaultSort();
        }
        // The adapter keeps this same list, so drags reorder it in place.
        SortOrderAdapter sortOrderAdapter = new SortOrderAdapter(arrayList);
        recyclerView.setAdapter(sortOrderAdapter);
        this.adapter = sortOrderAdapter;
        new TouchHelper(new SortItemTouchCallback(this)).attachToRecyclerView(recyclerView);
        dialogParams.view = this.dialogView;
        builder.setPositiveButton(android.R.string.ok, new SortDialogClickListener(this, 0));
        // Cancel has no listener, so it only dismisses and the listener is not called.
        builder.setNegativeButton(android.R.string.cancel, null);
        int defaultLabel = com.jalvivex.core.shared.R$string.default_label;
        SortDialogClickListener sortDialogClickListener = new SortDialogClickListener(this, 1);
        // The neutral button reports null to the listener, asking for the default order.
        dialogParams.neutralButtonText = dialogParams.context.getText(defaultLabel);
        dialogParams.neutralButtonListener = sortDialogClickListener;
        Dialog dialog = builder.create();
        // The show listener displays the sort message toast whenever the dialog appears.
        dialog.setOnShowListener(new SortDialogShowListener(0, this));
        return dialog;
    }
}
