package app.calendar.ui3;

import android.view.View;

import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

import recycler.RecyclerHolder;

/**
 * dayView starts null and must be assigned after construction.
 */
public final class DayViewHolder extends RecyclerHolder {
    public DayAndWeekView dayView;

    public DayViewHolder(View view) {
        super(view);
    }
}
