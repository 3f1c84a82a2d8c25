package app.calendar.ui3;

import android.view.View;

import com.jalvivex.vera.calendarplus.view.MonthByWeekAdapterView;

import recycler.RecyclerHolder;

/**
 * monthView starts null; MonthAdapter assigns it right after construction.
 */
public final class MonthViewHolder extends RecyclerHolder {
    public MonthByWeekAdapterView monthView;

    public MonthViewHolder(View view) {
        super(view);
    }
}
