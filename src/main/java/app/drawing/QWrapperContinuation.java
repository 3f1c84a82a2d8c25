/*
 * Holds a suspended ThemeFlowStep.process call: on resumption it stores the result, flags state,
 * and calls process again with itself so the step can carry on.
 */
package app.drawing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QWrapperContinuation extends ContinuationImpl {
    public int state;
    /**
     * Value delivered when the suspended process call resumes.
     */
    public Object pendingResult;
    public final ThemeFlowStep owner;

    public QWrapperContinuation(ThemeFlowStep themeFlowStep, Continuation continuation) {
        super(continuation);
        this.owner = themeFlowStep;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingResult = result;
        // Sign bit marks the call as a resumption of the suspended step
        this.state |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
