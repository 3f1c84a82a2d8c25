/*
 * Holds a suspended DataSourceLoader.load call: on resumption it stores the result, flags state,
 * and calls load again with itself so loading can carry on.
 */
package app.drawing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TWrapperContinuation extends ContinuationImpl {
    public int state;
    /**
     * Value delivered when the suspended load call resumes.
     */
    public Object pendingResult;
    public final DataSourceLoader owner;

    public TWrapperContinuation(DataSourceLoader dataSourceLoader, Continuation continuation) {
        super(continuation);
        this.owner = dataSourceLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingResult = result;
        // Sign bit marks the call as a resumption of the suspended load
        this.state |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
