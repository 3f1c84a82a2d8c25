/*
 * On dialog dismissal, refreshes the view it was given when that view is a DayAndWeekView, and
 * does nothing otherwise. Both type branches behave the same. The activity argument is accepted
 * but not kept.
 */
package app.calendar.ui2;

import android.content.DialogInterface;
import android.view.View;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final View view;

    public DialogDismissListener(CalendarPlusActivity calendarPlusActivity, View view, int i) {
        this.type = i;
        this.view = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        View view = this.view;
        switch (this.type) {
            case 0: {
                boolean flag = CalendarPlusActivity.companionFlag;
                // instanceof is false for null, so a null view is simply ignored.
                if (view instanceof DayAndWeekView) {
                    ((DayAndWeekView) view).refresh();
                    return;
                }
                return;
            }
            default: {
                boolean flag = CalendarPlusActivity.companionFlag;
                if (view instanceof DayAndWeekView) {
                    ((DayAndWeekView) view).refresh();
                    return;
                }
                return;
            }
        }
    }
}
