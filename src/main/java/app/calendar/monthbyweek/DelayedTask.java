/*
 * A Runnable that does one of several jobs on a SaveCallback fragment, picked by kind. Kind 0
 * refreshes the fragment's views from its current root view. Kind 1 makes the loading view fully
 * visible again once the alpha animation has stopped and the content is fully transparent. Any
 * kind above 2 dismisses the dialog fragment, or marks the dismissal for resume if the fragment is
 * paused.
 */
package app.calendar.monthbyweek;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final SaveCallback fragment;

    public DelayedTask(SaveCallback fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    SaveCallback fragment = this.fragment;
                    fragment.updateViews(fragment.getView());
                    return;
                }
            case 1:
                {
                    SaveCallback fragment = this.fragment;
                    Animator animator = fragment.animateAlpha;
                    Float alpha = null;
                    // If animateAlpha was never set, the task throws instead of skipping, so kind
                    // 1 must only run after the animator exists.
                    if (animator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("animateAlpha");
                        throw null;
                    } else if (!animator.isRunning()) {
                        View view = fragment.contentView;
                        if (view != null) alpha = view.getAlpha();
                        // The loading view is restored only when the content alpha is exactly 0. A
                        // missing content view leaves alpha null, and then nothing happens.
                        if (alpha != null && alpha.floatValue() == 0.0F) {
                            System.currentTimeMillis();
                            View target = fragment.loadingView;
                            if (target != null) target.setAlpha(1.0F);
                        }
                    }
                    return;
                }
            case 2:
                {
                    ViewGroup group = this.fragment.contentView;
                    return;
                }
            default:
                {
                    SaveCallback fragment = this.fragment;
                    // While paused, nothing is dismissed; dismissOnResume records that the
                    // dismissal is still owed.
                    if (fragment.paused) {
                        fragment.dismissOnResume = true;
                    } else if (fragment.isAdded() && !fragment.isHidden()) {
                        View view = fragment.getView();
                        // The view must be attached (it has a window token) and VISIBLE (0) before
                        // the dialog is dismissed.
                        if (view != null && view.getWindowToken() != null && fragment.getView().getVisibility() == 0) {
                            fragment.dismiss();
                        }
                    }
                    return;
                }
        }
    }
}
