package data

import app.calendar.async.MonthViewSettingsHolder
import app.calendar.data.BatchService
import app.calendar.data.CalendarIndex
import app.calendar.data.ViewModelState
import app.calendar.data.CalendarRepository2
import app.calendar.data.EventFormatter
import app.calendar2.ApplicationSettings
import app.calendar2.EventStore
import app.calendar2.SettingsStore
import app.calendar.data.EventClipboard
import app.format.DateFormatSettings
import calendar.prefs.AgendaSortConfig
import eventsort.SortCriteriaLabels
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The data sources over the calendar provider. Its definitions join as their classes come into
 * the build.
 */
val dataModule = module {
    single { EventFormatter.INSTANCE }
    single { BatchService() }
    // Instances of a time range or of Julian days, read from the calendar provider.
    single<EventStore> { CalendarRepository2(androidContext()) }
    // Drawing settings of the month, custom-week and year views, read from the preferences.
    single<ApplicationSettings> { MonthViewSettingsHolder() }
    // Colour and reminder tables of the calendars' accounts, read by the editor's EventModel.
    single { CalendarIndex() }
    // Attendee rows of pasted and copied events (EventClipboard).
    single { ViewModelState() }
    // The event clipboard (copy, cut, paste), which the views and prompts reach as SettingsStore.
    single<SettingsStore> { EventClipboard }
    // The agenda's sort order (the popup list, the sort dialog), which callers reach as DateFormatSettings.
    single<DateFormatSettings> { AgendaSortConfig(SortCriteriaLabels.INSTANCE, null) }
}
