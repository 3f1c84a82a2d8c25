package com.android.calendar.widget;

/**
 * The 3-week widget (4x3) under the provider name the app offers and the manifest registers;
 * layout and drawing come from the month-by-week provider of the same name.
 */
public class Calendar3WeekWidgetProvider4to3 extends com.jalvivex.widgets.presentation.monthbyweek.providers.Calendar3WeekWidgetProvider4to3 {
}
