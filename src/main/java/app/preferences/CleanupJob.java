/*
 * Wraps an optional no-argument action as a coroutine body that runs it once and finishes. invoke
 * builds a fresh copy through create with the given continuation and runs invokeSuspend on it at
 * once. A null action makes the job do nothing, but it still returns Unit.
 */
package app.preferences;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

public final class CleanupJob extends
    SuspendLambda implements
    Function2<Object, Object, Object>
{
    public final Function0 action;

    public CleanupJob(
        Function0 action,
        Continuation continuation
    ) {
        super(
            2,
            continuation
        );

        this.action =
            action;
    }

    @Override
    public final Continuation create(
        Object value,
        Continuation continuation
    ) {
        return new CleanupJob(
            action,
            continuation
        );
    }

    @Override
    public final Object invoke(
        Object first,
        Object second
    ) {
        CleanupJob job =
            (CleanupJob) create(
                (CoroutineScope) first,
                (Continuation) second
            );

        Unit unit =
            Unit.INSTANCE;

        job.invokeSuspend(
            unit
        );

        return unit;
    }

    @Override
    public final Object invokeSuspend(
        Object result
    ) {
        // throwOnFailure rethrows when the resumed value is a failed Result, so the action never
        // runs after a failure.
        ResultKt.throwOnFailure(
            result
        );

        Function0 action =
            this.action;
        if (action != null) {
            action.invoke();
        }

        return Unit.INSTANCE;
    }
}
