/*
 * Checkbox listener for one bound row: it records the new state on the row's holiday and writes a
 * copy carrying that state into the adapter's `holidays` list at the captured position.
 */
package app.calendar3;

import android.widget.CompoundButton;

import app.calendar2.Holiday;

import java.util.List;

public final class HolidayCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Holiday holiday;
    public final HolidayAdapter adapter;
    public final int position;

    public HolidayCheckChangeListener(Holiday holiday, HolidayAdapter adapter, int position) {
        this.holiday = holiday;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean v) {
        holiday.checked = v;
        List holidayCollection = this.adapter.holidays;
        List holidays = this.adapter.holidays;
        // position must lie within adapter.holidays, or get and set throw
        // IndexOutOfBoundsException.
        Holiday holiday = (Holiday) holidayCollection.get(position);
        holiday = Holiday.copy(holiday, v, 3);
        holidays.set(position, holiday);
    }
}
