/*
 * Callback receiving a RectF through setMaskRectF.
 */
package carousel.keyline;

import android.graphics.RectF;

public interface MaskRectListener {
  void setMaskRectF(RectF rectF);
}
