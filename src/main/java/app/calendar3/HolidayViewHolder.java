/*
 * Holds one holiday row's views, looked up once when the holder is created so that binding needs
 * no repeated searches.
 */
package app.calendar3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvivex.core.presentation.ui.holidaysfilter.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class HolidayViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final CheckBox checkBox;
    public final View itemView;

    public HolidayViewHolder(View itemView) {
        super(itemView);
        View titleView = itemView.findViewById(R.id.title);
        // Throws if the layout lacks the title or checkbox id, so a layout change fails at
        // creation rather than at bind.
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.titleView = (TextView) titleView;
        View checkBox = itemView.findViewById(R.id.checkbox);
        Intrinsics.checkNotNullExpressionValue(checkBox, "findViewById(...)");
        this.checkBox = (CheckBox) checkBox;
        // Same view as the inherited itemView.
        this.itemView = itemView;
    }


}
