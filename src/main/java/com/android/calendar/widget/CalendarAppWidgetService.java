/*
 * Widget service that hands the base service a CalendarAppWidgetFactory built from the application
 * context and the given widget id.
 */
package com.android.calendar.widget;

import widget.WidgetDataFactory;

import com.jalvivex.calendar.common.widget.service.CalendarAppWidgetServiceBase;

import calendarwidget.CalendarAppWidgetFactory;

public class CalendarAppWidgetService extends CalendarAppWidgetServiceBase {

    @Override
    public WidgetDataFactory createFactory(int appWidgetId) {
        return new CalendarAppWidgetFactory(getApplicationContext(), appWidgetId);
    }
}
