/*
 * Inflates the event editor activity's layout and keeps its root, its toolbar binding and the
 * container that hosts the editor fragment.
 */
package activitybinding;

import android.view.LayoutInflater;
import android.view.View;

import com.jalvivex.vera.calendarplus.R;

import shared.ToolbarBinding;

/** View binding of res/layout/activity_edit_event.xml: the editor activity's app bar and the fragment container. */
public final class ActivityEditEventBinding {
    public final View root;
    public final Object toolbar;
    public final View container;

    private ActivityEditEventBinding(View root) {
        this.root = root;
        this.toolbar = new ToolbarBinding(root);
        this.container = root.findViewById(R.id.edit_event_container);
    }

    public static ActivityEditEventBinding inflate(LayoutInflater inflater) {
        // Inflated detached, with no parent; a caller attaches root itself.
        return new ActivityEditEventBinding(inflater.inflate(R.layout.activity_edit_event, null, false));
    }
}
