package app.calendar.editevent;

import v6.a_2;
import w6.h_2;

/**
 * Calls on i0(): kind 0 calls p(), kind 1 calls f(), and any other kind calls q().
 * EditEventLazyProvider uses a different order.
 */
public final class EditEventDialogProvider extends h_2 implements a_2 {
    public final int kind;
    public final EditEventFragment fragment;

    public EditEventDialogProvider(EditEventFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        int i = this.kind;
        EditEventFragment fragment = this.fragment;
        switch (i) {
            case 0:
                return fragment.i0().p();
            case 1:
                return fragment.i0().f();
            default:
                return fragment.i0().q();
        }
    }
}
