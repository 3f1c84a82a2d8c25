/*
 * Pairs a DrawingSettingsAndEvents with a list of events, in a form that a three-argument suspend
 * transform can call. invoke copies its two data arguments into a fresh instance and runs
 * invokeSuspend on it at once, so the result is a kotlin.Pair of the two inputs. The body never
 * suspends. Modes 0 and 1 differ only in the mode stored on the new instance.
 */
package app.drawing;

import kotlin.ResultKt;
import java.util.List;

import app.calendar2.DrawingSettingsAndEvents;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

/**
 * source and items hold the arguments of one call; each call gets its own instance, so concurrent
 * calls never share them.
 */
public final class LoadStateSuspendFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int mode;
    public DrawingSettingsAndEvents source;
    public List items;

    /**
     * arity is the suspend lambda's parameter count, passed straight to SuspendLambda; both
     * branches of invoke use 3.
     */
    public LoadStateSuspendFunction(int arity, Continuation continuation, int mode) {
        super(arity, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object settingsArg, Object listArg, Object continuationArg) {
        int currentMode = this.mode;
        DrawingSettingsAndEvents drawingSettingsAndEvents = (DrawingSettingsAndEvents) settingsArg;
        List list = (List) listArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (currentMode) {
            case 0:
                // A new instance rather than this, so the fields set below belong to this call
                // alone.
                LoadStateSuspendFunction loadStateSuspendFunction = new LoadStateSuspendFunction(3, continuation, 0);
                loadStateSuspendFunction.source = drawingSettingsAndEvents;
                loadStateSuspendFunction.items = list;
                return loadStateSuspendFunction.invokeSuspend(Unit.INSTANCE);
            default:
                LoadStateSuspendFunction secondModeFunction = new LoadStateSuspendFunction(3, continuation, 1);
                secondModeFunction.source = drawingSettingsAndEvents;
                secondModeFunction.items = list;
                return secondModeFunction.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                DrawingSettingsAndEvents drawingSettingsAndEvents = this.source;
                List list = this.items;
                // The result passed in is always Unit.INSTANCE from invoke, so this never throws
                // on that path; it rethrows only if a failed Result is ever supplied.
                ResultKt.throwOnFailure(result);
                // The pair is returned directly, so invoke's caller receives it without a
                // suspension.
                return new Pair(drawingSettingsAndEvents, list);
            default:
                DrawingSettingsAndEvents secondSettings = this.source;
                List secondList = this.items;
                ResultKt.throwOnFailure(result);
                return new Pair(secondSettings, secondList);
        }
    }
}
