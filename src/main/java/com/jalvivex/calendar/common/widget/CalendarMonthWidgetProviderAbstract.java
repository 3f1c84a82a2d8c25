/*
 * Base provider for calendar home-screen widgets that draw either a month grid or a span of weeks.
 * Each broadcast goes through onReceive, which loads the context, shared preferences, time zone,
 * theme and text formatter into fields that the other methods read. dispatchAction then routes the
 * broadcast: prev/next/today actions move the stored start date and call refreshWidget, while cell
 * taps and other broadcasts go through onCellClick to updateWidget. Both paths build RemoteViews
 * and pack them with the dates and intents into a WidgetRenderData, which a WidgetRenderTask
 * renders. Per-widget state (start time, type, first weekday, theme) lives in shared preferences
 * keyed by the widget id, and subclasses supply the layouts, intents and component name.
 */
package com.jalvivex.calendar.common.widget;

import utils.CalendarPrefs;
import utils.PendingIntentFlags;
import utils.ThemeUtils;
import utils.DeviceUtils;
import utils.WidgetUtils;

import widgetdata.WidgetRenderData;

import dates.WeekCalculator;

import events.EventInfo;

import tasks.WidgetRenderTask;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.jalvivex.calendar.common.R;

import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("WrongCall")
public abstract class CalendarMonthWidgetProviderAbstract extends AppWidgetProvider {
    /**
     * Static, so these maps are shared by every provider instance in the process. updateWidget
     * records the last update time and action per widget id in them.
     */
    private static HashMap lastUpdateTimes = new HashMap<Integer, Long>();
    private static HashMap lastActions = new HashMap<Integer, String>();
    /**
     * Set in onReceive before any dispatch. The helper methods read context, prefs and timeZone
     * from these fields rather than taking them as arguments, so they only work after onReceive
     * has filled them in.
     */
    protected Context context;
    protected AppWidgetManager appWidgetManager;
    protected boolean isTablet;
    protected SharedPreferences prefs;
    protected String timeZone;
    /**
     * Hold the broadcast being handled. dispatchAction reads the widget id, row, column and date
     * extras from currentIntent.
     */
    protected Intent currentIntent = null;
    protected String action = null;
    /**
     * Created once per provider instance. formatter writes into builder, so formatTitleRange must
     * clear builder before each title is formatted.
     */
    protected StringBuilder builder;
    protected Formatter formatter;
    protected int selectedWidgetId = -1;

