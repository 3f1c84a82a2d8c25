/*
 * Plain holder of the page's radio group and its six word-wrapping option buttons; every field
 * stays null until something assigns it.
 */
package viewbinding;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/** Views of the wizard's word wrapping page (res/layout/event_word_wrapping_wizard_layout.xml). */
public final class EventWordWrappingBinding {
    public RadioButton always;
    public RadioButton auto;
    public RadioButton max2Lines;
    public RadioButton max3Lines;
    public RadioButton max4Lines;
    public RadioButton oneLine;
    public RadioGroup radioWordWrapping;
}
