/*
 * Applies a VisibilityAndAvailabilityState to the day-and-week settings screen as a Kotlin
 * coroutine step. create binds the emitted state to a new instance, and invoke runs it straight
 * away through invokeSuspend. When the state asks for animation, running transitions on the
 * preview tab frame and on the background container are ended and a 300 ms auto transition is
 * started on each. The visibility changes that follow are then animated, and they show or hide the
 * preview images and many settings rows. Several rows share one visibility value, so they change
 * as a group.
 */
package app.widget.settings;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.calendar.action.VisibilityAndAvailabilityState;
import app.settings.binding.PreferencesViewsBinding;
import app.settings.binding.PreviewViews;
import app.settings.binding.TabbedPanelViews;
import C5.DayAndWeekPreviewBinding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

public final class DayWeekLayoutUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state for one run; create sets it and invokeSuspend reads it back as a
     * VisibilityAndAvailabilityState.
     */
    public Object value;
    public final DayAndWeekWidgetSettingsActivityBase activity;
    
    public DayWeekLayoutUpdate(DayAndWeekWidgetSettingsActivityBase activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        DayWeekLayoutUpdate update = new DayWeekLayoutUpdate(activity, completion);
        update.value = value;
        return update;
    }
    
    @Override
    public final Object invoke(Object value, Object completion) {
        // A new instance per emission keeps each run's state separate; any other argument type
        // fails the cast with ClassCastException.
        DayWeekLayoutUpdate update = (DayWeekLayoutUpdate) create((VisibilityAndAvailabilityState) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        VisibilityAndAvailabilityState state = (VisibilityAndAvailabilityState) this.value;
        kotlin.ResultKt.throwOnFailure(result);
        int flags = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
        int bgVisibility = state.bgVisibility;
        int skinVisibility = state.translucentUiVisibility;
        // Both transition blocks below test this same animateTransition flag, so the two frames
        // are animated together or not at all.
        boolean hasNoInput = state.animateTransition;
        int hasInputDefault = state.defaultThemeUiVisibility;
        if (hasNoInput) {
            TabbedPanelViews tabsViews = activity.binding;
            Intrinsics.checkNotNull(tabsViews);
            FrameLayout tabsLayout = ((PreviewViews) tabsViews.tabsTag).frameLayout;
            // Ending running transitions first keeps an earlier animation on this frame from
            // clashing with the new one.
            TransitionManager.endTransitions(tabsLayout);
            TransitionSet transition = new AutoTransition();
            transition.setDuration(300L);
            transition.setInterpolator(new AccelerateDecelerateInterpolator());
            // beginDelayedTransition records the current layout, so the visibility changes made
            // below inside this frame animate over 300 ms with an accelerate-decelerate curve
            // instead of jumping.
            TransitionManager.beginDelayedTransition(tabsLayout, transition);
        }
        if (state.animateTransition) {
            TabbedPanelViews tabViews = activity.binding;
            Intrinsics.checkNotNull(tabViews);
            // The second scene root is the background container in the tabTag panel, and it gets
            // the same end-then-begin set-up.
            FrameLayout base = ((PreferencesViewsBinding) tabViews.tabTag).bgContainer;
            TransitionManager.endTransitions(base);
            TransitionSet transition = new AutoTransition();
            transition.setDuration(300L);
            transition.setInterpolator(new AccelerateDecelerateInterpolator());
            TransitionManager.beginDelayedTransition(base, transition);
        }
        // The binding is read again and null-checked before each view; if it is null, the first
        // check throws NullPointerException and no visibility is changed.
        TabbedPanelViews views = activity.binding;
        Intrinsics.checkNotNull(views);
        ((DayAndWeekPreviewBinding) views.toolbar).getImageView().setVisibility(bgVisibility);
        TabbedPanelViews views2 = activity.binding;
        Intrinsics.checkNotNull(views2);
        ((DayAndWeekPreviewBinding) views2.toolbar).getOverlayIcon().setVisibility(skinVisibility);
        TabbedPanelViews views3 = activity.binding;
        Intrinsics.checkNotNull(views3);
        ((PreferencesViewsBinding) views3.tabTag).firstDayGroup.setVisibility(state.firstDayOfWeekGroupVisibility);
        TabbedPanelViews views4 = activity.binding;
        Intrinsics.checkNotNull(views4);
        ((PreferencesViewsBinding) views4.tabTag).overlapThreshold.setVisibility(state.overlapThresholdVisibility);
        TabbedPanelViews views5 = activity.binding;
        Intrinsics.checkNotNull(views5);
        ((PreferencesViewsBinding) views5.tabTag).indentByStartTime.setVisibility(state.indentByOriginalStartTimeVisibility);
        TabbedPanelViews views6 = activity.binding;
        Intrinsics.checkNotNull(views6);
        ((PreferencesViewsBinding) views6.tabTag).weekNumber.setVisibility(state.weekNumberVisibility);
        TabbedPanelViews views7 = activity.binding;
        Intrinsics.checkNotNull(views7);
        ((PreviewViews) views7.tabsTag).row15.setVisibility(hasInputDefault);
        TabbedPanelViews views8 = activity.binding;
        Intrinsics.checkNotNull(views8);
        ((PreviewViews) views8.tabsTag).row19.setVisibility(hasInputDefault);
        TabbedPanelViews views9 = activity.binding;
        Intrinsics.checkNotNull(views9);
        ((PreviewViews) views9.tabsTag).row13.setVisibility(hasInputDefault);
        TabbedPanelViews views10 = activity.binding;
        Intrinsics.checkNotNull(views10);
        ((PreviewViews) views10.tabsTag).row17.setVisibility(hasInputDefault);
        TabbedPanelViews views11 = activity.binding;
        Intrinsics.checkNotNull(views11);
        ((PreviewViews) views11.tabsTag).row20.setVisibility(hasInputDefault);
        TabbedPanelViews views12 = activity.binding;
        Intrinsics.checkNotNull(views12);
        ((PreviewViews) views12.tabsTag).row18.setVisibility(bgVisibility);
        TabbedPanelViews views13 = activity.binding;
        Intrinsics.checkNotNull(views13);
        ((PreviewViews) views13.tabsTag).row21.setVisibility(skinVisibility);
        TabbedPanelViews views14 = activity.binding;
        Intrinsics.checkNotNull(views14);
        ((PreviewViews) views14.tabsTag).row16.setVisibility(state.customBgButtonVisibility);
        TabbedPanelViews views15 = activity.binding;
        Intrinsics.checkNotNull(views15);
        ((PreviewViews) views15.tabsTag).row14.setVisibility(state.blurSeekBarVisibility);
        TabbedPanelViews views16 = activity.binding;
        Intrinsics.checkNotNull(views16);
        ((PreferencesViewsBinding) views16.tabTag).timeFilteringButtons.setVisibility(state.timeFilteringButtonsVisibility);
        return Unit.INSTANCE;
    }
}
