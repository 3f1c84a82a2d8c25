/*
 * Android service handing each list widget a row factory built from the widget id in the binding
 * intent.
 */
package com.jalvivex.widgets.presentation.list.deprecated;

import android.content.Intent;
import android.widget.RemoteViewsService;

import calendarwidget.CalendarAppWidgetFactory;

public final class ListWidgetService extends RemoteViewsService {
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Without an "appWidgetId" extra, the factory receives id 0.
        int intExtra = intent.getIntExtra("appWidgetId", 0);
        return new CalendarAppWidgetFactory(this, intExtra);
    }
}
