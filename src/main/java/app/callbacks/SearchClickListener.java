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
        // Mode 0 clears the query and reopens the keyboard; mode 1 always hides; other modes hide
        // only when not already hidden or hiding.
        switch (this.mode) {
            case 0:
                this.searchView.editText.setText("");
                this.searchView.requestFocusAndShowKeyboard();
                return;
            case 1:
                int style = SearchView.DEF_STYLE_RES;
                this.searchView.hide();
                return;
            default:
                int defaultStyle = SearchView.DEF_STYLE_RES;
                // Skipping HIDDEN and HIDING keeps a second hide transition from starting.
                if (!this.searchView.currentTransitionState.equals(TransitionState.HIDDEN) && !this.searchView.currentTransitionState.equals(TransitionState.HIDING)) {
                    this.searchView.transitionHelper.hide();
                    return;
                }
                return;
        }
    }
}
