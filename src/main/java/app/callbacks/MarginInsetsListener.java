/*
 * Adds the system window's left and right insets to fixed base margins each time insets are
 * applied, writing into the given MarginLayoutParams and passing the insets on unchanged.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class MarginInsetsListener implements OnApplyWindowInsetsListener {
    public final int leftMargin;
    public final ViewGroup.MarginLayoutParams margins;
    public final int rightMargin;

    public MarginInsetsListener(ViewGroup.MarginLayoutParams marginLayoutParams, int leftMargin, int rightMargin) {
        this.margins = marginLayoutParams;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    @Override // OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The result is base plus inset and does not build up: base 16 with inset 24 gives 40 on
        // every call, never 64.
        this.margins.leftMargin = this.leftMargin + insets.getSystemWindowInsetLeft();
        this.margins.rightMargin = this.rightMargin + insets.getSystemWindowInsetRight();
        return insets;
    }
}
