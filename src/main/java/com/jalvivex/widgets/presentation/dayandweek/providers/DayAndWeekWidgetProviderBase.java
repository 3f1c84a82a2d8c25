/*
 * Drives a multi-day calendar widget from broadcasts. onReceive is the entry point. When at least
 * one widget of the concrete class is placed, it schedules a calendar job, stores the intent, its
 * action and the calendar timezone in fields, and sets a theme. It then updates one widget or all
 * of them. updateWidget applies navigation actions by rewriting each widget's stored start time,
 * computes the date range and builds the pending intents. It passes them in a value object to an
 * updater that redraws inside a coroutine. computeDateRange and updateWidget read the timezone
 * field, so onReceive must set it before they run. Subclasses supply the event, day and move
 * intents.
 */
package com.jalvivex.widgets.presentation.dayandweek.providers;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.LazyKt;
import app.calendar.async.CalendarChangeJobScheduler;
import timing.TimeSlot;
import dates.DateTimeUtils;
import app.calendar2.WidgetSettings;
import app.compat.AdLoader;
import app.drawing.DayAndWeekWidgetUpdater;
import app.drawing.DayAndWeekWidgetVO;
import app.calendar2.EventStore;
import app.drawing.WidgetRefresher;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import org.koin.core.qualifier.StringQualifier;
import app.text.Strings;
import app.theme.ThemeAttributes;
import org.koin.core.context.GlobalContext;
import kotlin.Pair;
import appwidget.config.WidgetConfigStore;
import dates.CalendarUtils;
import inject.ServiceProvider;

import kotlinx.coroutines.BuildersKt;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.RemoteViews;

import com.jalvivex.widgets.presentation.R;

import java.util.TimeZone;

import java.util.Arrays;
import java.util.Calendar;

public abstract class DayAndWeekWidgetProviderBase extends AppWidgetProvider implements KoinComponent {
    public final Object preferencesLazy;
    public final Object fifthLazy;
    public final Object fourthLazy;
    public final Object thirdLazy;
    public final Object firstLazy;
    public final Object secondLazy;

    /**
     * Set by onReceive for each broadcast and read by updateWidget, which has no intent parameter
     * of its own.
     */
    public String action;
    public Intent lastIntent;
    public String timezone;

    /**
     * The holders give the job scheduler singleton, two services built by KoinServiceFactory
     * indexes 10 and 11, and the EventStore from global Koin. The last two are strings found under
     * named qualifiers; updateWidget uses them as activity class names.
     */
    public DayAndWeekWidgetProviderBase() {
        kotlin.jvm.functions.Function0 firstFactory = () -> CalendarChangeJobScheduler.INSTANCE;
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.firstLazy = LazyKt.lazy(mode, firstFactory);
        this.secondLazy = LazyKt.lazy(mode, new app.inject.factories.KoinServiceFactory(this, 10));
        this.preferencesLazy = LazyKt.lazy(mode, new app.inject.factories.KoinServiceFactory(this, 11));
        this.thirdLazy = LazyKt.lazy(mode, () -> KoinJavaComponent.get(EventStore.class));
        StringQualifier configureMatch = new StringQualifier("dayAndWeekWidgetConfigureActivity");
        this.fourthLazy = LazyKt.lazy(mode, new ServiceProvider(this, configureMatch, 0));
        StringQualifier popupMatch = new StringQualifier("popupEventListActivity");
        this.fifthLazy = LazyKt.lazy(mode, new ServiceProvider(this, popupMatch, 1));
    }

