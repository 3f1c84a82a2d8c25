package app.preferences;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import functions.LazyProvider;
import lambdas.SuspendLambda;
import runtime.UnitValue;
import app.util.AppUtils;

/**
 * Coroutine that invokes the given action once. A null action does nothing.
 */
public final class CleanupJob extends
    SuspendLambda implements
    Function2
{
    public final LazyProvider action;

    public CleanupJob(
        LazyProvider action,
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
        // Runs the body once, synchronously, and always returns Unit.
        CleanupJob job =
            (CleanupJob) create(
                (CoroutineScope) first,
                (Continuation) second
            );

        UnitValue unit =
            UnitValue.INSTANCE;

        job.invokeSuspend(
            unit
        );

        return unit;
    }

    @Override
    public final Object invokeSuspend(
        Object result
    ) {
        // A failed result is rethrown before the action runs.
        AppUtils.throwIfFailed(
            result
        );

        LazyProvider action =
            this.action;
        if (action != null) {
            action.invoke();
        }

        return UnitValue.INSTANCE;
    }
}
