package com.jalvivex.widgets.presentation.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import widgetview.MonthByWeekWidgetView
import widgetview.TextLegibilityParams

/**
 * Header text and background colours of a month-by-week widget: the per-widget
 * "appwidget<N>_header_text_color" / "appwidget<N>_header_color" when set (Int.MIN_VALUE means
 * unset), otherwise the theme's text colour (the widget's title's, MonthByWeekWidgetView.themeTextColor)
 * on white for the plain theme 0, and none over the other themes' own header pictures
 * (MonthByWeekWidget.applyTheme).
 */
fun getTextLegibility(context: Context, preferences: SharedPreferences, appWidgetId: Int): TextLegibilityParams {
    val theme = preferences.getInt("appwidget%d_theme".format(appWidgetId), 0)
    val textColor = preferences.getInt("appwidget%d_header_text_color".format(appWidgetId), Int.MIN_VALUE)
    val backgroundColor = preferences.getInt("appwidget%d_header_color".format(appWidgetId), Int.MIN_VALUE)
    return TextLegibilityParams(
        if (textColor != Int.MIN_VALUE) textColor else MonthByWeekWidgetView.themeTextColor(theme),
        if (backgroundColor != Int.MIN_VALUE) backgroundColor else if (theme == 0) Color.WHITE else Color.TRANSPARENT,
    )
}
