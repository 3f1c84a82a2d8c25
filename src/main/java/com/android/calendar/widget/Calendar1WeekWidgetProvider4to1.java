package com.android.calendar.widget;

/**
 * The 1-week widget (4x1) under the provider name the app offers and the manifest registers;
 * layout and drawing come from the month-by-week provider of the same name.
 */
public class Calendar1WeekWidgetProvider4to1 extends com.jalvivex.widgets.presentation.monthbyweek.providers.Calendar1WeekWidgetProvider4to1 {
}
