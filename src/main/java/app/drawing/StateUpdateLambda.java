/*
 * Applies a loaded (settings, events) pair to a WidgetConfigViewModel. The body pushes the current
 * theme, the computed date range and the event list into the view model's DayEventView, then emits
 * effects. Last, it writes the list back into themeState whenever the list differs from the pair's
 * own events. It runs to completion in a single pass and never suspends.
 */
package app.drawing;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import app.calendar.action.UpdateDispatcherCallback;
import app.calendar.action.CloseEvent;

import app.calendar2.DrawingSettingsAndEvents;
import app.calendar2.WidgetSettings;

import kotlin.Pair;
import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class StateUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final WidgetConfigViewModel owner;

    public StateUpdateLambda(WidgetConfigViewModel widgetConfigViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = widgetConfigViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance holding its pair in state, so overlapping calls don't
        // overwrite one another.
        StateUpdateLambda stateUpdateLambda = new StateUpdateLambda(this.owner, continuation);
        stateUpdateLambda.state = value;
        return stateUpdateLambda;
    }

    @Override
    public final Object invoke(Object pairArg, Object continuationArg) {
        // Runs the body right away and always returns Unit, whatever the body returns.
        StateUpdateLambda stateUpdateLambda = (StateUpdateLambda) create((Pair) pairArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        stateUpdateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Pair pair = (Pair) this.state;
        ResultKt.throwOnFailure(result);
        DrawingSettingsAndEvents settingsAndEvents = (DrawingSettingsAndEvents) pair.getFirst();
        List list = (List) pair.getSecond();
        WidgetConfigViewModel viewModel = this.owner;
        DayEventView settingsRepository = viewModel.getSettingsRepository();
        WidgetSettings settings = viewModel.requireTheme();
        // getClass() throws if the repository is null, so the assignment below never runs on a
        // null receiver.
        settingsRepository.getClass();
        settingsRepository.settings = settings;
        // Order matters: the settings are set first, then the visible range and events, so the
        // range and events are applied with the new settings in place.
        viewModel.getSettingsRepository().setVisibleRange(viewModel.computeDateRange());
        viewModel.getSettingsRepository().setEvents(list);
        // CloseEvent is emitted only once the view has a positive width and height; a view with
        // zero width or height skips it.
        if (viewModel.getSettingsRepository().width > 0 && viewModel.getSettingsRepository().height > 0) {
            viewModel.emitEffect(CloseEvent.INSTANCE);
        }
        // The flag is true when the current theme no longer equals the original, e.g. after the
        // user changes any setting.
        viewModel.emitEffect(new UpdateDispatcherCallback(!viewModel.getOriginalTheme().equals(viewModel.requireTheme())));
        // Compared with equals; when the list already matches the stored events, themeState is
        // left untouched and no new value is emitted.
        if (!Intrinsics.areEqual(settingsAndEvents.events, list)) {
            MutableStateFlow themeState = viewModel.themeState;
            Object value;
            // The loop repeats until compareAndSet returns true, each pass rebuilding the copy from a
            // freshly read value.
            while (!themeState.compareAndSet(value = themeState.getValue(), DrawingSettingsAndEvents.copy((DrawingSettingsAndEvents) value, null, list, 1))) {
            }
        }
        return Unit.INSTANCE;
    }
}
