package app.widget.update

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.list.providers.ListWidgetProviderBase

/**
 * The list widget's frame (res/layout/list_widget.xml) with its taps: the header opens the app at
 * today, the settings icon opens the widget's settings screen (Koin "listWidgetConfigureActivity")
 * and the rows fill in the template of the list, so an event row opens the event and an empty day
 * opens the app at that day.
 */
class RemoteViewsFactory(
    private val widgetProvider: ListWidgetProviderBase,
    private val context: Context,
    private val appWidgetId: Int,
) {
    fun create(): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.list_widget)
        val open = Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time/" + System.currentTimeMillis()))
            .setPackage(context.packageName)
            .putExtra("VIEW_TYPE_FROM_WIDGET", 1)
        views.setOnClickPendingIntent(
            R.id.list_widget_header,
            PendingIntent.getActivity(context, appWidgetId, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE),
        )
        val settings = Intent().setClassName(context, widgetProvider.configureActivityClassName)
            .putExtra("appWidgetId", appWidgetId)
            .setData(Uri.parse("listwidget://settings/$appWidgetId"))
        views.setOnClickPendingIntent(
            R.id.settings,
            PendingIntent.getActivity(context, appWidgetId, settings, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE),
        )
        // The rows' fill-in intents give the data and extras (createViewEventIntent sets no action; the
        // empty-day rows set their own); the template the app and VIEW, so an event row opens its detail screen.
        val template = Intent(Intent.ACTION_VIEW).setPackage(context.packageName)
        views.setPendingIntentTemplate(
            R.id.events_list,
            PendingIntent.getActivity(context, appWidgetId, template, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE),
        )
        return views
    }
}
