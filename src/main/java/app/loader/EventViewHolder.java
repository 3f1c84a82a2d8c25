/*
 * Holds a row's text views and color chip together with the instance id, start time, position and
 * selection state drawn into them.
 */
package app.loader;

import android.widget.TextView;

import com.android.calendar.ColorChipView;

public final class EventViewHolder {
    public TextView titleView;
    public TextView timeView;
    public TextView locationView;
    public TextView dateView;
    public long startMillis;
    public ColorChipView colorChip;
    public long instanceId;
    public boolean selected;
    public boolean allDay;
    public int position;
}
