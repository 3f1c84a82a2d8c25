/*
 * Applies window insets to a SearchView. The plain insets callback hands them to
 * SearchView.updateInsets. The padding callback pads the header view with the horizontal insets
 * added to its recorded padding, swapping the sides for right-to-left layouts. Both return the
 * insets unchanged.
 */
package app.callbacks;

import android.view.View;

import com.google.android.material.search.SearchView;

import app.calendar2.Rect2;

import viewsupport.InsetsListener;
import viewsupport.WindowInsetsData;

import viewutils.InsetsWithPaddingListener;
import viewutils.ViewHelper;

public final class PaddingInsetsListener implements InsetsWithPaddingListener, InsetsListener {
    public final SearchView searchView;

    public PaddingInsetsListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // viewsupport.InsetsListener
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        SearchView.updateInsets(this.searchView, insets);
        return insets;
    }

    @Override // viewutils.InsetsWithPaddingListener
    public WindowInsetsData applyInsetsWithPadding(View view, WindowInsetsData insets, Rect2 padding) {
        View header = this.searchView.headerView;
        boolean rtl = ViewHelper.isLayoutRtl(header);
        int leftPadding = padding.left;
        // In RTL the recorded left and right padding trade places: recorded left 8 and right 24,
        // with zero insets, give header padding of 24 on the left and 8 on the right.
        if (rtl) {
            leftPadding = padding.right;
        }
        int rightPadding = padding.right;
        if (rtl) {
            rightPadding = padding.left;
        }
        // Top and bottom keep their recorded padding; only the left and right take insets.
        header.setPadding(insets.getLeftInset() + leftPadding, padding.top, insets.getRightInset() + rightPadding, padding.bottom);
        return insets;
    }
}
