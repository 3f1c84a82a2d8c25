/*
 * Listener for circular reveal animations. Kind 0 opens the reveal fully at end by setting the
 * radius to Float.MAX_VALUE. Only kind 1 builds the reveal cache at start, while every kind except
 * 0 destroys it at end.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final CircularRevealWidget revealView;

    public RevealAnimatorListener(CircularRevealWidget revealView, int kind) {
        this.kind = kind;
        this.revealView = revealView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                {
                    CircularRevealWidget view = this.revealView;
                    // The info object is read, changed and set back, so the widget receives the
                    // new radius through setRevealInfo.
                    RevealInfo revealInfo = view.getRevealInfo();
                    revealInfo.radius = Float.MAX_VALUE;
                    view.setRevealInfo(revealInfo);
                    break;
                }
            default:
                this.revealView.destroyCircularRevealCache();
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 1:
                // The cache is built here, when the animation starts, and released in
                // onAnimationEnd.
                revealView.buildCircularRevealCache();
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
