package app.settings.binding;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/** Views of the wizard's event display page (res/layout/event_display_wizard_layout.xml). */
public final class DayAndWeekIconsBinding {
    /** Timed events' text in the event colour. */
    public RadioButton matchedButton;
    public RadioButton allDayButton;
    public RadioButton timedButton;
    /** Timed events' text in a chosen colour. */
    public RadioButton textColorButton;
    public RadioGroup timedAllDayGroup;
    public RadioGroup timedTextColorGroup;
}
