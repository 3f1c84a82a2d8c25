/*
 * Holds a single title TextView reference, null until a caller assigns it.
 */
package app.calendar.monthbyweek;

import android.widget.TextView;

public final class TitleViewHolder {
    public TextView titleView;
}
