/*
 * Click listener for a SearchView, with mode choosing the action. Mode 0 clears the text and
 * requests focus with the keyboard, mode 1 hides the view, and any other mode hides it only if it
 * is not already hidden or hiding.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchView searchView;

    public SearchClickListener(SearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.searchView.getEditText().setText("");
                this.searchView.requestFocusAndShowKeyboard();
                return;
            case 1:
                int style = com.google.android.material.R.style.Widget_Material3_SearchView;
                this.searchView.hide();
                return;
            default:
                int defaultStyle = com.google.android.material.R.style.Widget_Material3_SearchView;
                // Skips hide while the view is hiding or already hidden, so the hide transition is
                // not started again.
                if (!this.searchView.getCurrentTransitionState().equals(SearchView.TransitionState.HIDDEN) && !this.searchView.getCurrentTransitionState().equals(SearchView.TransitionState.HIDING)) {
                    this.searchView.hide();
                    return;
                }
                return;
        }
    }
}
