/*
 * Provider for the two-week widget at the four-by-four size. It reports two weeks as its default
 * and chooses from the same six two-week layouts as the four-by-two provider, using the same
 * settings in the same order. isLtrEnabled comes first, then the stored arrows flag, then the
 * double-line header flag, which defaults to true.
 */
package com.jalvivex.widgets.presentation.monthbyweek.providers;

import android.content.Context;
import android.widget.RemoteViews;

import com.jalvivex.widgets.presentation.R;

public class Calendar2WeekWidgetProvider4to4 extends MonthByWeekWidgetProviderKoinBase {
    public final int weeks = 2;

    @Override
    public final int getDefaultWeeks() {
        return weeks;
    }

    @Override
    public final RemoteViews buildRemoteViews(Context context, int appWidgetId) {
        // Settings are stored per widget, so widget 3 reads appwidget3_use_ltr_arrows. A missing
        // arrows value counts as false.
        String useLtrArrowsKey = String.format("appwidget%d_use_ltr_arrows", appWidgetId);
        boolean useLtr = isLtrEnabled(appWidgetId);
        boolean useLtrArrow = getPreferences().getBoolean(useLtrArrowsKey, false);
        boolean useDoubleLineBool = getPreferences().getBoolean(String.format("appwidget%d_use_double_line_header", appWidgetId), true);

        String packageName = context.getPackageName();
        RemoteViews views;
        if (useLtr) {
            if (useDoubleLineBool) {
                views = new RemoteViews(packageName, R.layout.calendar_2_week_widget_ltr_double_line);
            } else {
                views = new RemoteViews(packageName, R.layout.calendar_2_week_widget_ltr);
            }
            return views;
        }
        // Arrows matter only when LTR is off. With every setting unset and LTR off, the result is
        // calendar_2_week_widget_double_line.
        if (useLtrArrow) {
            if (useDoubleLineBool) {
                return new RemoteViews(packageName, R.layout.calendar_2_week_widget_ltr_header_double_line);
            } else {
                return new RemoteViews(packageName, R.layout.calendar_2_week_widget_ltr_header);
            }
        } else {
            if (useDoubleLineBool) {
                views = new RemoteViews(packageName, R.layout.calendar_2_week_widget_double_line);
            } else {
                views = new RemoteViews(packageName, R.layout.calendar_2_week_widget);
            }
            return views;
        }
    }
}
