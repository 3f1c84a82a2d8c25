package core

import android.content.Context
import android.content.SharedPreferences
import app.premium.PremiumStatus
import monetization.ReminderStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * App-wide services: the app's preferences file (named by the "prefsName" value of
 * integrationModule) and the premium state.
 */
val coreModule = module {
    single<SharedPreferences> {
        androidContext().getSharedPreferences(get<String>(named("prefsName")), Context.MODE_PRIVATE)
    }
    single<ReminderStore> { PremiumStatus.instance }
}
