/*
 * Turns widget broadcasts into redraws of calendar grid widgets that show either a month or a
 * number of weeks. onReceive stores the context, time zone, preferences, intent and action in
 * fields, then updateAllWidgets routes the action. Navigation actions go to handleAction, which
 * first moves the stored start time through moveWeek. Cell taps and other update actions go to
 * updateSingleWidget, or to updateWidgets for every widget. Each render builds RemoteViews with
 * buildRemoteViews, derives size, week count and date range from per-widget preference keys such
 * as "<id>.startTime" and "appwidget<id>_type", and hands a WidgetRenderParams to an asynchronous
 * WidgetRenderTask. Subclasses supply the layout, provider component, alarm intent, broadcast
 * intent and cell intents.
 */
package com.android.calendar.widget;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import com.android.calendar.CalendarUtils;
import com.android.calendar.DebugFlags;
import com.jalvivex.calendar.widget.render.WidgetRenderParams;
import com.jalvivex.calendar.widget.render.WidgetRenderTask;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.library.R;
import com.jalvivex.vera.utils.DisplayUtils;
import com.jalvivex.vera.utils.TimeUtils;

import java.util.Formatter;
import java.util.Locale;

@SuppressLint("WrongCall")
public abstract class CalendarMonthWidgetProvider extends AppWidgetProvider {

    /**
     * Shared state that onReceive refreshes before any helper runs; the size, type and rendering
     * helpers read these fields rather than taking them as parameters, so they only work after
     * onReceive has run on this instance.
     */
    protected Context context;
    protected String timeZone;
    protected SharedPreferences prefs;
    /**
     * The broadcast currently being handled; updateAllWidgets reads the action and the widget id,
     * row, column and date extras from it.
     */
    protected Intent intent = null;
    protected String action = null;
    /**
     * Reused across broadcasts; formatter writes into stringBuilder, and formatWeekRange clears
     * the builder before each use.
     */
    protected StringBuilder stringBuilder;
    protected Formatter formatter;
    /**
     * Read by getDefaultHeight, getFallbackHeight and getDisplayWidth to scale heights and to
     * choose which display axis counts as the width.
     */
    protected boolean isTablet;
    /**
     * -1 means not computed yet; getDefaultHeight fills it on its first call and keeps that value
     * for the life of this instance, even after a rotation.
     */
    protected int cellWidth = -1;
    /**
     * Holds the last value computed by getDefaultHeight.
     */
    protected int rowHeight;

    /**
     * Uses substring matching for the navigation and cell families, so ACTION_MOVE_TO_NEXT or
     * ACTION_CELL_ZERO_REFRESH both match, and exact matching for every other action. A null
     * action throws, so onReceive checks for null before calling this.
     */
    public boolean isUpdateAction(String action) {

        boolean isUpdateAction = (action.contains("com.android.calendar.ACTION_MOVE_TO") //
                || action.contains("com.android.calendar.ACTION_CELL") //
                || action.equals("com.android.calendar.APPWIDGET_UPDATE") //
                || action.equals("com.android.calendar.WIDGET_REFRESH") //
                || action.equals("android.appwidget.action.APPWIDGET_UPDATE") //
                || action.equals("com.sampledev.vera.calendarplus.widgets.APPWIDGET_SCHEDULED_UPDATE") //
                || action.equals("com.android.calendar.FIRST_DAY_OF_WEEK_CHANGED") //
                || action.equals("android.intent.action.LOCALE_CHANGED") //
                || action.equals("android.intent.action.PROVIDER_CHANGED") //
                || action.equals("android.intent.action.TIMEZONE_CHANGED") //
                || action.equals("android.intent.action.DATE_CHANGED") //
                || action.equals("android.intent.action.TIME_SET") //
                || action.equals("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS") //
                || action.equals("com.android.calendar.widget.WallPaperChangeReceiver") //
                || action.equals("com.sampledev.vera.calendarplus.widgets.APPWIDGET_UPDATE"));

        return isUpdateAction;
    }

    /**
     * Current width in pixels; this value swaps with the height when the device rotates.
     */
    protected int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Converts the screen width to dp and counts whole 80 dp columns. For example, 1080 px at
     * density 3.0 is 360 dp, which gives 4 columns. A screen narrower than 80 dp yields 0.
     */
    public int getColumnCount() {
        int width = getScreenWidth();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;

        width = (int) (((float) width) / density);

        return width / 80;
    }

