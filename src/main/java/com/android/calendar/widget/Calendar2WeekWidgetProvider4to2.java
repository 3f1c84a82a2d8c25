package com.android.calendar.widget;

/**
 * The 2-week widget (4x2) under the provider name the app offers and the manifest registers;
 * layout and drawing come from the month-by-week provider of the same name.
 */
public class Calendar2WeekWidgetProvider4to2 extends com.jalvivex.widgets.presentation.monthbyweek.providers.Calendar2WeekWidgetProvider4to2 {
}
