package app.drawing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
/**
 * Holds the resumed result and label for a suspended ScanFlowStep call and re-enters it.
 */
public final class ScanSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ScanFlowStep owner;

    public ScanSuspendContinuation(ScanFlowStep scanFlowStep, Continuation continuation) {
        super(continuation);
        this.owner = scanFlowStep;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
