/*
 * Callback contract pairing an event id with a notification that carries the changed
 * EventController.
 */
package app.calendar.event;

public interface EventChangeListener {
	public long getEventId();
	public void onEventChanged(EventController controller);
}
