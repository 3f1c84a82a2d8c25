/*
 * Names two access scopes, one limited to event calendars and one covering writable and visible
 * calendars.
 */
package app.calendar2;

public enum AccessScope {
    EVENT_CALENDAR_ONLY,
    WRITABLE_AND_VISIBLE;
}
