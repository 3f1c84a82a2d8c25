package app.calendar.util

import app.calendar.data.EventModel
import app.calendar2.Calendar2

/** The event details with the calendar's colour, access, names and reminder/attendee limits. */
fun EventModel.withCalendar(calendar: Calendar2): EventModel = copy(
    calendarColor = calendar.color,
    organizerCanRespond = calendar.organizerCanRespond,
    calendarAccessLevel = calendar.accessLevel,
    calendarDisplayName = calendar.displayName,
    calendarAccountName = calendar.accountName,
    calendarAccountType = calendar.accountType,
    calendarMaxReminders = calendar.maxReminders,
    calendarAllowedReminders = calendar.allowedReminders,
    calendarAllowedAttendeeTypes = calendar.allowedAttendeeTypes,
    calendarAllowedAvailability = calendar.allowedAvailability,
)
