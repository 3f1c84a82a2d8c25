package app.events;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.calendar2.EventInstanceView;

/**
 * List helpers for the events a widget draws.
 */
public final class EventListUtils {
    private EventListUtils() {
    }

    /**
     * The events without duplicates, for the "filter duplicate events" setting: an event with the
     * same title, begin, end and all-day flag as an earlier one (the same event shown by two
     * calendars) is dropped; the first one is kept. Items that are not events are kept as they
     * are. The first argument is not read. A null list gives null.
     */
    public static List merge(Object unused, List events) {
        if (events == null) {
            return null;
        }
        ArrayList result = new ArrayList(events.size());
        HashSet<String> seen = new HashSet<>();
        for (Object item : events) {
            if (item instanceof EventInstanceView) {
                EventInstanceView event = (EventInstanceView) item;
                String key = event.getTitle() + '\u0000' + event.getBegin() + '\u0000' + event.getEnd() + '\u0000' + event.isAllDay();
                if (!seen.add(key)) {
                    continue;
                }
            }
            result.add(item);
        }
        return result;
    }
}
