/*
 * Applies a VisibilityState to the tabs and preview of the month-by-week settings screen as a
 * Kotlin coroutine step. create binds the emitted state to a new instance, and invoke runs it
 * straight away. When the state asks for animation, each of the theme, general and advanced tab
 * scroll views has its running transitions ended and a 300 ms auto transition started. The preview
 * images and the many option rows that follow then change visibility with animation. Several rows
 * share one visibility value with each other or with a preview image, so they change together.
 */
package app.widget.settings;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.background.VisibilityState;
import binding.AdvancedTabViews;
import C5.MonthByWeekWidgetSettingsActivityBinding;
import app.settings.binding.ColorPanelViews;
import app.settings.binding.TabbedPanelViews;
import app.settings.binding.ToggleBinding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

public final class MonthWeekTabUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state for one run; create sets it and invokeSuspend reads it back as a
     * VisibilityState.
     */
    public Object value;
    public final MonthByWeekWidgetSettingsActivityBase activity;
    
    public MonthWeekTabUpdate(MonthByWeekWidgetSettingsActivityBase activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        MonthWeekTabUpdate update = new MonthWeekTabUpdate(activity, completion);
        update.value = value;
        return update;
    }
    
    @Override
    public final Object invoke(Object value, Object completion) {
        // A new instance per emission keeps runs separate; any other argument type fails the cast.
        MonthWeekTabUpdate update = (MonthWeekTabUpdate) create((VisibilityState) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        VisibilityState state = (VisibilityState) this.value;
        kotlin.ResultKt.throwOnFailure(result);
        // The local shadows the field of the same name; every binding read below goes through it.
        MonthByWeekWidgetSettingsActivityBase activity = this.activity;
        boolean hasNoInput = state.animateTransition;
        int skinVisibility = state.translucentUiVisibility;
        int hasInputDefault = state.defaultThemeUiVisibility;
        // All three transition blocks test the same animateTransition value, so the three tabs are
        // either all animated or none is.
        if (hasNoInput) {
            TabbedPanelViews views = activity.binding;
            Intrinsics.checkNotNull(views);
            ScrollView themeTab = ((ColorPanelViews) views.tabsTag).scrollView;
            // Throws if the binding's theme tab scroll view is null, before any transition starts.
            Intrinsics.checkNotNullExpressionValue(themeTab, "themeTab");
            // Ending running transitions first keeps an earlier animation on this tab from
            // clashing with the new one.
            TransitionManager.endTransitions(themeTab);
            TransitionSet transition = new AutoTransition();
            transition.setDuration(300L);
            transition.setInterpolator(new AccelerateDecelerateInterpolator());
            // The layout is recorded now, so the later visibility changes inside this tab animate
            // over 300 ms with an accelerate-decelerate curve.
            TransitionManager.beginDelayedTransition(themeTab, transition);
        }
        if (hasNoInput) {
            TabbedPanelViews views2 = activity.binding;
            Intrinsics.checkNotNull(views2);
            ScrollView generalTab = ((ToggleBinding) views2.tabTag).generalTab;
            Intrinsics.checkNotNullExpressionValue(generalTab, "generalTab");
            TransitionManager.endTransitions(generalTab);
            TransitionSet transition = new AutoTransition();
            transition.setDuration(300L);
            transition.setInterpolator(new AccelerateDecelerateInterpolator());
            // The general tab gets the same end-then-begin set-up as the theme tab.
            TransitionManager.beginDelayedTransition(generalTab, transition);
        }
        if (hasNoInput) {
            TabbedPanelViews views3 = activity.binding;
            Intrinsics.checkNotNull(views3);
            ScrollView advancedTab = ((AdvancedTabViews) views3.headerTag).advancedTab;
            Intrinsics.checkNotNullExpressionValue(advancedTab, "advancedTab");
            TransitionManager.endTransitions(advancedTab);
            TransitionSet transition = new AutoTransition();
            transition.setDuration(300L);
            transition.setInterpolator(new AccelerateDecelerateInterpolator());
            // The advanced tab is the third scene root, so its time filtering group also animates.
            TransitionManager.beginDelayedTransition(advancedTab, transition);
        }
        // The binding is read again and null-checked before each view; a null binding throws
        // NullPointerException at the first check.
        TabbedPanelViews views4 = activity.binding;
        Intrinsics.checkNotNull(views4);
        ((ToggleBinding) views4.tabTag).weekNumberRow.setVisibility(state.weekNumberVisibility);
        TabbedPanelViews views5 = activity.binding;
        Intrinsics.checkNotNull(views5);
        ((ColorPanelViews) views5.tabsTag).row9.setVisibility(state.todayHighlightOptionVisibility);
        TabbedPanelViews views6 = activity.binding;
        Intrinsics.checkNotNull(views6);
        ((MonthByWeekWidgetSettingsActivityBinding.Preview) views6.toolbar).image.setVisibility(state.bgVisibility);
        TabbedPanelViews views7 = activity.binding;
        Intrinsics.checkNotNull(views7);
        ((MonthByWeekWidgetSettingsActivityBinding.Preview) views7.toolbar).skinImage.setVisibility(skinVisibility);
        TabbedPanelViews views8 = activity.binding;
        Intrinsics.checkNotNull(views8);
        ((ColorPanelViews) views8.tabsTag).row7.setVisibility(state.headerSpinnerVisibility);
        TabbedPanelViews views9 = activity.binding;
        Intrinsics.checkNotNull(views9);
        ((ColorPanelViews) views9.tabsTag).row6.setVisibility(hasInputDefault);
        TabbedPanelViews views10 = activity.binding;
        Intrinsics.checkNotNull(views10);
        ((ColorPanelViews) views10.tabsTag).row2.setVisibility(hasInputDefault);
        TabbedPanelViews views11 = activity.binding;
        Intrinsics.checkNotNull(views11);
        ((ColorPanelViews) views11.tabsTag).row4.setVisibility(hasInputDefault);
        TabbedPanelViews views12 = activity.binding;
        Intrinsics.checkNotNull(views12);
        ((ColorPanelViews) views12.tabsTag).row12.setVisibility(hasInputDefault);
        TabbedPanelViews views13 = activity.binding;
        Intrinsics.checkNotNull(views13);
        ((ColorPanelViews) views13.tabsTag).row8.setVisibility(hasInputDefault);
        TabbedPanelViews views14 = activity.binding;
        Intrinsics.checkNotNull(views14);
        ((ColorPanelViews) views14.tabsTag).row5.setVisibility(hasInputDefault);
        TabbedPanelViews views15 = activity.binding;
        // The blur seek bar, custom background button and arrow edge rows each have their own
        // value in the state.
        Intrinsics.checkNotNull(views15);
        ((ColorPanelViews) views15.tabsTag).row1.setVisibility(state.blurSeekBarVisibility);
        TabbedPanelViews views16 = activity.binding;
        Intrinsics.checkNotNull(views16);
        ((ColorPanelViews) views16.tabsTag).row11.setVisibility(skinVisibility);
        TabbedPanelViews views17 = activity.binding;
        Intrinsics.checkNotNull(views17);
        ((ColorPanelViews) views17.tabsTag).row3.setVisibility(state.customBgButtonVisibility);
        TabbedPanelViews views18 = activity.binding;
        Intrinsics.checkNotNull(views18);
        ((ColorPanelViews) views18.tabsTag).row10.setVisibility(state.useArrowEdgeVisibility);
        TabbedPanelViews views19 = activity.binding;
        // This is the last view updated; it sits on the advanced tab and uses the state's own time
        // filtering value.
        Intrinsics.checkNotNull(views19);
        ((AdvancedTabViews) views19.headerTag).timeFilteringGroup.setVisibility(state.timeFilteringGroupVisibility);
        return Unit.INSTANCE;
    }
}
