package month;

import animation.AnimationNode;
import animation.AnimationSequence;
import animation.EasingInterpolator;
import animation.PropertyAnimation;
import animation.SequenceRunnable;
import animation.SequenceState;
import animation.TimedAnimation;
import animation.ValueAnimation;

import android.view.View;

import com.jalvivex.vera.calendarplus.view.MonthByWeekView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import collection.CompactMap;

/**
 * Holds the alpha and scale used to draw "today" and redraws the attached view on each change.
 */
public final class TodayAnimationHolder {
  public int alpha;
  public TimedAnimation animator;
  public final TodayAnimationListener listener = new TodayAnimationListener(this);
  public int repeatMode = 2;
  public float scale = 1.0F;
  public boolean isRunning;
  /**
   * A weak reference, so holding this holder does not keep the view alive.
   */
  public WeakReference viewRef;

  // scales "today" to the given factor and back again, driven through setAnimateTodayScale
  public final AnimationSequence createPulseAnimator(float toScale) {
    float scale = 1.0F;
    // The property name must match setAnimateTodayScale, which the animation calls by name.
    PropertyAnimation alphaDown = PropertyAnimation.ofFloat(this, "animateTodayScale", 1.0F, toScale);
    alphaDown.setDuration(250L);
    alphaDown.interpolator = new EasingInterpolator(4);
    PropertyAnimation alphaUp = PropertyAnimation.ofFloat(this, "animateTodayScale", toScale, scale);
    alphaUp.setDuration(250L);
    alphaUp.startDelay = 100L;
    alphaUp.interpolator = new EasingInterpolator(5);
    AnimationSequence set = new AnimationSequence();
    set.playingAnimators = new ArrayList();
    set.nodeMap = new CompactMap(0);
    set.events = new ArrayList();
    set.nodes = new ArrayList();
    set.dirty = false;
    set.started = false;
    ValueAnimation animator = new ValueAnimation();
    animator.setFloatRange(0.0F, 1.0F);
    // A zero-length root animation anchors the sequence; the real steps hang under it.
    animator.setDurationMillis(0L);
    set.delayAnimator = animator;
    set.rootNode = new AnimationNode(animator);
    set.duration = -1L;
    set.totalDuration = 0L;
    set.lastFrameTime = -1L;
    set.lastEventIndex = -1;
    set.reversing = false;
    set.selfPulse = true;
    set.state = new SequenceState(set);
    set.initialized = false;
    set.pauseTime = -1L;
    set.callback = new SequenceRunnable(set, 0);
    set.nodeMap.put(animator, set.rootNode);
    set.nodes.add(set.rootNode);
    TimedAnimation[] items = {alphaDown, alphaUp};
    TimedAnimation first = items[0];
    set.dirty = true;
    AnimationNode node = set.getNode(first);
    // Makes the second step a child of the first, so the scale back starts only after the scale
    // out ends.
    for (int index = 1; index < 2; index++) {
      AnimationNode node2 = set.getNode(items[index]);
      if (node.children == null) {
        node.children = new ArrayList();
      }
      if (!node.children.contains(node2)) {
        node.children.add(node2);
        node2.addParent(node);
      }
    }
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

  /**
   * Any running animation is cancelled either way; the weak reference is replaced only for a
   * different view.
   */
  public final void attachView(final MonthByWeekView view) {
    WeakReference reference = this.viewRef;
    if (view.equals(reference != null ? (View) reference.get() : null)) {
      TimedAnimation current = this.animator;
      if (current != null) {
        current.removeAllListeners();
        current.cancel();
      }
    } else {
      viewRef = new WeakReference(view);
      TimedAnimation current = this.animator;
      if (current != null) {
        current.removeAllListeners();
        current.cancel();
      }
    };
  }
}
