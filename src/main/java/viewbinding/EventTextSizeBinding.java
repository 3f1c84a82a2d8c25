package viewbinding;

import android.widget.SeekBar;
import android.widget.TextView;

/** Views of the wizard's text size page (res/layout/event_text_size_wizard_layout.xml). */
public final class EventTextSizeBinding {
    public SeekBar dateSeekBar;
    public TextView dateSizeValue;
    public SeekBar titleSeekBar;
    public TextView titleSizeValue;
}
