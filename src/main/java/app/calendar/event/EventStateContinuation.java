/*
 * Carries the suspended state of EventEditor.runEventState: when resumed it keeps the incoming
 * result, flags state with its top bit, and re-enters runEventState with itself as continuation.
 */
package app.calendar.event;

public final class EventStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final EventEditor controller;
    public Object result;
    public int state;

    public EventStateContinuation(EventEditor controller, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state = this.state | Integer.MIN_VALUE;
        return EventEditor.runEventState(this.controller, this);
    }
}
