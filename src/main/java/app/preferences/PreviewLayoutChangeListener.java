/*
 * Layout-change listener whose kind decides the owner's type. Kind 0 sizes a preview view for a
 * MonthByWeekPreviewFragment and then posts follow-up work for it. Any other kind posts work for a
 * CarouselLayoutManager, but only when one of the view's four edges moved.
 */
package app.preferences;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.jalvivex.core.presentation.ui.R;

import app.dispatch.DispatchRunnable;

public final class PreviewLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object owner;
    public PreviewLayoutChangeListener(int i, Object owner) {
        this.kind = i;
        this.owner = owner;
    }
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                MonthByWeekPreviewFragment fragment = (MonthByWeekPreviewFragment) owner;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                Resources resources = fragment.getResources();
                int preview_height = resources.getDimensionPixelSize(R.dimen.preview_height);

                // Compact layouts get half the preview_height dimension: 600 px becomes 300, and
                // integer division drops an odd pixel, so 601 also gives 300.
                layoutParams.height = fragment.isCompactLayout() ? preview_height / 2 : preview_height;
                view.setLayoutParams(layoutParams);
                view.requestLayout();
                // Posting runs the DispatchRunnable after the current layout pass rather than
                // inside it.
                view.post(new DispatchRunnable(25, fragment));
                return;
            default:
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) owner;

                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new DispatchRunnable(28, layoutManager));
                    return;
                }
                return;
        }
    }
}
