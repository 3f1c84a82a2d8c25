/*
 * A navigation bar item view that uses the rail's icon margin and item layout resources. When its
 * height is unconstrained, it keeps at least the height it was given as a hint.
 */
package app.ui.rail;

import android.content.Context;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class NavigationRailItem extends NavigationBarItemView {
    @Override
    public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public final int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the size is only a hint. For example, a measured
        // height of 48 with a hint of 56 becomes 56, while 60 stays 60. The width and its state
        // are kept as measured.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int height = Math.max(getMeasuredHeight(), size);
            setMeasuredDimension(getMeasuredWidthAndState(), height);
        }
    }

    public NavigationRailItem(Context context) {
        super(context);
    }
}
