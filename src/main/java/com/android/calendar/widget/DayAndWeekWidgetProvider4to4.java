package com.android.calendar.widget;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import com.jalvivex.widgets.presentation.dayandweek.providers.DayAndWeekWidgetProviderBase;

/**
 * The 4x4 day & week widget (res/xml/day_and_week_widget_info_4x4). The base draws the days of
 * the widget's range; this class names the screens its taps open: the event editor for a new
 * event, and the app itself (CalendarPlusActivity) at a date.
 */
public class DayAndWeekWidgetProvider4to4 extends DayAndWeekWidgetProviderBase {
    private static final String LAUNCHER = "com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity";
    private static final String EDITOR = "com.android.calendar.event.EditEventActivity";
    /** The launcher's view types: 2 day, 3 week, 4 custom days. */
    private static final String EXTRA_VIEW_TYPE = "VIEW_TYPE_FROM_WIDGET";

    /** A new event in the editor; the renderer adds action INSERT, the times and the event type. */
    @Override
    public Intent createEventIntent(Context context, int instanceId) {
        return new Intent().setClassName(context, EDITOR);
    }

    /** The app at the first day of the widget's range, in the day, week or custom view that matches it. */
    @Override
    public Intent createDayEventIntent(Context context, int instanceId, long _rangeStart) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName(context, LAUNCHER);
        intent.setData(ContentUris.withAppendedId(CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build(), _rangeStart));
        int days = getDayNum(instanceId);
        intent.putExtra(EXTRA_VIEW_TYPE, days == 1 ? 2 : days == 7 ? 3 : 4);
        return intent;
    }

    /** The app moved to a date; the renderer adds the VIEW action and the time/&lt;ms&gt; data. */
    @Override
    public Intent createMoveIntent(Context context, int instanceId) {
        return new Intent().setClassName(context, LAUNCHER);
    }
}
