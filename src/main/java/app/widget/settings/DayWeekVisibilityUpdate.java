/*
 * Switches which panel of the day-and-week settings screen is shown, driven by a
 * DayWeekVisibilityState. create binds the emitted state to a new instance that shares the
 * activity, and invoke runs it at once. invokeSuspend copies the primary, secondary and tertiary
 * visibility values onto the background container, the preview tab frame and the spinner frame, in
 * that order. No transition is started here, so the changes take effect directly.
 */
package app.widget.settings;

import android.widget.FrameLayout;

import app.settings.binding.PreferencesViewsBinding;
import app.settings.binding.PreviewViews;
import app.settings.binding.SpinnerViewsBinding;
import app.settings.binding.TabbedPanelViews;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import state.DayWeekVisibilityState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

public final class DayWeekVisibilityUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state for one run; create sets it and invokeSuspend reads it back as a
     * DayWeekVisibilityState.
     */
    public Object value;
    public final DayAndWeekWidgetSettingsActivityBase activity;
    
    public DayWeekVisibilityUpdate(DayAndWeekWidgetSettingsActivityBase activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        DayWeekVisibilityUpdate update = new DayWeekVisibilityUpdate(activity, completion);
        update.value = value;
        return update;
    }
    
    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast fails with ClassCastException if anything other than a DayWeekVisibilityState
        // is passed in.
        DayWeekVisibilityUpdate update = (DayWeekVisibilityUpdate) create((DayWeekVisibilityState) value, (Continuation) completion);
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
        // A null binding throws NullPointerException here, before any panel changes.
        Intrinsics.checkNotNull(views);
        ((PreferencesViewsBinding) views.tabTag).bgContainer.setVisibility(state.primaryVisibility);
        TabbedPanelViews views2 = activity.binding;
        Intrinsics.checkNotNull(views2);
        ((PreviewViews) views2.tabsTag).frameLayout.setVisibility(state.secondaryVisibility);
        TabbedPanelViews views3 = activity.binding;
        Intrinsics.checkNotNull(views3);
        ((FrameLayout) ((SpinnerViewsBinding) views3.headerTag).spinnerFrame).setVisibility(state.tertiaryVisibility);
        return Unit.INSTANCE;
    }
}
