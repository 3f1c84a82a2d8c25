package core

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateUtils
import app.calendar.data.CalendarDaoImpl
import app.calendar2.CalendarDao
import app.calendar2.SyncViewModel
import app.calendar2.ViewStore
import app.calendar2.WeekSettings
import app.di.ModuleDefinitions
import app.inject.DiModules
import app.premium.PremiumStatus
import app.theme.EventColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import monetization.ReminderStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * App-wide services: the app's preferences file (named by the "prefsName" value of
 * integrationModule), the premium state and an app-wide coroutine scope.
 */
val coreModule = module {
    single<SharedPreferences> {
        androidContext().getSharedPreferences(get<String>(named("prefsName")), Context.MODE_PRIVATE)
    }
    single<ReminderStore> { PremiumStatus.instance }
    // The week and home-time-zone settings of the main screen (CalendarPlusActivity).
    single(definition = ModuleDefinitions(13) as Definition<WeekSettings>)
    // The calendar table (CalendarListPresenter's drawer list, CalendarSettings' default calendar):
    // ModuleDefinitions kind 5, whose calendar query over the application Context is CalendarDaoImpl.
    single(definition = ModuleDefinitions(5) as Definition<CalendarDaoImpl>) binds arrayOf(CalendarDao::class, SyncViewModel::class)
    // Lives as long as the process; it runs on the main thread, so callers move blocking work to
    // another dispatcher, and one failed child does not cancel the others (SupervisorJob).
    single<CoroutineScope> { MainScope() }
    // Stored calendar and event colours as shown on screen (event lists, calendar pickers), as
    // themselves and as ColorResolver (DiModules).
    single(definition = ModuleDefinitions(27) as Definition<EventColors>)
    includes(DiModules.MODULE)
    // The screen density (ModuleDefinitions kind 22), as app.sync.SyncViewModel.
    includes(app.support.ServiceRegistry.serviceRegistry)
    // Time-range labels (new-event dialog, day-tap prompts, widget popups), as DateUtils shows them.
    single<ViewStore> {
        val context = androidContext()
        ViewStore { start, end, timeZone, flags ->
            DateUtils.formatDateRange(context, java.util.Formatter(StringBuilder(50), java.util.Locale.getDefault()),
                start, end, flags, timeZone).toString()
        }
    }
}
