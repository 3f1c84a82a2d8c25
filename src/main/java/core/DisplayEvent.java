package core;

import com.jalvivex.vera.domain.CalendarEvent;

import app.calendar2.EventInstanceView;

/**
 * An event occurrence as a month list row (MonthWeekEventsView) draws it: its times, its days
 * (Julian, in the row's zone), title and location, and, as a CalendarEvent, its colour and
 * response.
 */
public class DisplayEvent extends CalendarEvent {
    public final EventInstanceView instance;
    public long id;
    public boolean allDay;
    public long startMillis;
    public long endMillis;
    public CharSequence title;
    public CharSequence location;

    public DisplayEvent(EventInstanceView instance) {
        this.instance = instance;
        id = instance.getEventId();
        allDay = instance.isAllDay();
        startMillis = instance.getBegin();
        endMillis = instance.getEnd();
        title = instance.getTitle() == null ? "" : instance.getTitle();
        location = instance.getLocation();
        startDay = instance.getStartDay();
        endDay = instance.getEndDay();
        setTitle(instance.getTitle());
        setBegin(startMillis);
        setEnd(endMillis);
        setAllday(allDay ? 1 : 0);
        setColor(instance.getColor());
        setEventId(id);
        setAttendeeStatus(instance.getAttendeeStatus());
    }

    /** The text read out for the event. */
    public String getLabel() {
        return title.toString();
    }
}
