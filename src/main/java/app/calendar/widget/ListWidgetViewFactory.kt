/*
 * Builds the RemoteViews for every row of a list-style app widget from an AgendaData model and a
 * ListThemeVO, and schedules the widget's next refresh. createItemViews picks a layout by entry
 * type (day header, empty day or event) and applies theme colors, text sizes, paddings,
 * strikethrough for declined events and click fill-in intents; getItemId supplies matching row
 * ids. scheduleMidnightUpdate sets an RTC alarm for the earliest of the next day start or an
 * upcoming event boundary. loadBitmapIfNeeded decides whether a blurred background is needed,
 * blocks duplicate loads through BitmapCache.pendingBitmaps and calls loadWidgetBitmap on the IO
 * dispatcher; the two share lastRefreshTimes.
 */
package app.calendar.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import app.agenda.AgendaData
import app.bitmap.BitmapCache
import app.calendar2.ListThemeVO
import app.calendar4.DpConverter
import app.calendar4.PermissionHelper
import dates.CalendarUtils
import app.theme.EventColors
import calendar.CalendarUtils as TimeZoneUtils
import com.jalvivex.widgets.presentation.R
import com.jalvivex.widgets.presentation.utils.WidgetSizeUtils
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Creates RemoteViews for list widgets.
 */
internal object ListWidgetViewFactory : KoinComponent {

