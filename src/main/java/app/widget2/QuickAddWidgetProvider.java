/*
 * Keeps each placed quick-add widget's bar wired to open QuickAddActivity in a fresh task.
 */
package app.widget2;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;

/**
 * Quick-add widget (res/xml/quickadd_widget_four_to_one.xml, listed by WidgetProviderList): a bar
 * whose tap opens QuickAddActivity, where a phrase becomes a new event.
 */
public class QuickAddWidgetProvider extends AppWidgetProvider {

    /**
     * Builds one PendingIntent and shares it across all the widget ids passed in, since every bar
     * opens the same screen.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // NEW_TASK is needed to start an activity from a widget outside any activity, and
        // CLEAR_TASK starts it in a task cleared of earlier activities.
        Intent intent = new Intent(context, QuickAddActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across updates, and
        // FLAG_IMMUTABLE keeps the home screen from filling in the intent.
        PendingIntent tap = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // An empty id array updates nothing.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.quick_add_widget);
            views.setOnClickPendingIntent(R.id.quick_add_widget_bar, tap);
            // updateAppWidget replaces the widget's whole layout with these views, so the click
            // binding must be set on them each time.
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
