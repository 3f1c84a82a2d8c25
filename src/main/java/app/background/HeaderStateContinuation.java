/*
 * Suspension frame for WidgetFlowMapper.emit. On resume it saves the result and hands itself back
 * to emit together with a null value.
 */
package app.background;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HeaderStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WidgetFlowMapper owner;

    public HeaderStateContinuation(WidgetFlowMapper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit marks this frame as resumed before emit runs again.
        label |= 0x80000000;
        return owner.emit(null, this);
    }
}
