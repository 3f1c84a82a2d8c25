/*
 * Applies a batch of content provider operations to the "com.android.calendar" authority as a
 * coroutine body, using the Context taken from the fragment's contextLazy. create copies the
 * fragment and the operation list into a fresh instance bound to the new continuation. invoke
 * starts that instance with Unit, and invokeSuspend runs the whole batch in one applyBatch call.
 * Any failure, checked exceptions included, leaves invokeSuspend unwrapped through sneakyThrow.
 */
package app.calendar.monthbyweek;

import android.content.Context;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ApplyCalendarBatch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SaveCallback fragment;
    public final ArrayList operations;

    public ApplyCalendarBatch(SaveCallback fragment, ArrayList operations, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.operations = operations;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyCalendarBatch(this.fragment, this.operations, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyCalendarBatch) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows the exception if the coroutine was resumed with a failure result, before
            // any provider work starts.
            ResultKt.throwOnFailure(obj);
            ((Context) ((Lazy) this.fragment.contextLazy).getValue()).getContentResolver().applyBatch("com.android.calendar", this.operations);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow throws before it returns, so this throw never runs; it only lets the
            // statement end the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked exceptions of applyBatch without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
