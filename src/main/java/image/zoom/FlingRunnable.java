/*
 * Animates a fling of a zoomable image. An OverScroller, kept in a ValueHolder, yields the
 * positions. Each run shifts the attacher's transform matrix by the movement since the previous
 * frame, applies the display matrix and reposts itself for the next frame, until the scroller
 * finishes or the image view is gone.
 */
package image.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.widget.OverScroller;

import holder.ValueHolder;

public final class FlingRunnable implements Runnable {
    public final ImageAttacher attacher;
    public int lastX;
    public int lastY;
    public final ValueHolder scroller;

    public FlingRunnable(final ImageAttacher imageAttacher, final Context context) {
        this.attacher = imageAttacher;
        final ValueHolder scroller = new ValueHolder(4);
        scroller.value = new OverScroller(context);
        this.scroller = scroller;
    }

    @Override
    public final void run() {
        final ImageAttacher attacher = this.attacher;
        final View view = attacher.getImageView();
        if (view == null) {
            return;
        }
		ValueHolder scroller = this.scroller;
		if (((OverScroller) scroller.value).computeScrollOffset()) {

			int currX = ((OverScroller) scroller.value).getCurrX();
			int currY = ((OverScroller) scroller.value).getCurrY();
			boolean debug = ImageAttacher.debugEnabled;

			Matrix matrix = attacher.transformMatrix;
			// The shift is previous minus current, so the image moves against the scroller: a move
			// from 0 to -30 shifts it 30 pixels right. The first delta is measured from lastX and
			// lastY, which start at 0.
			matrix.postTranslate(this.lastX - currX, this.lastY - currY);
			attacher.setImageMatrix(attacher.getDisplayMatrix());
			this.lastX = currX;
			this.lastY = currY;

			view.postOnAnimation(this);
		}
    }
}