    // Attaches a click intent to every visible day cell, one day per cell.
    private void setCellClickIntents(Context context, RemoteViews v, int i) {
        // A stored start time of -1 means the widget follows the current time. Any other value is
        // a date the user navigated to.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(this.timeZone));
        long j = this.prefs.getLong(Integer.toString(i) + ".startTime", -1);
        if (j == -1) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTimeInMillis(j);
        }
        long timeInMillis = calendar.getTimeInMillis();
        // The widget's own first-day-of-week setting takes precedence. If it is absent (-1), the
        // app-wide preference is used, defaulting to 1.
        String format = String.format("appwidget%d_start_day_of_week", Integer.valueOf(i));
        int i2 = this.prefs.getInt(format, -1);
        if (i2 == -1) {
            i2 = this.prefs.getInt("preferences_first_day_of_week", 1);
        }
        // The grid's first cell is the start of the month grid or of the week, depending on the
        // widget type (see getWeekStart).
        long weekStart = getWeekStart(timeInMillis, i2, i);
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(this.timeZone));
        instance.setTimeInMillis(weekStart);
        PendingIntent pendingIntent;
        // Cells = weeks × 7. A six-week month gives 42 cells (indices 0–41), which is exactly the
        // range the switch covers; indices beyond 41 fall to default and get no intent.
        int weeksShown = getWeeksShown(i) * 7;
        for (int i3 = 0; i3 < weeksShown; i3++) {
            // Each case passes row = index / 7 and column = index % 7 along with its own action
            // string and view id. For example, index 9 gives row 1, column 2. The Calendar holds
            // that cell's date at the time of the call.
            switch (i3) {
                case 0:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_ZERO_REFRESH", 0, 0, instance, R.id.zero, i);
                    v.setOnClickPendingIntent(R.id.zero, pendingIntent);
                    break;
                case 1:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_ONE_REFRESH", 0, 1, instance, R.id.one, i);
                    v.setOnClickPendingIntent(R.id.one, pendingIntent);
                    break;
                case 2:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TWO_REFRESH", 0, 2, instance, R.id.two, i);
                    v.setOnClickPendingIntent(R.id.two, pendingIntent);
                    break;
                case 3:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_THREE_REFRESH", 0, 3, instance, R.id.three, i);
                    v.setOnClickPendingIntent(R.id.three, pendingIntent);
                    break;
                case 4:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_FOUR_REFRESH", 0, 4, instance, R.id.four, i);
                    v.setOnClickPendingIntent(R.id.four, pendingIntent);
                    break;
                case 5:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_FIVE_REFRESH", 0, 5, instance, R.id.five, i);
                    v.setOnClickPendingIntent(R.id.five, pendingIntent);
                    break;
                case 6:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_SIX_REFRESH", 0, 6, instance, R.id.six, i);
                    v.setOnClickPendingIntent(R.id.six, pendingIntent);
                    break;
                case 7:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_SEVEN_REFRESH", 1, 0, instance, R.id.seven, i);
                    v.setOnClickPendingIntent(R.id.seven, pendingIntent);
                    break;
                case 8:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_EIGHT_REFRESH", 1, 1, instance, R.id.eight, i);
                    v.setOnClickPendingIntent(R.id.eight, pendingIntent);
                    break;
                case 9:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_NINE_REFRESH", 1, 2, instance, R.id.nine, i);
                    v.setOnClickPendingIntent(R.id.nine, pendingIntent);
                    break;
                case 10:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TEN_REFRESH", 1, 3, instance, R.id.ten, i);
                    v.setOnClickPendingIntent(R.id.ten, pendingIntent);
                    break;
                case 11:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_ELEVEN_REFRESH", 1, 4, instance, R.id.eleven, i);
                    v.setOnClickPendingIntent(R.id.eleven, pendingIntent);
                    break;
                case 12:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TWELVE_REFRESH", 1, 5, instance, R.id.twelve, i);
                    v.setOnClickPendingIntent(R.id.twelve, pendingIntent);
                    break;
                case 13:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTEEN_REFRESH", 1, 6, instance, R.id.thirteen, i);
                    v.setOnClickPendingIntent(R.id.thirteen, pendingIntent);
                    break;
                case 14:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_FOURTEEN_REFRESH", 2, 0, instance, R.id.fourteen, i);
                    v.setOnClickPendingIntent(R.id.fourteen, pendingIntent);
                    break;
                case 15:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_FIFTEEN_REFRESH", 2, 1, instance, R.id.fifteen, i);
                    v.setOnClickPendingIntent(R.id.fifteen, pendingIntent);
                    break;
                case 16:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_SIXTEEN_REFRESH", 2, 2, instance, R.id.sixteen, i);
                    v.setOnClickPendingIntent(R.id.sixteen, pendingIntent);
                    break;
                case 17:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_SEVENTEEN_REFRESH", 2, 3, instance, R.id.seventeen, i);
                    v.setOnClickPendingIntent(R.id.seventeen, pendingIntent);
                    break;
                case 18:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_EIGHTEEN_REFRESH", 2, 4, instance, R.id.eighteen, i);
                    v.setOnClickPendingIntent(R.id.eighteen, pendingIntent);
                    break;
                case 19:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_NINETEEN_REFRESH", 2, 5, instance, R.id.nineteen, i);
                    v.setOnClickPendingIntent(R.id.nineteen, pendingIntent);
                    break;
                case 20:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_REFRESH", 2, 6, instance, R.id.twenty, i);
                    v.setOnClickPendingIntent(R.id.twenty, pendingIntent);
                    break;
                case 21:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_ONE_REFRESH", 3, 0, instance, R.id.twentyone, i);
                    v.setOnClickPendingIntent(R.id.twentyone, pendingIntent);
                    break;
                case 22:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_TWO_REFRESH", 3, 1, instance, R.id.twentytwo, i);
                    v.setOnClickPendingIntent(R.id.twentytwo, pendingIntent);
                    break;
                case 23:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_THREE_REFRESH", 3, 2, instance, R.id.twentythree, i);
                    v.setOnClickPendingIntent(R.id.twentythree, pendingIntent);
                    break;
                case 24:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_FOUR_REFRESH", 3, 3, instance, R.id.twentyfour, i);
                    v.setOnClickPendingIntent(R.id.twentyfour, pendingIntent);
                    break;
                case 25:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_FIVE_REFRESH", 3, 4, instance, R.id.twentyfive, i);
                    v.setOnClickPendingIntent(R.id.twentyfive, pendingIntent);
                    break;
                case 26:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_SIX_REFRESH", 3, 5, instance, R.id.twentysix, i);
                    v.setOnClickPendingIntent(R.id.twentysix, pendingIntent);
                    break;
                case 27:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_SEVEN_REFRESH", 3, 6, instance, R.id.twentyseven, i);
                    v.setOnClickPendingIntent(R.id.twentyseven, pendingIntent);
                    break;
                case 28:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_EIGHT_REFRESH", 4, 0, instance, R.id.twentyeight, i);
                    v.setOnClickPendingIntent(R.id.twentyeight, pendingIntent);
                    break;
                case 29:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_NINE_REFRESH", 4, 1, instance, R.id.twentynine, i);
                    v.setOnClickPendingIntent(R.id.twentynine, pendingIntent);
                    break;
                case 30:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_REFRESH", 4, 2, instance, R.id.thirty, i);
                    v.setOnClickPendingIntent(R.id.thirty, pendingIntent);
                    break;
                case 31:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_ONE_REFRESH", 4, 3, instance, R.id.thirtyone, i);
                    v.setOnClickPendingIntent(R.id.thirtyone, pendingIntent);
                    break;
                case 32:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_TWO_REFRESH", 4, 4, instance, R.id.thirtytwo, i);
                    v.setOnClickPendingIntent(R.id.thirtytwo, pendingIntent);
                    break;
                case 33:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_THREE_REFRESH", 4, 5, instance, R.id.thirtythree, i);
                    v.setOnClickPendingIntent(R.id.thirtythree, pendingIntent);
                    break;
                case 34:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_FOUR_REFRESH", 4, 6, instance, R.id.thirtyfour, i);
                    v.setOnClickPendingIntent(R.id.thirtyfour, pendingIntent);
                    break;
                case 35:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_FIVE_REFRESH", 5, 0, instance, R.id.thirtyfive, i);
                    v.setOnClickPendingIntent(R.id.thirtyfive, pendingIntent);
                    break;
                case 36:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_SIX_REFRESH", 5, 1, instance, R.id.thirtysix, i);
                    v.setOnClickPendingIntent(R.id.thirtysix, pendingIntent);
                    break;
                case 37:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_SEVEN_REFRESH", 5, 2, instance, R.id.thirtyseven, i);
                    v.setOnClickPendingIntent(R.id.thirtyseven, pendingIntent);
                    break;
                case 38:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_EIGHT_REFRESH", 5, 3, instance, R.id.thirtyeight, i);
                    v.setOnClickPendingIntent(R.id.thirtyeight, pendingIntent);
                    break;
                case 39:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_NINE_REFRESH", 5, 4, instance, R.id.thirtynine, i);
                    v.setOnClickPendingIntent(R.id.thirtynine, pendingIntent);
                    break;
                case 40:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_FORTY_REFRESH", 5, 5, instance, R.id.forty, i);
                    v.setOnClickPendingIntent(R.id.forty, pendingIntent);
                    break;
                case 41:
                    pendingIntent = createCellIntent(context, "com.android.calendar.ACTION_CELL_FORTY_ONE_REFRESH", 5, 6, instance, R.id.fortyone, i);
                    v.setOnClickPendingIntent(R.id.fortyone, pendingIntent);
                    break;
                default:
                    break;
            }
            // Advances by setting day-of-month (field 5) to day + 1. The lenient Calendar rolls an
            // overflow into the next month, so day 31 + 1 in a 31-day month becomes the 1st of the
            // following month.
            instance.set(5, instance.get(5) + 1);
        }
    }

    /**
     * Builds the header title for week-type widgets as a date range from the grid start to
     * getRangeEnd. It reads the first-day setting, shifts it down by one for the alignment math
     * below, and passes the original value (i2 + 1) to getWeekStart.
     */
    private String formatTitleRange(Calendar startCal, StringBuilder range, Formatter formatter, int i) {
        String format = String.format("appwidget%d_start_day_of_week", Integer.valueOf(i));
        int i2 = this.prefs.getInt(format, -1);
        if (i2 == -1) {
            i2 = this.prefs.getInt("preferences_first_day_of_week", 1);
        }
        i2--;
        long timeInMillis = startCal.getTimeInMillis();
        long weekStart = getWeekStart(timeInMillis, i2 + 1, i);
        long rangeEnd = getRangeEnd(weekStart, i);
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(this.timeZone));
        instance.setTimeInMillis(weekStart);
        // Truncates to midnight (hour, minute, second and millisecond fields) so that the day-step
        // alignment below works on whole days.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        // d is how many days the start lies after the configured first weekday. A negative
        // difference wraps by 7, so d = -2 steps back 5 days. The aligned date is only used to
        // decide which format flags to use; the formatted text uses weekStart and rangeEnd.
        int d = CalendarPrefs.convertDayOfWeek(instance.get(7)) - i2;
        if (d != 0) {
            if (d < 0) {
                d += 7;
            }
            instance.set(5, instance.get(5) - d);
        }
        Calendar instance2 = Calendar.getInstance(TimeZone.getTimeZone(this.timeZone));
        instance2.setTimeInMillis(rangeEnd);
        // Show the month when the range spans two months, the year (without the month flag) when it spans two years
        int i3 = instance.get(2) != instance2.get(2) ? 65560 : 24;
        if (instance.get(1) != instance2.get(1)) {
            i3 = DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        }
        // DateUtils.formatDateRange appends to the formatter's destination, and that destination
        // is this shared builder. Without this reset, each title would be appended to the previous
        // one.
        range.setLength(0);
        return DateUtils.formatDateRange(this.context, formatter, weekStart, rangeEnd, i3, this.timeZone).toString();
    }

    /**
     * A null action is handled. Only the deletion broadcast is excluded, so deletion reaches
     * onDeleted through the base class without first redrawing the widget.
     */
    public boolean shouldHandleAction(String str) {
        return str == null ? true : !str.equals("android.appwidget.action.APPWIDGET_DELETED");
    }

    /**
     * Runs at most once per widget, guarded by the migrated flag. A stored color of -1 is
     * rewritten as Integer.MIN_VALUE, which is also the value read when nothing is stored, so an
     * unset key and a former -1 then read the same. The flag is written even when neither color
     * changed. commit writes synchronously.
     */
    protected void migrateColorPrefs(int i) {
        String format = String.format("appwidget%d_color_migrated", Integer.valueOf(i));
        if (!this.prefs.getBoolean(format, false)) {
            SharedPreferences.Editor edit = this.prefs.edit();
            String format2 = String.format("appwidget%d_allday_event_color", Integer.valueOf(i));
            String format3 = String.format("appwidget%d_nonallday_event_color", Integer.valueOf(i));
            int i2 = this.prefs.getInt(format2, Integer.MIN_VALUE);
            int i3 = this.prefs.getInt(format3, Integer.MIN_VALUE);
            if (i2 == -1) {
                edit.putInt(format2, Integer.MIN_VALUE);
            }
            if (i3 == -1) {
                edit.putInt(format3, Integer.MIN_VALUE);
            }
            edit.putBoolean(format, true);
            edit.commit();
        }
    }

    /**
     * Handles prev/next/today. moveStartDate runs first and commits synchronously, so every
     * start-time read below sees the new date. It builds a header-only view (no cell intents) and
     * a full view, and renders with row and column -1 because no cell was tapped.
     */
    protected void refreshWidget(Context context, int i, String str, AppWidgetManager appWidgetManager) {
        moveStartDate(i, str);
        RemoteViews buildRemoteViews = buildRemoteViews(context, i, this.builder, this.formatter, false);
        RemoteViews buildRemoteViews2 = buildRemoteViews(context, i, this.builder, this.formatter, true);
        String format = String.format("appwidget%d_theme", Integer.valueOf(i));
        int theme = this.prefs.getInt(format, 0);
        long j = this.prefs.getLong(Integer.toString(i) + ".startTime", -1);
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(this.timeZone));
        if (j == -1) {
            instance.setTimeInMillis(System.currentTimeMillis());
        } else {
            instance.setTimeInMillis(j);
        }
        String format2 = String.format("appwidget%d_start_day_of_week", Integer.valueOf(i));
        int i2 = this.prefs.getInt(format2, -1);
        if (i2 == -1) {
            i2 = this.prefs.getInt("preferences_first_day_of_week", 1);
        }
        WidgetRenderData widgetRenderData = new WidgetRenderData();
        widgetRenderData.alarmIntent = createAlarmIntent(this.context);
        widgetRenderData.calendarIntent = createCalendarIntent(this.context);
        widgetRenderData.eventIntent = createEventIntent(this.context, i);
        widgetRenderData.settingsIntent = createSettingsIntent(this.context, i);
        widgetRenderData.appWidgetId = i;
        widgetRenderData.theme = theme;
        widgetRenderData.headerViews = buildRemoteViews;
        widgetRenderData.fullViews = buildRemoteViews2;
        widgetRenderData.timeZone = this.timeZone;
        widgetRenderData.dateTextSize = WidgetUtils.getDateTextSize(context, this.prefs, i);
        widgetRenderData.eventTextSize = WidgetUtils.getEventTextSize(context, this.prefs, i);
        widgetRenderData.widgetWidth = getWidgetWidth();
        widgetRenderData.weekCount = getWeeksShown(i);
        // The grid spans from the week or month-grid start computed from the displayed date to
        // getRangeEnd. displayTime keeps the unaligned date, which is used for month comparisons.
        widgetRenderData.startTime = getWeekStart(instance.getTimeInMillis(), i2, i);
        widgetRenderData.endTime = getRangeEnd(widgetRenderData.startTime, i);
        widgetRenderData.displayTime = instance.getTimeInMillis();
        widgetRenderData.row = -1;
        widgetRenderData.column = -1;
        widgetRenderData.appWidgetManager = appWidgetManager;
        widgetRenderData.providerClassName = getClass().getName();
        new WidgetRenderTask(context, widgetRenderData).execute(new String[]{""});
    }

    /**
     * For the midnight-update action, each widget whose auto-advance preference is on (default
     * true) has its start time reset to -1, so it jumps back to today. apply updates the in-memory
     * preferences immediately, so the updateWidget calls that follow already read -1. The editor
     * is applied only if some widget changed. A null id array does nothing.
     */
    protected void onCellClick(Context context, int i, int i2, long j, AppWidgetManager appWidgetManager, int[] iArr) {
        if (iArr != null) {
            SharedPreferences.Editor edit = this.prefs.edit();
            boolean z = false;
            for (int i3 = 0; i3 < iArr.length; i3++) {
                int i4 = iArr[i3];
                if (this.action != null && this.action.equals(CalendarPrefs.getMidnightUpdateAction())) {
                    String format = String.format("appwidget%d_auto_advancing_at_midnight", Integer.valueOf(i4));
                    if (this.prefs.getBoolean(format, true)) {
                        edit.putLong(String.valueOf(i4) + ".startTime", -1);
                        z = true;
                    }
                }
            }
            if (z) {
                edit.apply();
            }
            for (int i5 = 0; i5 < iArr.length; i5++) {
                int i6 = iArr[i5];
                updateWidget(context, i, i2, j, appWidgetManager, i6);
            }
        }
    }

    /**
     * Full redraw of one widget. row, column and date come from a tapped cell, or are -1 for a
     * plain update; createEventInfo is built from that date. headerViews stays null and fullViews
     * carries the cell intents. Color preferences are migrated before they are read for rendering.
     */
    protected void updateWidget(Context context, int i, int i2, long j, AppWidgetManager appWidgetManager, int i3) {
        Integer valueOf = Integer.valueOf(i3);
        lastUpdateTimes.put(valueOf, System.currentTimeMillis());
        lastActions.put(valueOf, this.action);
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(this.timeZone));
        RemoteViews buildRemoteViews = buildRemoteViews(context, i3, this.builder, this.formatter, true);
        migrateColorPrefs(i3);
        String format = String.format("appwidget%d_theme", Integer.valueOf(i3));
        int theme = this.prefs.getInt(format, 0);
        long j2 = this.prefs.getLong(Integer.toString(i3) + ".startTime", -1);
        if (j2 == -1) {
            instance.setTimeInMillis(System.currentTimeMillis());
        } else {
            instance.setTimeInMillis(j2);
        }
        String format2 = String.format("appwidget%d_start_day_of_week", Integer.valueOf(i3));
        int i4 = this.prefs.getInt(format2, -1);
        if (i4 == -1) {
            i4 = this.prefs.getInt("preferences_first_day_of_week", 1);
        }
        int weeksShown = getWeeksShown(i3);
        WidgetRenderData widgetRenderData = new WidgetRenderData();
        widgetRenderData.alarmIntent = createAlarmIntent(this.context);
        widgetRenderData.calendarIntent = createCalendarIntent(this.context);
        widgetRenderData.eventIntent = createEventIntent(this.context, i3);
        widgetRenderData.settingsIntent = createSettingsIntent(this.context, i3);
        widgetRenderData.eventInfo = createEventInfo(j, i3);
        widgetRenderData.appWidgetId = i3;
        widgetRenderData.theme = theme;
        widgetRenderData.headerViews = null;
        widgetRenderData.fullViews = buildRemoteViews;
        widgetRenderData.timeZone = this.timeZone;
        widgetRenderData.dateTextSize = WidgetUtils.getDateTextSize(this.context, this.prefs, i3);
        widgetRenderData.eventTextSize = WidgetUtils.getEventTextSize(this.context, this.prefs, i3);
        widgetRenderData.widgetWidth = getWidgetWidth();
        widgetRenderData.weekCount = weeksShown;
        widgetRenderData.startTime = getWeekStart(instance.getTimeInMillis(), i4, i3);
        widgetRenderData.endTime = getRangeEnd(widgetRenderData.startTime, i3);
        widgetRenderData.displayTime = instance.getTimeInMillis();
        widgetRenderData.row = i;
        widgetRenderData.column = i2;
        widgetRenderData.date = j;
        widgetRenderData.appWidgetManager = appWidgetManager;
        widgetRenderData.providerClassName = getClass().getName();
        new WidgetRenderTask(context, widgetRenderData).execute(new String[]{""});
    }

    /**
     * Subclass hook called on each handled broadcast, only when DeviceUtils reports a supported
     * version.
     */
    protected abstract void prepareResources(Context context);

    /**
     * MOVE_TO actions are checked first, so they never fall into the cell branch. Cell actions
     * update only the widget named in the intent. Any other broadcast updates either the single
     * widget in its appWidgetId extra or, when that extra is 0 or absent, every placed widget
     * passed in. A missing id extra yields -1 in the first two branches.
     */
    protected void dispatchAction(Context context, int[] iArr) {
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        if (instance == null) {
            return;
        }
        if (this.action.contains("com.android.calendar.ACTION_MOVE_TO")) {
            refreshWidget(context, this.currentIntent.getIntExtra("appWidgetId", -1), this.action, instance);
        } else if (this.action.contains("ACTION_CELL")) {
            int intExtra = this.currentIntent.getIntExtra("row", -1);
            int intExtra2 = this.currentIntent.getIntExtra("column", -1);
            iArr = new int[]{this.currentIntent.getIntExtra("appWidgetId", -1)};
            onCellClick(context, intExtra, intExtra2, this.currentIntent.getLongExtra("date", -1), instance, iArr);
        } else {
            int intExtra3 = this.currentIntent.getIntExtra("appWidgetId", 0);
            if (intExtra3 != 0) {
                iArr = new int[]{intExtra3};
                onCellClick(context, -1, -1, -1, instance, iArr);
            } else {
                onCellClick(context, -1, -1, -1, instance, iArr);
            }
        }
    }

    /**
     * Computes and commits the new start time for a navigation action. An unrecognised action, or
     * a null one, stores nothing.
     */
    protected void moveStartDate(int i, String str) {
        if (str == null) {
            return;
        }
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(this.timeZone));
        long j = this.prefs.getLong(Integer.toString(i) + ".startTime", -1);
        if (j == -1) {
            instance.setTimeInMillis(System.currentTimeMillis());
        } else {
            instance.setTimeInMillis(j);
        }
        String format = String.format("appwidget%d_start_day_of_week", Integer.valueOf(i));
        int i2 = this.prefs.getInt(format, -1);
        if (i2 == -1) {
            i2 = this.prefs.getInt("preferences_first_day_of_week", 1);
        }
        // The week start is computed before the branches because week-mode navigation jumps from
        // the aligned start, not from the raw stored time.
        long weekStart = getWeekStart(instance.getTimeInMillis(), i2, i);
        long timeInMillis;
        SharedPreferences.Editor edit;
        if (str.equals("com.android.calendar.ACTION_MOVE_TO_NEXT")) {
            if (isMonthView(i)) {
                // The day is set to 1 before the month changes so that lenient rollover cannot
                // skip a month. Jan 31 plus one month would be Feb 31, which becomes early March;
                // with day 1 it is Feb 1. The time of day is carried over unchanged.
                instance.set(5, 1);
                instance.set(2, instance.get(2) + 1);
            } else {
                // In week mode, the stored start becomes the aligned start plus the whole shown
                // span. For example, a 2-week widget moves 14 days forward.
                instance.setTimeInMillis(weekStart);
                instance.set(5, instance.get(5) + (getWeeksShown(i) * 7));
            }
            timeInMillis = instance.getTimeInMillis();
            edit = this.prefs.edit();
            edit.putLong(Integer.toString(i) + ".startTime", timeInMillis);
            edit.commit();
        } else if (str.equals("com.android.calendar.ACTION_MOVE_TO_PREV")) {
            if (isMonthView(i)) {
                instance.set(5, 1);
                instance.set(2, instance.get(2) - 1);
            } else {
                instance.setTimeInMillis(weekStart);
                instance.set(5, instance.get(5) - (getWeeksShown(i) * 7));
            }
            timeInMillis = instance.getTimeInMillis();
            edit = this.prefs.edit();
            edit.putLong(Integer.toString(i) + ".startTime", timeInMillis);
            edit.commit();
        } else if (str.equals("com.android.calendar.ACTION_MOVE_TO_TODAY")) {
            instance.setTimeInMillis(System.currentTimeMillis());
            edit = this.prefs.edit();
            // Storing -1 instead of the current millis makes the widget keep following the clock,
            // including the midnight auto-advance.
            edit.putLong(Integer.toString(i) + ".startTime", -1);
            edit.commit();
        }
    }

    /**
     * Subclass supplies the layout for the given widget id; buildRemoteViews fills in the title
     * and the click handlers.
     */
    protected abstract RemoteViews createRemoteViews(int i);

    /**
     * Fills the header for one widget. z chooses whether per-cell click intents are attached too:
     * refreshWidget asks for both variants and updateWidget only for the full one. The title is
     * the displayed month in month view, or the week range otherwise.
     */
    public RemoteViews buildRemoteViews(Context context, int i, StringBuilder stringBuilder, Formatter formatter, boolean z) {
        RemoteViews createRemoteViews = createRemoteViews(i);
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(this.timeZone));
        long j = this.prefs.getLong(Integer.toString(i) + ".startTime", -1);
        if (j == -1) {
            instance.setTimeInMillis(System.currentTimeMillis());
        } else {
            instance.setTimeInMillis(j);
        }
        long timeInMillis = instance.getTimeInMillis();
        createRemoteViews.setViewVisibility(R.id.prev, 0);
        createRemoteViews.setViewVisibility(R.id.next, 0);
        String h;
        if (isMonthView(i)) {
            h = CalendarPrefs.formatDateRange(context, timeInMillis, timeInMillis, 262180);
        } else {
            h = formatTitleRange(instance, stringBuilder, formatter, i);
        }
        createRemoteViews.setTextViewText(R.id.title, h);
        Intent createBaseIntent = createBaseIntent();
        createBaseIntent.putExtra("launchedFromWidget", true);
        createBaseIntent.putExtra("appWidgetId", i);
        // The flag value is passed to the launch intent unchanged. The activity PendingIntent uses
        // the widget id as its request code, which keeps each widget's launch intent distinct.
        createBaseIntent.setFlags(335577088);
        PendingIntent activity = PendingIntent.getActivity(context, i, createBaseIntent, PendingIntentFlags.getDefault());
        String format = String.format("appwidget%d_use_double_line_header", Integer.valueOf(i));
        boolean z2 = this.prefs.getBoolean(format, false);
        // With the double-line header, tapping the title opens the base activity, and the today
        // and settings buttons are neither bound nor made visible here. Otherwise the title opens
        // the view intent for the displayed time, and the settings and today buttons get their own
        // handlers.
        if (z2) {
            createRemoteViews.setOnClickPendingIntent(R.id.title, activity);
        } else {
            createRemoteViews.setOnClickPendingIntent(R.id.title, createViewIntent(context, i, timeInMillis));
            createRemoteViews.setOnClickPendingIntent(R.id.setting, activity);
            createRemoteViews.setOnClickPendingIntent(R.id.today, getActionIntent(context, "com.android.calendar.ACTION_MOVE_TO_TODAY", i));
        }
        createRemoteViews.setOnClickPendingIntent(R.id.prev, getActionIntent(context, "com.android.calendar.ACTION_MOVE_TO_PREV", i));
        createRemoteViews.setOnClickPendingIntent(R.id.next, getActionIntent(context, "com.android.calendar.ACTION_MOVE_TO_NEXT", i));
        if (!z2) {
            createRemoteViews.setViewVisibility(R.id.today, 0);
            createRemoteViews.setViewVisibility(R.id.setting, 0);
        }
        if (z) {
            setCellClickIntents(context, createRemoteViews, i);
        }
        return createRemoteViews;
    }

    /**
     * Both helpers use PendingIntentFlags.getDefault(); the caller's request code decides which
     * PendingIntents are kept apart.
     */
    protected final PendingIntent getBroadcastIntent(Context context, int i, Intent intent) {
        return PendingIntent.getBroadcast(context, i, intent, PendingIntentFlags.getDefault());
    }

    /**
     * Sets the intent's data to a calendar time URI ending in the given millis before wrapping it.
     * This mutates the intent passed in.
     */
    protected final PendingIntent getActivityForTime(Context context, int i, long j, Intent intent) {
        int b = PendingIntentFlags.getDefault();
        intent.setData(Uri.parse("content://com.android.calendar/time/" + j));
        return PendingIntent.getActivity(context, i, intent, b);
    }

    protected abstract int getDefaultWidgetType();

    protected abstract ComponentName getComponentName(Context context);

    /**
     * Returns the full display width in pixels, not the widget's own bounds.
     */
    protected int getWidgetWidth() {
        return this.context.getResources().getDisplayMetrics().widthPixels;
    }

    // Last moment (one second before) the end of the shown weeks
    protected long getRangeEnd(long j, int i) {
        // Day-field arithmetic keeps the wall-clock time across daylight-saving changes, unlike
        // adding a fixed number of milliseconds. Example: start on the 30th with 2 weeks sets day
        // 44, which the lenient Calendar rolls into the next month.
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(this.timeZone));
        instance.setTimeInMillis(j);
        instance.set(5, instance.get(5) + (getWeeksShown(i) * 7));
        return instance.getTimeInMillis() - 1000;
    }

    protected abstract Intent createSettingsIntent(Context context, int i);

    /**
     * Used for the title tap: opens whatever activity handles VIEW for a calendar time URI at the
     * displayed date.
     */
    protected PendingIntent createViewIntent(Context context, int i, long j) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("content://com.android.calendar/time/" + j));
        return PendingIntent.getActivity(context, i, intent, PendingIntentFlags.getDefault());
    }

    protected abstract PendingIntent createAlarmIntent(Context context);

    protected abstract Intent createEventIntent(Context context, int i);

    /**
     * Describes a new timed (not all-day) event starting at the tapped date. Its length comes from
     * the widget's duration preference, defaulting to 60.
     */
    protected EventInfo createEventInfo(long j, int i) {
        EventInfo eventInfo = new EventInfo();
        String format = String.format("appwidget%d_event_duration", Integer.valueOf(i));
        int i2 = this.prefs.getInt(format, 60);
        eventInfo.allDay = false;
        eventInfo.setTimes(j, i2, this.timeZone);
        return eventInfo;
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int i, Bundle bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, i, bundle);
    }

    /**
     * prefs is loaded in onReceive even when no widgets remain, so this cleanup still has
     * preferences to delete from.
     */
    @Override
    public void onDeleted(Context context, int[] iArr) {
        super.onDeleted(context, iArr);
        if (iArr != null) {
            for (int i : iArr) {
                CalendarPrefs.deleteWidgetPreferences(this.prefs, i);
            }
        }
    }

    /**
     * AlarmManager.cancel removes any alarm registered with a PendingIntent equal to the one
     * createAlarmIntent builds.
     */
    @Override
    public void onDisabled(Context context) {
        ((AlarmManager) context.getSystemService("alarm")).cancel(createAlarmIntent(context));
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * A null context or intent goes straight to the base class without touching the fields.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            super.onReceive(context, intent);
            return;
        }
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        if (instance == null) {
            return;
        }
        // Only this subclass's component is queried, so widgets of sibling providers are not
        // redrawn here.
        int[] appWidgetIds = instance.getAppWidgetIds(getComponentName(context));
        // With no placed widgets of this provider, nothing is drawn; only the removal of the last
        // one still reaches onDeleted and onDisabled through the base class.
        if (appWidgetIds.length == 0) {
            if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction())
                    || AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())) {
                this.context = context;
                this.prefs = CalendarPrefs.getSharedPreferences(context);
                super.onReceive(context, intent);
            }
            return;
        }
        this.context = context;
        this.isTablet = CalendarPrefs.getBooleanResource(context, R.bool.tablet_config);
        this.appWidgetManager = instance;
        this.timeZone = CalendarPrefs.getTimeZone(context);
        this.prefs = CalendarPrefs.getSharedPreferences(context);
        // A saved palette index of 0 or more selects that theme. Otherwise the default
        // dynamic-color theme is applied to the context used for resource lookups.
        int i = this.prefs.getInt("preferences_app_palette_theme", -1);
        if (i > -1) {
            this.context.setTheme(ThemeUtils.getThemeResource(i));
        } else {
            this.context.setTheme(R.style.AppTheme_DynamicColors_Default);
        }
        this.currentIntent = intent;
        this.action = intent.getAction();
        if (this.builder == null) {
            this.builder = new StringBuilder(50);
        }
        if (this.formatter == null) {
            this.formatter = new Formatter(this.builder, Locale.getDefault());
        }
        if (DeviceUtils.isSupportedVersion()) {
            prepareResources(context);
        }
        // Dispatch runs before the base class, which then routes standard broadcasts to onUpdate,
        // onDeleted and the like. An update broadcast therefore reaches both dispatchAction and
        // onUpdate.
        if (shouldHandleAction(this.action)) {
            dispatchAction(context, appWidgetIds);
            super.onReceive(context, intent);
            return;
        }
        super.onReceive(context, intent);
    }

    /**
     * updateWidgets redraws each given widget with no cell selection.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        super.onUpdate(context, appWidgetManager, iArr);
        updateWidgets(context, appWidgetManager, iArr);
    }

    /**
     * Broadcasts back to this provider class. The action string separates prev, next and today,
     * and the widget id as request code separates widgets, so none of these PendingIntents
     * overwrite one another.
     */
    protected PendingIntent getActionIntent(Context context, String str, int i) {
        Intent createWidgetIntent = createWidgetIntent();
        createWidgetIntent.setAction(str);
        createWidgetIntent.putExtra("appWidgetId", i);
        return PendingIntent.getBroadcast(context, i, createWidgetIntent, PendingIntentFlags.getDefault());
    }

    protected abstract Intent createCalendarIntent(Context context);

    protected abstract Intent createBaseIntent();

    // Month-type widgets (type unset or 4) start at the month grid, others at the week
    protected long getWeekStart(long j, int i, int i2) {
        // The integer passed in is the first day of the week, forwarded unchanged to
        // WeekCalculator.
        String format = String.format("appwidget%d_type", Integer.valueOf(i2));
        int i3 = this.prefs.getInt(format, -1);
        if (i3 == -1 || i3 == 4) {
            return WeekCalculator.getMonthGridStart(j, i, this.timeZone);
        }
        return WeekCalculator.getWeekStart(j, i, this.timeZone);
    }

    /**
     * Explicit intent targeting the concrete subclass, so navigation broadcasts return to the same
     * provider.
     */
    protected Intent createWidgetIntent() {
        return new Intent(this.context, getClass());
    }

    /**
     * Subclass builds the tap intent for one grid cell from the action string, row, column, that
     * cell's date, view id and widget id.
     */
    protected abstract PendingIntent createCellIntent(Context context, String str, int i, int i2, Calendar calendar, int i3, int i4);

    /**
     * Maps the stored widget type to a week count. Type 4 gives 5 or 6 depending on isSixRowMonth;
     * any other stored type t gives t + 1, so type 1 shows 2 weeks. With no stored type, the
     * subclass default is returned as the count.
     */
    protected int getWeeksShown(int i) {
        String format = String.format("appwidget%d_type", Integer.valueOf(i));
        int i2 = this.prefs.getInt(format, -1);
        if (i2 != -1) {
            return i2 == 4 ? isSixRowMonth(i) ? 6 : 5 : i2 + 1;
        } else {
            return getDefaultWidgetType();
        }
    }

    /**
     * Null or empty arrays are ignored. Each widget is redrawn with row, column and date set to
     * -1.
     */
    protected void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        if (iArr != null && iArr.length > 0) {
            for (int i : iArr) {
                updateWidget(context, -1, -1, -1, appWidgetManager, i);
            }
        }
    }

    /**
     * Per-widget boolean preference, false when unset.
     */
    protected boolean isLtrEnabled(int i) {
        String format = String.format("appwidget%d_use_ltr", Integer.valueOf(i));
        return this.prefs.getBoolean(format, false);
    }

    /**
     * Any layout of five or more weeks is treated as a month: it navigates by calendar month and
     * titles with the month name.
     */
    protected boolean isMonthView(int i) {
        return getWeeksShown(i) >= 5;
    }

    // True when the fifth week after the grid start still falls in the displayed month
    protected boolean isSixRowMonth(int i) {
        // If the grid starts six days before the 1st of a 31-day month, adding 35 days lands on
        // day 30, still in the displayed month, so six rows are needed. The comparison is on the
        // month field only.
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(this.timeZone));
        long j = this.prefs.getLong(Integer.toString(i) + ".startTime", -1);
        if (j == -1) {
            instance.setTimeInMillis(System.currentTimeMillis());
        } else {
            instance.setTimeInMillis(j);
        }
        String format = String.format("appwidget%d_start_day_of_week", Integer.valueOf(i));
        int i2 = this.prefs.getInt(format, -1);
        if (i2 == -1) {
            i2 = this.prefs.getInt("preferences_first_day_of_week", 1);
        }
        long weekStart = getWeekStart(instance.getTimeInMillis(), i2, i);
        Calendar instance2 = Calendar.getInstance(TimeZone.getTimeZone(this.timeZone));
        instance2.setTimeInMillis(weekStart);
        instance2.set(5, instance2.get(5) + 35);
        return instance2.get(2) == instance.get(2);
    }
}
