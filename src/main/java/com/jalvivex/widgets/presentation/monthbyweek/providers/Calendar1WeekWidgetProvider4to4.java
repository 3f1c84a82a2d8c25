/*
 * Provider for the one-week widget at the four-by-four size, which reports one week as its default
 * and returns one of the same six one-week layouts. Unlike the sibling providers, the
 * left-to-right choice is read straight from the stored appwidget<id>_use_ltr preference, which
 * defaults to false, instead of coming from isLtrEnabled.
 */
package com.jalvivex.widgets.presentation.monthbyweek.providers;

import android.content.Context;
import android.widget.RemoteViews;

import com.jalvivex.widgets.presentation.R;

public class Calendar1WeekWidgetProvider4to4 extends MonthByWeekWidgetProviderKoinBase {
    public final int weeks = 1;

    @Override
    public final int getDefaultWeeks() {
        return weeks;
    }

    @Override
    public final RemoteViews buildRemoteViews(Context context, int appWidgetId) {
        String useLtrKey = String.format("appwidget%d_use_ltr", appWidgetId);
        String useLtrArrowsKey = String.format("appwidget%d_use_ltr_arrows", appWidgetId);
        boolean useLtr = getPreferences().getBoolean(useLtrKey, false);
        boolean useLtrArrow = getPreferences().getBoolean(useLtrArrowsKey, false);
        boolean useDoubleLineBool = getPreferences().getBoolean(String.format("appwidget%d_use_double_line_header", appWidgetId), true);

        String packageName = context.getPackageName();
        // Checks run in priority order: LTR first, then arrows, then the double-line flag. If both
        // LTR and arrows are set, the arrows flag has no effect. With nothing stored, this returns
        // calendar_1_week_widget_double_line.
        if (useLtr) {
            if (useDoubleLineBool) {
                return new RemoteViews(packageName, R.layout.calendar_1_week_widget_ltr_double_line);
            }
            return new RemoteViews(packageName, R.layout.calendar_1_week_widget_ltr);
        }
        if (useLtrArrow) {
            if (useDoubleLineBool) {
                return new RemoteViews(packageName, R.layout.calendar_1_week_widget_ltr_header_double_line);
            }
            return new RemoteViews(packageName, R.layout.calendar_1_week_widget_ltr_header);
        }
        if (useDoubleLineBool) {
            return new RemoteViews(packageName, R.layout.calendar_1_week_widget_double_line);
        }
        return new RemoteViews(packageName, R.layout.calendar_1_week_widget);
    }
}
