package app.calendar.editevent;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 returns a kind-1 ScrollToEndRunnable without running it, and kind 1 saves. Any other kind
 * finishes the host activity, which is skipped when getActivity() returns null.
 */
public final class EditEventActionSupplier implements Function0 {
    public final int kind;
    public final EditEventFragment fragment;

    public EditEventActionSupplier(EditEventFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        EditEventFragment fragment = this.fragment;
        switch (i) {
            case 0:
                return new ScrollToEndRunnable(fragment, 1);
            case 1:
                fragment.saveEvent();
                return Unit.INSTANCE;
            default:
                Activity activityX = fragment.getActivity();
                if (activityX != null) {
                    activityX.finish();
                }
                return Unit.INSTANCE;
        }
    }
}
