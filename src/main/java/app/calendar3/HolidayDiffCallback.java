/*
 * DiffUtil item comparison for two list kinds chosen by `kind`: 0 compares Holiday items, and any
 * other value compares CalendarRow items. Identity uses title and date for holidays and id for
 * rows, while content uses equals.
 */
package app.calendar3;

import app.calendar.selector.CalendarRow;

import app.calendar2.Holiday;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

public final class HolidayDiffCallback extends ItemCallback {
    public final int kind;

    public HolidayDiffCallback(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0:
                return ((Holiday)oldItem).equals((Holiday)newItem);
            default:
                return ((CalendarRow)oldItem).equals((CalendarRow)newItem);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 0: {
                // checked is not part of identity, so toggling it is a content change rather
                // than a different item.
                return ((Holiday)oldItem).title.equals(((Holiday)newItem).title) && ((Holiday)oldItem).date == ((Holiday)newItem).date;
            }
            default: {
                return ((CalendarRow)oldItem).id == ((CalendarRow)newItem).id;
            }
        }
    }
    /**
     * For kind 1, a change in checked yields the payload "checked" (old false, new true gives
     * "checked"). Equal checked gives null, even if other fields differ. Other kinds use the
     * default payload.
     */
    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        switch (this.kind) {
            case 1: {
                return ((CalendarRow)oldItem).checked != ((CalendarRow)newItem).checked ? "checked" : null;
            }
        }
        return super.getChangePayload(oldItem, newItem);
    }
}
