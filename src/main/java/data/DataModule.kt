package data

import app.calendar.data.HolidayFilterStore
import app.calendar2.EventCache
import app.calendar.data.BatchService
import app.calendar.data.ViewModelState
import app.calendar.data.CalendarProvider
import app.calendar.data.ColorProvider
import app.calendar.data.EventFormatter
import app.calendar2.AccountStore
import app.calendar2.ApplicationSettings
import app.calendar2.EventStore
import app.calendar2.SettingsStore
import app.di.ModuleDefinitions
import app.di2.AppModules
import app.format.DateFormatSettings
import model.WritableAccountStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.dsl.module

/**
 * The data sources over the calendar provider. Its definitions join as their classes come into
 * the build; those the first commit holds are made by app.di.ModuleDefinitions (by kind).
 */
val dataModule = module {
    // The sort criteria labels (CriteriaLabelSource) that the agenda's sort order reads.
    includes(AppModules.module)
    single(definition = ModuleDefinitions(17) as Definition<EventFormatter>)
    single { BatchService() }
    // Instances of a time range or of Julian days, read from the calendar provider.
    single(definition = ModuleDefinitions(4) as Definition<EventStore>)
    // The queries' shared resolver and the colour source, which KoinDependencyProvider and
    // DependencyResolver look up (the colour source holds the accounts' colour and reminder
    // tables, read by the editor's EventModel as CalendarIndex).
    single(definition = ModuleDefinitions(6) as Definition<CalendarProvider>)
    single(definition = ModuleDefinitions(12) as Definition<ColorProvider>)
    // The attachments table (the editor's and the detail screen's view models read the images).
    single(definition = ModuleDefinitions(11) as Definition<app.calendar.data.AttachmentDao>)
    // Drawing settings of the month, custom-week and year views, read from the preferences
    // (app.calendar.dialog.CalendarSettings, a ViewProvider).
    single(definition = ModuleDefinitions(18) as Definition<ApplicationSettings>)
    // The app's settings store (CalendarSettings.refreshSettings, the new-event dialog's clock).
    single<AccountStore> { WritableAccountStore(androidContext(), get()) }
    // Order of an account's event colours (ColorsQuery).
    single<app.calendar.data.ColorRepository> { app.calendar.data.HsvColorComparator() }
    // Attendee rows of pasted and copied events (EventClipboard).
    single { ViewModelState() }
    // The event clipboard (copy, cut, paste), which the views and prompts reach as SettingsStore.
    single(definition = ModuleDefinitions(19) as Definition<SettingsStore>)
    // The agenda's sort order (the popup list, the sort dialog), which callers reach as DateFormatSettings.
    single(definition = ModuleDefinitions(15) as Definition<DateFormatSettings>)
    // The holiday filter's stored titles (HolidayScreen, EventLoader), which callers reach as EventCache.
    single<EventCache> { HolidayFilterStore() }
    // Date formatting of the month-by-week widget's month title (MonthByWeekWidget).
    single(definition = ModuleDefinitions(14) as Definition<app.calendar.data.DateFormatter>)
}
