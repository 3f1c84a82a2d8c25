/*
 * Drives the fade of the today highlight in a DayAndWeekView: when the tracked animator ends, it
 * either starts a new fade from 255 to 0 or clears the highlight state. The animator field names
 * the one animator whose end counts, and restart asks for another fade; both fields are volatile
 * and the end handler runs under the listener's lock.
 */
package app.calendar.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.jalvivex.vera.calendarplus.view.DayAndWeekView;

import kotlin.jvm.internal.Intrinsics;

public final class TodayAnimatorListener extends AnimatorListenerAdapter {
    public final DayAndWeekView view;
    public volatile Animator animator;
    public volatile boolean restart;

    public TodayAnimatorListener(final DayAndWeekView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        DayAndWeekView view = this.view;
        synchronized (this) {
            // An end from any other animator is stale: it loses its listeners and is cancelled so
            // it cannot call back again.
            if (this.animator != animation) {
                animation.removeAllListeners();
                animation.cancel();
                return;
            }
            if (this.restart) {
                // The view's current animator is cancelled before it is replaced, and animator is
                // pointed at the new one before it starts, so the new one's end passes the check
                // above.
                if (view.getMTodayAnimator() != null) {
                    Animator mTodayAnimator = view.getMTodayAnimator();
                    Intrinsics.checkNotNull(mTodayAnimator);
                    mTodayAnimator.removeAllListeners();
                    Animator mTodayAnimator2 = view.getMTodayAnimator();
                    Intrinsics.checkNotNull(mTodayAnimator2);
                    mTodayAnimator2.cancel();
                }
                // ObjectAnimator drives the view's animateTodayAlpha property through its setter,
                // from 255 to 0, over 600 ms.
                view.setMTodayAnimator(ObjectAnimator.ofInt(view, "animateTodayAlpha", new int[]{255, 0}));
                this.animator = view.getMTodayAnimator();
                this.restart = false;
                Animator mTodayAnimator3 = view.getMTodayAnimator();
                Intrinsics.checkNotNull(mTodayAnimator3);
                mTodayAnimator3.addListener(this);
                ObjectAnimator mTodayAnimator4 = view.getMTodayAnimator();
                Intrinsics.checkNotNull(mTodayAnimator4);
                mTodayAnimator4.setDuration(600);
                ObjectAnimator mTodayAnimator5 = view.getMTodayAnimator();
                Intrinsics.checkNotNull(mTodayAnimator5);
                mTodayAnimator5.start();
            } else {
                // With no restart pending, the highlight is switched off, alpha is zeroed and both
                // references are dropped, then invalidate forces a redraw without the highlight.
                view.animateToday = false;
                view.animateTodayAlpha = 0;
                Animator animator2 = this.animator;
                Intrinsics.checkNotNull(animator2);
                animator2.removeAllListeners();
                this.animator = null;
                view.setMTodayAnimator(null);
                view.invalidate();
            }
        }
    }
}
