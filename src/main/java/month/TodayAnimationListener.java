/*
 * Receives animation callbacks for one TodayAnimationHolder and keeps the currently tracked
 * animation in a volatile field. Only the end callback acts; the start, repeat, cancel and update
 * callbacks do nothing.
 */
package month;

import android.animation.Animator;
import android.animation.ValueAnimator;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.Reference;

public final class TodayAnimationListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
  public volatile Animator animator;
  public final TodayAnimationHolder holder;

  public TodayAnimationListener(TodayAnimationHolder todayAnimationHolder) {
    this.holder = todayAnimationHolder;
  }

  @Override
  public final void onAnimationCancel(Animator animation) {
  }

  // resets the holder when the tracked animation ends; any other animation is stopped
  @Override
  public final void onAnimationEnd(Animator animation) {
    TodayAnimationHolder todayAnimationHolder = this.holder;
    synchronized (this) {
      // The check and the reset run under the listener's lock, so two end callbacks cannot both
      // clear the same tracked animation. Listeners are removed before the reference is dropped,
      // so the finished animator calls back no more.
      if (Intrinsics.areEqual(this.animator, animation)) {
        todayAnimationHolder.isRunning = false;
        todayAnimationHolder.alpha = 0;
        todayAnimationHolder.scale = 1.0F;
        Animator current = this.animator;
        if (current != null) {
          current.removeAllListeners();
        }
        this.animator = null;
        todayAnimationHolder.animator = null;
        Reference reference = todayAnimationHolder.viewRef;
        if (reference != null) {
          View view = (View) reference.get();
          if (view != null) {
            view.invalidate();
          }
        }
      } else {
        animation.removeAllListeners();
        animation.cancel();
        return;
      }
    }
  }

  @Override
  public final void onAnimationEnd(Animator animation, boolean flag) {
    // This overload takes a reverse flag and passes the animation to the single-argument version,
    // so both platform callback forms lead to the same reset.
    onAnimationEnd(animation);
  }

  @Override
  public final void onAnimationStart(Animator animation) {
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
  }
}
