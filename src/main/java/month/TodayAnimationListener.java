package month;

import animation.AnimationCallbacks;
import animation.TimedAnimation;
import animation.ValueAnimation;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.Reference;

/**
 * Clears the holder's animation state once the tracked animation ends.
 */
public final class TodayAnimationListener implements AnimationCallbacks {
  public volatile TimedAnimation animator;
  public final TodayAnimationHolder holder;

  public TodayAnimationListener(TodayAnimationHolder todayAnimationHolder) {
    this.holder = todayAnimationHolder;
  }

  @Override
  public final void onCancel(TimedAnimation animation) {
  }

  // resets the holder when the tracked animation ends; any other animation is stopped
  @Override
  public final void onEnd(TimedAnimation animation) {
    TodayAnimationHolder todayAnimationHolder = this.holder;
    // Locks on the listener so the animator comparison and reset happen together.
    synchronized (this) {
      if (Intrinsics.areEqual(this.animator, animation)) {
        todayAnimationHolder.isRunning = false;
        todayAnimationHolder.alpha = 0;
        todayAnimationHolder.scale = 1.0F;
        TimedAnimation current = this.animator;
        if (current != null) {
          // Listeners are removed before dropping the reference so a finished animation fires no
          // more callbacks.
          current.removeAllListeners();
        }
        this.animator = null;
        todayAnimationHolder.animator = null;
        Reference reference = todayAnimationHolder.viewRef;
        if (reference != null) {
          View view = (View) reference.get();
          if (view != null) {
            // The view is redrawn so the reset alpha and scale take effect.
            view.invalidate();
          }
        }
      } else {
        // An ending animation that is not the tracked one is detached and cancelled.
        animation.removeAllListeners();
        animation.cancel();
        return;
      }
    }
  }

  @Override
  public final void onEndWithFlag(TimedAnimation animation, boolean flag) {
    onEnd(animation);
  }

  @Override
  public final void onStart(TimedAnimation animation) {
  }

  @Override
  public final void onUpdate(ValueAnimation animation) {
  }
}
