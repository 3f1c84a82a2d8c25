/*
 * Serves two DayAndWeekView animations, picked by mode. Mode 1 tracks animationRunning: start sets
 * it, cancel and end clear it, and end also resets the view and redraws. Mode 0 reacts only to
 * end. Any mode other than 0 or 1 behaves like mode 1 on end, but passes start and cancel to the
 * adapter's empty defaults.
 */
package app.calendar.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final DayAndWeekView view;

    @Override
    public void onAnimationCancel(final Animator animation) {
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                view.animationRunning = false;
                return;
            default:
                super.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
                view.animationRunning = true;
                return;
            default:
                super.onAnimationStart(animation);
        }
    }

    public final int mode;

    public ViewAnimatorListener(final DayAndWeekView view, final int mode) {
        super();
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                DayAndWeekView view = this.view;
                // If the animation was not cancelled, animationValue resets to 0 and the static
                // collapsible flag becomes the inverse of the static expanded flag; needsRelayout
                // and invalidate run in both cases.
                if (!view.animationsCancelled) {
                    view.animationValue = 0;
                    DayAndWeekView.collapsible = !DayAndWeekView.expanded;
                }
                view.needsRelayout = true;
                view.invalidate();
                return;
            default:
                // Android delivers end after cancel, so a cancelled mode-1 animation still runs
                // resetAfterAnimation.
                Intrinsics.checkNotNullParameter(animator, "animation");
                DayAndWeekView view2 = this.view;
                view2.animationRunning = false;
                view2.resetAfterAnimation();
                view2.invalidate();
        }
    }
}
