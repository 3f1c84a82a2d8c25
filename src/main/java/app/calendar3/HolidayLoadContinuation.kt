/*
 * Loads holidays for the calendar at the given list position and submits them to the screen's
 * adapter.
 */
package app.calendar3

import app.calendar2.Holiday
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHolidays(owner: HolidayScreen, index: Int) {
    val calendarId = owner.calendars[index].calendarId
    // The loader runs on the IO dispatcher.
    val holidays = withContext(Dispatchers.IO, EventLoader(calendarId, owner, null) as suspend CoroutineScope.() -> List<Holiday>)
    owner.holidayAdapter.submitHolidays(holidays)
}