    /**
     * Resolved from Koin on first access; SYNCHRONIZED makes sure only one resolution happens even
     * when several threads reach it first.
     */
    val lazyEventIntentFactory =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<android.content.SharedPreferences>() }
    val lazyDayHeaderFactory =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DayHeaderFactory>() }
    /**
     * Must be a fully qualified class name that exists at runtime, because scheduleMidnightUpdate
     * loads it with Class.forName.
     */
    private val lazyWidgetProviderClass =
        inject<String>(qualifier = named("listWidgetProvider"))

    private val widgetProviderClass: String
        inline get() = lazyWidgetProviderClass.value

    // Layout IDs used by the list widget
    @JvmField
    internal val listWidgetLayouts = arrayOf(
        R.layout.list_widget_no_events,
        R.layout.list_widget_day_ancien,
        R.layout.list_widget_day,
        R.layout.list_widget_item_ancien,
        R.layout.list_widget_item,
        R.layout.list_widget_empty_day,
    )

    /**
     * Keyed by widget id, it holds the wall-clock millis of the last bitmap load; loadWidgetBitmap
     * writes it and loadBitmapIfNeeded reads it.
     */
    val lastRefreshTimes = HashMap<Int, Long>()

    /**
     * Returns a themed text color based on the widget theme selection.
     *
     * - 0: the theme's own text color
     * - 1, 2, 6: light text
     * - Others: dark gray text
     */
    fun getThemeColor(themeVO: ListThemeVO, theme: Int): Int = when (theme) {
        0 -> themeVO.themeColorProvider.textColor
        1, 2, 6 -> -1777175
        else -> -15000799
    }

    @JvmStatic
    fun createNoEventsViews(context: Context, themeVO: ListThemeVO): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.list_widget_no_events)
        // An event id of 0 makes createViewEventIntent use the bare events URI, so tapping the
        // empty message points at no particular event.
        val calendarIntent = createViewEventIntent(0, 0, 0, false)
        views.setOnClickFillInIntent(R.id.appwidget_no_events, calendarIntent)

        views.setTextColor(R.id.no_events, getThemeColor(themeVO, themeVO.theme))

        return views
    }

    @JvmStatic
    fun createItemViews(
        position: Int,
        model: AgendaData?,
        context: Context,
        themeVO: ListThemeVO,
        timezone: String,
    ): RemoteViews {
        val themeColorProvider = themeVO.themeColorProvider
        val theme = themeVO.theme
        val ancient = themeVO.ancien

        // With no model, the row shows the loading layout.
        if (model == null) {
            return RemoteViews(context.packageName, R.layout.list_widget_loading)
        }

        val events = model.events
        // position must lie within model.entries, and entry.index must lie within the list chosen
        // by type (events, emptyDays or dayHeaders); otherwise indexing throws.
        val entry = model.entries[position]
        val type = entry.type
        val index = entry.index

        // Type 0 is a day header, type 2 an empty day, anything else an event.
        when {
            type != 0 && type != 2 -> {
                val event = events[index]
                val views: RemoteViews = if (ancient) {
                    RemoteViews(context.packageName, R.layout.list_widget_item_ancien)
                } else {
                    RemoteViews(context.packageName, R.layout.list_widget_item)
                }

                // Resolve the effective event color.
                val isBackgroundDark = context.resources.getBoolean(com.jalvivex.core.shared.R.bool.dark)
                val isHighlightEnabled = themeVO.eventColorHighlightOption
                val effectiveColor = EventColors.resolveColor(isHighlightEnabled, event.color, isBackgroundDark)
                val selfStatus = event.selfStatus
                // selfStatus 2 counts as declined and gets strikethrough; statuses 2 and 3 both
                // count as invited further down.
                val isDeclined = selfStatus == 2

                // setStrikethroughText below applies the same value again.
                if (event.locationVisibility == View.VISIBLE) {
                    views.setViewVisibility(R.id.where, View.VISIBLE)
                } else {
                    views.setViewVisibility(R.id.where, View.GONE)
                }

                // Apply strikethrough for declined events
                setStrikethroughText(
                    views, R.id.title,
                    event.titleVisibility, event.titleText, isDeclined,
                )
                setStrikethroughText(
                    views, R.id.time,
                    event.timeVisibility, event.timeText, isDeclined,
                )
                setStrikethroughText(
                    views, R.id.where,
                    event.locationVisibility, event.locationText, isDeclined,
                )

                views.setRemoteTextSize(R.id.title, themeVO.titleSize)
                views.setRemoteTextSize(R.id.time, themeVO.timeSize)
                views.setRemoteTextSize(R.id.where, themeVO.locationSize)

                if (!ancient) {
                    val paddingLR = themeVO.leftRightPadding
                    val paddingTB = themeVO.topBottomPadding
                    // Padding values are in dp and converted to pixels; left and right share one
                    // value, top and bottom another.
                    val paddingLeft = DpConverter.dpToPixels(context, paddingLR)
                    val paddingRight = DpConverter.dpToPixels(context, paddingLR)
                    val paddingTop = DpConverter.dpToPixels(context, paddingTB)
                    val paddingBottom = DpConverter.dpToPixels(context, paddingTB)

                    views.setViewPadding(R.id.container, paddingLeft, paddingTop, paddingRight, paddingBottom)
                }

                val isInvited = selfStatus == 3 || isDeclined
                // In the non-ancien layout the theme color is always replaced: with -14804202 when
                // adjustEventTextColor is on and the effective color is compatible with -1777175,
                // and otherwise with -1777175, the value getThemeColor returns for themes 1, 2 and
                // 6.
                var defaultTextColor = getThemeColor(themeVO, theme)
                if (!ancient) {
                    if (themeVO.adjustEventTextColor && EventColors.isCompatible(effectiveColor, -1777175)) {
                        defaultTextColor = -14804202
                    } else {
                        defaultTextColor = -1777175
                    }
                }

                // Ancien layouts use rectangular color markers and the others round ones; invited
                // and declined events get the invited drawable in both.
                if (ancient) {
                    if (isInvited) {
                        views.setImageViewResource(
                            R.id.agenda_item_color,
                            R.drawable.event_color_rect_agenda_widget_invited,
                        )
                    } else {
                        views.setImageViewResource(
                            R.id.agenda_item_color,
                            R.drawable.event_color_rect_agenda_widget_normal,
                        )
                    }
                } else {
                    if (isInvited) {
                        views.setImageViewResource(
                            R.id.agenda_item_color,
                            R.drawable.event_color_round_agenda_widget_invited,
                        )
                    } else {
                        views.setImageViewResource(
                            R.id.agenda_item_color,
                            R.drawable.event_color_round_agenda_widget_normal,
                        )
                    }
                }
                // The marker is tinted with the effective event color whatever the event's status.
                views.setRemoteColorFilter(R.id.agenda_item_color, effectiveColor)
                // Color the event title, time and location
                if (isInvited) {
                    views.setTextColor(R.id.title, effectiveColor)
                } else {
                    views.setTextColor(R.id.title, colorOrDefault(themeVO.eventTitleColor, defaultTextColor))
                }
                if (isInvited) {
                    views.setTextColor(R.id.time, effectiveColor)
                } else {
                    views.setTextColor(R.id.time, colorOrDefault(themeVO.eventTimeColor, defaultTextColor))
                }

                if (isInvited) {
                    views.setTextColor(R.id.where, effectiveColor)
                } else {
                    views.setTextColor(R.id.where, colorOrDefault(themeVO.eventLocationColor, defaultTextColor))
                }

                // Register click intent
                var eventStart = event.beginTime
                var eventEnd = event.endTime

                // All-day event times are converted using the widget's timezone.
                if (event.allDay) {
                    eventStart = TimeZoneUtils.startOfDayInZone(eventStart, timezone)
                    eventEnd = TimeZoneUtils.startOfDayInZone(eventEnd, timezone)
                }

                val viewIntent = createViewEventIntent(
                    event.eventId,
                    eventStart,
                    eventEnd,
                    event.allDay,
                )
                // A fill-in intent only supplies data and extras; it takes effect when the hosting
                // collection view has a pending intent template set.
                views.setOnClickFillInIntent(R.id.item_button, viewIntent)

                return views
            }

            // An empty-day row opens the calendar at that day when tapped.
            type == 2 -> {
                val views =
                    RemoteViews(context.packageName, R.layout.list_widget_empty_day)
                val emptyDay = model.emptyDays[index]

                val dayCal = Calendar.getInstance()
                // The day start is computed in the widget's timezone, and that same millis value
                // is used both as the selectedTime extra and as the id appended to
                // CONTENT_URI/time.
                CalendarUtils.setToDayStart(dayCal, emptyDay.dateMillis, timezone)
                val localDate = dayCal.timeInMillis

                // Intent to view this date
                val newEventIntent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("selectedTime", localDate)
                    putExtra("listWidgetEmptyDayTap", true)
                    data = ContentUris.withAppendedId(
                        CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build(),
                        localDate,
                    )
                }
                views.setOnClickFillInIntent(R.id.new_event_button, newEventIntent)

                views.setTextColor(R.id.new_event_button, getThemeColor(themeVO, theme))

                return views
            }

            else -> {
                val views: RemoteViews
                if (ancient) {
                    views = RemoteViews(context.packageName, R.layout.list_widget_day_ancien)
                } else {
                    views = RemoteViews(context.packageName, R.layout.list_widget_day)
                }

                val day = model.dayHeaders[index]
                val dayOfWeek = day.label

                views.setViewVisibility(R.id.date, View.VISIBLE)
                views.setTextViewText(R.id.date, dayOfWeek)
                if (!ancient) {
                    views.setTextColor(R.id.date, getThemeColor(themeVO, theme))

                    val paddingTB = themeVO.dateTopBottomPadding

                    // Horizontal padding is a fixed 8 dp; only the vertical padding comes from the
                    // theme.
                    val paddingLeft = DpConverter.dpToPixels(context, 8)
                    val paddingRight = DpConverter.dpToPixels(context, 8)
                    val paddingTop = DpConverter.dpToPixels(context, paddingTB)
                    val paddingBottom = DpConverter.dpToPixels(context, paddingTB)

                    views.setViewPadding(R.id.date, paddingLeft, paddingTop, paddingRight, paddingBottom)
                } else {
                    // Ancien day headers take background and text color straight from the theme
                    // provider instead of from getThemeColor.
                    views.setInt(R.id.date, "setBackgroundColor", themeColorProvider.backgroundColor)
                    views.setTextColor(R.id.date, themeColorProvider.textColor)
                }

                views.setRemoteTextSize(R.id.date, themeVO.dateSize)
                return views
            }
        }
    }

    fun createViewEventIntent(
        eventId: Long,
        startTime: Long,
        endTime: Long,
        allDay: Boolean,
    ): Intent {
        val viewIntent = Intent()
        // NEW_TASK is required to start an activity from a widget's non-activity context;
        // CLEAR_TASK clears any existing task for it first, and TASK_ON_HOME puts that task above
        // the home screen.
        viewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
            Intent.FLAG_ACTIVITY_TASK_ON_HOME
        val eventUri = CalendarContract.Events.CONTENT_URI.toString()
        // Event id 15 gives the events URI followed by /15; an id of 0 gives the events URI
        // itself.
        viewIntent.data = (if (eventId != 0L) Uri.parse("$eventUri/$eventId") else Uri.parse(eventUri))
        viewIntent.putExtra("id", eventId)
        viewIntent.putExtra("beginTime", startTime)
        viewIntent.putExtra("endTime", endTime)
        viewIntent.putExtra("allDay", allDay)
        viewIntent.putExtra("selectedTime", startTime)
        return viewIntent
    }

    /**
     * Returns a stable id for the given position in the agenda model.
     * Day header and empty-day rows return their index.
     * Event rows combine the event ID and the begin time.
     */
    @JvmStatic
    fun getItemId(model: AgendaData?, position: Int): Long {
        // With no model every row gets id 0.
        if (model == null) return 0L
        val entry = model.entries[position]
        // Event rows fold each 64-bit value onto itself and combine them: eventId 5 and beginTime
        // 1000 give (5 xor 0) * 31 + (1000 xor 0) = 1155; header and empty-day rows return their
        // index.
        return when {
            entry.type != 0 && entry.type != 2 -> {
                val event = model.events[entry.index]
                (event.eventId xor (event.eventId ushr 32)) * 31L +
                    (event.beginTime xor (event.beginTime ushr 32))
            }
            else -> entry.index.toLong()
        }
    }

    /**
     * Returns [color] unless it is [Int.MIN_VALUE], which marks an unset color.
     */
    fun colorOrDefault(color: Int, defaultColor: Int): Int =
        color.takeIf { it != Int.MIN_VALUE } ?: defaultColor

    /**
     * Picks the earliest moment the list could change and sets one alarm to broadcast a widget
     * update then.
     */
    fun scheduleMidnightUpdate(context: Context, model: AgendaData, timezone: String) {
        val now = System.currentTimeMillis()

        // Compute the update time from the same wall-clock time in the given timezone.
        val cal = Calendar.getInstance()
        CalendarUtils.addDay(cal)
        CalendarUtils.clearTime(cal)
        val dayStartMillis = cal.timeInMillis
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)
        val hour = CalendarUtils.getHour(cal)
        val minute = CalendarUtils.getMinute(cal)
        val second = CalendarUtils.getSecond(cal)
        cal.apply {
            timeZone = TimeZone.getTimeZone(timezone)
            set(year, month, dayOfMonth, hour, minute, second)
            set(Calendar.MILLISECOND, 0)
        }

        var earliestTime = min(dayStartMillis, cal.timeInMillis)

        // Also factor in any upcoming event boundaries so we refresh
        // as events start/end without waiting for the full day boundary.
        for (event in model.events) {
            // An event still to start contributes its begin time, one in progress contributes its
            // end time, and finished events add nothing.
            when {
                now < event.beginTime ->
                    earliestTime = min(earliestTime, event.beginTime)
                now < event.endTime ->
                    earliestTime = min(earliestTime, event.endTime)
            }
        }

        // If the earliest update time has already passed, fall back to six hours from now.
        if (earliestTime < now) {
            earliestTime = now + 21600000L
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val widgetUpdate = Intent("com.sampledev.vera.calendarplus.widgets.APPWIDGET_MIDNIGHT_UPDATE")
        widgetUpdate.setDataAndType(CalendarContract.CONTENT_URI, "vnd.android.data/update")
        // setClass makes the broadcast explicit to the injected provider class; Class.forName
        // throws if that name cannot be resolved.
        widgetUpdate.setClass(context, Class.forName(widgetProviderClass))

        // From Android S on, PendingIntent needs an explicit mutability flag; API 34 and later get
        // FLAG_IMMUTABLE, APIs 31 to 33 get FLAG_MUTABLE.
        val pendingIntentFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            }
        // Request code 0 with an equal intent always yields the same PendingIntent identity, so
        // the cancel below removes the alarm set by the previous call.
        val pending = PendingIntent.getBroadcast(context, 0, widgetUpdate, pendingIntentFlag)

        // Cancel any existing alarm first, then schedule new one.
        alarmManager.cancel(pending)
        // RTC does not wake the device; the alarm is delivered when the device next wakes after
        // earliestTime.
        alarmManager.set(AlarmManager.RTC, earliestTime, pending)
    }

    /**
     * Visibility is always applied, but text is set only for a visible view, so a hidden view
     * keeps its earlier text; null or empty text is set without a span.
     */
    fun setStrikethroughText(
        views: RemoteViews,
        viewId: Int,
        visibility: Int,
        text: String?,
        isStrikethrough: Boolean,
    ) {
        views.setViewVisibility(viewId, visibility)
        if (visibility == View.VISIBLE) {
            if (!text.isNullOrEmpty() && isStrikethrough) {
                val spannable = SpannableString(text)
                spannable.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                views.setTextViewText(viewId, spannable)
            } else {
                views.setTextViewText(viewId, text)
            }
        }
    }

    /**
     * Same logic as setStrikethroughText, applied directly to a TextView.
     */
    fun setStrikethroughTextView(
        textView: TextView,
        visibility: Int,
        text: String?,
        isStrikethrough: Boolean,
    ) {
        textView.visibility = visibility
        if (visibility == View.VISIBLE) {
            if (!text.isNullOrEmpty() && isStrikethrough) {
                val spannable = SpannableString(text)
                spannable.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                textView.text = spannable
            } else {
                textView.text = text
            }
        }
    }

    /**
     * Themes below 5 never load a background; otherwise the wallpaper background needs storage
     * permission and a custom background needs a blurBackgroundUri.
     */
    private fun shouldLoadBackgroundBitmap(theme: Int, themeVO: ListThemeVO): Boolean = when {
        theme < 5 -> false
        !themeVO.useCustomBackground -> PermissionHelper.hasStoragePermission()
        themeVO.useCustomBackground -> themeVO.blurBackgroundUri != null
        else -> throw NoWhenBranchMatchedException()
    }

    suspend fun loadBitmapIfNeeded(
        context: Context,
        widgetId: Int,
        themeVO: ListThemeVO,
    ) {
        val theme = themeVO.theme

        val loadBackgroundBitmap = shouldLoadBackgroundBitmap(theme, themeVO)

        if (!loadBackgroundBitmap) return

        // Check if the blurred bitmap needs a refresh (after one hour)
        val lastRefresh = lastRefreshTimes[widgetId] ?: -1L
        // A refresh is forced only below Android M, only for the wallpaper background and only
        // after an hour: loaded at 10:00, nothing happens at 10:59, a reload happens at 11:00.
        // Otherwise any cached bitmap is reused.
        val needsRefresh = Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
            !themeVO.useCustomBackground && ((System.currentTimeMillis() - lastRefresh) >= 3600000L)
        val cachedBitmap = BitmapCache.getBitmap(widgetId)

        if (!needsRefresh && cachedBitmap != null) return

        val pendingBitmaps = BitmapCache.pendingBitmaps
        // A load already in progress for this widget ends the call.
        if (pendingBitmaps[widgetId] == true) return

        val (width, height) = WidgetSizeUtils.getWidgetDimension(context, null, widgetId)

        // A widget with no measured size is skipped before the pending flag is set.
        if (width <= 0) return
        if (height <= 0) return

        // Mark as pending to prevent duplicate loads
        pendingBitmaps[widgetId] = true

        // loadWidgetBitmap may return null, and that null result is what goes into the cache.
        val bitmap = withContext(Dispatchers.IO) {
            loadWidgetBitmap(widgetId, themeVO, context, width, height)
        }

        BitmapCache.putBitmap(widgetId, bitmap)
    }
}
