package app.calendar2

/**
 * What an event lookup starts from (EventLookup, CalendarEventSync): an event model whose values
 * stand until the event row's own values are read over them. The editor's EventModel is one.
 */
interface EventQuery : java.io.Serializable
