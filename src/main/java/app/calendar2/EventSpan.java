package app.calendar2;

/**
 * The part of an event that falls on one day: begin and end in epoch milliseconds.
 */
public final class EventSpan {
    public final long begin;
    public final long end;

    public EventSpan(long begin, long end) {
        this.begin = begin;
        this.end = end;
    }

    @Override
    public String toString() {
        return "EventSpan(begin=" + this.begin + ", end=" + this.end + ')';
    }
}
