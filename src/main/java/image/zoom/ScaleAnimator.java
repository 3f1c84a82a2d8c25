/*
 * Animates a zoom toward a target scale around a fixed focus point. Each frame multiplies the
 * attacher's matrix by 1.07 or 0.93 and reposts itself until the scale reaches or passes the
 * target. A last correction then lands on the target exactly.
 */
package image.zoom;

import android.graphics.Matrix;
import android.view.View;

public final class ScaleAnimator implements Runnable {
    public final ImageAttacher attacher;
    public final float focusX;
    public final float focusY;
    public final float scaleStep;
    public final float targetScale;

    public ScaleAnimator(final ImageAttacher imageAttacher, final float currentScale, final float targetScale, final float focusX, final float focusY) {
        this.attacher = imageAttacher;
        this.targetScale = targetScale;
        this.focusX = focusX;
        this.focusY = focusY;
        // Equal scales pick 0.93: the first frame shrinks below the target and stops, and the
        // correction scales back by 1/0.93.
        if (currentScale < targetScale) {
            this.scaleStep = 1.07f;
        } else {
            this.scaleStep = 0.93f;
        }
    }

    @Override
    public final void run() {
        final ImageAttacher attacher = this.attacher;
        final View view = attacher.getImageView();
        if (view == null) {
            return;
        }
        final Matrix m = attacher.transformMatrix;
        m.postScale((float) this.scaleStep, (float) this.scaleStep, (float) this.focusX, (float) this.focusY);
        attacher.applyMatrix();

        final float scale = attacher.getScale();
        final float scaleStep = this.scaleStep;

        final float targetScale = this.targetScale;

        // Keep stepping while the target has not been passed, then snap exactly onto it.
        if (scaleStep > 1.0f && scale < targetScale || scaleStep < 1.0f && targetScale < scale) {
            view.postOnAnimation(this);
            return;
        }

        // Zooming from 1.0 to 2.0 takes 11 steps, since 1.07^10 is about 1.97 and 1.07^11 about
        // 2.10, so the correction is 2.0 / 2.10, about 0.95.
        final float remainingScale = targetScale / scale;
        attacher.transformMatrix.postScale((float) remainingScale, (float) remainingScale, (float) this.focusX, (float) this.focusY);
        attacher.applyMatrix();
    }
}
