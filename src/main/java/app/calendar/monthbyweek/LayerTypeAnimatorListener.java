/*
 * Wraps an animation of the fragment's content view. onAnimationStart saves the view's layer type,
 * switches it to type 2, removes the pending progressRunnable from loadingView and sets that
 * view's visibility to 8. onAnimationEnd and onAnimationCancel both put the saved type back.
 */
package app.calendar.monthbyweek;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class LayerTypeAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Holds 0 until onAnimationStart runs, so an end or cancel with no start before it restores
     * type 0.
     */
    public int layerType;
    public final SaveCallback fragment;

    public LayerTypeAnimatorListener(SaveCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        View view = this.fragment.contentView;
        if (view != null) {
            view.setLayerType(this.layerType, null);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SaveCallback selectCalendarsFragment = this.fragment;
        View view = selectCalendarsFragment.contentView;
        if (view != null) {
            view.setLayerType(this.layerType, null);
        }
        selectCalendarsFragment.getClass();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        SaveCallback selectCalendarsFragment = this.fragment;
        View view = selectCalendarsFragment.contentView;
        // Read before the switch, so the restore brings back the type the view had before the
        // animation.
        this.layerType = view.getLayerType();
        View view2 = selectCalendarsFragment.contentView;
        if (view2 != null) {
            // Hardware layer while animating.
            view2.setLayerType(2, null);
        }
        View view3 = selectCalendarsFragment.loadingView;
        if (view3 != null) {
            // Removes only pending posts of this runnable from the view's queue, so it cannot fire
            // once the animation has begun.
            view3.removeCallbacks(selectCalendarsFragment.progressRunnable);
        }
        View view4 = selectCalendarsFragment.loadingView;
        if (view4 != null) {
            view4.setVisibility(8);
        }
    }
}
