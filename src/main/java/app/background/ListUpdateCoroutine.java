/*
 * Coroutine body run once for each pair of a settings snapshot and an event list. It pushes the
 * view model's theme and the new events into the widget state. It asks for a preview redraw only
 * when the widget has a positive size, and reports whether the theme differs from the original.
 * Finally it writes the events into themeState if they differ from the snapshot's. create stores
 * the pair on a fresh instance, and invoke runs it at once and returns Unit.
 */
package app.background;

import app.calendar2.CalendarViewSettings;
import app.calendar2.DrawingSettingsAndEvents;

import app.effect.DrawPreview;
import app.effect.UpdateDispatcherCallback;

import app.inject.factories.MonthByWeekDrawer;

import kotlin.ResultKt;

import flow.MutableStateFlow;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend reads it; it must be a Pair whose first value is a
     * DrawingSettingsAndEvents and whose second is a List, or the casts throw.
     */
    public Object pair;
    public final MonthByWeekConfigViewModel viewModel;

    public ListUpdateCoroutine(MonthByWeekConfigViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object pair, Continuation continuation) {
        ListUpdateCoroutine coroutine = new ListUpdateCoroutine(viewModel, continuation);
        coroutine.pair = pair;
        return coroutine;
    }

    @Override
    public final Object invoke(Object pair, Object continuation) {
        ListUpdateCoroutine coroutine = (ListUpdateCoroutine) create((Pair) pair, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Pair collector = (Pair) this.pair;
        ResultKt.throwOnFailure(result);
        DrawingSettingsAndEvents current = (DrawingSettingsAndEvents) collector.first;
        List events = (List) collector.second;
        MonthByWeekConfigViewModel viewModel = this.viewModel;
        MonthByWeekDrawer drawer = viewModel.getWidgetState();
        CalendarViewSettings settings = viewModel.getTheme();
        // Theme and events go into the widget state before DrawPreview is sent, so a redraw
        // triggered by that event can see both.
        drawer.themeSettings = settings;
        viewModel.getWidgetState().events = events;
        // A widget with zero width or height gets no DrawPreview, though the dispatcher update
        // below is still sent.
        if (viewModel.getWidgetState().width > 0 && viewModel.getWidgetState().height > 0) {
            viewModel.sendEvent(DrawPreview.INSTANCE);
        }
        // Sent on every run. The flag is true when the current theme no longer equals the original
        // theme.
        viewModel.sendEvent(new UpdateDispatcherCallback(!viewModel.getOriginalTheme().equals(viewModel.getTheme())));
        // Intrinsics.areEqual treats two nulls as equal, so an unchanged or still-null list skips
        // the state write.
        if (!Intrinsics.areEqual(current.events, events)) {
            // Each attempt builds the replacement from the value just read, so fields other than
            // events come from the latest state rather than from the pair's snapshot.
            MutableStateFlow state = viewModel.themeState;
            Object value;
            // retry until the compare-and-set wins against concurrent updates
            while (!state.compareAndSet(value = state.getValue(), DrawingSettingsAndEvents.copy((DrawingSettingsAndEvents) value, null, events, 1))) {}
        }
        return Unit.INSTANCE;
    }
}
