package app.drawing;

/**
 * Holds the resumed result and label for a suspended ThemeFlowStep call and re-enters it.
 */
public final class ReadSuspendContinuation extends o6.c_2 {
    public Object result;
    public int label;
    public final ThemeFlowStep owner;

    public ReadSuspendContinuation(ThemeFlowStep themeFlowStep, m6.c_2 continuation) {
        this.owner = themeFlowStep;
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
