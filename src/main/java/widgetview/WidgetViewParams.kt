package widgetview

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViews
import event.NewEventTime

/** Header text and background colours of a widget. */
class TextLegibilityParams(val textColor: Int, val backgroundColor: Int)

/**
 * The range a month-by-week widget shows: jdStart..jdEnd are the first and last moments of the
 * grid (millis), startTime the anchor the grid is built around, timeToGo the tapped time or -1.
 */
class ProviderParams(
    val jdStart: Long,
    val jdEnd: Long,
    val startTime: Long,
    val newEventTime: NewEventTime?,
    val timeToGo: Long,
)

/**
 * Intents a month-by-week widget binds. newActionPendingIntent is the provider's midnight-update
 * broadcast; launchActivityPendingIntent opens the widget settings; calendarPendingIntent opens the
 * calendar at the shown time; launchActivityIntent opens the day popup; setupActivityIntent
 * targets the provider itself (navigation broadcasts). newActionIntent and settingsIntent are a
 * provider's own replacements (null: the defaults are used).
 */
class ActivityLegacyUris(
    val newActionPendingIntent: PendingIntent,
    val launchActivityPendingIntent: PendingIntent,
    val calendarPendingIntent: PendingIntent,
    val launchActivityIntent: Intent,
    val newActionIntent: Intent?,
    val settingsIntent: Intent?,
    val setupActivityIntent: Intent,
    val dayCount: Int,
)

/**
 * One redraw of a month-by-week widget. bottom is the full view set pushed with updateAppWidget;
 * top, when given (navigation), gets the new title first through partiallyUpdateAppWidget.
 */
class MBWWidgetViewParams(
    val appWidgetManager: AppWidgetManager,
    val appWidgetId: Int,
    val providerParams: ProviderParams,
    val textLegibilityParams: TextLegibilityParams,
    val dayCount: Int,
    val timezone: String,
    val theme: Int,
    val top: RemoteViews?,
    val bottom: RemoteViews,
    val activityLegacyUris: ActivityLegacyUris,
    val classNameOfWidget: String,
    val isThisDeltaMovedUpdate: Boolean,
    val monthView: Boolean,
    val redirectMonthViewToDayAddItem: Boolean,
    val isTodayInThisMonth: Boolean,
)
