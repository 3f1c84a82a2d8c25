/*
 * Turns recurrence text into a RecurrenceVO: after an optional case-insensitive RRULE: prefix,
 * each KEY=value part gives an upper-cased key and a trimmed value, kept in text order.
 */
package util;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import recurrence.RecurrenceVO;

/**
 * Reads a calendar event's recurrence text ("RRULE:FREQ=WEEKLY;BYDAY=MO") into a RecurrenceVO.
 */
public final class RecurrenceParser {

	private RecurrenceParser() {
	}

	public static RecurrenceVO parserCalendarRecurrence(String recurrence) {
		String rule = recurrence.trim();
		if (rule.toUpperCase(Locale.US).startsWith("RRULE:")) {
			rule = rule.substring(6);
		}
		Map<String, String> parts = new LinkedHashMap<String, String>();
		for (String part : rule.split(";")) {
			int equals = part.indexOf('=');
			// Parts with no '=' or starting with it are skipped; a repeated key keeps its first
			// place but takes the last value.
			if (equals > 0) {
				parts.put(part.substring(0, equals).trim().toUpperCase(Locale.US), part.substring(equals + 1).trim());
			}
		}
		return new RecurrenceVO(parts);
	}
}
