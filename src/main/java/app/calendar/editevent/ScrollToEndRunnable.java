/*
 * Scrolls the edit form's ScrollView to its bottom. Kind 1 acts only if a scroll is pending, the
 * fragment is added, receiverRegistered is false and the binding exists. It then clears
 * pendingScroll, so the request runs once, and posts a kind-0 instance to the view. Kind 0 calls
 * fullScroll(130), where 130 is View.FOCUS_DOWN.
 */
package app.calendar.editevent;

import android.widget.ScrollView;
import shared.EventTextSizeBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollToEndRunnable implements Runnable {
    public final int kind;
    public final EditEventFragment fragment;

    public ScrollToEndRunnable(EditEventFragment editEventFragment, int i) {
        this.kind = i;
        this.fragment = editEventFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EventTextSizeBinding viewBinding2 = this.fragment.binding;
                Intrinsics.checkNotNull(viewBinding2);
                ((ScrollView) viewBinding2.scroll).fullScroll(130);
                break;
            default:
                EditEventFragment editEventFragment = this.fragment;
                if (!editEventFragment.receiverRegistered && editEventFragment.isAdded() && editEventFragment.getEditEventView().pendingScroll && editEventFragment.binding != null) {
                    editEventFragment.getEditEventView().pendingScroll = false;
                    EventTextSizeBinding viewBinding = editEventFragment.binding;
                    Intrinsics.checkNotNull(viewBinding);
                    ((ScrollView) viewBinding.scroll).post(new ScrollToEndRunnable(editEventFragment, 0));
                }
                break;
        }
    }
}
