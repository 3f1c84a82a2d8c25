/*
 * Loads calendars and colors and stores the colors in colorStore before reporting the calendars,
 * with a null calendar result passed on as an empty list.
 */
package app.reminder

import app.calendar.data.loadCalendars
import app.calendar.data.loadColors
import editor.ResultCallback as ListCallback

internal suspend fun CalendarEventViewModel.loadListCoroutine(callback: ListCallback) {
    val calendars = eventRepository.loadCalendars(null)

    val colors = eventRepository.loadColors()
    colorStore.current = colors

    callback.onResult(calendars ?: emptyList())
}
