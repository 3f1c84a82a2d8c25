package app.calendar.selector

import androidx.lifecycle.ViewModel
import app.calendar2.CalendarDao
import app.calendar.data.CalendarDaoImpl
import app.calendar2.Calendar2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The visible-calendars picker's view model (VisibleCalendarsFragment): lists every calendar of the
 * provider through the app's CalendarDao off the main thread and hands the list to [onLoaded]
 * (SwitchFunction kind 3) on the caller's thread.
 */
class CalendarViewModel : ViewModel(), KoinComponent {
    suspend fun loadCalendars(onLoaded: (List<Calendar2>?) -> Any?) {
        val calendars = withContext(Dispatchers.IO) { (get<CalendarDao>() as CalendarDaoImpl).query(null, null) }
        onLoaded(calendars)
    }
}
