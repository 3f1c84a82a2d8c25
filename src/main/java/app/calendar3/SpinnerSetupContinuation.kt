/*
 * Fetches holiday calendars on the IO dispatcher, copies them into the screen's calendar list,
 * fills the spinner with their names, then loads the first calendar's holidays and installs the
 * selection listener.
 */
package app.calendar3

import android.widget.ArrayAdapter
import app.calendar2.Holiday
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setupSpinner(owner: HolidayScreen) {
    val visibility = owner.calendars
    val availableCalendars = withContext(Dispatchers.IO, HolidayCalendarLoader(owner, null) as suspend CoroutineScope.() -> List<HolidayCalendar>)
    // With no calendars, showState(false, false) is called and the list, spinner and listener stay
    // unchanged.
    if (availableCalendars.isEmpty()) {
        owner.showState(false, false)
        return
    }
    visibility.clear()
    visibility.addAll(availableCalendars)
    // Names follow list order, so spinner position i matches owner.calendars[i], the lookup
    // loadHolidays uses.
    val names = ArrayList<String>(visibility.size)
    for (cal in visibility) {
        names.add(cal.displayName)
    }
    val adapter = ArrayAdapter(owner.requireContext(), android.R.layout.simple_spinner_dropdown_item, names)
    owner.calendarSpinner?.adapter = adapter

    if (visibility.isNotEmpty()) {
        val calendarId = visibility[0].calendarId
        val holidays = withContext(Dispatchers.IO, EventLoader(calendarId, owner, null) as suspend CoroutineScope.() -> List<Holiday>)
        owner.holidayAdapter.submitHolidays(holidays)
    }

    owner.calendarSpinner?.onItemSelectedListener = ItemSelectedHandler(0, owner)
}
