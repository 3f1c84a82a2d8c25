/*
 * Supplies the intents and hooks a month widget provider base class asks for: which activity opens
 * for settings, events, the calendar or a given time, plus resource setup. The settings and event
 * intents read the widget's saved start view from prefs under a per-widget key and pass it on as
 * an extra. Several hooks return null or 0.
 */
package com.android.calendar.widget;

import utils.WidgetUtils;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.android.calendar.event.EditEventActivity;
import com.jalvivex.calendar.common.widget.CalendarMonthWidgetProviderBase;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.activities.MonthByWeekWidgetSettingsActivity;
import com.jalvivex.vera.calendarplus.activities.PopupEventListActivity;

import java.util.Calendar;

public class CalendarMonthWidgetProviderCommon extends CalendarMonthWidgetProviderBase {

    @Override
    protected Intent createBaseIntent() {
        // Opens the widget settings screen in a fresh task. NEW_TASK allows starting from a
        // non-activity context, CLEAR_TASK wipes any existing task, and TASK_ON_HOME places home
        // behind it so Back returns to the launcher.
        final Intent intent = new Intent(context, MonthByWeekWidgetSettingsActivity.class);
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK //
                | Intent.FLAG_ACTIVITY_CLEAR_TASK //
                | Intent.FLAG_ACTIVITY_TASK_ON_HOME;
        intent.setFlags(flags);
        return intent;
    }

    @Override
    protected int getDefaultWidgetType() {
        return 0;
    }

    @Override
    protected ComponentName getComponentName(Context context) {
        return null;
    }

    @Override
    protected Intent createSettingsIntent(Context context, int appWidgetId) {
        Intent launchIntent = new Intent(Intent.ACTION_VIEW);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Uses the provider's own context field, not the context parameter.
        launchIntent.setClass(this.context, CalendarPlusActivity.class);

        // The key is per widget, so id 7 gives appwidget7_start_view; a widget with no stored
        // value gets 0.
        String preferencesKey = String.format("appwidget%d_start_view", appWidgetId);
        int settingsViewType = prefs.getInt(preferencesKey, 0);

        launchIntent.putExtra("VIEW_TYPE_FROM_WIDGET", settingsViewType);
        return launchIntent;

    }

    @Override
    protected Intent createEventIntent(Context context, int appWidgetId) {
        Intent launchIntent = new Intent(Intent.ACTION_VIEW);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Carries the same start-view extra as the settings intent, but targets the event editor.
        launchIntent.setClass(this.context, EditEventActivity.class);

        String preferencesKey = String.format("appwidget%d_start_view", appWidgetId);
        int settingsViewType = prefs.getInt(preferencesKey, 0);

        launchIntent.putExtra("VIEW_TYPE_FROM_WIDGET", settingsViewType);
        return launchIntent;
    }

    @Override
    protected Intent createCalendarIntent(Context context) {
        Intent launchIntent = new Intent(Intent.ACTION_VIEW);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.setClass(this.context, PopupEventListActivity.class);
        return launchIntent;

    }

    @Override
    protected RemoteViews createRemoteViews(int appWidgetId) {
        return super.createRemoteViews(appWidgetId);
    }

    @Override
    protected PendingIntent createAlarmIntent(Context context) {
        return null;
    }

    @Override
    protected PendingIntent createCellIntent(Context context, String appWidgetId, int viewType,
            int appWidgetType, Calendar c, int cellIndex, int mCellCount) {
        return null;
    }

    @Override
    protected PendingIntent createViewIntent(Context context, int appWidgetId, long time) {
        Intent launchIntent = new Intent(context, CalendarPlusActivity.class);
        // The inherited getActivityForTime turns this launch intent and the time into the returned
        // PendingIntent.
        return getActivityForTime(context, appWidgetId, time, launchIntent);
    }

    @Override
    protected void prepareResources(Context context) {
        // The content-change receiver is registered only when WidgetUtils reports it is needed.
        if (WidgetUtils.isProviderReceiverNeeded()) {
            CalendarContentProviderChangeReceiver.register(context);
        }
    }
}
