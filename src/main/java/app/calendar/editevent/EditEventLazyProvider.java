package app.calendar.editevent;

import com.android.calendar.event.EditEventActivity;
import v6.a_2;
import w6.h_2;

/**
 * Kind 0 calls q(), kind 1 calls p(), and any other kind calls f(). EditEventDialogProvider maps
 * the same kinds in a different order.
 */
public final class EditEventLazyProvider extends h_2 implements a_2 {
    public final int kind;
    public final EditEventActivity activity;

    public EditEventLazyProvider(EditEventActivity activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                return this.activity.q();
            case 1:
                return this.activity.p();
            default:
                return this.activity.f();
        }
    }
}
