package app.calendar.data

import app.calendar2.CalendarDao
import app.support.PaletteHelper

/**
 * A null selection lists visible calendars with access level 500 or higher.
 */
private suspend fun queryCalendars(
    repository: CalendarSource,
    selection: String?
): ArrayList<CalendarEntity> {
    val dao: CalendarDao = repository.reminderSettingsLazy.value as CalendarDao
    val query = PaletteHelper.loadCalendars(
        dao,
        selection ?: "(calendar_access_level >= 500 AND visible = 1)"
    )
    return query
}
