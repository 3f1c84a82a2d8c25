/*
 * Touch listener with two behaviours chosen by mode. Mode 0 clears focus and hides the keyboard of
 * a SearchView whenever that view asks to hide the keyboard on touch. Any other mode treats each
 * ACTION_UP as a tap on a TapHandler and records whether it came soon after the previous tap. Both
 * return false in every case, so the view still handles the event.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object owner;

    public SearchTouchListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                SearchView searchView = (SearchView) this.owner;
                int defaultStyle = SearchView.DEF_STYLE_RES;
                if (!searchView.shouldHideKeyboardOnTouch()) {
                    return false;
                }
                searchView.clearFocusAndHideKeyboard();
                return false;
            default:
                // 1 is MotionEvent.ACTION_UP; other actions are ignored.
                if (motionEvent.getAction() == 1) {
                    // Taps more than 300 ms apart (or with a clock jump) start a fresh tap sequence.
                    long elapsed = System.currentTimeMillis() - ((controls.TapHandler) this.owner).lastTapTime;
                    // For taps at 1000 and 1200 ms the elapsed time is 200, so recentTap is still
                    // true from the first tap when onTap runs; a 400 ms gap first resets it to
                    // false.
                    if (elapsed < 0L || elapsed > 300L) {
                        ((controls.TapHandler) this.owner).recentTap = false;
                    }
                    ((controls.TapHandler) this.owner).onTap();
                    ((controls.TapHandler) this.owner).recentTap = true;
                    ((controls.TapHandler) this.owner).lastTapTime = System.currentTimeMillis();
                    return false;
                }
                return false;
        }
    }
}
