package app.calendar.event;

public final class EventStateContinuation extends o6.c_2 {

    public final EventEditor controller;
    public Object result;
    public int state;

    public EventStateContinuation(EventEditor controller, o6.c_2 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Sets the sign bit of state before re-entering runEventState, so a resumed call carrying
        // result can be told apart from a fresh one.
        this.state = this.state | Integer.MIN_VALUE;
        return EventEditor.runEventState(this.controller, this);
    }
}
