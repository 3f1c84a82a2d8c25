/*
 * Switches which tab of the month-by-week settings screen is shown, reusing the
 * DayWeekVisibilityState type from the day-and-week screen. create binds the emitted state to a
 * new instance that shares the activity, and invoke runs it at once. invokeSuspend maps the
 * primary, secondary and tertiary visibility values onto the general, theme and advanced tab
 * scroll views, in that order, with no transition.
 */
package app.widget.settings;

import binding.AdvancedTabViews;
import app.settings.binding.ColorPanelViews;
import app.settings.binding.TabbedPanelViews;
import app.settings.binding.ToggleBinding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import state.DayWeekVisibilityState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

public final class MonthWeekTabVisibilityUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state for one run; create sets it and invokeSuspend reads it back as a
     * DayWeekVisibilityState.
     */
    public Object value;
    public final MonthByWeekWidgetSettingsActivityBase activity;
    
    public MonthWeekTabVisibilityUpdate(MonthByWeekWidgetSettingsActivityBase activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        MonthWeekTabVisibilityUpdate update = new MonthWeekTabVisibilityUpdate(activity, completion);
        update.value = value;
        return update;
    }
    
    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast fails with ClassCastException if anything other than a DayWeekVisibilityState
        // is passed in.
        MonthWeekTabVisibilityUpdate update = (MonthWeekTabVisibilityUpdate) create((DayWeekVisibilityState) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        DayWeekVisibilityState state = (DayWeekVisibilityState) this.value;
        // Rethrows only if the resumed result holds a failure; invoke passes Unit.
        kotlin.ResultKt.throwOnFailure(result);
        TabbedPanelViews views = activity.binding;
        // A null binding throws NullPointerException here, before any tab changes.
        Intrinsics.checkNotNull(views);
        ((ToggleBinding) views.tabTag).generalTab.setVisibility(state.primaryVisibility);
        TabbedPanelViews views2 = activity.binding;
        Intrinsics.checkNotNull(views2);
        ((ColorPanelViews) views2.tabsTag).scrollView.setVisibility(state.secondaryVisibility);
        TabbedPanelViews views3 = activity.binding;
        Intrinsics.checkNotNull(views3);
        ((AdvancedTabViews) views3.headerTag).advancedTab.setVisibility(state.tertiaryVisibility);
        return Unit.INSTANCE;
    }
}
