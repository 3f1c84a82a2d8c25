package binding;

import android.view.View;

/**
 * View binding of the wizard's widget page (layout widget_add_wizard_layout): the scrolling root
 * and the three "add widget" rows (list, month, day-and-week).
 */
public final class WidgetState {
    public final View root;
    public final View listAddGroup;
    public final View monthAddGroup;
    public final View weekAddGroup;
    /** The binding's layout kind, as generated (16 for this page). */
    public final int kind;

    public WidgetState(View root, View listAddGroup, View monthAddGroup, View weekAddGroup, int kind) {
        this.root = root;
        this.listAddGroup = listAddGroup;
        this.monthAddGroup = monthAddGroup;
        this.weekAddGroup = weekAddGroup;
        this.kind = kind;
    }
}
