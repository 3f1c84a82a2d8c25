/*
 * Base class for home-screen widget providers that show a grid of weeks: subclasses supply the
 * RemoteViews, intents and alarm PendingIntent, and this class works out which range of weeks each
 * widget shows and passes it to MonthByWeekWidgetView for drawing. Each broadcast goes through
 * onReceive, which sets the shared timezone, applies the app theme to the context and requests an
 * update before it acts on the action. Move actions shift the stored start time and redraw, day
 * actions refresh with a chosen time, and other actions refresh one widget or every placed one.
 * Per-widget state is kept in SharedPreferences under keys built from the widget id, mainly
 * "<id>.startTime", where -1 or a missing key means now. The grid start, end and row count all
 * come from that start time, the widget's type preference and its first day of the week, so
 * timezone must be assigned before any of those helpers run.
 */
package com.jalvivex.widgets.presentation.monthbyweek.providers

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.content.edit
import calendarutil.createCalendar
import com.jalvivex.core.presentation.designsystem.R.style
import com.jalvivex.core.shared.R.bool
import com.jalvivex.widgets.presentation.utils.getTextLegibility
import data.MonthByWeekUpdater
import dateutil.getJulianDay
import dateutil.isSameMonth
import event.NewEventTime
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import settings.TimezoneProvider
import state.ViewModelState
import statics.WidgetStatics
import theme.getPaletteThemeResId
import timeutil.TimeUtils
import widgetupdate.WidgetUpdateRequester
import widgetview.ActivityLegacyUris
import widgetview.MBWWidgetViewParams
import widgetview.MonthByWeekWidgetView
import widgetview.ProviderParams
import widgetview.TextLegibilityParams
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

/**
 * Subclasses only supply views, intents and the row count, because every lifecycle callback here
 * is final.
 */
