package app.callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.search.SearchView;

import viewsupport.InsetsListener;
import viewsupport.WindowInsetsData;

public final class MarginInsetsListener implements InsetsListener {
    public final int leftMargin;
    public final ViewGroup.MarginLayoutParams margins;
    public final int rightMargin;

    public MarginInsetsListener(ViewGroup.MarginLayoutParams marginLayoutParams, int leftMargin, int rightMargin) {
        this.margins = marginLayoutParams;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override // viewsupport.InsetsListener
    public final WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        int defaultStyle = SearchView.DEF_STYLE_RES;
        // Margins are rebuilt from the stored base values each pass, so repeated insets do not
        // pile up: base 16 plus inset 24 gives 40 every time.
        this.margins.leftMargin = this.leftMargin + insets.getLeftInset();
        this.margins.rightMargin = this.rightMargin + insets.getRightInset();
        return insets;
    }
}
