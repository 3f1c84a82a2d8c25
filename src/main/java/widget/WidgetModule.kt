package widget

import app.calendar.di.CalendarBindings
import app.calendar2.EventRequest
import data.MonthByWeekUpdater
import org.koin.dsl.module
import settings.TimezoneProvider
import widgetupdate.WidgetUpdateRequester

/**
 * The home-screen widget services. Its definitions join as their classes come into the build.
 */
val widgetModule = module {
    // month-by-week widget providers
    single { WidgetUpdateRequester() }
    single { TimezoneProvider(get()) }
    // its event store is dataModule's (ModuleDefinitions kind 4)
    single { MonthByWeekUpdater(get(), get()) }
    // calendar change job (CalendarContentProviderChangeReceiver); its WidgetSource is the app's
    // (CalendarPlusApplication.sharedInstance in appModule)
    single<EventRequest> { CalendarBindings.INSTANCE }
    // list widget (ListWidgetViewFactory: header dates)
    single { app.calendar.widget.DayHeaderFactory(get()) }
    // widget day popup (PopupEventListActivity): its event opener and its list settings
    single<app.calendar.async.EventRepository> { app.calendar.launcher.EventViewLauncher() }
    single<app.widgets.PopupListSettings> { eventadapter.EventAdapterProviderImpl() }
}
