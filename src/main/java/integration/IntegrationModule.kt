package integration

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Values the shared widget and settings code reads from the app by name (the qualifiers listed in
 * app.di.PreferenceKeys): the component classes it starts, the preferences file, the in-app product
 * and the preference key of the premium flag.
 */
val integrationModule = module {
    // Component class names, used with Class.forName or as ComponentName class names.
    single(named("monthByWeekWidgetConfigureActivity")) { "com.jalvivex.vera.calendarplus.activities.MonthByWeekWidgetSettingsActivity" }
    single(named("dayAndWeekWidgetConfigureActivity")) { "com.jalvivex.vera.calendarplus.activities.DayAndWeekWidgetSettingsActivityImpl" }
    single(named("listWidgetConfigureActivity")) { "com.jalvivex.vera.calendarplus.activities.CalendarListWidgetSettingsActivity" }
    single(named("listWidgetProvider")) { "com.android.calendar.widget.CalendarAppWidgetProvider" }
    single(named("todayWidgetProvider")) { "com.android.calendar.widget.CalendarTodayWidgetProvider" }
    single(named("popupEventListActivity")) { "com.jalvivex.widgets.presentation.activities.PopupEventListActivity" }
    // The preferences file that the settings screens write (BasePreferencesFragment uses the same name).
    single(named("prefsName")) { "com.jalvivex.vera.calendarplus.preferences" }
    // Play product id of the one-time upgrade, and the boolean preference that records it.
    single(named("inAppPurchaseProductName")) { "premium_version" }
    single(named("premiumVersionKey")) { "add_free_item_purchased" }
    // No ads SDK is in this build, so the ad unit ids are empty and the ad interval property has
    // no remote config behind it.
    single(named("interstitialAdUnitId")) { "" }
    single(named("appOpenAdUnitId")) { "" }
    single(named("remoteConfigAdIntervalProperty")) { "ad_interval" }
}
