/*
 * Holder for one month page. MonthAdapter sets monthView right after construction and reads it
 * when binding.
 */
package app.calendar.ui3;

import android.view.View;

import com.jalvivex.vera.calendarplus.view.MonthByWeekAdapterView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MonthViewHolder extends ViewHolder {
    public MonthByWeekAdapterView monthView;

    public MonthViewHolder(View view) {
        super(view);
    }
}