    /**
     * Redraws only the resized widget, passing -1 for row, column and date as the other non-tap
     * callers do. The fields it relies on are already set, because onReceive fills them before the
     * base class dispatches here.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
            int appWidgetId, Bundle newOptions) {

        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateSingleWidget(context, -1, -1, -1, appWidgetManager, appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    	
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * Runs when the last widget of this provider is removed. It cancels the alarm whose
     * PendingIntent the subclass supplies, and the system matches that against the one registered
     * earlier.
     */
    @Override
    public void onDisabled(Context context) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getAlarmPendingIntent(context));
    }

    /**
     * Runs when the first widget of this provider is placed and redraws every widget the manager
     * lists for the subclass's component.
     */
    @Override
    public void onEnabled(Context context) {

        super.onEnabled(context);

        // Update all existing widgets of this provider
        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        int[] ids = gm.getAppWidgetIds(getProviderComponent(context));

        updateWidgets(context, -1, -1, -1, gm, ids);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // With a null context or intent, all setup is skipped and the broadcast goes straight to
        // the base class.
        if (null == context || null == intent) {
            super.onReceive(context, intent);
            return;
        }
        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        if (gm == null) {
            return;
        }
        // When no widget of this provider is placed nothing is initialised or redrawn; only the
        // removal of the last one still reaches onDeleted and onDisabled through the base class.
        int[] app_ids = gm.getAppWidgetIds(getProviderComponent(context));
        if (app_ids.length == 0) {
            if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction())
                    || AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())) {
                super.onReceive(context, intent);
            }
            return;
        }

        // The fields are refreshed on every broadcast because any helper below may read them. The
        // stored language is applied before any title or label text is built.
        this.context = context;
        timeZone = CalendarUtils.getTimeZone(context);
        prefs = CalendarUtils.getSharedPreferences(context);
        String language = prefs.getString("preferences_default_language", null);
        if (language != null)
        	CalendarUtils.applyLanguage(this.context, language);

        this.intent = intent;
        action = intent.getAction();

        // Both objects are created once per instance. The Formatter keeps the default locale from
        // the moment it is created.
        if (stringBuilder == null) {
            stringBuilder = new StringBuilder(50);
        }
        if (formatter == null) {
            formatter = new Formatter(stringBuilder, Locale.getDefault());
        }

        // The provider-change receiver is registered on the first broadcast that finds it needed
        // by CalendarUtils and not yet registered.
        if (CalendarUtils.needsProviderChangeReceiver() && !CalendarContentProviderChangeReceiver.isRegistered(context)) {
            CalendarContentProviderChangeReceiver.register(context);
        }
        // Whether this action requires the widgets to be redrawn
        boolean updateThoroughly = action != null && isUpdateAction(action);

        DebugFlags.isEnabled();

        if (action != null) {

            // Stores a launcher-reported span size scaled by 84 per column and 102 per row. For
            // example, spanX 4 and spanY 2 store 336 and 204 under appwidget<id>_spanx and
            // appwidget<id>_spany. getWidgetWidth and getWidgetHeight later treat those values as
            // dp. Missing extras store 0, which those methods read as "no span". This action is
            // not in the update list, so it does not redraw by itself.
            if (action.equals("com.motorola.blur.home.ACTION_SET_WIDGET_SIZE")) {
                int spanx = intent.getIntExtra("spanX", 0);
                int spany = intent.getIntExtra("spanY", 0);
                int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                String explicit_width = String.format("appwidget%d_spanx", appWidgetId);
                String explicit_height = String.format("appwidget%d_spany", appWidgetId);
                SharedPreferences.Editor p = CalendarUtils.getSharedPreferences(context).edit();
                p.putInt(explicit_width, spanx * 84);
                p.putInt(explicit_height, spany * 102);
                p.commit();
            }

            // For APPWIDGET_UPDATE and APPWIDGET_UPDATE_OPTIONS, the base dispatch below also
            // calls onUpdate or onAppWidgetOptionsChanged, which render the affected widgets
            // again.
            if (updateThoroughly) {
                updateAllWidgets(context);
            }
        }

        super.onReceive(context, intent);
    }

    /**
     * Routes the cached action. Navigation moves and redraws one widget. A cell tap redraws one
     * widget with the tapped row, column and date. Any other action redraws the widget named in
     * the extras, or every widget of this provider when no id is given. The method reads the
     * action and intent fields, so it must run after onReceive has set them.
     */
    protected void updateAllWidgets(Context context) {

        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        if (gm == null) {
            return;
        }
        int[] app_ids = gm.getAppWidgetIds(getProviderComponent(context));
        if (app_ids.length == 0) {
            return;
        }

        // Substring match, so NEXT, PREV and TODAY all take this branch; a missing widget id
        // reaches handleAction as -1.
        if (action.contains("com.android.calendar.ACTION_MOVE_TO")) {
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            handleAction(context, appWidgetId, action, gm);
        }

        else if (action.contains("ACTION_CELL")) {
            // Missing extras stay -1, which is the same value the non-tap callers pass for row,
            // column and date.
            int row = intent.getIntExtra("row", -1);
            int column = intent.getIntExtra("column", -1);
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            long last_millis = intent.getLongExtra("date", -1);
            updateSingleWidget(context, row, column, last_millis, gm, appWidgetId);
        } else {

            // Broadcasts that carry a single widget id redraw only that widget. System updates,
            // which carry an id array instead, fall through and redraw all widgets.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                updateSingleWidget(context, -1, -1, -1, gm, appWidgetId);
            } else {
                updateWidgets(context, -1, -1, -1, gm, app_ids);
            }
        }
    }

    /**
     * A null or empty id array does nothing.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        if (appWidgetIds != null && appWidgetIds.length > 0) {

            updateWidgets(context, -1, -1, -1, appWidgetManager, appWidgetIds);
        }
    }

    /**
     * Height is the cached cell width (screen width divided by the column count) times four,
     * scaled by 0.875 on API 10 and below and by 0.75 on tablets. For example, 1080 px at density
     * 3 gives 4 columns, 270 px cells and 1080 px on a current phone, or 810 on a tablet. The
     * width fallbacks also use this value.
     */
    protected int getDefaultHeight() {

        if (cellWidth == -1) {
            cellWidth = getScreenWidth() / getColumnCount();
        }

        rowHeight = cellWidth * 4;
        if (Build.VERSION.SDK_INT <= 10) {
            rowHeight = (int) (rowHeight * 0.875);
        }
        if (isTablet) {
            rowHeight = (int) (rowHeight * .75);
        }

        return rowHeight;
    }

    /**
     * The axis depends on device kind and orientation. Tablets get landscape width or portrait
     * height, which is the longer side. Phones get landscape height or portrait width, which is
     * the shorter side. Only the debug text in updateSingleWidget reads it.
     */
    protected int getDisplayWidth() {
        Resources r = context.getResources();
        if (isTablet) {
            if (r.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return r.getDisplayMetrics().widthPixels;
            } else {
                return r.getDisplayMetrics().heightPixels;
            }
        } else if (r.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return r.getDisplayMetrics().heightPixels;
        } else {
            return r.getDisplayMetrics().widthPixels;
        }
    }

    /**
     * Takes the launcher's dp size bounds: maximum width in landscape and minimum width in
     * portrait, each converted by getAdjustedWidth. If either bound is 0, meaning not reported, it
     * falls back to getDefaultHeight, a pixel value derived from the screen width.
     */
    protected int getWidthFromOptions(int appWidgetId) {

        boolean isLandscape = true;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;;
        } else {
            isLandscape = false;
        }
        Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId);
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);

        if (minWidth == 0 || maxWidth == 0) {
            return getDefaultHeight();
        }

        if (isLandscape) {
            return getAdjustedWidth(maxWidth, isLandscape);
        } else {
            return getAdjustedWidth(minWidth, isLandscape);
        }

    }

    /**
     * Pairs the bounds the opposite way from getWidthFromOptions: minimum height in landscape and
     * maximum height in portrait. Zero bounds fall back to getFallbackHeight.
     */
    public int getHeightFromOptions(int appWidgetId) {

        boolean isLandscape = true;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;;
        } else {
            isLandscape = false;
        }

        Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId);
        int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

        if (minHeight == 0 || maxHeight == 0) {
            return getFallbackHeight();
        }

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return getAdjustedHeight(minHeight, isLandscape);
        } else {
            return getAdjustedHeight(maxHeight, isLandscape);
        }
    }

    /**
     * Sources are tried in order. First a positive explicit pixel width under
     * appwidget<id>_explicit_width, returned unchanged. Then a stored span size under
     * appwidget<id>_spanx, converted as dp by getAdjustedWidth. Then launcher options where
     * CalendarUtils says they are supported, and finally getDefaultHeight.
     */
    protected int getWidgetWidth(int appWidgetId) {

        boolean isLandscape = true;
        String explicit_width = String.format("appwidget%d_explicit_width", appWidgetId);
        int width = prefs.getInt(explicit_width, -1);
        if (width > 0) {
            return width;
        }

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;;
        } else {
            isLandscape = false;
        }

        String widthStr = String.format("appwidget%d_spanx", appWidgetId);
        int spanx = prefs.getInt(widthStr, 0);
        // 0 means no launcher-reported span, and that includes a span stored as 0 because the size
        // broadcast had no extras.
        if (spanx == 0) {
            if (CalendarUtils.supportsWidgetOptions()) {
                return getWidthFromOptions(appWidgetId);
            } else {
                return getDefaultHeight();
            }

        }

        return getAdjustedWidth(spanx, isLandscape);
    }

    /**
     * Converts a dp width to pixels. If the converted value is at least twice the reference side,
     * the input is returned unchanged instead. The integer division decides this: with a 1080 px
     * reference and density 3, 400 dp is 1200 px and 1200/1080 = 1, so 1200 is returned. 800 dp is
     * 2400 px and 2400/1080 = 2, so 800 is returned.
     */
    protected int getAdjustedWidth(int width, boolean isLandscape) {

        int desired_width = DisplayUtils.dpToPx(context, width); // in pixel

        if (isLandscape) {
            if (desired_width / context.getResources().getDisplayMetrics().widthPixels >= 2) {
                // clearly not in pixel
                return width;
            } else {
                return desired_width;
            }
        } else {

            // In portrait the reference is the smaller display side, whichever axis the metrics
            // currently report it on.
            int min = context.getResources().getDisplayMetrics().widthPixels;
            int portraitWidth = context.getResources().getDisplayMetrics().heightPixels;
            if (min > portraitWidth) {
                min = portraitWidth;
            }

            if (desired_width / min >= 2) {
                // clearly not in pixel
                return width;
            } else {
                return desired_width;
            }
        }
    }

    /**
     * Phones get 1.23 and tablets 0.75 times getDefaultHeight, which already applies 0.75 on
     * tablets. For example, a 1080 px default gives 1328 on a phone (1328.4 truncated), and 810 ×
     * 0.75 = 607 on a tablet.
     */
    protected int getFallbackHeight() {

        if (isTablet) {
            return (int) (getDefaultHeight() * .75);
        } else {
            return (int) (getDefaultHeight() * 1.23);
        }
    }

    /**
     * Applies the same dp-or-pixel test as getAdjustedWidth. Landscape compares against
     * heightPixels, and portrait against the larger display side.
     */
    protected int getAdjustedHeight(int height, boolean isLandscape) {

        int desired_height = DisplayUtils.dpToPx(context, height); // in pixel

        if (isLandscape) {
            if (desired_height / context.getResources().getDisplayMetrics().heightPixels >= 2) {
                // clearly not in pixel
                return height;
            } else {
                return desired_height;
            }

        } else {

            int max = context.getResources().getDisplayMetrics().heightPixels;
            int portraitHeight = context.getResources().getDisplayMetrics().widthPixels;
            if (max < portraitHeight) {
                max = portraitHeight;
            }

            if (desired_height / max >= 2) {
                // clearly not in pixel
                return height;
            } else {
                return desired_height;
            }
        }
    }

    /**
     * Uses the same order of sources as getWidgetWidth, with the _explicit_height and _spany keys
     * and getFallbackHeight as the last resort.
     */
    public int getWidgetHeight(int appWidgetId) {

        boolean isLandscape = true;
        String explicit_height = String.format("appwidget%d_explicit_height", appWidgetId);
        int height = prefs.getInt(explicit_height, -1);
        if (height > 0) {
            return height;
        }

        String heightStr = String.format("appwidget%d_spany", appWidgetId);
        int spany = prefs.getInt(heightStr, 0);
        isLandscape = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (spany == 0) {
            if (CalendarUtils.supportsWidgetOptions()) {
                return getHeightFromOptions(appWidgetId);
            } else {
                return getFallbackHeight();
            }
        } else {
            return getAdjustedHeight(spany, isLandscape);
        }
    }

    /**
     * Maps the stored 0-based type to the week count used for rendering. Stored 4 becomes 6, the
     * month grid, and any other stored n becomes n + 1, so 0 gives 1 week and 2 gives 3 weeks.
     * Without a stored type, the subclass default is returned as is, so it is used directly as a
     * week count.
     */
    protected int getWidgetType(int widgetId) {

        String key = String.format("appwidget%d_type", widgetId);
        int type = prefs.getInt(key, -1);

        if (type != -1) {

            if (type == 4) // month widget
                return 6;
            else
                return type + 1;
        }

        return getDefaultType();
    }

    protected abstract int getDefaultType();

    /**
     * True whenever the week count is 6, which happens for a stored type 4, a stored type 5 (5 +
     * 1) or a default of 6.
     */
    protected boolean isMonthView(int widgetId) {

        return getWidgetType(widgetId) == 6;
    }

    /**
     * moveWeek must run before buildRemoteViews and before the start time is read below. Both read
     * <id>.startTime, so this order makes the header and the grid show the period after the move.
     */
    protected void handleAction(Context context, int appWidgetId, String action,
            AppWidgetManager gm) {

        moveWeek(appWidgetId, action);
        RemoteViews views = buildRemoteViews(context, appWidgetId, stringBuilder, formatter);

        WidgetRenderParams param = new WidgetRenderParams();
        String key = String.format("appwidget%d_theme", appWidgetId);
        int theme = prefs.getInt(key, 0);

        Time startTime = new Time(timeZone);

        // -1 means the widget follows the current date; moveWeek stores -1 for
        // ACTION_MOVE_TO_TODAY.
        long startTimeInMillis = prefs
                .getLong(Integer.toString(appWidgetId) + ".startTime", -1);
        if (startTimeInMillis == -1) {
            startTime.setToNow();
        } else {
            startTime.set(startTimeInMillis);
        }


        // A per-widget first day of week overrides the global preference, which defaults to 1
        // (Sunday).
        String startDayOfWeek = String.format("appwidget%d_start_day_of_week", appWidgetId);
        int firstDayOfWeek = prefs.getInt(startDayOfWeek, -1);

        if (firstDayOfWeek == -1) {
            firstDayOfWeek = prefs.getInt("preferences_first_day_of_week", 1); // 1
            // =
            // Sunday
        }

        param = new WidgetRenderParams();
        param.alarmIntent = getAlarmPendingIntent(this.context);
        param.appWidgetId = appWidgetId;
        param.theme = theme;
        param.views = views;
        param.timeZone = timeZone;
        param.width = getWidgetWidth(appWidgetId);
        param.height = getWidgetHeight(appWidgetId);
        param.screenWidth = getScreenWidth();
        param.weekCount = getWidgetType(appWidgetId);
        // The grid starts at the month or week grid containing the stored time and ends weekCount
        // whole weeks later, minus one second.
        param.startMillis = getViewStartMillis(startTime.toMillis(true), firstDayOfWeek, appWidgetId);
        param.endMillis = getWeekEndMillis(param.startMillis, appWidgetId);
        param.currentMillis = startTime.toMillis(true);
        // Navigation redraws carry no selected cell.
        param.row = -1; // row
        param.column = -1; // column
        param.appWidgetManager = gm;

        if (DebugFlags.isEnabled()) {

            Time start = new Time(timeZone);
            Time end = new Time(timeZone);
            start.set(param.startMillis);
            end.set(param.endMillis);

            String startMillisText = "startTimeInMillis=" + String.valueOf(startTimeInMillis);
            String beginText = "beginTime=" + start.format2445();
            String endText = "endTime=" + end.format2445();
            String startText = "startTime=" + startTime.format2445();
            String moveText = "move appWidgetId==" + appWidgetId + "action==" + action;
            String.valueOf(param);
        }

        (new WidgetRenderTask(context, param)).execute("");
    }

    /**
     * Reads the raw stored type, not getWidgetType, so getDefaultType is never consulted here. A
     * stored 4 or no stored type gives the month grid start; any other stored type gives the week
     * grid start.
     */
    protected long getViewStartMillis(long millis, int firstDayOfWeek, int appWidgetId) {

        String type = String.format("appwidget%d_type", appWidgetId);
        // type starts from 0 at Provider
        int widgetType = prefs.getInt(type, -1);
        if (widgetType == -1 || widgetType == 4) {
            return TimeUtils.getMonthGridStartMillis(millis, firstDayOfWeek, timeZone);
        } else {
            return TimeUtils.getWeekGridStartMillis(millis, firstDayOfWeek, timeZone);
        }
    }

    /**
     * Adds weekCount × 7 days and subtracts one second, landing on the last second of the grid.
     * For example, 6 weeks from a midnight start ends 41 days and 23:59:59 later.
     */
    protected long getWeekEndMillis(long weekStartMillis, int appWidgetId) {

        return weekStartMillis + getWidgetType(appWidgetId) * 7 * DateUtils.DAY_IN_MILLIS
                - DateUtils.SECOND_IN_MILLIS;
    }

    /**
     * Shifts the stored start time for a navigation action and persists it under <id>.startTime;
     * any other action leaves the preference unchanged. Month widgets move to the first day of the
     * next or previous month. Week widgets move from the grid start by weekCount × 7 days.
     */
    protected void moveWeek(int appWidgetId, String action) {

        if (action == null) {
            return;
        }

        Time startTime = new Time(timeZone);

        long startTimeInMillis = prefs
                .getLong(Integer.toString(appWidgetId) + ".startTime", -1);
        if (startTimeInMillis == -1) {
            startTime.setToNow();
        } else {
            startTime.set(startTimeInMillis);
        }

        String startDayOfWeek = String.format("appwidget%d_start_day_of_week", appWidgetId);
        int firstDayOfWeek = prefs.getInt(startDayOfWeek, -1);

        if (firstDayOfWeek == -1) {
            firstDayOfWeek = prefs.getInt("preferences_first_day_of_week", 1); // 1
            // =
            // Sunday
        }

        // Snapping to day start and then to grid start anchors week moves to the first visible day
        // rather than to the stored day.
        long startMillis = TimeUtils.getDayStartMillis(startTime, timeZone);
        startMillis = getViewStartMillis(startMillis, firstDayOfWeek, appWidgetId);

        if (action.equals("com.android.calendar.ACTION_MOVE_TO_NEXT")) {
            if (isMonthView(appWidgetId)) {
                // Setting day 1 before changing the month keeps, for example, 31 January from
                // normalising into March. normalize(true) carries a month past December into
                // January of the next year.
                startTime.monthDay = 1;
                startTime.month += 1;
            } else {
                // Moves from the grid start; for example, a 2-week widget moves 14 days.
                startTime.set(startMillis);
                startTime.monthDay += (getWidgetType(appWidgetId) * 7);
            }
            startTime.normalize(true);
            startMillis = TimeUtils.getDayStartMillis(startTime, timeZone);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(Integer.toString(appWidgetId) + ".startTime", startMillis);
            editor.commit();
        } else if (action.equals("com.android.calendar.ACTION_MOVE_TO_PREV")) {
            if (isMonthView(appWidgetId)) {
                // Same day-1 step as above; a month before January normalises to December of the
                // previous year.
                startTime.monthDay = 1;
                startTime.month -= 1;
            } else {
                startTime.set(startMillis);
                startTime.monthDay -= (getWidgetType(appWidgetId) * 7);
            }
            startTime.normalize(true);
            startMillis = TimeUtils.getDayStartMillis(startTime, timeZone);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(Integer.toString(appWidgetId) + ".startTime", startMillis);
            editor.commit();
        } else if (action.equals("com.android.calendar.ACTION_MOVE_TO_TODAY")) {
            // Storing -1 rather than today's time makes later redraws follow the current date as
            // it changes.
            startTime.setToNow();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(Integer.toString(appWidgetId) + ".startTime", -1);
            editor.commit();
        }
    }

    /**
     * Renders one widget from its stored state. It builds the views, takes the size from explicit,
     * span or option sources and the date range from the stored start time, then starts an
     * asynchronous WidgetRenderTask. Outside cell taps, callers pass -1 for row, column and
     * last_millis.
     */
    protected void updateSingleWidget(Context context, int row, int column, long last_millis,
            AppWidgetManager gm, int appWidgetId) {

        Time startTime = new Time(timeZone);

        RemoteViews view = buildRemoteViews(context, appWidgetId, stringBuilder, formatter);

        WidgetRenderParams param;
        String key = String.format("appwidget%d_theme", appWidgetId);
        int theme = prefs.getInt(key, 0);
        long startTimeInMillis = prefs
                .getLong(Integer.toString(appWidgetId) + ".startTime", -1);

        if (startTimeInMillis == -1) {
            startTime.setToNow();
        } else {
            startTime.set(startTimeInMillis);
        }

        String startDayOfWeek = String.format("appwidget%d_start_day_of_week", appWidgetId);
        int firstDayOfWeek = prefs.getInt(startDayOfWeek, -1);

        if (firstDayOfWeek == -1) {
            firstDayOfWeek = prefs.getInt("preferences_first_day_of_week", 1); // 1
                                                                               // =
                                                                               // Sunday
        }

        param = new WidgetRenderParams();
        param.alarmIntent = getAlarmPendingIntent(this.context);
        param.appWidgetId = appWidgetId;
        param.theme = theme;
        param.views = view;
        param.timeZone = timeZone;
        param.width = getWidgetWidth(appWidgetId);
        param.height = getWidgetHeight(appWidgetId);
        // Unlike handleAction, this also passes the launcher option sizes as converted by the
        // options helpers, plus the selected date.
        param.optionsWidth = getWidthFromOptions(appWidgetId);
        param.optionsHeight = getHeightFromOptions(appWidgetId);
        param.screenWidth = getScreenWidth();
        param.weekCount = getWidgetType(appWidgetId);
        param.startMillis = getViewStartMillis(startTime.toMillis(true), firstDayOfWeek, appWidgetId);
        param.endMillis = getWeekEndMillis(param.startMillis, appWidgetId);
        param.currentMillis = startTime.toMillis(true);
        param.selectedMillis = last_millis;
        param.row = row;
        param.column = column;
        param.appWidgetManager = gm;

        if (DebugFlags.isEnabled()) {

            Time start = new Time(timeZone);
            Time end = new Time(timeZone);
            start.set(param.startMillis);
            end.set(param.endMillis);

            String startMillisText = "startTimeInMillis=" + String.valueOf(startTimeInMillis);
            String beginText = "beginTime=" + start.format2445();
            String endText = "endTime=" + end.format2445();
            String startText = "startTime=" + startTime.format2445();

            String widthText = "deviceWidth=" + param.screenWidth + " displayWidth=" + getDisplayWidth();
            String.valueOf(param);
        }
        (new WidgetRenderTask(context, param)).execute("");
    }

    /**
     * Redraws each id in turn with the same selection values; a null array does nothing.
     */
    protected void updateWidgets(Context context, int row, int column, long last_millis,
            AppWidgetManager gm, int[] appWidgetIds) {

        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                updateSingleWidget(context, row, column, last_millis, gm, appWidgetId);
            }
        }
    }

    /**
     * Builds the widget's header, its click handlers and the day cell click handlers.
     */
    public RemoteViews buildRemoteViews(Context context, int mAppWidgetId,
            StringBuilder stringBuilder, Formatter formatter) {

        RemoteViews views = createRemoteViews(mAppWidgetId);

        // The same stored start time drives the title, the activity URI and the cell dates, so all
        // three match the grid being rendered.
        Time startTime = new Time(timeZone);

        String startTimeInMillis = Integer.toString(mAppWidgetId) + ".startTime";

        long startTimeValue = prefs.getLong(startTimeInMillis, -1);

        if (startTimeValue == -1) {
            startTime.setToNow();
        } else {
            startTime.set(startTimeValue);
        }

        long millis = startTime.toMillis(true);

        // Always show the prev and next buttons
        views.setViewVisibility(R.id.prev, android.view.View.VISIBLE);
        views.setViewVisibility(R.id.next, android.view.View.VISIBLE);

        String monthTitle;

        // Month widgets show the month and year of the stored time; week widgets show the grid's
        // date range.
        if (isMonthView(mAppWidgetId)) {
            monthTitle = CalendarUtils.formatDateRange(context, millis, millis, DateUtils.FORMAT_SHOW_YEAR
                    | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_RELATIVE);
        } else {
            monthTitle = formatWeekRange(startTime, stringBuilder, formatter, mAppWidgetId);
        }
        views.setTextViewText(R.id.title, monthTitle);

        // Opens the calendar app at the widget's start time
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(context, CalendarPlusActivity.class);
        // The start-view preference defaults to 0. The URI carries the raw stored value, which is
        // -1 while the widget follows today.
        String widgetType = String.format("appwidget%d_start_view", mAppWidgetId);
        int viewType = prefs.getInt(widgetType, 0);
        intent.putExtra("VIEW_TYPE_FROM_WIDGET", viewType);
        intent.setData(Uri.parse("content://com.android.calendar/time/" + startTimeValue));

        // The widget id is the request code so each widget keeps its own title intent; an existing
        // PendingIntent has its extras replaced with the current ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, mAppWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        views.setOnClickPendingIntent(R.id.title, pendingIntent);

        // Settings intent
        intent = new Intent();
        intent.putExtra("launchedFromWidget", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        intent.setClass(context, CalendarWidgetSettingsActivity.class);
        pendingIntent = PendingIntent.getActivity(context, mAppWidgetId, intent, 0);

        views.setOnClickPendingIntent(R.id.setting, pendingIntent);

        // Navigation and refresh buttons
        pendingIntent = getBroadcastIntent(context, "com.android.calendar.ACTION_MOVE_TO_TODAY", mAppWidgetId);
        views.setOnClickPendingIntent(R.id.today, pendingIntent);

        pendingIntent = getBroadcastIntent(context, "com.android.calendar.ACTION_MOVE_TO_PREV", mAppWidgetId);
        views.setOnClickPendingIntent(R.id.prev, pendingIntent);

        pendingIntent = getBroadcastIntent(context, "com.android.calendar.ACTION_MOVE_TO_NEXT", mAppWidgetId);

        views.setOnClickPendingIntent(R.id.next, pendingIntent);

        pendingIntent = getBroadcastIntent(context, "com.sampledev.vera.calendarplus.widgets.APPWIDGET_UPDATE",
                mAppWidgetId);
        views.setOnClickPendingIntent(R.id.refresh, pendingIntent);

        views.setViewVisibility(R.id.today, android.view.View.VISIBLE);
        views.setViewVisibility(R.id.setting, android.view.View.VISIBLE);

        // Set up click handlers for the day cells
        setCellClickIntents(context, views, mAppWidgetId);

        return views;
    }

    /**
     * Formats the span from grid start to grid end for the header, always without the year. Months
     * are abbreviated when the span crosses two months, and all fields are abbreviated when it
     * crosses two years.
     */
    private String formatWeekRange(Time startTime, StringBuilder stringBuilder,
            Formatter formatter, int appWidgetId) {
        int firstDay;

        String key = String.format("appwidget%d_start_day_of_week", appWidgetId);
        firstDay = prefs.getInt(key, -1);

        if (firstDay == -1) {
            firstDay = prefs.getInt("preferences_first_day_of_week", 1); // 1 =
            // Sunday
        }

        // Converts the preference (1 = Sunday) to Time's 0-based weekday, so preference 2 gives 1,
        // which is Monday.
        int cSunday = 1;
        int dow = firstDay - cSunday;

        long millis = startTime.toMillis(true);

        long viewMillis = getViewStartMillis(millis, firstDay, appWidgetId);
        long endMillis = getWeekEndMillis(viewMillis, appWidgetId);

        Time time = new Time(timeZone);
        time.set(viewMillis);
        time.second = 0;
        time.minute = 0;
        time.hour = 0;

        // Adjust viewMillis to match the date of the first weekday
        int dow1 = time.weekDay - dow;

        // dow1 is the number of days time lies after the first weekday, wrapped into 0 to 6. For
        // example, weekDay 3 (Wednesday) with dow 1 gives 2, which moves time back to Monday. Only
        // the month and year comparisons below use this adjusted time; the formatted range still
        // starts at viewMillis.
        if (dow1 != 0) {
            if (dow1 < 0)
                dow1 += 7;
            time.monthDay -= dow1;
            time.normalize(true);
        }

        Time endTime = new Time(timeZone);
        endTime.set(endMillis);

        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR;
        if (time.month != endTime.month) {
            flags |= DateUtils.FORMAT_ABBREV_MONTH;
        }
        if (time.year != endTime.year) {
            flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_ALL;
        }
        // formatDateRange appends to the formatter's builder, so it is emptied first; without
        // this, the previous title would be prefixed to the new one.
        stringBuilder.setLength(0);
        return DateUtils
                .formatDateRange(this.context, formatter, viewMillis, endMillis, flags, timeZone)
                .toString();
    }

    /**
     * Supplies the alarm PendingIntent that each render receives and that onDisabled cancels.
     */
    protected abstract PendingIntent getAlarmPendingIntent(Context context);

    /**
     * Supplies the layout-backed views that buildRemoteViews then fills with title, buttons and
     * cell handlers.
     */
    protected abstract RemoteViews createRemoteViews(int mAppWidgetId);

    /**
     * Identifies this provider so the manager can list its widget ids.
     */
    protected abstract ComponentName getProviderComponent(Context context);

    /**
     * Base intent for button broadcasts; getBroadcastIntent sets the action and the widget id on
     * it.
     */
    protected abstract Intent createIntent();

    /**
     * Uses the widget id as request code together with FLAG_UPDATE_CURRENT. Each widget and action
     * pair therefore maps to one PendingIntent whose extras are replaced on every build. The
     * actions differ, so one widget's buttons do not replace each other.
     */
    protected PendingIntent getBroadcastIntent(Context context, String action, int appWidgetId) {
        Intent intent = createIntent();
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }

    /**
     * Attaches a click intent to each of the widget's weekCount × 7 cells, walking one day at a
     * time from the grid start. Cell n gets row n / 7, column n % 7 and that day's date, so cell 9
     * is row 1, column 2. Only cells 0 to 41 have views; any day beyond those gets no intent.
     */
    private void setCellClickIntents(Context context, RemoteViews views, int appWidgetId) {

        Time startTime = new Time(timeZone);

        String startTimeKey = Integer.toString(appWidgetId) + ".startTime";

        long startTimeInMillis = prefs.getLong(startTimeKey, -1);

        if (startTimeInMillis == -1) {
            startTime.setToNow();
        } else {
            startTime.set(startTimeInMillis);

        }

        // The stored time is cut to the start of its day before the grid start is found.
        long begin = TimeUtils.getDayStartMillis(startTime, timeZone);
        int firstDay = 1;

        String key = String.format("appwidget%d_start_day_of_week", appWidgetId);
        firstDay = prefs.getInt(key, -1);

        if (firstDay == -1) {
            firstDay = prefs.getInt("preferences_first_day_of_week", 1); // 1 =
            // Sunday
        }

        long viewMillis = getViewStartMillis(begin, firstDay, appWidgetId);

        // A single Time is advanced one day per cell; normalize(true) carries day overflow into
        // the next month and year.
        Time time = new Time(timeZone);
        time.set(viewMillis);

        // Day #0
        int day = 0;

        PendingIntent pendingIntent;
        int widgetType = getWidgetType(appWidgetId);
        for (day = 0; day < widgetType * 7; day++) {
            switch (day) {
                case 0:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_ZERO_REFRESH", 0, 0,
                            time, R.id.zero, appWidgetId);
                    views.setOnClickPendingIntent(R.id.zero, pendingIntent);
                    break;
                case 1:

                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_ONE_REFRESH", 0, 1, time,
                            R.id.one, appWidgetId);
                    views.setOnClickPendingIntent(R.id.one, pendingIntent);
                    break;
                case 2:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TWO_REFRESH", 0, 2, time,
                            R.id.two, appWidgetId);
                    views.setOnClickPendingIntent(R.id.two, pendingIntent);
                    break;
                case 3:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_THREE_REFRESH", 0, 3,
                            time, R.id.three, appWidgetId);
                    views.setOnClickPendingIntent(R.id.three, pendingIntent);
                    break;
                case 4:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_FOUR_REFRESH", 0, 4,
                            time, R.id.four, appWidgetId);
                    views.setOnClickPendingIntent(R.id.four, pendingIntent);
                    break;
                case 5:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_FIVE_REFRESH", 0, 5,
                            time, R.id.five, appWidgetId);
                    views.setOnClickPendingIntent(R.id.five, pendingIntent);
                    break;
                case 6:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_SIX_REFRESH", 0, 6, time,
                            R.id.six, appWidgetId);
                    views.setOnClickPendingIntent(R.id.six, pendingIntent);
                    break;
                case 7:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_SEVEN_REFRESH", 1, 0,
                            time, R.id.seven, appWidgetId);
                    views.setOnClickPendingIntent(R.id.seven, pendingIntent);
                    break;
                case 8:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_EIGHT_REFRESH", 1, 1,
                            time, R.id.eight, appWidgetId);
                    views.setOnClickPendingIntent(R.id.eight, pendingIntent);
                    break;
                case 9:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_NINE_REFRESH", 1, 2, time,
                            R.id.nine, appWidgetId);
                    views.setOnClickPendingIntent(R.id.nine, pendingIntent);
                    break;
                case 10:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TEN_REFRESH", 1, 3, time,
                            R.id.ten, appWidgetId);
                    views.setOnClickPendingIntent(R.id.ten, pendingIntent);
                    break;
                case 11:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_ELEVEN_REFRESH", 1, 4,
                            time, R.id.eleven, appWidgetId);
                    views.setOnClickPendingIntent(R.id.eleven, pendingIntent);
                    break;
                case 12:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TWELVE_REFRESH", 1, 5,
                            time, R.id.twelve, appWidgetId);
                    views.setOnClickPendingIntent(R.id.twelve, pendingIntent);
                    break;
                case 13:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTEEN_REFRESH", 1, 6,
                            time, R.id.thirteen, appWidgetId);
                    views.setOnClickPendingIntent(R.id.thirteen, pendingIntent);
                    break;
                case 14:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_FOURTEEN_REFRESH", 2, 0,
                            time, R.id.fourteen, appWidgetId);
                    views.setOnClickPendingIntent(R.id.fourteen, pendingIntent);
                    break;
                case 15:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_FIFTEEN_REFRESH", 2, 1,
                            time, R.id.fifteen, appWidgetId);
                    views.setOnClickPendingIntent(R.id.fifteen, pendingIntent);
                    break;
                case 16:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_SIXTEEN_REFRESH", 2, 2,
                            time, R.id.sixteen, appWidgetId);
                    views.setOnClickPendingIntent(R.id.sixteen, pendingIntent);
                    break;
                case 17:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_SEVENTEEN_REFRESH", 2, 3,
                            time, R.id.seventeen, appWidgetId);
                    views.setOnClickPendingIntent(R.id.seventeen, pendingIntent);
                    break;
                case 18:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_EIGHTEEN_REFRESH", 2, 4,
                            time, R.id.eighteen, appWidgetId);
                    views.setOnClickPendingIntent(R.id.eighteen, pendingIntent);
                    break;
                case 19:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_NINETEEN_REFRESH", 2, 5,
                            time, R.id.nineteen, appWidgetId);
                    views.setOnClickPendingIntent(R.id.nineteen, pendingIntent);
                    break;
                case 20:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_REFRESH", 2, 6,
                            time, R.id.twenty, appWidgetId);
                    views.setOnClickPendingIntent(R.id.twenty, pendingIntent);
                    break;
                case 21:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_ONE_REFRESH", 3, 0,
                            time, R.id.twentyone, appWidgetId);
                    views.setOnClickPendingIntent(R.id.twentyone, pendingIntent);
                    break;
                case 22:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_TWO_REFRESH", 3, 1,
                            time, R.id.twentytwo, appWidgetId);
                    views.setOnClickPendingIntent(R.id.twentytwo, pendingIntent);
                    break;
                case 23:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_THREE_REFRESH", 3,
                            2, time, R.id.twentythree, appWidgetId);
                    views.setOnClickPendingIntent(R.id.twentythree, pendingIntent);
                    break;
                case 24:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_FOUR_REFRESH", 3, 3,
                            time, R.id.twentyfour, appWidgetId);
                    views.setOnClickPendingIntent(R.id.twentyfour, pendingIntent);
                    break;
                case 25:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_FIVE_REFRESH", 3, 4,
                            time, R.id.twentyfive, appWidgetId);
                    views.setOnClickPendingIntent(R.id.twentyfive, pendingIntent);
                    break;
                case 26:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_SIX_REFRESH", 3, 5,
                            time, R.id.twentysix, appWidgetId);
                    views.setOnClickPendingIntent(R.id.twentysix, pendingIntent);
                    break;
                case 27:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_SEVEN_REFRESH", 3,
                            6, time, R.id.twentyseven, appWidgetId);
                    views.setOnClickPendingIntent(R.id.twentyseven, pendingIntent);
                    break;
                case 28:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_EIGHT_REFRESH", 4,
                            0, time, R.id.twentyeight, appWidgetId);
                    views.setOnClickPendingIntent(R.id.twentyeight, pendingIntent);
                    break;
                case 29:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_TWENTY_NINE_REFRESH", 4, 1,
                            time, R.id.twentynine, appWidgetId);
                    views.setOnClickPendingIntent(R.id.twentynine, pendingIntent);
                    break;
                case 30:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_REFRESH", 4, 2,
                            time, R.id.thirty, appWidgetId);
                    views.setOnClickPendingIntent(R.id.thirty, pendingIntent);
                    break;
                case 31:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_ONE_REFRESH", 4, 3,
                            time, R.id.thirtyone, appWidgetId);
                    views.setOnClickPendingIntent(R.id.thirtyone, pendingIntent);
                    break;
                case 32:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_TWO_REFRESH", 4, 4,
                            time, R.id.thirtytwo, appWidgetId);
                    views.setOnClickPendingIntent(R.id.thirtytwo, pendingIntent);
                    break;
                case 33:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_THREE_REFRESH", 4,
                            5, time, R.id.thirtythree, appWidgetId);
                    views.setOnClickPendingIntent(R.id.thirtythree, pendingIntent);
                    break;
                case 34:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_FOUR_REFRESH", 4, 6,
                            time, R.id.thirtyfour, appWidgetId);
                    views.setOnClickPendingIntent(R.id.thirtyfour, pendingIntent);
                    break;
                case 35:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_FIVE_REFRESH", 5, 0,
                            time, R.id.thirtyfive, appWidgetId);
                    views.setOnClickPendingIntent(R.id.thirtyfive, pendingIntent);
                    break;
                case 36:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_SIX_REFRESH", 5, 1,
                            time, R.id.thirtysix, appWidgetId);
                    views.setOnClickPendingIntent(R.id.thirtysix, pendingIntent);
                    break;
                case 37:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_SEVEN_REFRESH", 5,
                            2, time, R.id.thirtyseven, appWidgetId);
                    views.setOnClickPendingIntent(R.id.thirtyseven, pendingIntent);
                    break;
                case 38:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_EIGHT_REFRESH", 5,
                            3, time, R.id.thirtyeight, appWidgetId);
                    views.setOnClickPendingIntent(R.id.thirtyeight, pendingIntent);
                    break;
                case 39:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_THIRTY_NINE_REFRESH", 5, 4,
                            time, R.id.thirtynine, appWidgetId);
                    views.setOnClickPendingIntent(R.id.thirtynine, pendingIntent);
                    break;
                case 40:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_FOURTY_REFRESH", 5, 5,
                            time, R.id.fourty, appWidgetId);
                    views.setOnClickPendingIntent(R.id.fourty, pendingIntent);
                    break;
                case 41:
                    pendingIntent = getCellIntent(context, "com.android.calendar.ACTION_CELL_FOURTY_ONE_REFRESH", 5, 6,
                            time, R.id.fourtyone, appWidgetId);
                    views.setOnClickPendingIntent(R.id.fourtyone, pendingIntent);
                    break;

            }
            time.monthDay++;
            time.normalize(true);
        }
    }
    
    /**
     * Builds one cell's PendingIntent from its action, row, column, day and view id. The Time
     * passed in is the shared one that setCellClickIntents advances after each call, so its value
     * is only valid during the call.
     */
    protected abstract PendingIntent getCellIntent(Context context, String action, int row,
            int column, Time day, int thisViewId, int appWidgetId);
}
