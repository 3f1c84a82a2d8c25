package app.calendar2

/** Marks the object that inserts new events (app.calendar.data.EventInserter). */
interface EventWriter
