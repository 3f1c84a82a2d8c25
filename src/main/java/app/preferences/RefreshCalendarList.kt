/*
 * Queries calendars for the given account, which may be null, through PaletteHelper, then hands
 * the list to CalendarPreferenceBuilder on the main thread.
 */
package app.preferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshCalendarList(fragment: LocalCalendarFragment, accountName: String?) {
    val res = fragment.lazyFourth.value
    val localCalendars = app.support.PaletteHelper.queryWithDefault(res, accountName, 0)
    withContext(Dispatchers.Main,
        CalendarPreferenceBuilder(fragment, localCalendars as List<app.calendar2.Calendar2>, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
    )
}
