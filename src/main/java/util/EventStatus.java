package util;

/**
 * Status texts of a CalendarEvent; CalendarEvent.DELETED marks a removed one.
 */
public final class EventStatus {
	public static final String DEFAULT = "default";

	private EventStatus() {
	}
}
