package app.viewmodel

import androidx.lifecycle.ViewModel
import app.calendar.async.ViewProvider
import app.calendar2.ApplicationSettings
import app.calendar2.CalendarSettingsView
import app.calendar2.EventInstanceQueryParams
import app.calendar2.EventStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The month and custom-week settings screen's working copy of the month drawing settings, shared
 * through the settings activity by the screen and its preview. It starts from the stored month
 * settings; each update is emitted on [dataFlow]. The preferences themselves store the values.
 */
class DrawingPreferencesViewModel : ViewModel(), KoinComponent {
    val dataFlow = MutableStateFlow((get<ApplicationSettings>() as ViewProvider).settings)

    val settings: CalendarSettingsView
        get() = dataFlow.value

    /** The preview's event query window (its shown weeks). */
    val paramsState = MutableStateFlow<EventInstanceQueryParams?>(null)

    /** The instances of that window, read through the EventStore off the main thread (as QueryMapper does for the month view). */
    val events = paramsState.mapLatest { it?.let { p -> get<EventStore>().queryInstancesByTime(p.begin, p.end, p.hideDeclined, p.calendars) as List<*>? } }
        .flowOn(Dispatchers.Default)

    fun updateSettings(settings: CalendarSettingsView) {
        dataFlow.value = settings
    }

    /** The month preview's name for [updateSettings]. */
    fun setPreferences(settings: CalendarSettingsView) = updateSettings(settings)
}
