package com.jalvivex.vera.calendarplus

import androidx.appcompat.app.AppCompatDelegate
import app.calendar.async.WidgetSource
import app.calendar.event.EditorPreferences
import app.inject.factories.SwitchFunction
import app.text.DelimitedRangesSearch
import app.widget2.WidgetProviderList
import com.jalvivex.core.monetization.BaseDexApplication
import org.koin.core.context.GlobalContext
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module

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
        single<WidgetSource>(definition = DelimitedRangesSearch(1, this@CalendarPlusApplication) as Definition<WidgetSource>)
    }

    override fun onCreate() {
        super.onCreate()
        // SwitchFunction case 4 declares this Application as Application and Context in its own
        // module (case 5), loaded first with overriding allowed; the feature modules follow,
        // appModule last.
        GlobalContext.startKoin { SwitchFunction(4, this@CalendarPlusApplication).invoke(this) }
        // The app theme picked in General > App theme.
        AppCompatDelegate.setDefaultNightMode(EditorPreferences.getNightMode(EditorPreferences.getThemeIndex(this)))
    }
}
