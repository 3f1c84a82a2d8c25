/*
 * Animator listener with two modes, chosen by constructor. The view constructor (kind 0) swaps two
 * views: a showing animation makes the view visible at start and hides the target at alpha 0. A
 * hiding animation, at its end, hides the view and brings the target back at full alpha and
 * visible. The FabImpl constructor (kind 1) records animState 2 and the running animator on the
 * fab at start. At end it resets both and calls onStart on the callback's listener if a callback
 * was given.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.compat.AdLoader;
import app.fab.FabImpl;

import callback.ViewCallback;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final boolean shouldShow;
    public final Object view;
    public final Object target;

    public VisibilityAnimatorListener(boolean shouldShow, View view, View target) {
        this.kind = 0;
        this.shouldShow = shouldShow;
        this.view = view;
        this.target = target;
    }

    public VisibilityAnimatorListener(FabImpl target, boolean shouldShow, ViewCallback view) {
        this.kind = 1;
        this.target = target;
        this.shouldShow = shouldShow;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                {
                    View target = (View) this.target;
                    if (!shouldShow) {
                        ((View) this.view).setVisibility(4);
                        target.setAlpha(1.0F);
                        target.setVisibility(0);
                    }
                    break;
                }
            default:
                {
                    FabImpl fab = (FabImpl) this.target;
                    // animState returns to 0 from the 2 set at start, and currentAnimator is
                    // dropped along with it.
                    fab.animState = 0;
                    fab.currentAnimator = null;
                    ViewCallback callback = (ViewCallback) this.view;
                    // The callback may be null, in which case nothing more runs. Otherwise its
                    // listener must be an AdLoader or the cast throws.
                    if (callback != null) {
                        ((AdLoader) callback.listener).onStart();
                    }
                    break;
                }
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (kind) {
            case 0:
                {
                    View target = (View) this.target;
                    if (shouldShow) {
                        ((View) view).setVisibility(0);
                        target.setAlpha(0.0F);
                        target.setVisibility(4);
                    }
                    break;
                }
            default:
                {
                    FabImpl fab = (FabImpl) this.target;
                    // The fab view is set VISIBLE (0), with shouldShow passed along, before the
                    // animation state is recorded.
                    fab.view.setVisibilityInternal(0, shouldShow);
                    fab.animState = 2;
                    fab.currentAnimator = animation;
                    break;
                }
        }
    }
}
