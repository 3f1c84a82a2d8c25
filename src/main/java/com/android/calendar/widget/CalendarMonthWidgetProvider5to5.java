package com.android.calendar.widget;

import com.jalvivex.widgets.presentation.monthbyweek.providers.MonthByWeekWidgetProviderImplBase;

/**
 * The 5x5 month widget. Its grid follows the widget's stored "appwidget<N>_type" (month by
 * default, or 1 to 4 weeks).
 */
public class CalendarMonthWidgetProvider5to5 extends MonthByWeekWidgetProviderImplBase {
}
