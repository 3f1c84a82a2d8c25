/*
 * Mutable holder for one event's title, timing, timezone, recurrence rule, availability, calendar
 * id and access level.
 */
package app.calendar2;

public final class EventRecord2 {
    public String title;
    public boolean allDay;
    public long begin, end;
    public String timezone;
    public String rrule;
    public int availability;
    public int calendarId;
    public int accessLevel;
}
