/*
 * Provider for the three-week calendar widget, which reports three weeks as its default and
 * returns one of six three-week layouts. The isLtrEnabled result takes priority, then the stored
 * arrows flag. Within each branch, the double-line header flag, which is true when never stored,
 * selects the double-line or single-line variant.
 */
package com.jalvivex.widgets.presentation.monthbyweek.providers;

import android.content.Context;
import android.widget.RemoteViews;

import com.jalvivex.widgets.presentation.R;

public class Calendar3WeekWidgetProvider4to3 extends MonthByWeekWidgetProviderKoinBase {
    public final int weeks = 3;

    @Override
    public final int getDefaultWeeks() {
        return weeks;
    }

    @Override
    public final RemoteViews buildRemoteViews(Context context, int appWidgetId) {
        // Widget 5 reads appwidget5_use_ltr_arrows and appwidget5_use_double_line_header. Missing
        // values default to false and true.
        String useLtrArrowsKey = String.format("appwidget%d_use_ltr_arrows", appWidgetId);
        boolean useLtr = isLtrEnabled(appWidgetId);
        boolean useLtrArrow = getPreferences().getBoolean(useLtrArrowsKey, false);
        boolean useDoubleLineBool = getPreferences().getBoolean(String.format("appwidget%d_use_double_line_header", appWidgetId), true);

        String packageName = context.getPackageName();
        RemoteViews views;
        if (useLtr) {
            if (useDoubleLineBool) {
                views = new RemoteViews(packageName, R.layout.calendar_3_week_widget_ltr_double_line);
            } else {
                views = new RemoteViews(packageName, R.layout.calendar_3_week_widget_ltr);
            }
            return views;
        }
        // Example: LTR off, arrows off, and double-line stored as false gives
        // calendar_3_week_widget.
        if (useLtrArrow) {
            if (useDoubleLineBool) {
                return new RemoteViews(packageName, R.layout.calendar_3_week_widget_ltr_header_double_line);
            } else {
                return new RemoteViews(packageName, R.layout.calendar_3_week_widget_ltr_header);
            }
        } else {
            if (useDoubleLineBool) {
                views = new RemoteViews(packageName, R.layout.calendar_3_week_widget_double_line);
            } else {
                views = new RemoteViews(packageName, R.layout.calendar_3_week_widget);
            }
            return views;
        }
    }
}
