package com.android.calendar.widget;

import com.jalvivex.widgets.presentation.monthbyweek.providers.MonthByWeekWidgetProviderImplBase;

/**
 * The 3x3 month widget. Its grid follows the widget's stored "appwidget<N>_type" (month by
 * default, or 1 to 4 weeks).
 */
public class CalendarMonthWidgetProvider3to3 extends MonthByWeekWidgetProviderImplBase {
}
