package app.calendar.data

import app.calendar2.Calendar2
import app.calendar2.SyncResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The editor's loads on the queries' resolver (app.reminder's loadListCoroutine): the calendars of
 * selection (null: the writable, visible ones; queryCalendars) and the accounts' event colours
 * (ColorsQuery), both off the main thread.
 */
suspend fun CalendarProvider.loadCalendars(selection: String?): ArrayList<Calendar2> =
    withContext(Dispatchers.IO) { queryCalendars(this@loadCalendars, selection) }

@Suppress("UNCHECKED_CAST")
suspend fun CalendarProvider.loadColors(): SyncResult? =
    withContext(Dispatchers.IO, ColorsQuery(this, null) as suspend CoroutineScope.() -> Any?) as SyncResult?
