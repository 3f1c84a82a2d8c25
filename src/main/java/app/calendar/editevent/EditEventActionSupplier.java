package app.calendar.editevent;

import android.app.Activity;
import i6.p_2;
import v6.a_2;

/**
 * Kind 0 returns a kind-1 ScrollToEndRunnable without running it, and kind 1 saves. Any other kind
 * finishes the host activity, which is skipped when x() returns null.
 */
public final class EditEventActionSupplier implements a_2 {
    public final int kind;
    public final EditEventFragment fragment;

    public EditEventActionSupplier(EditEventFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object c() {
        int i = this.kind;
        EditEventFragment fragment = this.fragment;
        switch (i) {
            case 0:
                return new ScrollToEndRunnable(fragment, 1);
            case 1:
                fragment.saveEvent();
                return p_2.a;
            default:
                Activity activityX = fragment.x();
                if (activityX != null) {
                    activityX.finish();
                }
                return p_2.a;
        }
    }
}
