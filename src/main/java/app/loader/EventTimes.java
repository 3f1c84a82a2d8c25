/*
 * Mutable record of an event id, start and end millis, a position and an all-day flag.
 */
package app.loader;

public final class EventTimes {
    public long eventId;
    public long startMillis;
    public long endMillis;
    public int position;
    public boolean allDay;
}