    /**
     * Returns (start, end) as calendars in the widget timezone. Start is truncated to the start of
     * its day, and end is one second before the range ends.
     */
    public final Pair computeDateRange(int instanceId) {
        int timeType;
        long start;
        long end;

        Calendar baseCal = Calendar.getInstance(TimeZone.getTimeZone(getTimezone()));
        long startTime = getStartTime(instanceId);
        baseCal.setTimeInMillis(startTime);

        // A seven-day range is aligned to the configured first day of the week.
        if (getDayNum(instanceId) == 7) {
            String key = String.format("appwidget%d_start_day_of_week", Arrays.copyOf(new Object[]{instanceId}, 1));
            // -1 means this widget has no first-day setting, so the global "firstDayOfWeek" is
            // used, defaulting to 1. Integer.MAX_VALUE then means the Calendar default for the
            // locale.
            timeType = getPreferences().getInt(key, -1);

            if (timeType == -1) {
                timeType = getPreferences().getInt("firstDayOfWeek", 1);
            }

            if (timeType == Integer.MAX_VALUE) {
                Calendar defaultCal = Calendar.getInstance(TimeZone.getTimeZone(getTimezone()));
                Intrinsics.checkNotNull(defaultCal);
                timeType = defaultCal.getFirstDayOfWeek();
            }

            start = CalendarUtils.weekStart(timeType, baseCal.getTimeInMillis(), getTimezone());

            Calendar endCal = Calendar.getInstance(TimeZone.getTimeZone(getTimezone()));
            endCal.setTimeInMillis(start);
            // Field 5 is Calendar.DATE, so this adds whole calendar days in the widget timezone
            // rather than a fixed count of milliseconds.
            endCal.add(5, getDayNum(instanceId));
            end = endCal.getTimeInMillis();
        } else {
            // Without week alignment the range starts at the stored time. End is moved to
            // midnight, so a start of 3 March 15:00 with 3 days gives 6 March 00:00, and 5 March
            // 23:59:59 after the next step.
            start = baseCal.getTimeInMillis();

            Calendar endCal = Calendar.getInstance(TimeZone.getTimeZone(getTimezone()));
            endCal.setTimeInMillis(start);
            endCal.add(5, getDayNum(instanceId));
            DateTimeUtils.clearTime(endCal);
            end = endCal.getTimeInMillis();
        }

        // Taking off one second makes end the last second inside the range instead of the first
        // instant of the next one.
        end -= 1000;

        Calendar startCal = Calendar.getInstance(TimeZone.getTimeZone(getTimezone()));
        startCal.setTimeInMillis(start);
        DateTimeUtils.clearTime(startCal);
 
        Calendar endCal2 = Calendar.getInstance(TimeZone.getTimeZone(getTimezone()));
        endCal2.setTimeInMillis(end);

        return new Pair(startCal, endCal2);
    }

    /**
     * -1 marks an unset start, so the widget follows the current time. The "Move to today" action
     * removes the key to return to that state.
     */
    public final long getStartTime(int instanceId) {
        Long startTime = getPreferences().getLong(instanceId + ".startTime", -1L);
        if (startTime == -1L) startTime = null;
        return startTime != null ? startTime : System.currentTimeMillis();
    }

    /**
     * Without a stored value the widget shows 7 days, which selects the week-aligned branch of
     * computeDateRange.
     */
    public final int getDayNum(int instanceId) {
        String key = String.format("appwidget%d_day_num", Arrays.copyOf(new Object[]{instanceId}, 1));
        return getPreferences().getInt(key, 7);
    }

    /**
     * Subclasses build these intents. createDayEventIntent receives the widget's stored start
     * time, or now.
     */
    public abstract Intent createEventIntent(Context context, int instanceId);

    public abstract Intent createDayEventIntent(Context context, int instanceId, long _rangeStart);

