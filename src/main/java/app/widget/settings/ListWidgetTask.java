/*
 * Runnable that calls back into the list widget settings activity. Index 0 reloads events, and any
 * other index calls refreshState(false).
 */
package app.widget.settings;

import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

public final class ListWidgetTask implements Runnable {
    public final int index;
    public final ListWidgetSettingsActivityBase base;

    public ListWidgetTask(ListWidgetSettingsActivityBase base, int index) {
        this.index = index;
        this.base = base;
    }

    @Override
    public final void run() {
        int index = this.index;
        ListWidgetSettingsActivityBase base = this.base;
        switch (index) {
            case 0: {
                int initialValue = ListWidgetSettingsActivityBase.INITIAL_VALUE;
                base.loadEvents();
                return;
            }
            default: {
                int initialValue = ListWidgetSettingsActivityBase.INITIAL_VALUE;
                // Passes false, unlike the image-pick callback, which refreshes with true.
                base.refreshState(false);
                return;
            }
        }
    }
}
