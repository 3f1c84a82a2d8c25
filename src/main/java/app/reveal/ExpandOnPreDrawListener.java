/*
 * One-shot pre-draw hook that applies an ExpandableBehavior state change just before the view
 * draws, but only if the behavior's current state still equals the captured expandedId. It removes
 * itself before anything else, so it runs once, and returns false, which cancels that draw pass.
 */
package app.reveal;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.ExpandableTarget;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final View view;
    public final int expandedId;
    public final ExpandableTarget target;

    public ExpandOnPreDrawListener(ExpandableBehavior behavior, View view, int expandedId, ExpandableTarget target) {
        this.behavior = behavior;
        this.view = view;
        this.expandedId = expandedId;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.view;
        // Removing first means a later pass will not run this again, even if the state change
        // below throws.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior behavior = this.behavior;
        // only apply the change if the state did not move on before the first draw
        if (behavior.currentState == expandedId) {
            ExpandableTarget target;
            ExpandableTarget anchor = target = this.target;
            // target is cast to FloatingActionButton to read its expanded flag, so a target of any
            // other type throws ClassCastException. The final false asks for the change without
            // animation.
            behavior.onExpandedStateChange((View) target, view, ((FloatingActionButton) anchor).expandableWidgetHelper.expanded, false);
        }
        return false;
    }
}
