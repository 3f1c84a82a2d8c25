package recurrence;

import java.util.Map;

/**
 * A calendar event's recurrence rule split into its parts (FREQ, INTERVAL, BYDAY ...), anchored at
 * the event's start time.
 */
public class RecurrenceVO {
	private final Map<String, String> parts;
	private long startTime;

	public RecurrenceVO(Map<String, String> parts) {
		this.parts = parts;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}
