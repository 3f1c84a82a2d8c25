package widgetview

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.provider.CalendarContract
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews
import app.background.MonthByWeekWidget
import app.background.WidgetDimension
import app.background.WidgetIntents
import app.background.WidgetRefresher
import app.background.WidgetUpdateGuard
import app.background.WidgetState
import app.background.WidgetTime
import app.calendar.CalendarLayoutHelper
import app.calendar2.CalendarSettings
import app.calendar2.CalendarSettingsView
import app.calendar2.CalendarViewSettings
import androidx.core.graphics.ColorUtils
import domain.ThemedMonthByWeekDrawingSettings
import app.calendar2.EventInstanceView
import app.theme.PaletteColors
import colors.ColorProvider
import com.jalvivex.widgets.presentation.R
import data.MonthByWeekUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import month.MonthConfigBuilder
import statics.WidgetStatics
import timing.TimeSlot
import java.util.Calendar
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

/**
 * Redraws one month-by-week widget: sets the header's colours and new-event button and the shown
 * day cells, and hands the rest to the first commit's refresh path (WidgetUpdateGuard and
 * WidgetRefresher over MonthByWeekWidget).
 */
class MonthByWeekWidgetView(
    private val context: Context,
    private val params: MBWWidgetViewParams,
    private val updater: MonthByWeekUpdater,
) {
    /** Work of one redraw; the drawing and the push run on the main thread, the query on IO. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val density = context.resources.displayMetrics.density

    suspend fun update() {
        val views = params.bottom
        bindHeader(views)
        showCells(views)
        // The first commit's refresh path: WidgetUpdateGuard binds the header's and the day cells'
        // taps (to the provider) beside the events load and the background picture (blurred); then
        // WidgetRefresher draws a moved-to page at once (MonthByWeekWidget.refresh), loads the
        // events on IO and has WidgetUpdater push the theme, title and weeks, or handle a tap on a
        // day, and set the midnight update.
        val widget = MonthByWeekWidget(context, state(), updater)
        WidgetUpdateGuard(widget).run()
        WidgetRefresher.refresh(widget)
    }

    /** This redraw as the first commit's widget state: the params' fields in the same order, the intents by their use. */
    private fun state(): WidgetState {
        val provider = params.providerParams
        val uris = params.activityLegacyUris
        return WidgetState(
            params.appWidgetManager, params.appWidgetId,
            WidgetTime(provider.jdStart, provider.jdEnd, provider.startTime, newEventTime(), provider.timeToGo),
            WidgetDimension(widthPx(), heightPx()), params.dayCount, params.timezone, params.theme, params.top, params.bottom,
            WidgetIntents(uris.newActionPendingIntent, uris.launchActivityPendingIntent, uris.calendarPendingIntent,
                uris.setupActivityIntent, uris.launchActivityIntent, uris.settingsIntent, uris.newActionIntent, uris.dayCount),
            params.classNameOfWidget, params.isThisDeltaMovedUpdate, params.monthView, params.redirectMonthViewToDayAddItem,
            params.isTodayInThisMonth,
        )
    }

    /** The provider's new-event time as the slot WidgetUpdater inserts an event at, on a tap on a day. */
    private fun newEventTime(): TimeSlot? = params.providerParams.newEventTime?.let {
        TimeSlot().apply { configure(((it.end - it.begin) / 60000).toInt(), it.begin, params.timezone) }
    }

    /** The header's colours and its new-event button (the other taps are WidgetUpdateGuard's). */
    private fun bindHeader(views: RemoteViews) {
        val colors = params.textLegibilityParams
        // The title's and icons' colours come with the widget's theme (MonthByWeekWidget.applyTheme).
        views.setTextColor(R.id.new_event, colors.textColor)
        views.setInt(R.id.header, "setBackgroundColor", colors.backgroundColor)
        views.setOnClickPendingIntent(R.id.new_event, newEvent())
    }

    private fun flags() = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /** The provider's own new-event intent, else an insert of an event at the new-event time. */
    private fun newEvent(): PendingIntent {
        val uris = params.activityLegacyUris
        val intent = uris.newActionIntent?.let { Intent(it) }
            ?: Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("launchedFromWidget", true)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, params.appWidgetId)
        params.providerParams.newEventTime?.let {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.begin)
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.end)
        }
        return PendingIntent.getActivity(context, params.appWidgetId * 10 + 4, intent, flags())
    }

    /** Cells of the shown weeks are shown, the others hidden. */
    private fun showCells(views: RemoteViews) {
        val shown = params.dayCount * 7
        for (i in CELLS.indices) {
            views.setViewVisibility(CELLS[i], if (i < shown) View.VISIBLE else View.GONE)
        }
    }

    /** Widget width from the host's options, else the stored explicit width, else 320dp. */
    private fun widthPx(): Int {
        val dp = params.appWidgetManager.getAppWidgetOptions(params.appWidgetId)
            ?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 0
        if (dp > 0) return (dp * density).toInt()
        val stored = WidgetStatics.sharedPreferences.getInt("appwidget%d_explicit_width".format(params.appWidgetId), 0)
        return if (stored > 0) stored else (320 * density).toInt()
    }

    /** Widget height (the drawn header band, day-of-week row and weeks) from the host's options, else 40dp and 60dp a row. */
    private fun heightPx(): Int {
        val dp = params.appWidgetManager.getAppWidgetOptions(params.appWidgetId)
            ?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) ?: 0
        if (dp > 0) return (dp * density).toInt()
        val stored = WidgetStatics.sharedPreferences.getInt("appwidget%d_explicit_height".format(params.appWidgetId), 0)
        return if (stored > 0) stored else ((40 + DAY_ROW_DP + 60 * params.dayCount) * density).toInt()
    }

    companion object {
        /**
         * The day-of-week row and [rows] MonthViewState rows from [firstDayMillis], with the events
         * of each week; [anchorMillis] picks the month whose days are not faded.
         */
        fun drawWeeks(context: Context, canvas: Canvas, width: Int, height: Int, firstDayMillis: Long, anchorMillis: Long,
                      rows: Int, timezone: String, settings: CalendarSettings, colors: ColorProvider,
                      events: List<EventInstanceView>, alternate: Boolean) {
            val zone = TimeZone.getTimeZone(timezone)
            val density = context.resources.displayMetrics.density
            canvas.drawColor(colors.backgroundColor)
            val firstDay = Calendar.getInstance(zone).apply { timeInMillis = firstDayMillis }
            val helper = CalendarLayoutHelper(0, settings, timezone, false)
            helper.setWidth(width)
            // day-of-week labels
            val labelRow = DAY_ROW_DP * density
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.textAlign = Paint.Align.CENTER
            paint.textSize = 11 * density
            paint.color = colors.secondaryTextColor
            val label = Calendar.getInstance(zone).apply { timeInMillis = firstDay.timeInMillis }
            for (column in 0 until 7) {
                val name = label.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) ?: ""
                val center = (helper.getColumnLeft(column) + helper.getColumnRight(column)) / 2f
                canvas.drawText(name, center, labelRow - 6 * density, paint)
                label.add(Calendar.DATE, 1)
            }
            val rowHeight = ((height - labelRow) / rows).toInt()
            val anchorMonth = Calendar.getInstance(zone).apply { timeInMillis = anchorMillis }.get(Calendar.MONTH)
            val week = Calendar.getInstance(zone).apply { timeInMillis = firstDay.timeInMillis }
            for (row in 0 until rows) {
                val state = MonthConfigBuilder().apply {
                    this.context = context
                    drawingSettings = settings
                    this.timezone = timezone
                    month = anchorMonth
                    alternateBackgroundColors = alternate
                    defaultColorProvider = colors
                    layoutHelper = helper
                    this.width = width
                    this.height = rowHeight
                }.build()
                state.setWeekStart(week.timeInMillis)
                state.setEvents(events)
                canvas.save()
                canvas.translate(0f, labelRow + row * rowHeight)
                state.draw(canvas, width, rowHeight)
                canvas.restore()
                week.add(Calendar.DATE, 7)
            }
        }

        /**
         * Widget drawing settings: a month theme's options (as WidgetConfigStore.loadMonthTheme
         * loads them) in the slots the first commit's getMonthViewSettings fills, which the
         * CalendarSettingsView defaults read: the week number in showDayHeaders, highlight
         * Saturdays (loadMonthTheme's showDayHeader) in showTimeLabels, highlight Sundays
         * (showBorder) in showAllDayEvents. Highlight today's weekday off leaves no today
         * highlight option (-1), the drawer's highlightToday.
         */
        fun settings(o: CalendarViewSettings): CalendarSettings {
            val none = Int.MIN_VALUE
            // A colour loadMonthTheme gives for the theme (none stored) is unset: the rows draw their own. The default
            // theme draws its colour scheme's (unset for Default); the other themes show no scheme and draw none.
            fun Int.picked(default: Int) = if (this == default) none else this
            fun Int.scheme(palette: IntArray) = if (o.theme == 0) this else picked(palette[o.scheme])
            return CalendarSettings(
                o.dayOfWeekTextColor, o.dayOfWeekBgColor, o.todayHighlightColor, o.weekStartDay, o.weekStartDay, 0, o.weekStartDay, o.hideDeclinedEvents,
                o.titleSize, o.dateSize, true, o.showWeekNumber, o.weekNumberStandard, o.eventColorHighlightOption, 0, o.weekNumberColor.scheme(PaletteColors.weekNumberColors),
                o.weekNumberBgColor.scheme(PaletteColors.weekNumberBackgroundColors), o.primaryMonthBgColor.scheme(PaletteColors.primaryMonthBackgroundColors),
                o.secondaryMonthBgColor.scheme(PaletteColors.secondaryMonthBackgroundColors),
                o.weekdayColor.picked(if (o.theme in LIGHT_TEXT_THEMES) -1777175 else -15000799), o.saturdayColor, o.sundayColor, none,
                o.alldayColor, o.nonAlldayColor, o.wordwrapOption, if (o.highlightTodayDayOfWeek) o.todayHighlight else -1, o.showWeekNumber,
                o.showLunarDate, o.fadeSideMonths, o.showVerticalLine, o.showEventStartHour, o.drawRoundedRects, o.drawTimedEventsWithRects,
                o.highlightMultiweekEvents, o.useArrowEdge, o.adjustAlldayTextColor, o.dimPastEvents, o.showDayHeader, o.showBorder,
                o.showAllDayEventsOnly, o.defaultCalendarName, o.calendarTitleFormat, o.showWeekNumberHeader, o.showEventDayLabel,
                o.showLunarHeader, o.showCalendarIcons, o.dynamicHeight,
            )
        }

        /**
         * A month-by-week widget's stored month theme as the renderer's drawing settings: its
         * options, with its header colour, transparency, theme and header size.
         */
        fun drawingSettings(options: CalendarViewSettings): ThemedMonthByWeekDrawingSettings =
            object : ThemedMonthByWeekDrawingSettings,
                CalendarSettingsView by settings(options) {
                override val headerBackgroundColor = options.headerColor
                override val transparency = options.alpha
                override val themeType = options.theme
                override val largeHeader = options.useDoubleLineHeader
                override val dayOfWeekAlignment = options.dayOfWeekAlignment
                // loadMonthTheme hands the day-of-week format in todayTextColor.
                override val dayOfWeekFormat = options.todayTextColor
                // Time filtering: a timed event is left off a day it has only before the start or after the end of the visible hours.
                override fun isThresholdEnabled() = options.showVisibleHoursOnly
                override fun getStartThresholdHour() = options.endHour
                override fun getStartThresholdMinute() = options.endMinute
                override fun getEndThresholdHour() = options.startHour
                override fun getEndThresholdMinute() = options.startMinute
                // The week's Saturday and Sunday columns follow their options, as the day cells do (MonthByWeekWidget.applyTheme).
                override fun showSaturday() = options.showSaturday
                override fun showSunday() = options.showSunday
            }

        /**
         * Light colours for theme 0, dark ones for the other themes; the day cells take the alpha
         * [cellAlpha] (255 opaque), so a widget's background picture shows through them.
         */
        @JvmOverloads
        fun colorProvider(dark: Boolean, headerColor: Int, cellAlpha: Int = 255): ColorProvider =
            object : ColorProvider {
                // Int.MIN_VALUE is the settings' "no header colour": the cells' opaque colour.
                override fun getHeaderColor() = if (headerColor == Int.MIN_VALUE) (if (dark) 0xFF202124.toInt() else Color.WHITE) else headerColor
                override fun getTextColor() = if (dark) Color.WHITE else 0xDE000000.toInt()
                override fun getSecondaryTextColor() = if (dark) 0xB3FFFFFF.toInt() else 0x8A000000.toInt()
                override fun getTodayColor() = 0xFF1A73E8.toInt()
                override fun getAccentColor() = getTodayColor()
                override fun getBackgroundColor() = ColorUtils.setAlphaComponent(if (dark) 0xFF202124.toInt() else Color.WHITE, cellAlpha)
                override fun getAlternateBackgroundColor() =
                    ColorUtils.setAlphaComponent(if (dark) 0xFF303134.toInt() else 0xFFF1F3F4.toInt(), cellAlpha)
                override fun getLineColor() = if (dark) 0xFF5F6368.toInt() else 0xFFDADCE0.toInt()
            }

        /**
         * The renderer's (MonthByWeekDrawer's) text colour on a theme: MonthByWeekWidget.applyTheme's
         * primary colour where it sets one (3, 4), else the default colour provider's. The widget's
         * header takes it where no header text colour is set (MonthByWeekWidget.titleColor).
         */
        fun themeTextColor(theme: Int): Int = when (theme) {
            3 -> app.colors.ThemeColors.darknessPrimary
            4 -> app.colors.ThemeColors.brightnessPrimary
            else -> colorProvider(theme in LIGHT_TEXT_THEMES, Int.MIN_VALUE).textColor
        }

        /** The themes drawn with light text: those loadMonthTheme gives a light weekday colour. */
        @JvmField val LIGHT_TEXT_THEMES = intArrayOf(2, 3, 4, 7, 8)

        const val DAY_ROW_DP = 20

        /** Day cells in grid order, seven a row, six rows. */
        val CELLS = intArrayOf(
            R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
            R.id.seven, R.id.eight, R.id.nine, R.id.ten, R.id.eleven, R.id.twelve, R.id.thirteen,
            R.id.fourteen, R.id.fifteen, R.id.sixteen, R.id.seventeen, R.id.eighteen, R.id.nineteen, R.id.twenty,
            R.id.twentyone, R.id.twentytwo, R.id.twentythree, R.id.twentyfour, R.id.twentyfive, R.id.twentysix, R.id.twentyseven,
            R.id.twentyeight, R.id.twentynine, R.id.thirty, R.id.thirtyone, R.id.thirtytwo, R.id.thirtythree, R.id.thirtyfour,
            R.id.thirtyfive, R.id.thirtysix, R.id.thirtyseven, R.id.thirtyeight, R.id.thirtynine, R.id.forty, R.id.fortyone,
        )
    }
}
