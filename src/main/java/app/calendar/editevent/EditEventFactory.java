/*
 * Supplies lazy values for EditEventActivity, chosen by kind. Kind 0 builds an ActivityController
 * with the activity as both arguments. Any other kind asks HomeTimeZone for the home time zone,
 * using the context of the CalendarAccount read from the activity's weekSettings.
 */
package app.calendar.editevent;

import app.calendar.controller.ActivityController;
import app.calendar.data.CalendarAccount;
import app.calendar4.HomeTimeZone;
import com.android.calendar.event.EditEventActivity;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class EditEventFactory implements Function0 {
    public final int kind;
    public final EditEventActivity activity;

    public EditEventFactory(EditEventActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Object result;
        int i = this.kind;
        EditEventActivity editEventActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = EditEventActivity.INIT_MARKER;
                result = new ActivityController(editEventActivity, editEventActivity);
                break;
            default:
                int i3 = EditEventActivity.INIT_MARKER;
                // A new lookup runs on every invoke(), and the second argument is passed as null.
                result = HomeTimeZone.getHomeTimeZone(((CalendarAccount) ((e_2) editEventActivity.weekSettings).getValue()).context, null);
                break;
        }
        return result;
    }
}
