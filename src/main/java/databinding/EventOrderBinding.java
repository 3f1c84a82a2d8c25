/*
 * Holds the views of the event order page: its root scroll view, a radio group and two radio
 * buttons for priority and default order. The caller finds and passes every view, and the
 * constructor only stores them.
 */
package databinding;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

/** Views of the wizard's event order page (res/layout/event_order_wizard_layout.xml). */
public final class EventOrderBinding {
    public final ScrollView root;
    public final RadioGroup radioGroupCalendar;
    public final RadioButton sortedByPriorities;
    public final RadioButton sortedDefault;

    public EventOrderBinding(ScrollView root, RadioGroup radioGroupCalendar, RadioButton sortedByPriorities, RadioButton sortedDefault) {
        this.root = root;
        this.radioGroupCalendar = radioGroupCalendar;
        this.sortedByPriorities = sortedByPriorities;
        this.sortedDefault = sortedDefault;
    }
}
