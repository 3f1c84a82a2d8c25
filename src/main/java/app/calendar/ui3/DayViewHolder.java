/*
 * RecyclerView holder whose dayView field starts null and must be assigned by whoever creates it.
 */
package app.calendar.ui3;

import android.view.View;

import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DayViewHolder extends ViewHolder {
    public DayAndWeekView dayView;

    public DayViewHolder(View view) {
        super(view);
    }
}
