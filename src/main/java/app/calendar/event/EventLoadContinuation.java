/*
 * Resumption record for EventEditor.loadEvent: on resume it saves the incoming result, sets the
 * top bit of state, and calls loadEvent again with itself so the suspended load continues.
 */
package app.calendar.event;

public final class EventLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final EventEditor controller;
    public Object result;
    public int state;

    public EventLoadContinuation(EventEditor controller, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state = this.state | Integer.MIN_VALUE;
        return EventEditor.loadEvent(this.controller, this);
    }
}
