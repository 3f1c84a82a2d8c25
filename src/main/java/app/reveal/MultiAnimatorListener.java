/*
 * Animator listener whose actions depend on kind. Kind 0 sets the second object as the circular
 * reveal overlay drawable at start and clears it at end. Kind 1 sets the insets animation's
 * fraction to 1 at end and dispatches its end to the view. Any other kind closes the navigation
 * drawer without animation at end and sets the drawer's scrim color.
 */
package app.reveal;

import insets.InsetsAnimation;
import insets.InsetsAnimationDispatcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import circularreveal.CircularRevealView;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiAnimatorListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                ((CircularRevealView) first).setCircularRevealOverlayDrawable(null);
                break;
            case 1:
                {
                    InsetsAnimation first = (InsetsAnimation) this.first;
                    // The fraction is forced to 1 before the end is dispatched, because
                    // onAnimationEnd also runs after a cancel; listeners then see a finished
                    // animation.
                    first.impl.setFraction(1.0F);
                    InsetsAnimationDispatcher.dispatchOnEnd((View) second, first);
                    break;
                }
            default:
                {
                    DrawerLayout drawer = (DrawerLayout) this.first;
                    drawer.closeDrawer((NavigationView) second, false);
                    drawer.setScrimColor(-1728053248);
                    break;
                }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                ((CircularRevealView) first).setCircularRevealOverlayDrawable((Drawable) second);
                break;
            default:
                // Only kind 0 acts at start; the others fall back to the adapter's empty start
                // handler.
                super.onAnimationStart(animator);
                break;
        }
    }
}
