/*
 * Keeps the alpha and scale used to draw the "today" highlight and sends each change to a view
 * held through a weak reference, so a detached view can still be collected. Property animators
 * call the setters by name; each call stores the value and invalidates the view if it still
 * exists. The paired TodayAnimationListener resets these values when its tracked animation ends,
 * and attachView cancels any running animation.
 */
package month;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import android.view.View;

import com.jalvivex.vera.calendarplus.view.MonthByWeekView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class TodayAnimationHolder {
  public int alpha;
  public Animator animator;
  public final TodayAnimationListener listener = new TodayAnimationListener(this);
  public int repeatMode = 2;
  public float scale = 1.0F;
  public boolean isRunning;
  public WeakReference viewRef;

  // scales "today" to the given factor and back again, driven through setAnimateTodayScale
  public final AnimatorSet createPulseAnimator(float toScale) {
    // The second step returns to this neutral scale. With the fixed durations the whole pulse
    // takes 250 + 100 + 250 = 600 ms.
    float scale = 1.0F;
    ObjectAnimator alphaDown = ObjectAnimator.ofFloat(this, "animateTodayScale", 1.0F, toScale);
    alphaDown.setDuration(250L);
    alphaDown.setInterpolator(new DecelerateInterpolator());
    ObjectAnimator alphaUp = ObjectAnimator.ofFloat(this, "animateTodayScale", toScale, scale);
    alphaUp.setDuration(250L);
    alphaUp.setStartDelay(100L);
    alphaUp.setInterpolator(new AccelerateDecelerateInterpolator());
    AnimatorSet set = new AnimatorSet();
    // The scale back starts only after the scale out ends.
    set.playSequentially(alphaDown, alphaUp);
    return set;
  }

  public final void setAnimateTodayAlpha(int alpha) {
    this.alpha = alpha;
    Reference reference = viewRef;
    if (reference != null) {
      View view = (View) reference.get();
      if (view != null) {
        view.invalidate();
      }
    }
  }

  public final void setAnimateTodayScale(float scale) {
    this.scale = scale;
    Reference reference = viewRef;
    if (reference != null) {
      View view = (View) reference.get();
      if (view != null) {
        view.invalidate();
      }
    }
  }

  public final void attachView(final MonthByWeekView view) {
    WeakReference reference = this.viewRef;
    // Attaching the same view again keeps the existing reference, while a different view replaces
    // it. In both cases listeners are removed before cancel, so no listener is told of the
    // cancellation.
    if (view.equals(reference != null ? (View) reference.get() : null)) {
      Animator current = this.animator;
      if (current != null) {
        current.removeAllListeners();
        current.cancel();
      }
    } else {
      viewRef = new WeakReference(view);
      Animator current = this.animator;
      if (current != null) {
        current.removeAllListeners();
        current.cancel();
      }
    };
  }
}
