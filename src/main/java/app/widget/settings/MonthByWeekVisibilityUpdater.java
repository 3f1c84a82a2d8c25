/*
 * Shows or hides the two optional icons in the month-by-week toolbar preview from a
 * SectionVisibility, with a short animated transition when its animate flag is true. invoke casts
 * the value, stores it in a fresh copy through create, and runs invokeSuspend once. Any transition
 * has to be set up before the setVisibility calls, because beginDelayedTransition captures the
 * current layout and animates only later changes.
 */
package app.widget.settings;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.settings.visibility.SectionVisibility;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

/**
 * Updates MonthByWeek toolbar icon visibility, optionally with animation.
 */
public final class MonthByWeekVisibilityUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MonthByWeekWidgetSettingsActivityBase activity;
        
    public MonthByWeekVisibilityUpdater(MonthByWeekWidgetSettingsActivityBase activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MonthByWeekVisibilityUpdater copy = new MonthByWeekVisibilityUpdater(activity, completion);
        copy.visibility = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Casting before create means a value that is not a SectionVisibility fails before any
        // copy is made.
        return ((MonthByWeekVisibilityUpdater) create((SectionVisibility)value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public Object visibility;

    @Override
    public final Object invokeSuspend(Object result) {
        SectionVisibility v = (SectionVisibility) this.visibility;
        kotlin.ResultKt.throwOnFailure(result);
        // If animate is false, no transition is set up and the icons switch state at once.
        if (v.animate) {
            ConstraintLayout group = (ConstraintLayout) activity.binding.preview.iconBar.container;
            // Stopping a transition still running on the container keeps a fast second update from
            // animating off a half-finished layout.
            TransitionManager.endTransitions(group);
            // AutoTransition runs a fade-out, then bounds changes, then a fade-in, which covers
            // icons leaving as well as their neighbours moving.
            TransitionSet slide = new AutoTransition();
            // 300 is in milliseconds.
            slide.setDuration(300);
            slide.setInterpolator(new AccelerateDecelerateInterpolator());
            // The visibility changes below are animated over the container from here. They take
            // View.VISIBLE, INVISIBLE or GONE as stored in the SectionVisibility.
            TransitionManager.beginDelayedTransition(group, slide);
        }
        ((ImageView) activity.binding.preview.iconBar.firstOptionalIcon).setVisibility(v.firstOptionalIconVisibility);
        ((ImageView) activity.binding.preview.iconBar.secondOptionalIcon).setVisibility(v.secondOptionalIconVisibility);
        // Both setters have run when this returns, even while the animation is still playing.
        return Unit.INSTANCE;
    }
}
