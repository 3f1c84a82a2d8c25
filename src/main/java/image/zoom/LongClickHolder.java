package image.zoom;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The long-press target of a zoomable image: the image view and the long-click listener that a
 * long press on it calls (DayViewGestureListener in its image mode).
 */
public class LongClickHolder {
    public final WeakReference<View> viewReference;
    public View.OnLongClickListener onLongClickListener;

    public LongClickHolder(View view) {
        this.viewReference = new WeakReference<>(view);
    }
}
