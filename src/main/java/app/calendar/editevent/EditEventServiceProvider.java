package app.calendar.editevent;

import android.content.SharedPreferences;

import app.calendar.reminder.ReminderStore;
import app.calendar2.WeekSettings;
import com.android.calendar.event.EditEventActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import Z1.f_2;

/**
 * Resolves a dependency through f_2.x(activity), chosen by class: kind 0 ReminderStore, kind 1
 * SharedPreferences, any other kind WeekSettings.
 */
public final class EditEventServiceProvider implements Function0 {
    public final int kind;
    public final EditEventActivity activity;

    public EditEventServiceProvider(EditEventActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return f_2.x(this.activity).a(null, null, Reflection.getOrCreateKotlinClass(ReminderStore.class));
            case 1:
                return f_2.x(this.activity).a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            default:
                return f_2.x(this.activity).a(null, null, Reflection.getOrCreateKotlinClass(WeekSettings.class));
        }
    }
}
