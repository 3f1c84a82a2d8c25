/*
 * Serves the remote-view factories for calendar app widgets, and lets any start intent refresh the
 * factory of one widget. onGetViewFactory reads the widget id from the intent and hands it to the
 * subclass's createFactory. onStart and onStartCommand both pass their intent to refreshWidget,
 * which looks the factory up by widget id in the shared static activeWidgets map. Nothing in this
 * class puts entries into that map, so a refresh only reaches factories that other code has stored
 * there.
 */
package com.jalvivex.calendar.common.widget.service;

import util.Features;

import widget.WidgetDataFactory;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViewsService;

import java.util.HashMap;

public abstract class CalendarAppWidgetServiceBase extends RemoteViewsService {
    /**
     * Query column projection shared by all widgets; the index comments are the positions readers
     * use, and slot 8 may be renamed by the static block below.
     */
    final static String[] eventColumnNames = {
            "allDay",             // 0
            "begin",              // 1
            "end",                // 2
            "title",              // 3
            "eventLocation",      // 4
            "event_id",           // 5
            "startDay",           // 6
            "endDay",             // 7
            "displayColor",       // 8
            "selfAttendeeStatus"  // 9
    };

    public static HashMap activeWidgets = new HashMap();
    private SharedPreferences mPrefs = null;

    static {
        // Runs once when the class loads, before any query can use the array, so the colour column
        // stays at index 8 whichever name it ends up with.
        if (!Features.supportsDisplayColor()) {
            eventColumnNames[8] = "calendar_color";
        }
    }

    public abstract WidgetDataFactory createFactory(int widgetId);

    protected void refreshWidget(Intent intent) {
        if (intent != null) {
            int appWidgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            // The int id is autoboxed as the map key; with no factory stored under that id the
            // lookup returns null and the refresh is skipped.
            WidgetDataFactory factory = (WidgetDataFactory) activeWidgets.get(appWidgetId);
            if (factory != null) {
                factory.refresh();
            }
        }
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        int appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        // A missing widget-id extra reaches createFactory as INVALID_APPWIDGET_ID, so subclasses
        // must cope with that value.
        RemoteViewsFactory factory = createFactory(appWidgetId);

        return factory;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        refreshWidget(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The refresh runs before delegating, so the returned restart mode is whatever the
        // superclass decides.
        refreshWidget(intent);

        return super.onStartCommand(intent, flags, startId);
    }

}
