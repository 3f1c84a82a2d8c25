/*
 * Dialog button listener that closes the Today widget settings activity; every mode, and every
 * button index passed as which, ends in finish().
 */
package app.widget.settings;

import android.app.Activity;
import android.content.DialogInterface;

import com.jalvivex.widgets.presentation.activities.TodayWidgetSettingsActivity;

public final class TodayWidgetFinishListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final TodayWidgetSettingsActivity activity;

    public TodayWidgetFinishListener(TodayWidgetSettingsActivity todayWidgetSettingsActivity, int mode) {
        this.mode = mode;
        this.activity = todayWidgetSettingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        // Held as a plain Activity, since finish() is the only call made on it.
        Activity activity = this.activity;
        // Both branches do the same thing, so the mode does not change the outcome. The dialog
        // argument and the which index are never read.
        switch (mode) {
            case 0: {
                int defaultValue = TodayWidgetSettingsActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }
            default: {
                int defaultValue = TodayWidgetSettingsActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            }
        }
    }
}
