/*
 * Supplies home-screen calendar list widgets with row factories and triggers their refresh when
 * the service is started. A new CalendarAppWidgetFactory is built per request from the application
 * context and the widget id in the intent. The start callbacks look up a previously registered
 * factory for that id in the shared static map and ask it to refresh.
 */
package com.jalvivex.widgets.presentation.list.service;

import kotlin.jvm.internal.Intrinsics;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import calendarwidget.CalendarAppWidgetFactory;

import java.util.HashMap;

public class CalendarListWidgetService extends RemoteViewsService {

    // A map of factories for each widget ID
    public static final HashMap<Integer, CalendarAppWidgetFactory> factories = new HashMap<>();

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");

        // A missing widget id extra yields INVALID_APPWIDGET_ID, and a factory is still built for
        // that id.
        int appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Each call returns a fresh factory; nothing here adds it to factories.
        return new CalendarAppWidgetFactory(applicationContext, appWidgetId);
    }

    @Override
    public final void onStart(Intent intent, int i) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onStart(intent, i);
        int appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // An id with no registered factory gets null, so no refresh happens.
        CalendarAppWidgetFactory calendarListRemoteViewsFactory = factories.get(appWidgetId);
        if (calendarListRemoteViewsFactory != null) {
            calendarListRemoteViewsFactory.refresh();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        int appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        CalendarAppWidgetFactory calendarListRemoteViewsFactory = factories.get(appWidgetId);
        if (calendarListRemoteViewsFactory != null) {
            calendarListRemoteViewsFactory.refresh();
        }
        // Refresh runs before the superclass decides the restart mode it returns.
        return super.onStartCommand(intent, i, i2);
    }

}
