/*
 * Sends one settings event per switch change on the month-by-week screen: index 0 dispatches
 * SetShowEventStartTimeFirst and any other index ShowFooterEvent, each carrying the new checked
 * state.
 */
package app.widget.settings;

import android.widget.CompoundButton;

import app.effect.SetShowEventStartTimeFirst;
import app.effect.ShowFooterEvent;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

public final class MonthWeekToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final MonthByWeekWidgetSettingsActivityBase activity;

    public MonthWeekToggleListener(MonthByWeekWidgetSettingsActivityBase activity, int i10) {
        this.index = i10;
        this.activity = activity;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        switch (index) {
            case 0: {
                activity.dispatchEvent(new SetShowEventStartTimeFirst(z10));
                return;
            }
            default: {
                // Negative indexes and every value above 0 reach this branch; for example, index 5
                // checked sends ShowFooterEvent(true).
                activity.dispatchEvent(new ShowFooterEvent(z10));
            }
        }
    }
}
