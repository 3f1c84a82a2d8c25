/*
 * Prepares one update of a day-and-week widget from a DayAndWeekWidgetVO. The constructor loads
 * the widget's week theme and cell size from Koin-provided SharedPreferences, then builds a
 * DayEventView renderer configured from that theme and the VO's visible range. updateTitle writes
 * the date-range title into the VO's RemoteViews, and bindClickIntents attaches broadcast
 * PendingIntents for the navigation buttons and for each day cell. Both write into the VO's
 * RemoteViews and reuse its single mutable updateIntent, resetting action and extras before each
 * PendingIntent is made. openCalendar launches a VIEW activity at the selected time.
 */
package app.drawing;

import com.jalvivex.widgets.presentation.R;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.jalvivex.widgets.presentation.utils.WidgetSizeUtils;

import java.util.TimeZone;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;

import appwidget.config.WidgetConfigStore;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.LazyKt;
import app.compat.AdLoader;
import kotlinx.coroutines.SupervisorKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import calendar.CalendarUtils;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import app.calendar2.EventStore;
import org.koin.java.KoinJavaComponent;
import app.inject.factories.ObjectPoolFactory;
import app.calendar.factories.SwitchFactory;
import java.util.Locale;
import org.koin.core.context.GlobalContext;
import month.Size;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.calendar2.WidgetSettings;
import kotlin.Pair;

public final class DayAndWeekWidgetUpdater implements KoinComponent {
    public static final HashMap cache = new HashMap<>();
    /**
     * Filled only through setListeners, which stores a copy. It is null until the first call and
     * when null is passed.
     */
    public ArrayList items;
    public final Context context;
    public final DayAndWeekWidgetVO state;
    public final EventStore repo;
    public final WidgetSettings themeVO;
    public final DayEventView renderer;
    public boolean isDefaultTime;
    public final boolean isCompact;
    public final StringBuilder titleBuilder;
    public final long begin;
    public final long end;
    public final long selectedTime;
    public final int appWidgetId;
    public final int cellWidth;
    public final int cellHeight;
    public final Calendar tempCalendar;
    public final Lazy lazyDefaultTime$delegate;
    public final Lazy lazyFormatter$delegate;
    public final Object lazyPreferences;
    public final Object lazyCalendarPrefs;
    public final CoroutineScope scope;

