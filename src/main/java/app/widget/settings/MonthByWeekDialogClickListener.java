/*
 * Turns a dialog button or list click into a confirm, preset-load or decline effect on the
 * month-by-week settings activity, chosen by the kind fixed at construction.
 */
package app.widget.settings;

import android.content.DialogInterface;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

import app.effect.DialogConfirmed;
import app.effect.DialogDeclined;
import app.effect.PresetLoadConfirmButtonClick;

public final class MonthByWeekDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MonthByWeekWidgetSettingsActivityBase activity;
    public MonthByWeekDialogClickListener(MonthByWeekWidgetSettingsActivityBase activityArg, int kindArg) {
        kind = kindArg;
        activity = activityArg;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MonthByWeekWidgetSettingsActivityBase activityLocal = activity;
        int defaultInt = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
        switch (kind) {
            case 0:
                activityLocal.dispatchEvent(DialogConfirmed.INSTANCE);
                return;
            case 1:
                // Only the preset kind closes the dialog itself, and it does so before
                // dispatching, so the dialog is dismissed even if the handler throws; kind 0 and
                // the default ignore which and do not dismiss here.
                dialog.dismiss();
                // Which is the index of the chosen preset in the preset picker list.
                activityLocal.dispatchEvent(new PresetLoadConfirmButtonClick(which));
                return;
            default:
                activityLocal.dispatchEvent(DialogDeclined.INSTANCE);
                return;
        }
    }
}
