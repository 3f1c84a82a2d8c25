package shared;

import android.view.View;

import com.jalvivex.vera.calendarplus.R;

/** The editor activity's app bar (an AppBarLayout) and its toolbar, in res/layout/activity_edit_event.xml. */
public final class ToolbarBinding {
    public final Object appBar;
    public final View toolbar;

    public ToolbarBinding(View root) {
        this.appBar = root.findViewById(R.id.edit_event_app_bar);
        this.toolbar = root.findViewById(R.id.edit_event_toolbar);
    }
}
