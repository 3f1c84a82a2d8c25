package app.drawing;

/**
 * Holds the resumed result and label for a suspended ScanFlowStep call and re-enters it.
 */
public final class DrawSuspendContinuation extends o6.c_2 {
    public Object result;
    public int label;
    public final ScanFlowStep owner;

    public DrawSuspendContinuation(ScanFlowStep scanFlowStep, m6.c_2 continuation) {
        this.owner = scanFlowStep;
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
