/*
 * Recomputes which sections of a widget settings screen are shown, from the current step and UI
 * settings. Mode 0 serves WidgetConfigViewModel and mode 1 MonthByWeekConfigViewModel. invoke
 * copies the step and settings into a fresh instance and runs the body at once, with no
 * suspension. The body derives visibility flags (0 shown, 8 hidden), marks the view model's data
 * as loaded, and writes the new state into its paddingState with a compare-and-set loop. It
 * returns the state it stored.
 */
package app.drawing;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import androidx.lifecycle.ViewModel;

import app.calendar.action.UiChangeState;
import app.calendar.action.VisibilityAndAvailabilityState;

import app.background.MonthByWeekConfigViewModel;
import app.background.VisibilityState;

import app.compat.AdLoader;
import app.calendar4.PermissionHelper;

import recurrence.RruleValidator;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function4;

/**
 * step and settings carry one call's arguments; viewModel must be a WidgetConfigViewModel for mode
 * 0 and a MonthByWeekConfigViewModel otherwise, or the casts below throw.
 */
public final class VisibilityStateLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public int step;
    public Object settings;
    public final int mode;
    public final ViewModel viewModel;

    public VisibilityStateLambda(int mode, ViewModel viewModel, Continuation continuation) {
        super(4, continuation);
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object stateArg, Object stepArg, Object settingsArg, Object continuationArg) {
        int currentMode = this.mode;
        // The step arrives boxed, so it is read through Number.
        int stepValue = ((Number) stepArg).intValue();
        switch (currentMode) {
            case 0:
                VisibilityAndAvailabilityState visibilityAndAvailabilityState = (VisibilityAndAvailabilityState) stateArg;
                UiChangeState uiChangeState = (UiChangeState) settingsArg;
                // A new instance per call keeps step and settings from being shared between calls.
                VisibilityStateLambda visibilityStateLambda = new VisibilityStateLambda(0, (WidgetConfigViewModel) this.viewModel, (Continuation) continuationArg);
                visibilityStateLambda.step = stepValue;
                visibilityStateLambda.settings = uiChangeState;
                return visibilityStateLambda.invokeSuspend(Unit.INSTANCE);
            default:
                VisibilityState visibilityState = (VisibilityState) stateArg;
                app.effect.UiChangeState monthUiChangeState = (app.effect.UiChangeState) settingsArg;
                VisibilityStateLambda monthVisibilityStateLambda = new VisibilityStateLambda(1, (MonthByWeekConfigViewModel) this.viewModel, (Continuation) continuationArg);
                monthVisibilityStateLambda.step = stepValue;
                monthVisibilityStateLambda.settings = monthUiChangeState;
                return monthVisibilityStateLambda.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0: {
                int step = this.step;
                UiChangeState uiChangeState = (UiChangeState) this.settings;
                ResultKt.throwOnFailure(result);
                // Mode 0 ranges: steps 1 to 6 are in range and steps from 5 are advanced. Step 5
                // gives both true; step 7 gives inRange false and isAdvanced true.
                boolean inRange = 1 <= step && step < 7;
                boolean isAdvanced = step >= 5;
                // Blur can only be offered on an advanced step, and then either when
                // AdLoader.isBeforeTiramisu() holds and every required permission is granted, or
                // when a custom background is on and its blur URI passes RruleValidator.isValid.
                boolean canShowBlur = isAdvanced && ((AdLoader.isBeforeTiramisu() && PermissionHelper.hasAll(PermissionHelper.requiredPermissions())) || (uiChangeState.useCustomBackground && RruleValidator.isValid(uiChangeState.blurBackgroundUri)));
                WidgetConfigViewModel widgetConfigViewModel = (WidgetConfigViewModel) this.viewModel;
                // The old flag is read before it is set, so the first run stores false in the
                // state and every later run stores true.
                boolean wasLoaded = widgetConfigViewModel.isDataLoaded;
                widgetConfigViewModel.isDataLoaded = true;
                MutableStateFlow paddingState = widgetConfigViewModel.paddingState;
                Object value;
                VisibilityAndAvailabilityState updated;
                // Compare-and-set loop: if another writer changes paddingState between the read
                // and the write, the copy is rebuilt from the newer value and retried.
                do {
                    value = paddingState.getValue();
                    VisibilityAndAvailabilityState current = (VisibilityAndAvailabilityState) value;
                    // 0 and 8 match Android's View.VISIBLE and View.GONE; only step 0 shows this
                    // section.
                    int stepZeroVisibility = step == 0 ? 0 : 8;
                    int weekNumberVisibility = uiChangeState.showWeekNumber ? 0 : 8;
                    int rangeVisibility = inRange ? 0 : 8;
                    int advancedVisibility = isAdvanced ? 0 : 8;
                    // isAdvanced is already part of canShowBlur, so this is shown exactly when
                    // canShowBlur is true.
                    int blurVisibility = (isAdvanced && canShowBlur) ? 0 : 8;
                    int customBackgroundVisibility = (isAdvanced && uiChangeState.useCustomBackground) ? 0 : 8;
                    boolean timeFiltering = uiChangeState.timeFilteringEnabled;
                    int timeFilterVisibility = timeFiltering ? 0 : 8;
                    // The week-days section appears only when seven days fit on a page.
                    int weekDaysVisibility = uiChangeState.daysPerPage == 7 ? 0 : 8;
                    int overlapDisplay = uiChangeState.overlappingEventsDisplay;
                    int overlapVisibility = overlapDisplay == 0 ? 0 : 8;
                    // Needs both time filtering and overlap display 0; e.g. filtering on with
                    // display 1 gives 8.
                    int filteredOverlapVisibility = (timeFiltering && overlapDisplay == 0) ? 0 : 8;
                    updated = VisibilityAndAvailabilityState.copy(current, rangeVisibility, advancedVisibility, blurVisibility, stepZeroVisibility, customBackgroundVisibility, weekNumberVisibility, timeFilterVisibility, weekDaysVisibility, overlapVisibility, filteredOverlapVisibility, wasLoaded, 16);
                } while (!paddingState.compareAndSet(value, updated));
                return updated;
            }
            default: {
                int step = this.step;
                app.effect.UiChangeState uiChangeState = (app.effect.UiChangeState) this.settings;
                ResultKt.throwOnFailure(result);
                // Mode 1 ranges: steps 1 to 8 are in range, steps from 7 are advanced, and only
                // steps 1 and 2 count as first steps. Step 8 gives inRange and isAdvanced true,
                // isFirstSteps false.
                boolean inRange = 1 <= step && step < 9;
                boolean isAdvanced = step >= 7;
                boolean isFirstSteps = step == 1 || step == 2;
                // Same blur rule as mode 0: an advanced step plus either the permission path or a
                // valid custom blur URI.
                boolean canShowBlur = isAdvanced && ((AdLoader.isBeforeTiramisu() && PermissionHelper.hasAll(PermissionHelper.requiredPermissions())) || (uiChangeState.useCustomBackground && RruleValidator.isValid(uiChangeState.blurBackgroundUri)));
                MonthByWeekConfigViewModel monthViewModel = (MonthByWeekConfigViewModel) this.viewModel;
                boolean wasLoaded = monthViewModel.isDataLoaded;
                monthViewModel.isDataLoaded = true;
                MutableStateFlow paddingState = monthViewModel.paddingState;
                Object expected;
                VisibilityState updated;
                do {
                    Object value;
                    expected = value = paddingState.getValue();
                    VisibilityState current = (VisibilityState) value;
                    int advancedVisibility = isAdvanced ? 0 : 8;
                    int stepZeroVisibility = step == 0 ? 0 : 8;
                    int weekNumberVisibility = uiChangeState.showWeekNumber ? 0 : 8;
                    int rangeVisibility = inRange ? 0 : 8;
                    // Shown for any today highlight but none (0).
                    int daysVisibility = uiChangeState.todayHighlightOption > 0 ? 0 : 8;
                    int firstStepsVisibility = isFirstSteps ? 0 : 8;
                    int customBackgroundVisibility = (isAdvanced && uiChangeState.useCustomBackground) ? 0 : 8;
                    int blurVisibility = canShowBlur ? 0 : 8;
                    // Requires rounded rectangles and multi-week highlighting both on.
                    int detailVisibility = (uiChangeState.drawRoundedRectangle && uiChangeState.highlightMultiWeekEvents) ? 0 : 8;
                    int timeFilterVisibility = uiChangeState.timeFilteringEnabled ? 0 : 8;
                    // Throws if paddingState holds null; otherwise current is not read, since a
                    // whole new state is built below.
                    current.getClass();
                    // A new VisibilityState replaces every field, rather than copying some over
                    // from current.
                    updated = new VisibilityState(rangeVisibility, advancedVisibility, blurVisibility, stepZeroVisibility, firstStepsVisibility, customBackgroundVisibility, weekNumberVisibility, daysVisibility, detailVisibility, timeFilterVisibility, wasLoaded);
                } while (!paddingState.compareAndSet(expected, updated));
                return updated;
            }
        }
    }
}
