/*
 * Resumable frame for DataSourceLoader.emit. When resumed it records the result and calls emit
 * again, passing null as the value and itself as the continuation.
 */
package app.background;

import app.drawing.DataSourceLoader;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataSourceLoader owner;

    public EventStateContinuation(DataSourceLoader owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top label bit signals a resumption rather than a fresh call, per the Kotlin
        // coroutine label convention.
        label |= 0x80000000;
        return owner.emit(null, this);
    }
}
