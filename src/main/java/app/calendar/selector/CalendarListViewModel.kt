package app.calendar.selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarDaoImpl
import app.calendar2.CalendarDao
import app.calendar2.DisplayCalendarItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Loads the rows of a calendar picker (CopyToCalendarsDialog) from the calendar provider through
 * the app's CalendarDao, off the main thread, and hands them back on the main thread.
 */
class CalendarListViewModel : ViewModel(), KoinComponent {

    /** One load's rows, in provider order. */
    class Loaded(@JvmField val data: ArrayList<DisplayCalendarItem>)

    /**
     * Lists the calendars matching [selection] (with [selectionArgs]; null selects all) as
     * DisplayCalendarItem rows (id, colour, display name, account name) and calls [onLoaded] with
     * them; a provider that returns no cursor gives an empty list.
     */
    fun loadCalendars(selectionArgs: Array<String>?, selection: String?, onLoaded: (Loaded) -> Unit) {
        viewModelScope.launch {
            val rows = withContext(Dispatchers.IO) {
                val calendars = (get<CalendarDao>() as CalendarDaoImpl).query(selection, selectionArgs)
                ArrayList((calendars ?: emptyList()).map {
                    DisplayCalendarItem(it.id, it.color, it.displayName, it.accountName)
                })
            }
            onLoaded(Loaded(rows))
        }
    }

    /**
     * Lists the visible calendars for CalendarPriorityDialog: those named in [priorities] (ids,
     * comma separated, the "preferences_calendar_priorities" value) first in that order, the others after.
     */
    fun loadCalendars(priorities: String?, onLoaded: (Loaded) -> Unit) {
        val order = priorities.orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
        loadCalendars(null, "visible=1") {
            it.data.sortBy { row -> order.indexOf(row.id).let { i -> if (i < 0) Int.MAX_VALUE else i } }
            onLoaded(it)
        }
    }
}
