/*
 * Read-only contract for an event instance: identifiers, time span, day range, display values,
 * attendee status and calendar access, plus derived checks for decline, edit rights and
 * recurrence; EventInstance in this package implements it.
 */
package app.calendar2;

public interface EventInstanceView {

    int getAttendeeStatus();

    int getCalendarAccessLevel();

    int getCalendarId();

    long getBegin();

    long getInstanceId();

    CharSequence getLocation();

    String getOwnerAccount();

    String getTimezone();

    String getTitle();

    boolean isDeclined();

    boolean isAllDay();

    boolean isDeclinedOrInvited();

    boolean hasEditAccess();

    boolean canEditEvent();

    boolean isRecurring();

    long getEnd();

    long getEventId();

    int getColor();

    int getEndDay();

    int getStartDay();

}
