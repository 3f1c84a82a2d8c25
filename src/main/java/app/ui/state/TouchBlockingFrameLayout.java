/*
 * Returns true from both the touch and the generic-motion handlers, so events that reach it stop
 * there and do not fall through to views behind it; its children still get events first through
 * normal dispatch.
 */
package app.ui.state;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** A frame layout which swallows all touch events. */
public final class TouchBlockingFrameLayout extends FrameLayout {

  @Override
  public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
    return true;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent motionEvent) {
    return true;
  }

  public TouchBlockingFrameLayout(Context context) {
    super(context);
  }
}
