package com.jalvivex.vera.calendarplus

import app.calendar.async.WidgetSource
import app.widget2.WidgetProviderList
import com.jalvivex.core.monetization.BaseDexApplication
import core.coreModule
import data.dataModule
import database.databaseModule
import integration.integrationModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.dsl.module
import repository.repositoryModule
import usecase.useCaseModule
import viewmodel.viewModelModule
import widget.widgetModule

/**
 * The app's Application: on top of BaseDexApplication (multidex, lifecycle observer, billing) it
 * starts Koin with the feature modules and appModule.
 */
class CalendarPlusApplication : BaseDexApplication() {

    /** The app's widget providers, which the shared calendar change job redraws (CalendarBindings). */
    @JvmField
    val sharedInstance: WidgetSource = WidgetProviderList.INSTANCE

    /** Definitions that belong to this app rather than to the shared feature modules. */
    @JvmField
    val appModule: Module = module {
        single<WidgetSource> { sharedInstance }
    }

    override fun onCreate() {
        super.onCreate()
        // The start-up of SwitchFunction case 4: androidContext declares this Application as
        // Application and Context in its own module (case 5), loaded first with overriding allowed,
        // then the feature modules follow, appModule last.
        GlobalContext.startKoin {
            androidContext(this@CalendarPlusApplication)
            modules(
                widgetModule, dataModule, coreModule, databaseModule, viewModelModule,
                useCaseModule, repositoryModule, integrationModule, appModule
            )
        }
    }
}