    public abstract Intent createMoveIntent(Context context, int instanceId);

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) ((Lazy) this.preferencesLazy).getValue();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * onReceive sets the field before it updates any widget. A call before that throws
     * UninitializedPropertyAccessException, so the empty string is never returned.
     */
    public final String getTimezone() {
        String timezone = this.timezone;
        if (timezone != null) return timezone;
        Intrinsics.throwUninitializedPropertyAccessException("timezone");
        return "";
    }

    public final void updateWidget(Context context, int instanceId) {
        try {
            Long l;
            String key;
            String action = this.action;

            WidgetSettings weekSettings = WidgetConfigStore.loadWeekTheme(context, getPreferences(), instanceId);
            boolean updateOnMidnight = weekSettings.autoAdvancingAtMidnight;

            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(getTimezone()));
            long startTime = getPreferences().getLong(instanceId + ".startTime", -1L);
            cal.setTimeInMillis(startTime == -1L ? System.currentTimeMillis() : startTime);

            // Navigation steps from the aligned range start, not the raw stored time. For a 7-day
            // widget whose week begins on a Monday, "next" stores the following Monday at
            // midnight.
            long calStart = ((Calendar) computeDateRange(instanceId).getFirst()).getTimeInMillis();

            if (action != null) {
                switch (action) {
                    case "com.example.calendar.ACTION_MOVE_TO_NEXT": {
                        cal.setTimeInMillis(calStart);
                        cal.add(5, getDayNum(instanceId));
                        SharedPreferences.Editor editor = getPreferences().edit();
                        editor.putLong(instanceId + ".startTime", cal.getTimeInMillis());
                        editor.apply();
                        cal.getTimeInMillis();
                        break;
                    }
                    case "com.example.calendar.ACTION_MOVE_TO_PREV": {
                        cal.setTimeInMillis(calStart);
                        cal.add(5, -getDayNum(instanceId));
                        SharedPreferences.Editor editor = getPreferences().edit();
                        editor.putLong(instanceId + ".startTime", cal.getTimeInMillis());
                        editor.apply();
                        cal.getTimeInMillis();
                        break;
                    }
                    // Removing the key makes getStartTime fall back to the current time on this
                    // and later updates.
                    case "com.example.calendar.ACTION_MOVE_TO_TODAY": {
                        cal.setTimeInMillis(System.currentTimeMillis());
                        SharedPreferences.Editor editor = getPreferences().edit();
                        editor.remove(instanceId + ".startTime");
                        editor.apply();
                        cal.getTimeInMillis();
                        break;
                    }
                    case "com.example.vera.calendarplus.widgets.APPWIDGET_MIDNIGHT_UPDATE": {
                        // Without auto-advance, the midnight broadcast leaves the stored start
                        // alone and the widget keeps showing its range.
                        if (updateOnMidnight) {
                            cal.setTimeInMillis(System.currentTimeMillis());
                            SharedPreferences.Editor editor = getPreferences().edit();
                            editor.remove(instanceId + ".startTime");
                            editor.apply();
                            cal.getTimeInMillis();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            // The range is computed again so it reflects any start time the switch just wrote.
            Pair dateRange = computeDateRange(instanceId);
            Intent configureIntent = new Intent();
            configureIntent.setFlags(268484608);
            // The settings screen is named by class name, so it is looked up only when the intent is sent.
            configureIntent.setClassName(context, (String) ((Lazy) this.fourthLazy).getValue());
            configureIntent.putExtra("launchedFromWidget", true);
            configureIntent.putExtra("appWidgetId", instanceId);
            configureIntent.setFlags(335577088);
            // Using the widget id as request code keeps each widget's pending intent separate. The
            // flag value depends on the platform level checks.
            PendingIntent configurePI = PendingIntent.getActivity(context, instanceId, configureIntent, AdLoader.isUpsideDownCakeOrLater() ? 201326592 : AdLoader.isSOrLater() ? 167772160 :  134217728);
            String packageName = context.getPackageName();
            RemoteViews views = weekSettings.useDoubleLineHeader ? new RemoteViews(packageName, R.layout.week_widget_double_line) : new RemoteViews(packageName, R.layout.week_widget);
            Intent clickIntent = createDayEventIntent(context, instanceId, getStartTime(instanceId));
            clickIntent.putExtra("launchedFromWidget", true);
            clickIntent.putExtra("appWidgetId", instanceId);
            clickIntent.setFlags(335577088);
            PendingIntent clickPI = PendingIntent.getActivity(context, instanceId, clickIntent, AdLoader.isUpsideDownCakeOrLater() ? 201326592 : AdLoader.isSOrLater() ? 167772160 :  134217728);
            long id = -1L;
            // For actions that contain "ACTION_DAY", the event id comes from the last path segment
            // of the stored intent's data. A segment that is not numeric makes parseLong throw,
            // and the catch below rethrows it.
            if (this.action != null && Strings.contains(this.action, "ACTION_DAY", false)) {
                Intent lastIntent = this.lastIntent;
                if (lastIntent != null) {
                    Uri data = lastIntent.getData();
                    if (data != null) {
                        String lastPathSegment = data.getLastPathSegment();
                        if (lastPathSegment != null) {
                            id = Long.parseLong(lastPathSegment);
                        }
                    }
                }
            }
            long start = ((Calendar) dateRange.getFirst()).getTimeInMillis();
            long end = ((Calendar) dateRange.getSecond()).getTimeInMillis();
            String timezone = getTimezone();
            // Aimed at this concrete provider class with request code 0. Every widget of the class
            // therefore shares one pending intent for the midnight update.
            Intent updateIntent = new Intent("com.example.vera.calendarplus.widgets.APPWIDGET_MIDNIGHT_UPDATE");
            updateIntent.setDataAndType(CalendarContract.CONTENT_URI, "vnd.android.data/update");
            updateIntent.setClass(context, getClass());
            PendingIntent makeUpdateIntent = PendingIntent.getBroadcast(context, 0, updateIntent, AdLoader.isUpsideDownCakeOrLater() ? 201326592 : AdLoader.isSOrLater() ? 167772160 :  134217728);
            Intrinsics.checkNotNull(makeUpdateIntent);
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            // Class.forName can throw the checked ClassNotFoundException. The catch rethrows it
            // unchanged through sneakyThrow.
            viewIntent.setClass(context, Class.forName((String) ((Lazy) this.fifthLazy).getValue()));
            Intent moveIntent = createMoveIntent(context, instanceId);
            Intent createEventIntent = createEventIntent(context, instanceId);
            if(id != -1L) {
                l = Long.valueOf(id);
            } else {
                l = null;
            }
            // Uses the id parsed above when one was found, and the current time otherwise.
            long eventTime = l != null ? l.longValue() : System.currentTimeMillis();
            key = String.format("appwidget%d_event_duration", Arrays.copyOf(new Object[]{instanceId}, 1));
            // The slot length defaults to 60 when the widget has none stored.
            int duration = getPreferences().getInt(key, 60);
            TimeSlot eventRequest = new TimeSlot();
            eventRequest.configure(duration, eventTime, getTimezone());
            Intent serviceIntent = new Intent(context, getClass());
            Intrinsics.checkNotNull(configurePI);
            Intrinsics.checkNotNull(clickPI);
            // The new-event intent goes to the VO's newEventIntent and the move intent to its viewEventIntent.
            DayAndWeekWidgetVO vo = new DayAndWeekWidgetVO(instanceId, views, start, end, timezone, dateRange, weekSettings, makeUpdateIntent, configurePI, clickPI, viewIntent, createEventIntent, moveIntent, eventRequest, serviceIntent, id);
            DayAndWeekWidgetUpdater updater = new DayAndWeekWidgetUpdater(context, vo, (EventStore) ((Lazy) this.thirdLazy).getValue());
            // The refresh runs in the updater's own scope, so this method returns before drawing
            // finishes. Failures inside the coroutine do not reach the catch below.
            BuildersKt.launch(updater.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new WidgetRefresher(updater).refresh(continuation));
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, propagates as it is, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onDisabled(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null context or intent skips all widget work and only goes to the default handling.
        if (context == null || intent == null) {
            super.onReceive(context, intent);
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }

        int[] ids = manager.getAppWidgetIds(new ComponentName(context, getClass()));
        Intrinsics.checkNotNull(ids);
        // When no widget of this class is placed, the method returns before scheduling, updating
        // or calling super.
        if (ids.length == 0) return;

        ((CalendarChangeJobScheduler) ((Lazy) this.firstLazy).getValue()).scheduleCalendarJob(context);

        this.lastIntent = intent;
        this.action = intent.getAction();

        app.calendar.data.CalendarAccount timezoneProvider = (app.calendar.data.CalendarAccount) ((Lazy) this.secondLazy).getValue();
        String timezoneStr = timezoneProvider.timeZoneId();
        Intrinsics.checkNotNullParameter(timezoneStr, "<set-?>");
        // The timezone must be set before any update, because computeDateRange and updateWidget
        // read it through getTimezone.
        this.timezone = timezoneStr;

        // -1 means no palette is chosen, so the theme follows the dark resource flag.
        int paletteId = getPreferences().getInt("preferences_app_palette_theme", -1);
        context.setTheme(paletteId > -1
                ? ThemeAttributes.getThemeStyleRes(paletteId)
                : context.getResources().getBoolean(com.jalvivex.core.shared.R.bool.dark) ? com.jalvivex.core.presentation.designsystem.R.style.AppTheme_DynamicColors_Default_Dark : com.jalvivex.core.presentation.designsystem.R.style.AppTheme_DynamicColors_Default_Light);

        String action = intent.getAction();
        // A delete broadcast skips both the redraw and super.onReceive.
        if (!Intrinsics.areEqual(action, AppWidgetManager.ACTION_APPWIDGET_DELETED)) {

            Intent lastIntent;
            int instanceId = (lastIntent = this.lastIntent) != null
                    ? lastIntent.getIntExtra("appWidgetId", 0)
                    : 0;

            // Missing or 0 means no single target, so every placed widget is redrawn. For ids [12,
            // 15], updateWidget runs for 12 and then 15.
            if (instanceId != 0) {
                updateWidget(context, instanceId);
            } else {
                int[] widgetIds = ids;
                int count = ids.length;

                for(int index = 0; index < count; ++index) {
                    int id = widgetIds[index];
                    updateWidget(context, id);
                }
            }

            // Called after the custom redraw so the base class can still dispatch its own
            // callbacks.
            super.onReceive(context, intent);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
