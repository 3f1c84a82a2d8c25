package com.jalvivex.widgets.presentation.list.providers

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.calendar.data.CalendarAccount
import app.calendar2.WeekSettings
import app.widget.update.ListWidgetUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * The list (agenda) widget: today's date in the header and the events of the coming weeks as rows
 * (ListWidgetUpdater). It is updated by the system's APPWIDGET_UPDATE (every list widget, as the
 * provider-change job sends it without ids), by
 * "com.android.calendar.APPWIDGET_UPDATE" (one "appWidgetId", or every list widget without it; the
 * settings screen sends it after saving), by the refresh alarm ListWidgetViewFactory sets for
 * midnight or the next event start or end, and by date, time and time zone changes.
 */
abstract class ListWidgetProviderBase : AppWidgetProvider(), KoinComponent {
    val preferencesProvider: Lazy<SharedPreferences> = lazy { get<SharedPreferences>() }

    val weekSettingsProvider: Lazy<CalendarAccount> = lazy { get<WeekSettings>() as CalendarAccount }

    private val configureActivity by inject<String>(named("listWidgetConfigureActivity"))

    /** The settings screen the widget's settings icon opens. */
    val configureActivityClassName: String get() = configureActivity

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_UPDATE, ACTION_REFRESH, Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_PROVIDER_CHANGED, AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                val manager = AppWidgetManager.getInstance(context)
                val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                val ids = if (id != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    intArrayOf(id)
                } else {
                    manager.getAppWidgetIds(ComponentName(context, javaClass))
                }
                onUpdate(context, manager, ids)
            }
            else -> super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val app = context.applicationContext
        for (appWidgetId in appWidgetIds) {
            // On the main thread: the home time zone lookup (HomeTimeZone) needs its looper.
            scope.launch {
                ListWidgetUpdater(app, this@ListWidgetProviderBase, appWidgetId, appWidgetManager)()
            }
        }
    }

    companion object {
        const val ACTION_UPDATE = "com.android.calendar.APPWIDGET_UPDATE"
        const val ACTION_REFRESH = "com.sampledev.vera.calendarplus.widgets.APPWIDGET_MIDNIGHT_UPDATE"
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
