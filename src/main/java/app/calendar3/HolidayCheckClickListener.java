/*
 * Row click listener that flips the bound holiday's checked state, mirrors it onto the checkbox,
 * and writes a copy with the new state into the adapter's `holidays` list at the captured
 * position.
 */
package app.calendar3;

import android.view.View;

import app.calendar2.Holiday;

import java.util.List;

public final class HolidayCheckClickListener implements View.OnClickListener {
    public final Holiday holiday;
    public final HolidayViewHolder holder;
    public final HolidayAdapter adapter;
    public final int position;

    public HolidayCheckClickListener(Holiday holiday, HolidayViewHolder holder, HolidayAdapter adapter, int position) {
        this.holiday = holiday;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        boolean isInverted = this.holiday.checked;
        isInverted = !isInverted;
        holiday.checked = isInverted;
        // When the box's state changes, setChecked also fires the row's
        // HolidayCheckChangeListener, which writes the same value to the same slot.
        holder.checkBox.setChecked(isInverted);
        boolean checked =  holiday.checked;
        List currentList = this.adapter.holidays;
        List holidays = this.adapter.holidays;
        Holiday  holiday = (Holiday) currentList.get(position);
        holiday = Holiday.copy(holiday, checked, 3);
        holidays.set(position, holiday);
    }
}