abstract class MonthByWeekWidgetProviderBase :
    AppWidgetProvider(),
    KoinComponent {
    /**
     * Asked for an update on every broadcast that gets past the placed-widget check in onReceive,
     * before the action itself is handled.
     */
    private val monthByWeekWidgetProvider by inject<WidgetUpdateRequester>()
    /**
     * Supplies the timezone id that onReceive copies into timezone for each handled broadcast.
     */
    private val openSourceAdvancedUtils by inject<TimezoneProvider>()
    /**
     * JvmName makes the getter visible to Java as getPreferences(). Every per-widget key read or
     * written here lives in this store, except in isThisMonth, which reads
     * WidgetStatics.sharedPreferences.
     */
    @get:JvmName("getPreferences")
    val sharedPreferences: SharedPreferences by inject()
    private val monthByWeekUpdater by inject<MonthByWeekUpdater>()
    /**
     * Class name loaded with Class.forName in createLaunchActivityPendingIntent; a name with no
     * matching class throws ClassNotFoundException there.
     */
    private val providerName by inject<String>(named("monthByWeekWidgetConfigureActivity"))
    /**
     * Class name resolved with Class.forName for the plain launchActivityIntent built in refresh
     * and in the move branch of onReceive.
     */
    private val launchActivityClassName by inject<String>(named("popupEventListActivity"))
    /**
     * Row count of a full grid. A type-4 widget uses six rows when isThisMonth is true and five
     * otherwise.
     */
    private val gridLength = 6

    /**
     * True when a subclass overrides getDefaultWeeks with a value other than 6. The per-widget
     * "type" preference is then ignored and the grid always starts on a week boundary. It is lazy
     * so the open getDefaultWeeks is not called while the base class is still being constructed,
     * before subclass properties are set.
     */
    private val isUsingFixedWeekNumber by lazy {
        getDefaultWeeks() != gridLength
    }

    /**
     * Assigned only in onReceive, after at least one placed widget is found. getDisplayStartTime,
     * getEndTime and isThisMonth read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timezone: String

    /**
     * Hold the broadcast being handled, so that refreshCalendar (midnight check) and refresh
     * (lastActions) can see its action. They must be set before either method runs.
     */
    private var mIntent: Intent? = null
    private var mAction: String? = null

    /**
     * Called once per widget by refresh, and twice by the move branch of onReceive, which needs
     * separate top and bottom views.
     */
    abstract fun buildRemoteViews(
        context: Context,
        appWidgetId: Int,
    ): RemoteViews

    /**
     * Overriding with any value other than 6 switches on fixed-week mode through
     * isUsingFixedWeekNumber, so the per-widget type preference is then ignored.
     */
    open fun getDefaultWeeks(): Int = gridLength

    /**
     * This method and the next abstract one become the newActionIntent and settingsIntent of
     * ActivityLegacyUris. buildAlarmPendingIntent serves both as newActionPendingIntent and as the
     * alarm that onDisabled cancels.
     */
    abstract fun buildBaseIntent(
        context: Context,
        appWidgetId: Int,
    ): Intent?

    abstract fun buildAlternateIntent(
        context: Context,
        appWidgetId: Int,
    ): Intent?

    abstract fun buildAlarmPendingIntent(context: Context): PendingIntent

    /**
     * -1 is the sentinel for "no stored start", so a missing key, a removed key and a midnight
     * reset to -1 all yield the current time.
     */
    fun getGridViewStartTime(mAppWidgetId: Int): Long =
        sharedPreferences
            .getLong("$mAppWidgetId.startTime", -1L)
            .takeIf {
                it != -1L
            }
            ?: System.currentTimeMillis()

    // start of the displayed grid, aligned to the first day of the week or of the month
    fun getDisplayStartTime(
        startingDayOfWeek: Int,
        appWidgetId: Int,
        timeInMillis: Long,
    ): Long {
        // In fixed-week mode the grid always starts on the week containing timeInMillis, whatever
        // the stored type is.
        if (isUsingFixedWeekNumber) {
            return TimeUtils.getJulianDayInFirstWeek(startingDayOfWeek, timeInMillis, timezone)
        }
        val key = "appwidget%d_type".format(appWidgetId)
        // Type defaults to 4, the month grid. Any other value is read as a number of weeks minus
        // one (see getDayCount).
        val type = sharedPreferences.getInt(key, 4)
        // For example, type 4 aligns to the first week of the month that contains timeInMillis,
        // and type 1 aligns to the week that contains timeInMillis.
        val useMonthGrid = !isUsingFixedWeekNumber && type == 4
        return if (useMonthGrid) {
            TimeUtils.getJulianDayInFirstMonth(startingDayOfWeek, timeInMillis, timezone)
        } else {
            TimeUtils.getJulianDayInFirstWeek(startingDayOfWeek, timeInMillis, timezone)
        }
    }

    /**
     * Returns the last instant of the grid that begins at startTime, stepping in whole calendar
     * days in the widget's timezone.
     */
    fun getEndTime(
        appWidgetId: Int,
        startTime: Long,
    ): Long {
        val c = Calendar.getInstance(TimeZone.getTimeZone(timezone))
        c.timeInMillis = startTime
        // getDayCount returns rows, so it is multiplied by 7. Six rows give 42 days.
        val dayCount = getDayCount(appWidgetId) * 7
        c.add(Calendar.DATE, dayCount)
        // Subtracting one second makes the end fall on the last second of the final row instead of
        // the first instant after the grid. For example, a midnight start plus 42 days, minus 1000
        // ms, ends at 23:59:59 of day 42.
        return c.timeInMillis - 1000
    }

    /**
     * Builds an ACTION_VIEW intent for the calendar provider's time URI. The base body does not
     * read context, and subclasses may override the method.
     */
    open fun getCalendarIntent(
        context: Context,
        appWidgetId: Int,
        timeInMillis: Long,
    ): Intent {
        // The path's last segment is the raw epoch millis passed in as timeInMillis.
        val dataUri = "content://com.android.calendar/time/$timeInMillis"

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(dataUri)
        // The app opens on the widget's start view (its settings' start-view spinner; 0: the app's own).
        intent.putExtra("VIEW_TYPE_FROM_WIDGET", sharedPreferences.getInt("appwidget%d_start_view".format(appWidgetId), 0))
        return intent
    }

    /**
     * Uses the widget id as request code. The system tells PendingIntents apart by intent and
     * request code, so each widget keeps its own calendar PendingIntent, and FLAG_UPDATE_CURRENT
     * swaps in the latest extras.
     */
    fun getCalendarPendingIntent(
        context: Context,
        appWidgetId: Int,
        time: Long,
    ): PendingIntent = PendingIntent.getActivity(
        context,
        appWidgetId,
        getCalendarIntent(context, appWidgetId, time),
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and later require a mutability flag. This path asks for immutable there
            // and mutable on 6 to 11, where the flag exists but is not enforced.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        },
    )

    /**
     * Returns the number of week rows, not days. Fixed-week mode returns getDefaultWeeks(), type 4
     * returns 6 or 5 depending on isThisMonth, and any other type t returns t + 1.
     */
    fun getDayCount(appWidgetId: Int) =
        if (isUsingFixedWeekNumber) {
            getDefaultWeeks()
        } else {
            val key = "appwidget%d_type".format(appWidgetId)
            val type = sharedPreferences.getInt(key, 4)
            if (type == 4) {
                // isThisMonth reads timezone, so this branch needs onReceive to have assigned it
                // first.
                if (isThisMonth(appWidgetId, type)) {
                    gridLength
                } else {
                    gridLength - 1
                }
            } else {
                // For example, type 0 gives one row and type 2 gives three rows. Callers treat a
                // count of 5 or more as month view.
                type + 1
            }
        }

    /**
     * Builds the intent that opens the class named by providerName for this widget, passing
     * launchedFromWidget and the widget id as extras.
     */
    @Throws(ClassNotFoundException::class)
    fun createLaunchActivityPendingIntent(
        context: Context,
        appWidgetId: Int,
    ): PendingIntent {
        val launchActivityIntent =
            Intent().apply {
                setClass(context, Class.forName(providerName))
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_TASK_ON_HOME
                putExtra("launchedFromWidget", true)
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // This later assignment replaces the flags set above, so the activity starts with
                // NEW_TASK, CLEAR_TOP and CLEAR_TASK only.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

        // Shares its request code with getCalendarPendingIntent. The two stay separate
        // PendingIntents because their intents differ in action, component and data.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                appWidgetId,
                launchActivityIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                },
            )

        return pendingIntent
    }

    /**
     * Per-widget left-to-right layout switch. It is off unless the preference was stored as true.
     */
    fun isLtrEnabled(appWidgetId: Int): Boolean {
        val key = "appwidget%d_use_ltr".format(appWidgetId)
        return sharedPreferences.getBoolean(key, false)
    }

    /**
     * Final with only a super call, so subclasses cannot change how option changes or enabling are
     * handled.
     */
    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    final override fun onDeleted(
        context: Context,
        appWidgetIds: IntArray,
    ) {
        super.onDeleted(context, appWidgetIds)
        // Removes the stored settings of each removed widget. super.onReceive routes
        // APPWIDGET_DELETED here, including when no widget is left placed.
        for (widgetId in appWidgetIds) {
            ViewModelState.deleteWidgetPrefs(sharedPreferences, widgetId)
        }
    }

    final override fun onDisabled(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // cancel matches on an equal intent and request code, so buildAlarmPendingIntent must build
        // the same PendingIntent that was used to schedule the alarm.
        alarmManager.cancel(buildAlarmPendingIntent(context))
    }

    final override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /**
     * Every broadcast for this provider passes through here. The action-specific work runs first,
     * and super.onReceive runs last so the standard callbacks such as onUpdate still fire, after
     * timezone and the theme are set.
     */
    final override fun onReceive(
        contextOrNull: Context?,
        intentOrNull: Intent?,
    ) {
        // With no context or intent, nothing here can run, so the framework handling gets the raw
        // values.
        if (contextOrNull == null || intentOrNull == null) {
            super.onReceive(contextOrNull, intentOrNull)
            return
        }
        val context = contextOrNull
        val intent = intentOrNull

        // Kept in fields so that refreshCalendar and refresh, which take no intent, can read the
        // current action.
        mIntent = intent
        mAction = intent.action

        // If no manager is available, the method returns without calling super, so no standard
        // callback fires.
        val appWidgetManager = AppWidgetManager.getInstance(context) ?: return

        // Looks up placed widgets by the runtime subclass, so each provider only sees its own
        // widgets.
        val appWidgetIds =
            appWidgetManager.getAppWidgetIds(ComponentName(context, this::class.java))

        if (appWidgetIds.isEmpty()) {
            // No widget of this provider is placed. The last one is already off the home screen
            // when its removal is told, which still reaches onDeleted (its settings) and onDisabled.
            if (intent.action == AppWidgetManager.ACTION_APPWIDGET_DELETED || intent.action == AppWidgetManager.ACTION_APPWIDGET_DISABLED) {
                super.onReceive(context, intent)
            }
            return
        }

        val timezone = openSourceAdvancedUtils.timezone
        // Must come before any call to getDayCount, getDisplayStartTime or getEndTime further
        // down.
        this.timezone = timezone

        // A stored palette index of 0 or more wins. Otherwise the dark or light dynamic-color
        // theme follows the resource flag, and the views built below inherit that theme.
        val paletteTheme = sharedPreferences.getInt("preferences_app_palette_theme", -1)
        val isDarkMode = context.resources.getBoolean(bool.dark)
        context.setTheme(
            if (paletteTheme > -1) {
                getPaletteThemeResId(paletteTheme)
            } else if (isDarkMode) {
                style.AppTheme_DynamicColors_Default_Dark
            } else {
                style.AppTheme_DynamicColors_Default_Light
            },
        )

        monthByWeekWidgetProvider.requestUpdate(context)

        // A deleted widget needs no redraw, so only the framework handling (onDeleted) runs.
        if (intent.action == "android.appwidget.action.APPWIDGET_DELETED") {
            super.onReceive(context, intent)
            return
        }

        val carouselAppWidgetManager = AppWidgetManager.getInstance(context)
        if (carouselAppWidgetManager != null) {
            mIntent?.let {
                // A missing widget id reads as 0, which the else branch below treats as "refresh
                // all placed widgets".
                val intentWidgetId = it.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)

                when {
                    // Matched by substring, so MOVE_TO_NEXT, MOVE_TO_PREV and MOVE_TO_TODAY all
                    // enter this branch. Any other action containing the text also enters it but
                    // changes no start time.
                    mAction?.contains("ACTION_MOVE_TO") == true -> {
                        val action = mAction
                        val dayOfWeekKey = "appwidget%d_start_day_of_week".format(intentWidgetId)
                        // Lookup order is the widget's own first day of week, then the global
                        // firstDayOfWeek, then Sunday.
                        val startingDayOfWeek =
                            sharedPreferences
                                .getInt(dayOfWeekKey, -1)
                                .let { dayOfWeekInPreference ->
                                    if (dayOfWeekInPreference == -1) {
                                        sharedPreferences.getInt(
                                            "firstDayOfWeek",
                                            Calendar.SUNDAY,
                                        )
                                    } else {
                                        dayOfWeekInPreference
                                    }
                                }

                        // whether today already lies in the range that is shown
                        val forceUpdate =
                            if (action == "com.jalvivex.calendar.ACTION_MOVE_TO_TODAY") {
                                val startTimeInPreference =
                                    sharedPreferences.getLong("$intentWidgetId.startTime", -1L)

                                // No stored start means the widget already shows the current
                                // period.
                                if (startTimeInPreference == -1L) {
                                    true
                                } else {
                                    // Five or more rows counts as month view, so there being in
                                    // the same month as today is enough.
                                    val isThisMonth = getDayCount(intentWidgetId) >= 5

                                    val today = Calendar.getInstance(TimeZone.getTimeZone(timezone))
                                    val startCalForThisWeek =
                                        Calendar.getInstance(TimeZone.getTimeZone(timezone))
                                    startCalForThisWeek.timeInMillis = startTimeInPreference

                                    if (isThisMonth && isSameMonth(today, startCalForThisWeek)) {
                                        true
                                    } else {
                                        // In week view, the stored start is realigned to its grid
                                        // start, and today counts only if it falls within that
                                        // first row.
                                        val todayJulianDay = getJulianDay(today)

                                        startCalForThisWeek.timeInMillis =
                                            getDisplayStartTime(
                                                startingDayOfWeek,
                                                intentWidgetId,
                                                startCalForThisWeek.timeInMillis,
                                            )

                                        val startWeekJulianDayForThisWeek = getJulianDay(startCalForThisWeek)

                                        // If the row starts on Julian day J, then today at J + 6
                                        // is true and today at J + 7 is false.
                                        todayJulianDay >= startWeekJulianDayForThisWeek &&
                                            todayJulianDay <= startWeekJulianDayForThisWeek + 6
                                    }
                                }
                            } else {
                                false
                            }

                        // calculate next/previous step
                        if (action != null) {
                            // The start time is read before the switch below, so each step builds
                            // on the value shown so far.
                            val startTime = getGridViewStartTime(intentWidgetId)
                            val displayStartTime =
                                getDisplayStartTime(
                                    startingDayOfWeek,
                                    intentWidgetId,
                                    startTime,
                                )

                            val calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone))
                            calendar.timeInMillis = startTime

                            when (action) {
                                "com.jalvivex.calendar.ACTION_MOVE_TO_NEXT" -> {
                                    // Month view steps from the stored start, not from the aligned
                                    // grid start. It adds a month and then pins day 1, so a stored
                                    // 31st before a 30-day month is clamped to the 30th first and
                                    // then set to the 1st. The time of day is kept.
                                    if (getDayCount(intentWidgetId) >= 5) {
                                        calendar.add(Calendar.MONTH, 1)
                                        calendar.set(Calendar.DAY_OF_MONTH, 1)
                                    } else {
                                        // Week view steps from the aligned grid start by the whole
                                        // visible span. For example, two rows move the start by 14
                                        // days.
                                        calendar.timeInMillis = displayStartTime
                                        val weekLength = getDayCount(intentWidgetId) * 7
                                        calendar.add(Calendar.DATE, weekLength)
                                    }
                                    sharedPreferences.edit {
                                        putLong(
                                            "$intentWidgetId.startTime",
                                            calendar.timeInMillis,
                                        )
                                    }
                                }

                                "com.jalvivex.calendar.ACTION_MOVE_TO_PREV" -> {
                                    // Mirrors MOVE_TO_NEXT, going one month back, or the visible
                                    // span in days back.
                                    if (getDayCount(intentWidgetId) >= 5) {
                                        calendar.add(Calendar.MONTH, -1)
                                        calendar.set(Calendar.DAY_OF_MONTH, 1)
                                    } else {
                                        calendar.timeInMillis = displayStartTime
                                        val weekLength = getDayCount(intentWidgetId) * 7
                                        calendar.add(Calendar.DATE, -weekLength)
                                    }
                                    sharedPreferences.edit {
                                        putLong(
                                            "$intentWidgetId.startTime",
                                            calendar.timeInMillis,
                                        )
                                    }
                                }

                                "com.jalvivex.calendar.ACTION_MOVE_TO_TODAY" -> {
                                    // Removing the key makes getGridViewStartTime fall back to the
                                    // current time.
                                    sharedPreferences.edit {
                                        remove("$intentWidgetId.startTime")
                                    }
                                }
                            }
                        }

                        // Read again so the redraw uses the start time just written, or the
                        // current time after TODAY.
                        val gridViewStartTime = getGridViewStartTime(intentWidgetId)

                        val jdStart =
                            getDisplayStartTime(
                                startingDayOfWeek,
                                intentWidgetId,
                                gridViewStartTime,
                            )

                        // End is derived from the aligned start, so the span covers whole rows.
                        val jdEnd = getEndTime(intentWidgetId, jdStart)

                        val dayCount = getDayCount(intentWidgetId)

                        // Two separate view objects are built because the widget view takes a top
                        // view and a bottom view.
                        val views = buildRemoteViews(context, intentWidgetId)

                        val views1 = buildRemoteViews(context, intentWidgetId)

                        val themeKey = "appwidget%d_theme".format(intentWidgetId)
                        val selectedTheme = sharedPreferences.getInt(themeKey, 0)

                        val textLegibilityParams =
                            getTextLegibility(context, sharedPreferences, intentWidgetId)

                        // Rebuilt on every move. Class.forName may throw here if the class name
                        // does not resolve.
                        val activityLegacyUris =
                            ActivityLegacyUris(
                                newActionPendingIntent = buildAlarmPendingIntent(context),
                                launchActivityPendingIntent = createLaunchActivityPendingIntent(context, intentWidgetId),
                                calendarPendingIntent = getCalendarPendingIntent(context, intentWidgetId, gridViewStartTime),
                                launchActivityIntent =
                                    Intent(Intent.ACTION_VIEW).apply {
                                        setClass(context, Class.forName(launchActivityClassName))
                                    },
                                newActionIntent = buildBaseIntent(context, intentWidgetId),
                                settingsIntent = buildAlternateIntent(context, intentWidgetId),
                                setupActivityIntent = Intent(context, this@MonthByWeekWidgetProviderBase::class.java),
                                dayCount = getDayCount(intentWidgetId),
                            )

                        // Move redraws carry no new-event time, and timeToGo is -1.
                        val providerParams =
                            ProviderParams(
                                jdStart = jdStart,
                                jdEnd = jdEnd,
                                startTime = gridViewStartTime,
                                newEventTime = null,
                                timeToGo = -1L,
                            )

                        // Marked as a delta-moved update with month-view redirect on.
                        // isTodayInThisMonth carries the forceUpdate result worked out above.
                        val params =
                            MBWWidgetViewParams(
                                appWidgetManager = carouselAppWidgetManager,
                                appWidgetId = intentWidgetId,
                                providerParams = providerParams,
                                textLegibilityParams = textLegibilityParams,
                                dayCount = dayCount,
                                timezone = this.timezone,
                                theme = selectedTheme,
                                top = views,
                                bottom = views1,
                                activityLegacyUris = activityLegacyUris,
                                classNameOfWidget = this::class.java.name,
                                isThisDeltaMovedUpdate = true,
                                monthView = getDayCount(intentWidgetId) >= 5,
                                redirectMonthViewToDayAddItem = true,
                                isTodayInThisMonth = forceUpdate,
                            )

                        val widgetView = MonthByWeekWidgetView(context, params, monthByWeekUpdater)

                        // Drawing runs on the view's own scope, so onReceive does not wait for it
                        // before calling super.
                        widgetView.scope.launch {
                            widgetView.update()
                        }
                    }

                    mAction?.contains("ACTION_DAY") == true -> {
                        val allAppWidgetIds = intArrayOf(intentWidgetId)
                        // Get the data URI from the intent
                        val uri = it.data

                        // The last path segment is parsed as epoch millis. A missing URI or
                        // segment gives -1, and a non-numeric segment throws
                        // NumberFormatException.
                        val selectedTime = uri?.lastPathSegment?.toLong() ?: -1L

                        refreshCalendar(
                            context = context,
                            timeToGo = selectedTime,
                            manager = carouselAppWidgetManager,
                            allAppWidgetIds = allAppWidgetIds,
                            uncheckPressToday = false,
                        )
                    }

                    else -> {
                        // A nonzero id in the extra limits the refresh to that widget. Otherwise
                        // every placed widget of this provider is refreshed.
                        if (intentWidgetId != 0) {
                            val allAppWidgetIds = intArrayOf(intentWidgetId)
                            refreshCalendar(
                                context = context,
                                timeToGo = -1L,
                                manager = carouselAppWidgetManager,
                                allAppWidgetIds = allAppWidgetIds,
                                uncheckPressToday = true,
                            )
                        } else {
                            refreshCalendar(
                                context = context,
                                timeToGo = -1L,
                                manager = carouselAppWidgetManager,
                                allAppWidgetIds = appWidgetIds,
                                uncheckPressToday = true,
                            )
                        }
                    }
                }
            }
        }

        // Dispatches the standard widget actions to onUpdate, onEnabled and the other callbacks
        // after the custom handling above.
        super.onReceive(context, intent)
    }

    /**
     * Redraws each requested widget at its stored start time with no target time. By the time
     * super.onReceive calls this, timezone has already been set.
     */
    final override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val c = context
        val gm = appWidgetManager
        for (appWidgetId in appWidgetIds) {
            refresh(
                context = c,
                timeToGo = -1L,
                appWidgetManager = gm,
                appWidgetId = appWidgetId,
                uncheckPressToday = true,
            )
        }
    }

    /**
     * Returns true when the day 35 days (five rows) after the grid start still falls in the month
     * of the widget's start time, meaning a sixth row is needed. For example, if the grid starts
     * six days before the 1st, day 35 lands on the 30th, the month matches, and the result is
     * true.
     */
    fun isThisMonth(
        mAppWidgetId: Int,
        type: Int,
    ): Boolean {
        val timezone = this.timezone
        // Reads the static preferences, not the injected ones. The start-time and first-day
        // lookups below repeat those used elsewhere in this class.
        val sharedPreferences = WidgetStatics.sharedPreferences

        val startTime =
            sharedPreferences
                .getLong("$mAppWidgetId.startTime", -1L)
                .takeIf {
                    it != -1L
                }
                ?: System.currentTimeMillis()

        val calendar = createCalendar(startTime, timezone)

        val key = "appwidget%d_start_day_of_week".format(mAppWidgetId)
        val startingDayOfWeek =
            sharedPreferences.getInt(key, -1).let { dayOfWeekInSettings ->
                if (dayOfWeekInSettings == -1) {
                    sharedPreferences.getInt(
                        "firstDayOfWeek",
                        Calendar.SUNDAY,
                    )
                } else {
                    dayOfWeekInSettings
                }
            }

        val mStartTime = calendar.timeInMillis

        val info =
            AppWidgetManager
                .getInstance(WidgetStatics.context)
                .getAppWidgetInfo(mAppWidgetId)

        val className = info?.provider?.className

        // Providers whose class name contains "Week" (case-insensitive), and any type other than
        // 4, align to the week that contains the start. Otherwise the grid aligns to the first
        // week of the month.
        val gridViewStartTime =
            if (className?.contains("Week", true) == true || type != 4) {
                TimeUtils.getJulianDayInFirstWeek(
                    startingDayOfWeek,
                    mStartTime,
                    timezone,
                )
            } else {
                TimeUtils.getJulianDayInFirstMonth(
                    startingDayOfWeek,
                    mStartTime,
                    timezone,
                )
            }

        // The local gridLength of 5 hides the field. It moves the calendar to the first day after
        // five full rows.
        val cal =
            createCalendar(gridViewStartTime, timezone).apply {
                val gridLength = 5
                val length = 7 * gridLength
                add(Calendar.DATE, length)
            }

        val target = calendar.get(Calendar.MONTH)

        val startingMonth = cal.get(Calendar.MONTH)

        // Compares month fields only, so the year is not checked.
        return startingMonth == target
    }

    /**
     * On the midnight-update action, each listed widget that auto-advances (the default) has its
     * start time reset to -1, which means now. Then every listed widget is redrawn.
     */
    fun refreshCalendar(
        context: Context,
        timeToGo: Long,
        manager: AppWidgetManager,
        allAppWidgetIds: IntArray,
        uncheckPressToday: Boolean,
    ) {
        val editor = sharedPreferences.edit()
        var hasGridViewStartTimes = false

        for (widgetId in allAppWidgetIds) {
            if (mAction == "com.jalvivex.vera.calendarplus.widgets.APPWIDGET_MIDNIGHT_UPDATE") {
                // reset the start time of widgets that advance automatically at midnight
                val key = "appwidget%d_auto_advancing_at_midnight".format(widgetId)
                val shouldAutoAdvance = sharedPreferences.getBoolean(key, true)

                if (shouldAutoAdvance) {
                    // Writing -1 instead of removing the key has the same effect, because
                    // getGridViewStartTime treats -1 as unset.
                    editor.putLong("$widgetId.startTime", -1L)
                    hasGridViewStartTimes = true
                }
            }
        }

        // The editor is applied once, and only if something changed. All resets are written before
        // any refresh reads them.
        if (hasGridViewStartTimes) {
            editor.apply()
        }

        for (appWidgetId in allAppWidgetIds) {
            refresh(
                context = context,
                timeToGo = timeToGo,
                appWidgetManager = manager,
                appWidgetId = appWidgetId,
                uncheckPressToday = uncheckPressToday,
            )
        }
    }

    /**
     * Draws one widget at its stored start time, with timeToGo as the target time. -1 means no
     * target time was picked.
     */
    fun refresh(
        context: Context,
        timeToGo: Long,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        uncheckPressToday: Boolean,
    ) {
        // Stored in process-wide maps keyed by widget id, shared by every provider subclass.
        lastUpdateStartTimes[appWidgetId] = System.currentTimeMillis()
        lastActions[appWidgetId] = mAction

        val views = buildRemoteViews(context, appWidgetId)

        // one-time migration of the legacy -1 event color values
        val migratedKey = "appwidget%d_color_migrated".format(appWidgetId)
        // Runs once per widget. The stored flag stops later refreshes from repeating it.
        if (sharedPreferences.getBoolean(migratedKey, false).not()) {
            val allDayEventColorKey = "appwidget%d_allday_event_color".format(appWidgetId)
            val normalEventColorKey = "appwidget%d_nonallday_event_color".format(appWidgetId)

            val allDayEventColor: Int = sharedPreferences.getInt(allDayEventColorKey, Int.MIN_VALUE)
            val normalEventColor: Int = sharedPreferences.getInt(normalEventColorKey, Int.MIN_VALUE)

            sharedPreferences.edit {
                // A legacy -1 color becomes Int.MIN_VALUE. A missing key also reads as
                // Int.MIN_VALUE, so it is left unwritten.
                if (allDayEventColor == -1) {
                    putInt(allDayEventColorKey, Int.MIN_VALUE)
                }

                if (normalEventColor == -1) {
                    putInt(normalEventColorKey, Int.MIN_VALUE)
                }

                putBoolean(migratedKey, true)
            }
        }

        val themeKey = "appwidget%d_theme".format(appWidgetId)
        val selectedTheme = sharedPreferences.getInt(themeKey, 0)

        val timeInMillis = getGridViewStartTime(appWidgetId)

        val key = "appwidget%d_start_day_of_week".format(appWidgetId)
        val dayOfWeekInPreference = sharedPreferences.getInt(key, -1)
        // Same fallback as onReceive: the widget's own first day, then the global firstDayOfWeek,
        // then Sunday.
        val startingDayOfWeek =
            if (dayOfWeekInPreference == -1) {
                sharedPreferences.getInt("firstDayOfWeek", Calendar.SUNDAY)
            } else {
                dayOfWeekInPreference
            }

        val dayCount = getDayCount(appWidgetId)

        val textLegibility = getTextLegibility(context, sharedPreferences, appWidgetId)
        // Only the text and background colors are passed on, wrapped in a new
        // TextLegibilityParams.
        val textLegibilityParams =
            TextLegibilityParams(
                textLegibility.textColor,
                textLegibility.backgroundColor,
            )

        val activityLegacyUris =
            ActivityLegacyUris(
                newActionPendingIntent = buildAlarmPendingIntent(context),
                launchActivityPendingIntent = createLaunchActivityPendingIntent(context, appWidgetId),
                calendarPendingIntent = getCalendarPendingIntent(context, appWidgetId, timeInMillis),
                launchActivityIntent =
                    Intent(Intent.ACTION_VIEW).apply {
                        setClass(context, Class.forName(launchActivityClassName))
                    },
                newActionIntent = buildBaseIntent(context, appWidgetId),
                settingsIntent = buildAlternateIntent(context, appWidgetId),
                setupActivityIntent = Intent(context, this@MonthByWeekWidgetProviderBase::class.java),
                dayCount = getDayCount(appWidgetId),
            )

        val jdStart =
            getDisplayStartTime(
                startingDayOfWeek,
                appWidgetId,
                timeInMillis,
            )

        val endTime = getEndTime(appWidgetId, jdStart)

        val newEventTime = NewEventTime()
        val durationKey = "appwidget%d_event_duration".format(appWidgetId)
        // The stored event duration defaults to 60, and it is set together with timeToGo and
        // timezone.
        newEventTime.set(sharedPreferences.getInt(durationKey, 60), timeToGo, timezone)

        val providerParams =
            ProviderParams(
                jdStart = jdStart,
                jdEnd = endTime,
                startTime = timeInMillis,
                newEventTime = newEventTime,
                timeToGo = timeToGo,
            )

        // A plain refresh has no top view and no month-view redirect, and isTodayInThisMonth is
        // false. isThisDeltaMovedUpdate follows uncheckPressToday.
        val params =
            MBWWidgetViewParams(
                appWidgetManager = appWidgetManager,
                appWidgetId = appWidgetId,
                providerParams = providerParams,
                textLegibilityParams = textLegibilityParams,
                dayCount = dayCount,
                timezone = this.timezone,
                theme = selectedTheme,
                top = null,
                bottom = views,
                activityLegacyUris = activityLegacyUris,
                classNameOfWidget = this::class.java.name,
                isThisDeltaMovedUpdate = uncheckPressToday,
                monthView = getDayCount(appWidgetId) >= 5,
                redirectMonthViewToDayAddItem = false,
                isTodayInThisMonth = false,
            )

        val widgetView = MonthByWeekWidgetView(context, params, monthByWeekUpdater)

        // Launched without waiting, so callers that loop over several widgets start all their
        // updates right away.
        widgetView.scope.launch {
            widgetView.update()
        }
    }

    companion object {
        /**
         * Written on every refresh, keyed by widget id, and shared across all instances in the
         * process.
         */
        val lastUpdateStartTimes = HashMap<Int, Long>()
        val lastActions = HashMap<Int, String?>()
    }
}
