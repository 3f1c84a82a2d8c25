/*
 * Touch listener chosen by mode. Mode 0 consumes every event. Any other mode forwards the event to
 * the view's own onTouchEvent and treats an ActivityNotFoundException from it as a handled event.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SafeTouchListener implements View.OnTouchListener {
    public final int mode;

    public SafeTouchListener(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                int defaultStyle = com.google.android.material.R.style.Widget_Material3_SearchView;
                // Returning true means the view's own touch handling never sees the event.
                return true;
            case 1:
                try {
                    return view.onTouchEvent(motionEvent);
                } catch (ActivityNotFoundException ignored) {
                    return true;
                }
            default:
                try {
                    return view.onTouchEvent(motionEvent);
                } catch (ActivityNotFoundException ignored) {
                    return true;
                }
        }
    }
}
