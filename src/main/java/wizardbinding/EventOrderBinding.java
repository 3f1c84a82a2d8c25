/*
 * Holds the wizard page's views as final fields, each set once by the constructor from its
 * matching parameter, so callers read root, radioDirectionMode and the horizontal and vertical
 * buttons directly.
 */
package wizardbinding;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

/** Views of the wizard's month direction page (res/layout/month_by_week_direction_wizard_layout.xml). */
public final class EventOrderBinding {
    public final ScrollView root;
    public final RadioButton horizontal;
    public final RadioGroup radioDirectionMode;
    public final RadioButton vertical;

    /**
     * Takes views that are already found and does no lookup or null check.
     */
    public EventOrderBinding(ScrollView root, RadioButton horizontal, RadioGroup radioDirectionMode, RadioButton vertical) {
        this.root = root;
        this.horizontal = horizontal;
        this.radioDirectionMode = radioDirectionMode;
        this.vertical = vertical;
    }
}
