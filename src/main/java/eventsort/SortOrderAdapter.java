/*
 * Shows each sort criterion as a row with its label and an ascending/descending spinner. The rows
 * are bound from the list reference it was given, and the position of a criterion in that list is
 * its sort priority. SortItemTouchCallback reorders that same list, and SortDialogClickListener
 * reads it. Each bind gives the spinner an ItemSelectedHandler built around the bound criterion.
 */
package eventsort;

import app.calendar3.ItemSelectedHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvivex.core.presentation.ui.R;

import java.util.List;

import sorting.SortCriteria;
import sorting.SortDirection;

import kotlin.jvm.internal.Intrinsics;

public final class SortOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds SortCriteria objects. The list is shared with the dialog fragment, not copied.
     */
    public final List items;

    public SortOrderAdapter(List list) {
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SortOrderViewHolder sortOrderViewHolder = (SortOrderViewHolder) viewHolder;
        SortCriteria criterion = (SortCriteria) this.items.get(position);
        sortOrderViewHolder.criteriaText.setText(criterion.label);
        AdapterView spinner = sortOrderViewHolder.orderSpinner;
        // Index 0 means ascending and 1 means any other direction, so the spinner's entries must
        // be in that order.
        spinner.setSelection(criterion.direction == SortDirection.ASCENDING ? 0 : 1);
        // A new listener on each bind ties a recycled row's spinner to the criterion now at this
        // position, not to the one it showed before.
        spinner.setOnItemSelectedListener(new ItemSelectedHandler(1, criterion));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_order_item_layout, parent, false);
        Intrinsics.checkNotNull(view);
        return new SortOrderViewHolder(view);
    }
}
