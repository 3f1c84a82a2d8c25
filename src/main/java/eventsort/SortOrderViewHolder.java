/*
 * Holds the label text view and order spinner of one sort_order_item_layout row, so
 * SortOrderAdapter can bind a row without looking its views up again.
 */
package eventsort;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvivex.core.presentation.ui.R;

import kotlin.jvm.internal.Intrinsics;

public final class SortOrderViewHolder extends RecyclerView.ViewHolder {
    public final TextView criteriaText;
    public final Spinner orderSpinner;

    public SortOrderViewHolder(View view) {
        super(view);
        // Both ids must exist in the inflated row. If either is missing, the null check throws
        // when the holder is created.
        View criteriaView = view.findViewById(R.id.criteria);
        Intrinsics.checkNotNullExpressionValue(criteriaView, "findViewById(...)");
        this.criteriaText = (TextView) criteriaView;
        View spinnerView = view.findViewById(R.id.orderSpinner);
        Intrinsics.checkNotNullExpressionValue(spinnerView, "findViewById(...)");
        this.orderSpinner = (Spinner) spinnerView;
    }
}
