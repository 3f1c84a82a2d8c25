/*
 * Groups one image view and two text views; all three fields start null.
 */
package app.calendar.monthbyweek;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder {
    public ImageView iconView;
    public TextView subtitleView;
    public TextView titleView;
}