    public DayAndWeekWidgetUpdater(Context context, DayAndWeekWidgetVO state, EventStore repo) {
        Intrinsics.checkNotNullParameter(repo, "repository");

        this.context = context;
        this.state = state;
        this.repo = repo;
        // SupervisorJob keeps a failing child from cancelling its siblings or the scope, and
        // Dispatchers.IO runs work off the main thread.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        // Resolved from Koin on the first getValue. That first call happens a few lines below,
        // when the theme is loaded.
        this.lazyPreferences = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(SharedPreferences.class));
        this.lazyCalendarPrefs = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(SharedPreferences.class));
        this.isDefaultTime = true;
        this.selectedTime = state.selectedTimeInMillis;
        // A VO time of -1 means no time was selected, and the flag is set only in that case.
        this.isDefaultTime = this.selectedTime == -1;
        this.appWidgetId = state.appWidgetId;
        this.begin = state.begin;
        this.end = state.end;
        this.themeVO = WidgetConfigStore.loadWeekTheme(context, (SharedPreferences) ((Lazy) this.lazyPreferences).getValue(), this.appWidgetId);

        // Cell width and height are read from the same preferences as the theme.
        Size size = WidgetSizeUtils.getCellSize(context, (SharedPreferences) ((Lazy) this.lazyPreferences).getValue(), this.appWidgetId);
        this.cellWidth = size.width;
        this.cellHeight = size.height;

        this.isCompact = this.themeVO.useDoubleLineHeader;

        String timezone = state.timezone;

        DayEventView view = new DayEventView(context, this.themeVO, 0, 0, timezone, true, false);
        view.updateState();
        // The renderer's layout engine takes the first visible hour, the overlap gap and the
        // side-by-side or overlapping display from its settings after updateState.
        view.getDayState().dayStartHour = view.settings.startHour;
        view.getDayState().setMinGapMinutes(view.settings.overlappingEventsThreshold);
        // overlappingEventsDisplay 0 maps to layoutMode 1, and every other value maps to 0.
        view.getDayState().layoutMode = view.settings.overlappingEventsDisplay == 0 ? 1 : 0;
        this.renderer = view;
        // The renderer draws exactly the span held in the VO's start/end Calendar pair.
        this.renderer.setVisibleRange(this.state.startAndEndTime);
        this.titleBuilder = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
        this.tempCalendar = calendar;
        this.lazyDefaultTime$delegate = LazyKt.lazy(new ObjectPoolFactory(2));
        // The Formatter behind this lazy is created on the first updateTitle call and reused on
        // later ones.
        this.lazyFormatter$delegate = LazyKt.lazy(new SwitchFactory(1, this));
    }

    /**
     * Binds prev, next and today to broadcasts that share the request code appWidgetId but differ
     * in action, which keeps their PendingIntents distinct. Each day cell then gets its own
     * broadcast. The settings and title taps depend on showSettingsIcon.
     */
    public static final void bindClickIntents(DayAndWeekWidgetUpdater obj) {
        PendingIntent titleIntent;
        DayAndWeekWidgetVO dayAndWeekWidgetVO = obj.state;
        RemoteViews remoteViews = dayAndWeekWidgetVO.remoteViews;
        PendingIntent pendingIntent = dayAndWeekWidgetVO.settingsIntent;
        int i = R.id.prev;
        Context context = obj.context;
        int appWidgetId = obj.appWidgetId;
        remoteViews.setOnClickPendingIntent(i, obj.buildBroadcast(appWidgetId, context, "com.example.calendar.ACTION_MOVE_TO_PREV"));
        remoteViews.setOnClickPendingIntent(R.id.next, obj.buildBroadcast(appWidgetId, context, "com.example.calendar.ACTION_MOVE_TO_NEXT"));
        remoteViews.setOnClickPendingIntent(R.id.today, obj.buildBroadcast(appWidgetId, context, "com.example.calendar.ACTION_MOVE_TO_TODAY"));
        WidgetSettings themeVO = obj.themeVO;
        long timeInMillis = ((Calendar) dayAndWeekWidgetVO.startAndEndTime.getFirst()).getTimeInMillis();
        Intrinsics.checkNotNullParameter(themeVO, "themeVO");
        // Day cells start at the first Calendar of the range, taken in the widget's time zone.
        Calendar dayCalendar = dates.CalendarUtils.toCalendar(timeInMillis, dayAndWeekWidgetVO.timezone);
        int dayCount = themeVO.daysPerPage;
        // Runs once per day on the page. Only cells 0 to 6 have a view id, so any index above 6
        // creates a PendingIntent but binds it to nothing.
        for (int i2 = 0; i2 < dayCount; i2++) {
            Intent intent = dayAndWeekWidgetVO.updateIntent;
            intent.setAction("com.example.calendar.ACTION_DAY_TAP");
            intent.putExtra("appWidgetId", appWidgetId);
            long timeInMillis2 = dayCalendar.getTimeInMillis();
            // The data URI carries that day's start time, so each day's intent differs in data as
            // well as in request code.
            Uri uri = ContentUris.withAppendedId(CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build(), timeInMillis2);
            Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(...)");
            intent.setData(uri);
            // Request code is unique per widget and day cell
            int i3 = ((appWidgetId * 31) + i2) * 961 + i2;
            // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT. The first branch adds FLAG_IMMUTABLE
            // (201326592), and the second adds FLAG_MUTABLE (167772160).
            int i4 = 134217728;
            if (AdLoader.isUpsideDownCakeOrLater()) {
                i4 = 201326592;
            } else if (AdLoader.isSOrLater()) {
                i4 = 167772160;
            }
            PendingIntent broadcast = PendingIntent.getBroadcast(context, i3, intent, i4);
            Intrinsics.checkNotNull(broadcast);
            switch (i2) {
                case 0:
                    remoteViews.setOnClickPendingIntent(R.id.zero, broadcast);
                    break;
                case 1:
                    remoteViews.setOnClickPendingIntent(R.id.one, broadcast);
                    break;
                case 2:
                    remoteViews.setOnClickPendingIntent(R.id.two, broadcast);
                    break;
                case 3:
                    remoteViews.setOnClickPendingIntent(R.id.three, broadcast);
                    break;
                case 4:
                    remoteViews.setOnClickPendingIntent(R.id.four, broadcast);
                    break;
                case 5:
                    remoteViews.setOnClickPendingIntent(R.id.five, broadcast);
                    break;
                case 6:
                    remoteViews.setOnClickPendingIntent(R.id.six, broadcast);
                    break;
            }
            // Moves the calendar on by one day for the next cell.
            dates.CalendarUtils.addDay(dayCalendar);
        }
        // With the settings icon shown, the icon opens settings and the title launches the app.
        // Without it, the title opens settings.
        if (themeVO.showSettingsIcon) {
            remoteViews.setOnClickPendingIntent(R.id.setting, pendingIntent);
            titleIntent = dayAndWeekWidgetVO.launchAppIntent;
        } else {
            titleIntent = pendingIntent;
        }
        remoteViews.setOnClickPendingIntent(R.id.title, titleIntent);
    }

    /**
     * Builds the title text in a reused StringBuilder, optionally appends the week number, and
     * sets it on the title view.
     */
    public static final void updateTitle(DayAndWeekWidgetUpdater obj) {
        StringBuilder sb = obj.titleBuilder;
        sb.setLength(0);
        Context context = obj.context;
        String timezone = obj.state.timezone;
        Pair startAndEndTime = obj.state.startAndEndTime;
        Formatter formatter = (Formatter) obj.lazyFormatter$delegate.getValue();
        WidgetSettings themeVO = obj.themeVO;
        Calendar calendarStart = (Calendar) startAndEndTime.getFirst();
        Calendar calendarEnd = (Calendar) startAndEndTime.getSecond();
        // 24 is FORMAT_SHOW_DATE with FORMAT_NO_YEAR. Fields 2 and 1 are Calendar.MONTH and
        // Calendar.YEAR.
        int flags = 24;
        if (themeVO.daysPerPage > 1) {
            if (calendarStart.get(2) != calendarEnd.get(2)) {
                // Adds FORMAT_ABBREV_MONTH when the range crosses a month.
                flags = 65560;
            }
            if (calendarStart.get(1) != calendarEnd.get(1)) {
                // Replaces the flags with FORMAT_ABBREV_ALL plus the base flags when the range
                // crosses a year, overriding the month case. For example, 29 Dec to 4 Jan first
                // gets 65560 and then 524312.
                flags = 524312;
            }
        }
        sb.setLength(0);
        // A one-day page formats the start time as both bounds, so only one date is shown.
        String range = themeVO.daysPerPage == 1 ? DateUtils.formatDateRange(context, formatter, calendarStart.getTimeInMillis(), calendarStart.getTimeInMillis(), flags, timezone).toString() : DateUtils.formatDateRange(context, formatter, calendarStart.getTimeInMillis(), calendarEnd.getTimeInMillis(), flags, timezone).toString();
        Intrinsics.checkNotNull(range);
        sb.append(range);
        if (themeVO.showWeekNumber) {
            long timeInMillis = ((Calendar) startAndEndTime.getFirst()).getTimeInMillis();
            Calendar calendar = obj.tempCalendar;
            // tempCalendar is shared across calls, so its time zone is reset each time before the
            // time is set.
            calendar.setTimeZone(TimeZone.getTimeZone(timezone));
            calendar.setTimeInMillis(timeInMillis);
            // The week number is that of the first day shown, computed with the theme's first
            // weekday and numbering standard.
            sb.append(" (W" + CalendarUtils.weekOfYear(themeVO.firstDayOfWeek, calendar, themeVO.weekNumberStandard) + ")");
        }
        obj.state.remoteViews.setTextViewText(R.id.title, sb.toString());
    }

    /**
     * Reuses the VO's single update intent, so each call overwrites the action left by the
     * previous call. The request code is the widget id, and the flags are chosen as in
     * bindClickIntents.
     */
    public final PendingIntent buildBroadcast(int appWidgetId, Context context, String action) {
        Intent intent = this.state.updateIntent;
        intent.setAction(action);
        intent.putExtra("appWidgetId", appWidgetId);
        int i = 134217728;
        if (AdLoader.isUpsideDownCakeOrLater()) {
            i = 201326592;
        } else if (AdLoader.isSOrLater()) {
            i = 167772160;
        }
        PendingIntent broadcast = PendingIntent.getBroadcast(context, appWidgetId, intent, i);
        Intrinsics.checkNotNull(broadcast);
        return broadcast;
    }

    /**
     * Uses the VO's view intent when it is present, otherwise a blank one. Either way the action,
     * flags, extras and data are overwritten before launch.
     */
    public final void openCalendar() {
        Intent intent = this.state.viewEventIntent;
        if (intent == null) {
            intent = new Intent();
        }
        intent.setAction("android.intent.action.VIEW");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which starting an activity from a
        // non-activity context needs.
        intent.setFlags(268435456);
        long j = this.selectedTime;
        intent.putExtra("selectedTime", j);
        intent.putExtra("launchedFromWidget", true);
        // When no time was selected, selectedTime is -1 and the URI ends in -1.
        Uri uri = ContentUris.withAppendedId(CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build(), j);
        Intrinsics.checkNotNullExpressionValue(uri, "withAppendedId(...)");
        intent.setData(uri);
        try {
            this.context.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    /** The event source the widget's events are loaded from. */
    public final EventStore getRepository() {
        return this.repo;
    }

    /** The events of the widget's range, as last loaded; null before the first load. */
    public final java.util.List getListeners() {
        return this.items;
    }

    public final void setListeners(java.util.List events) {
        // Stores a copy, so later changes to the caller's list do not reach the widget. Passing
        // null clears the field.
        this.items = events == null ? null : new ArrayList(events);
    }

    public final void updateTitle() {
        updateTitle(this);
    }

    public final void bindClickIntents() {
        bindClickIntents(this);
    }

    public final RemoteViews getRemoteViews() {
        return this.state.remoteViews;
    }

    public final String getTimezone() {
        return this.state.timezone;
    }

    public final Intent getNewEventIntent() {
        return this.state.newEventIntent;
    }

    public final timing.TimeSlot getNewEventTime() {
        return this.state.newEventTime;
    }

    public final Intent getPopupIntent() {
        return this.state.popupIntent;
    }

    public final PendingIntent getMidnightUpdateIntent() {
        return this.state.midnightUpdateIntent;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
