package app.calendar.event;

/**
 * Runs the recurring delete the user chose in the dialog (EventEditor.runEventState), which also
 * runs the editor's closing steps once the provider write is done.
 */
public final class DeleteRecurringEventCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventEditor controller;
    /** 0 before runEventState is called, 1 when resumed with its result. */
    private int state;

    public DeleteRecurringEventCoroutine(EventEditor controller, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeleteRecurringEventCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteRecurringEventCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (state == 0) {
            state = 1;
            // Yields COROUTINE_SUSPENDED while the write runs; this is then resumed with the result.
            return EventEditor.runEventState(this.controller, this);
        }
        return result;
    }
}
