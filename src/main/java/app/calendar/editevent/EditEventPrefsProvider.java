package app.calendar.editevent;

import android.content.SharedPreferences;

import app.calendar.data.CalendarSyncService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import Z1.f_2;

/**
 * Resolves through f_2.x(fragment): kind 0 gives SharedPreferences, and any other kind gives
 * CalendarSyncService.
 */
public final class EditEventPrefsProvider implements Function0 {
    public final int kind;
    public final EditEventFragment fragment;

    public EditEventPrefsProvider(EditEventFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return f_2.x(this.fragment).a(null, null, Reflection.getOrCreateKotlinClass(SharedPreferences.class));
            default:
                return f_2.x(this.fragment).a(null, null, Reflection.getOrCreateKotlinClass(CalendarSyncService.class));
        }
    }
}
