/*
 * Dispatches one dialog-click event on the day-and-week settings activity, chosen by the index
 * fixed at construction, so one class serves many dialogs. Indices 0 to 12 each map to their own
 * event, and any other index dispatches DialogChoiceEvent. Only index 2 uses the dialog and the
 * clicked position: it dismisses the dialog and passes which along. Every other index ignores both
 * arguments.
 */
package app.widget.settings;

import android.content.DialogInterface;

import app.calendar.action.ApplyEvent;
import app.calendar.action.CancelEvent;
import app.calendar.action.ClearEvent;
import app.calendar.action.CloseEvent2;
import app.calendar.action.ConfirmEvent;
import app.calendar.action.DeleteEvent;
import app.calendar.action.DialogChoiceEvent;
import app.calendar.action.DialogDismissEvent;
import app.calendar.action.OpenEvent;
import app.calendar.action.PresetLoadConfirmButtonClick;
import app.calendar.action.RefreshEvent;
import app.calendar.action.ResetEvent2;
import app.calendar.action.SaveEvent;
import app.calendar.action.ToggleEvent;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * index picks the event in onClick and never changes after construction.
     */
    public final int index;
    public final DayAndWeekWidgetSettingsActivityBase activity;

    public DialogActionListener(DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase, int index) {
        this.index = index;
        this.activity = dayAndWeekWidgetSettingsActivityBase;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = this.index;
        DayAndWeekWidgetSettingsActivityBase activity = this.activity;
        // default is listed first, but it is only taken for indices outside 0–12, such as 13 or
        // -1.
        switch (index) {
            default: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activity.dispatchEvent(DialogChoiceEvent.INSTANCE);
                return;
            }
            case 12: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activity.dispatchEvent(DeleteEvent.INSTANCE);
                return;
            }
            case 11: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activity.dispatchEvent(CloseEvent2.INSTANCE);
                return;
            }
            case 10: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activity.dispatchEvent(OpenEvent.INSTANCE);
                return;
            }
            case 9: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activity.dispatchEvent(RefreshEvent.INSTANCE);
                return;
            }
            case 8: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activity.dispatchEvent(SaveEvent.INSTANCE);
                return;
            }
            case 7: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activity.dispatchEvent(ToggleEvent.INSTANCE);
                return;
            }
            case 6: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activity.dispatchEvent(ApplyEvent.INSTANCE);
                return;
            }
            case 5: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activity.dispatchEvent(ResetEvent2.INSTANCE);
                return;
            }
            case 4: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activity.dispatchEvent(CancelEvent.INSTANCE);
                return;
            }
            case 3: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activity.dispatchEvent(ConfirmEvent.INSTANCE);
                return;
            }
            case 2: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                // The dialog is dismissed before the event is dispatched. which is the clicked
                // item position or button constant, as DialogInterface supplies it.
                dialogInterface.dismiss();
                activity.dispatchEvent(new PresetLoadConfirmButtonClick(which));
                return;
            }
            case 1: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activity.dispatchEvent(ClearEvent.INSTANCE);
                return;
            }
            // Case 0 has no body and falls out of the switch to the DialogDismissEvent dispatch
            // below.
            case 0:
        }
        int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
        activity.dispatchEvent(DialogDismissEvent.INSTANCE);
    }
}
