/*
 * Loads calendars through the DAO held by the provider's lazy field, filtering with the caller's
 * selection or a default one.
 */
package app.calendar.data

import app.calendar2.Calendar2
import app.calendar2.CalendarDao
import app.support.PaletteHelper

internal suspend fun queryCalendars(
    repository: CalendarProvider,
    selection: String?
): ArrayList<Calendar2> {
    val dao: CalendarDao = (repository.reminderSettingsLazy as Lazy<*>).value as CalendarDao
    // Only a null selection gets the default filter; an empty selection string is passed through
    // unchanged.
    val query = PaletteHelper.loadCalendars<Calendar2>(
        dao,
        selection ?: "(calendar_access_level >= 500 AND visible = 1)"
    )
    return query
}
