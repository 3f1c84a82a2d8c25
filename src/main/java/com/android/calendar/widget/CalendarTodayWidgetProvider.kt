package com.android.calendar.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.widget.RemoteViews
import app.calendar2.EventStore
import app.calendar4.HomeTimeZone
import app.widget.today.TodayEvents
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.utils.WidgetSizeUtils
import dates.CalendarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preview.TodayWidgetPreviewRenderer
import java.util.Calendar
import java.util.TimeZone

/**
 * The today widget (Koin name "todayWidgetProvider"): a calendar-page icon with today's day of
 * month in the home time zone and a bubble with the number of events left today. Its size, bubble
 * size, vertical offset and background transparency are the per-widget values the today widget
 * settings screen saves ("appwidget<N>_today_scale", "_today_bubble_scale", "_today_y_offset",
 * "_today_widget_alpha"). A tap opens the app at today. It is updated by the system's
 * APPWIDGET_UPDATE (every today widget), by "com.android.calendar.APPWIDGET_UPDATE" with one "appWidgetId", which the
 * settings screen sends after saving, by a resize and by date, time and time zone changes.
 */
class CalendarTodayWidgetProvider : AppWidgetProvider(), KoinComponent {
    private val preferences by inject<SharedPreferences>()
    private val store by inject<EventStore>()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_UPDATE) {
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(appWidgetId))
            }
            return
        }
        if (intent.action in DAY_CHANGES) {
            // A new day, time or zone changes the day shown and the events left today; so does a
            // calendar change (the provider-change job's APPWIDGET_UPDATE, without ids).
            val manager = AppWidgetManager.getInstance(context)
            onUpdate(context, manager, manager.getAppWidgetIds(android.content.ComponentName(context, javaClass)))
            return
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val app = context.applicationContext
        scope.launch {
            val timezone = HomeTimeZone.getHomeTimeZone(app, null)
            val now = System.currentTimeMillis()
            val endOfDay = Calendar.getInstance(TimeZone.getTimeZone(timezone)).apply {
                CalendarUtils.setEndOfDay(this)
                CalendarUtils.setEndOfDayMillis(this)
            }
            val count = withContext(Dispatchers.IO) { TodayEvents.load(store, now, endOfDay.timeInMillis, timezone).size }
            val day = Calendar.getInstance(TimeZone.getTimeZone(timezone)).get(Calendar.DAY_OF_MONTH)
            for (appWidgetId in appWidgetIds) {
                appWidgetManager.updateAppWidget(appWidgetId, buildViews(app, appWidgetId, count, day))
            }
        }
    }

    /** A resized widget is drawn again at its new size. */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        onUpdate(context, appWidgetManager, intArrayOf(appWidgetId))
    }

    fun buildViews(context: Context, appWidgetId: Int, eventCount: Int, dayOfMonth: Int): RemoteViews {
        val size = WidgetSizeUtils.getCellSize(context, preferences, appWidgetId)
        // A widget the launcher reports no size for is drawn at its minimum size.
        val fallback = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, context.resources.displayMetrics).toInt()
        val width = if (size.width > 0) size.width else fallback
        val height = if (size.height > 0) size.height else fallback
        val renderer = TodayWidgetPreviewRenderer().apply {
            x = preferences.getInt(key("appwidget%d_today_scale", appWidgetId), 80)
            y = preferences.getInt(key("appwidget%d_today_bubble_scale", appWidgetId), 80)
            z = preferences.getInt(key("appwidget%d_today_y_offset", appWidgetId), 0)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        renderer.draw(context, Canvas(bitmap), width, height, eventCount, dayOfMonth)
        val views = RemoteViews(context.packageName, R.layout.today_widget)
        views.setImageViewBitmap(R.id.today_widget_image, bitmap)
        // The stored alpha (0..255) is the transparency: the background is drawn at the rest, as the
        // settings screen's preview background is (TodayWidgetSeekBarListener).
        views.setInt(R.id.today_widget_bg, "setImageAlpha", 255 - preferences.getInt(key("appwidget%d_today_widget_alpha", appWidgetId), 0))
        val open = Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time/" + System.currentTimeMillis()))
            .setPackage(context.packageName)
            .putExtra("VIEW_TYPE_FROM_WIDGET", 2)
        views.setOnClickPendingIntent(
            R.id.today_widget_root,
            PendingIntent.getActivity(context, appWidgetId, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE),
        )
        return views
    }

    private fun key(format: String, appWidgetId: Int) = String.format(format, appWidgetId)

    companion object {
        const val ACTION_UPDATE = "com.android.calendar.APPWIDGET_UPDATE"
        private val DAY_CHANGES = setOf(
            Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_PROVIDER_CHANGED,
            AppWidgetManager.ACTION_APPWIDGET_UPDATE,
        )
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
