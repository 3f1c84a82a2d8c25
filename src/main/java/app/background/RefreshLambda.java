/*
 * Suspend block that makes sure a MonthByWeekWidget has its events loaded. Unless a loaded list is
 * already held, it queries events for the widget id between startTime and endTime and hands the
 * list to both pendingItems and the renderer. It reads and writes the widget's fields directly,
 * sharing that state with the widget's drawing code.
 */
package app.background;

import java.util.ArrayList;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class RefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MonthByWeekWidget updater;

    public RefreshLambda(MonthByWeekWidget monthByWeekWidget, Continuation continuation) {
        super(2, continuation);
        updater = monthByWeekWidget;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshLambda(updater, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((RefreshLambda) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Events reload unless the config is loaded (isInteractive: the first draw loaded them),
        // dirty is already set and pendingItems exists.
        // Any one of these failing forces a load.
        if (!updater.config.isInteractive || !updater.dirty || updater.pendingItems == null) {
            // dirty is set before loading, so a later run with an interactive config and a stored
            // list skips the reload.
            updater.dirty = true;
            MonthByWeekWidget monthByWeekWidget = updater;
            ArrayList arrayListLoadEvents = monthByWeekWidget.repository.loadEvents(monthByWeekWidget.widgetId, monthByWeekWidget.startTime, monthByWeekWidget.endTime);
            monthByWeekWidget.pendingItems = arrayListLoadEvents;
            // The same list object is stored and passed to the renderer, so both see identical
            // events.
            monthByWeekWidget.renderer.setMEvents(arrayListLoadEvents);
        }
        return Unit.INSTANCE;
    }
}
