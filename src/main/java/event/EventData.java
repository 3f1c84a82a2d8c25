package event;

/**
 * An event that the month and week rows show; WeekView casts each one to its CalendarEvent.
 */
public interface EventData {
}
