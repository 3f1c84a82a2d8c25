/*
 * Passes each PremiumFeatureAccessState to the month-by-week settings activity as a task posted to
 * the header layout, as a Kotlin coroutine step. create binds the emitted state to a new instance
 * and invoke runs it at once. The work on the views happens later, when the header view's queue
 * runs the posted task.
 */
package app.widget.settings;

import app.settings.binding.TabbedPanelViews;
import kotlin.coroutines.Continuation;
import app.dispatch.TaskRunnable;
import app.effect.PremiumFeatureAccessState;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

public final class MonthWeekPostUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state for one run; create sets it and invokeSuspend reads it back as a
     * PremiumFeatureAccessState.
     */
    public Object value;
    public final MonthByWeekWidgetSettingsActivityBase activity;
    
    public MonthWeekPostUpdate(MonthByWeekWidgetSettingsActivityBase activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        MonthWeekPostUpdate update = new MonthWeekPostUpdate(activity, completion);
        update.value = value;
        return update;
    }
    
    @Override
    public final Object invoke(Object value, Object completion) {
        // Any argument other than a PremiumFeatureAccessState fails this cast with
        // ClassCastException.
        MonthWeekPostUpdate update = (MonthWeekPostUpdate) create((PremiumFeatureAccessState) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        PremiumFeatureAccessState state = (PremiumFeatureAccessState) this.value;
        kotlin.ResultKt.throwOnFailure(result);
        TabbedPanelViews views = activity.binding;
        // A null binding throws NullPointerException here, so nothing is posted.
        Intrinsics.checkNotNull(views);
        // The task gets the activity and the state; posting defers it to the view's message queue
        // instead of running it inside this call.
        views.headerLayout.post(new TaskRunnable(14, activity, state));
        return Unit.INSTANCE;
    }
}
