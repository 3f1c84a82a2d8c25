package app.widget.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import app.agenda.AgendaData
import app.calendar.widget.ListWidgetViewFactory
import app.calendar2.ListThemeVO
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.list.service.ListWidgetService

/**
 * Puts the rows of [data] straight into the widget's list (RemoteCollectionItems, Android S and
 * later): one row per entry, or the "no events" row when there is none. Before S the list is
 * served by ListWidgetService instead.
 */
class RemoteViewsBinder(
    private val appWidgetId: Int,
    private val data: AgendaData,
    private val context: Context,
    private val theme: ListThemeVO,
    private val timezone: String,
) {
    fun bind(views: RemoteViews) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val intent = Intent(context, ListWidgetService::class.java).putExtra("appWidgetId", appWidgetId)
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            @Suppress("DEPRECATION")
            views.setRemoteAdapter(R.id.events_list, intent)
            return
        }
        val builder = RemoteViews.RemoteCollectionItems.Builder()
            .setHasStableIds(true)
            .setViewTypeCount(ListWidgetViewFactory.listWidgetLayouts.size)
        if (data.entries.isEmpty()) {
            builder.addItem(0L, ListWidgetViewFactory.createNoEventsViews(context, theme))
        } else {
            for (position in data.entries.indices) {
                builder.addItem(
                    ListWidgetViewFactory.getItemId(data, position),
                    ListWidgetViewFactory.createItemViews(position, data, context, theme, timezone),
                )
            }
        }
        views.setRemoteAdapter(R.id.events_list, builder.build())
    }
}
