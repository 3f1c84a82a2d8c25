/*
 * Focus and keyboard actions for a SearchView, chosen by mode. Mode 0 focuses the edit text and
 * shows the soft keyboard. Mode 1 clears that focus, moves it to the default focus view and hides
 * the keyboard. Mode 2 hides the search view, and any other mode calls
 * requestFocusAndShowKeyboard.
 */
package app.callbacks;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.search.SearchView;

import content.ContextServices;

import viewsupport.KeyboardController;
import viewsupport.ViewSupport;

import viewutils.ViewHelper;

public final class SearchFocusRunnable implements Runnable {
    public final int mode;
    public final SearchView searchView;

    public SearchFocusRunnable(SearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                View view = this.searchView.editText;
                if (view.requestFocus()) {
                    // 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED; it is sent only when focus was
                    // actually granted.
                    view.sendAccessibilityEvent(8);
                }
                // When the insets controller is in use and one is found, it shows the keyboard and
                // the method returns. Otherwise InputMethodManager does it.
                if (this.searchView.useWindowInsetsController) {
                    KeyboardController controller = ViewSupport.getKeyboardController(view);
                    if (controller != null) {
                        controller.delegate.show();
                        return;
                    }
                }
                ((InputMethodManager) ContextServices.getSystemService(view.getContext(), InputMethodManager.class)).showSoftInput(view, 1);
                return;
            case 1:
                View view2 = this.searchView.editText;
                // Focus is cleared before it moves on; if defaultFocusView is null, no other view
                // asks for focus.
                view2.clearFocus();
                View view3 = this.searchView.defaultFocusView;
                if (view3 != null) {
                    view3.requestFocus();
                }
                ViewHelper.hideKeyboard(view2, this.searchView.useWindowInsetsController);
                return;
            case 2:
                this.searchView.hide();
                return;
            default:
                this.searchView.requestFocusAndShowKeyboard();
                return;
        }
    }
}
