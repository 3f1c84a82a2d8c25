/*
 * Gives the list widget its row factory: each request gets a new ListWidgetFactory built from this
 * service and the intent's widget ID, or 0 if that extra is absent.
 */
package com.jalvivex.widgets.presentation.list.service;

import app.widget.ListWidgetFactory;

import android.content.Intent;
import android.widget.RemoteViewsService;

public final class ListWidgetService extends RemoteViewsService {
    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        int intExtra = intent.getIntExtra("appWidgetId", 0);
        return new ListWidgetFactory(this, intExtra);
    }
}
