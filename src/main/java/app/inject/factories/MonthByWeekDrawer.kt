package app.inject.factories

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import colors.ColorProvider
import motion.DayOfWeekHeaderPainter as DayOfWeekDrawer
import app.calendar4.DpConverter as DisplayUtils
import app.calendar2.DayOfWeekDrawingSettings
import app.calendar2.WeekSettings
import app.calendar2.CalendarSettingsView as MonthByWeekDrawingSettings
import domain.ThemedMonthByWeekDrawingSettings
import factories.BackgroundDrawingPredicate
import appwidget.config.CanvasDrawable
import app.background.HeaderBackgroundPainter as HeaderBackgroundDrawer
import colors.ColorProvider as ThemeColorProvider
import app.calendar.CalendarLayoutHelper as WeekLayoutHelper
import org.koin.core.component.KoinComponent
import widgetview.MonthByWeekWidgetView
import themes.ThemeUtils
import dates.CalendarUtils
import month.MonthViewState as WeekDrawer
import month.MonthConfigBuilder as WeekDrawerBuilder
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Draws an optional header, a 20dp day-of-week row, then one WeekDrawer per week onto a Canvas.
 * setRange creates the week drawers, so draw shows no weeks before it has run.
 */
class MonthByWeekDrawer(
    val context: Context,
    var mSettings: MonthByWeekDrawingSettings,
    var mWidth: Int,
    var mHeight: Int,
    var mStartMillis: Long,
    var mFirstDayMillis: Long,
    var mNumWeeks: Int,
    themeColorProvider: ThemeColorProvider?,
    val mShowHeader: Boolean,
    val mLargeHeader: Boolean,
    val mFillLastRow: Boolean
) : CanvasDrawable, KoinComponent {

    var mHasCustomRange = false
    var mStartDay = 0
    var lastDayOfRange = 0
    var mSidePadding = 0
    var mBottomPadding = 0
    var mEvents: List<*>? = null
    var isRtl = false

    var mColorProvider: ColorProvider? = themeColorProvider

    /** The week settings (the home time zone) from Koin; the time zone lazy reads them. */
    @JvmField val settingsRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<WeekSettings>() }
    /**
     * Used whenever no theme color provider was passed in or set. Light text for the themes with a
     * light weekday colour (WidgetConfigStore.loadMonthTheme: 2, 3, 4, 7, 8),
     * dark text on the others' pictures, which show through the unpainted cells and, with no header
     * colour set, the unpainted header band (as the settings preview shows the title on them).
     */
    val defaultColorProvider: ColorProvider by lazy {
        val base = MonthByWeekWidgetView.colorProvider(themeType in MonthByWeekWidgetView.LIGHT_TEXT_THEMES, (mSettings as? ThemedMonthByWeekDrawingSettings)?.headerBackgroundColor ?: Color.TRANSPARENT,
            255 - ((mSettings as? ThemedMonthByWeekDrawingSettings)?.transparency ?: 0))
        object : ColorProvider by base {
            override fun getTextColor() = primaryColor.takeIf { it != 0 } ?: base.textColor
            override fun getSecondaryTextColor() = secondaryColor.takeIf { it != 0 } ?: base.secondaryTextColor
            override fun getHeaderColor() = if (themeType == 0) base.headerColor else Color.TRANSPARENT
        }
    }

    /**
     * A month-by-week widget theme's text colours: primary for the shown month's days, secondary
     * for the other days; 0 keeps the colour provider's (see app.colors.ThemeColors).
     */
    var primaryColor = 0
    var secondaryColor = 0
    val resources: Resources by lazy(ContextDependencyFactory(this, 0) as () -> Resources)
    private val density: Float by lazy(ContextDependencyFactory(this, 1) as () -> Float)
    /**
     * This shares the zone captured by timezone.
     */
    val startCalendar: Calendar by lazy(ContextDependencyFactory(this, 2) as () -> Calendar)
    private val lazyCache = lazy { HashMap<Any, Any>() }
    /**
     * The home time zone (the Koin WeekSettings) is read once on first access, so later changes to
     * it are not picked up.
     */
    val timezone: String by lazy(ContextDependencyFactory(this, 3) as () -> String)
    val weekDrawers = ArrayList<WeekDrawer>()
    private val cache = HashMap<Any, Any>()
    val layoutHelper: WeekLayoutHelper by lazy(ContextDependencyFactory(this, 4) as () -> WeekLayoutHelper)

    override fun getWidth(): Int = mWidth

    override fun getHeight(): Int = mHeight

    override fun draw(canvas: Canvas) {
        // The week-number column is 24dp. At density 2.0 that is 48px.
        val weekNumberWidth = if (mSettings.isWeekNumberVisible) (density * 24).toInt() else 0
        layoutHelper.setWidth(mWidth)
        layoutHelper.weekLayout.startOffset = weekNumberWidth
        // The helper is configured before anything is drawn, because the day-of-week row and the
        // week rows both read it.
        layoutHelper.updateSettings(mSettings)
        layoutHelper.timezone = timezone

        if (mShowHeader) {
            val width = layoutHelper.width
            val height = headerHeight
            val themed = mSettings as? ThemedMonthByWeekDrawingSettings
            val backgroundColor = if (themed != null) {
                // Int.MIN_VALUE marks an unset color and falls back to the provider.
                themed.headerBackgroundColor.takeIf { it != Int.MIN_VALUE } ?: colorProvider.getHeaderColor()
            } else {
                colorProvider.getHeaderColor()
            }
            // For example, transparency 64 gives alpha 191.
            val alpha = 255 - ((mSettings as? ThemedMonthByWeekDrawingSettings)?.transparency ?: 0)
            HeaderBackgroundDrawer(themeType == 0, width, height, backgroundColor, alpha).draw(canvas)
        }

        // Prepare locale-specific weekday names
        val dayOfWeekFormat = (mSettings as? ThemedMonthByWeekDrawingSettings)?.dayOfWeekFormat ?: 0
        var firstDay = mSettings.firstDayOfWeek
        val weekdayNames = Array(7) { "" }
        val weekdays12 = Array(7) { "" }

        for (day in 0..6) {
            val dayOfWeekMedium = DateUtils.getDayOfWeekString(
                firstDay, if (dayOfWeekFormat == 2) DateUtils.LENGTH_LONG else DateUtils.LENGTH_MEDIUM
            ).uppercase(Locale.getDefault())
            weekdayNames[day] = dayOfWeekMedium

            // Abbreviated day name
            var dayOfWeek = DateUtils.getDayOfWeekString(
                firstDay, DateUtils.LENGTH_SHORT
            ).uppercase(Locale.getDefault())
            weekdays12[day] = dayOfWeek

            // Use different abbreviation if names overlap
            if (weekdayNames[day] == dayOfWeek) {
                dayOfWeek = DateUtils.getDayOfWeekString(
                    firstDay, DateUtils.LENGTH_SHORTEST
                ).uppercase(Locale.getDefault())
                weekdays12[day] = dayOfWeek
            }

            // Calendar constants run SUNDAY=1 to SATURDAY=7, so Saturday wraps to Sunday. Starting
            // on Monday gives Monday through Sunday.
            firstDay = if (firstDay == Calendar.SATURDAY) Calendar.SUNDAY else firstDay + 1
        }

        // Highlight today only when it lies in the displayed weeks or month
        val showToday: Boolean
        if (mSettings.todayHighlightOption >= 0) {
            val time = Calendar.getInstance(TimeZone.getTimeZone(timezone))
            val jd = CalendarUtils.getJulianDay(time)

            // Short ranges check today's Julian day against mStartDay..lastDayOfRange. Other
            // ranges only need today's year and month to match startCalendar.
            showToday = if (mNumWeeks < 5 && !mHasCustomRange) {
                !(jd > lastDayOfRange || mStartDay > jd)
            } else {
                !(time.get(Calendar.YEAR) != startCalendar.get(Calendar.YEAR) ||
                    time.get(Calendar.MONTH) != startCalendar.get(Calendar.MONTH))
            }
        } else {
            showToday = false
        }

        val isLightTheme = themeType == 0
        // A hidden Saturday or Sunday (showSaturday, showSunday) has no column, so no label; the
        // labels start on the first shown day, the column today's label is counted from.
        val shownDays = (0..6).filter {
            val day = (mSettings.firstDayOfWeek - 1 + it) % 7 + 1
            (day != Calendar.SATURDAY || mSettings.showSaturday()) && (day != Calendar.SUNDAY || mSettings.showSunday())
        }
        val firstDayOfWeek = (mSettings.firstDayOfWeek - 1 + shownDays.first()) % 7 + 1
        // The day label colour is held in minYear, as the launcher's header reads it.
        val dayOfWeekTextColor = mSettings.minYear.takeIf { it != Int.MIN_VALUE }
            ?: colorProvider.getTextColor()
        val dayOfWeekBackgroundColor = mSettings.dayLabelBgColorValue.takeIf { it != Int.MIN_VALUE }
            ?: colorProvider.getHeaderColor()
        val transparency = (mSettings as? ThemedMonthByWeekDrawingSettings)?.transparency ?: 0
        val todayColor = mSettings.todayHighlightColor.takeIf { it != Int.MIN_VALUE } ?: colorProvider.getTodayColor()
        val showWeekendColors = mSettings.useSaturdayColor()
        val showDayOfWeekDivider = mSettings.isShowSeparators
        val helper = layoutHelper
        val dayOfWeekHeaderOffset = if (mShowHeader) headerHeight else 0
        val dayOfWeekHeight = DisplayUtils.dpToPx(20)
        val dayOfWeekTimezone = timezone
        val dayOfWeekSettings = DayOfWeekDrawingSettings(
            isLightTheme, firstDayOfWeek, (mSettings as? ThemedMonthByWeekDrawingSettings)?.dayOfWeekAlignment ?: 1, dayOfWeekFormat, dayOfWeekTextColor,
            dayOfWeekBackgroundColor, transparency, todayColor, showWeekendColors, showDayOfWeekDivider,
            shownDays.map { weekdayNames[it] }.toTypedArray(), shownDays.map { weekdays12[it] }.toTypedArray(), helper, dayOfWeekHeaderOffset, dayOfWeekHeight, dayOfWeekTimezone, showToday
        )
        DayOfWeekDrawer(context, dayOfWeekSettings).draw(canvas)

        // Render the weeks below the day-of-week row
        val weekTopOffset = if (mShowHeader) headerHeight else 0
        // The first week row sits below the 20dp day-of-week row plus any header.
        var top = DisplayUtils.dpToPx(20) + weekTopOffset
        if (weekNumberWidth > 0 && themeType == 0) {
            // The week numbers stand in a column no day cell paints: it takes the week number background
            // colour (held in dayLabelHeight), else the light theme's cells' colour.
            val left = if (layoutHelper.isRtl()) mWidth - weekNumberWidth else 0
            canvas.drawRect(left.toFloat(), weekTopOffset.toFloat(), (left + weekNumberWidth).toFloat(), mHeight.toFloat(),
                android.graphics.Paint().apply { color = mSettings.dayLabelHeight.takeIf { it != Int.MIN_VALUE } ?: colorProvider.getBackgroundColor() })
        }
        val weekStart = Calendar.getInstance(TimeZone.getTimeZone(timezone))
        // weekStart advances 7 days per row from mFirstDayMillis.
        weekStart.timeInMillis = mFirstDayMillis
        weekDrawers.forEachIndexed { index, weekDrawer ->
            val height = rowHeightAt(index, top)
            val settings = mSettings
            val weekTimezone = timezone
            val month = displayMonth
            val startMillis = weekStart.timeInMillis
            val events = mEvents
            weekDrawer.drawingSettings = settings
            weekDrawer.timezone = weekTimezone
            weekDrawer.month = month
            weekDrawer.setWeekStart(startMillis)
            weekDrawer.viewStartY = top
            weekDrawer.height = height
            weekDrawer.setEvents(events)
            weekDrawer.draw(canvas, mWidth, top + height)
            // The next top always advances by the uniform row height. Only the final row may be
            // stretched.
            top += rowHeight()
            weekStart.add(Calendar.DAY_OF_MONTH, 7)
        }
    }

    // Today's month when today is visible in a short range, otherwise the month that fills most of the range
    val displayMonth: Int
        get() {
            if (mNumWeeks < 5 && !mHasCustomRange) {
                val today = Calendar.getInstance(TimeZone.getTimeZone(timezone))
                today.timeInMillis = System.currentTimeMillis()
                val todayJulianDay = CalendarUtils.getJulianDay(today)
                val firstDay = Calendar.getInstance(TimeZone.getTimeZone(timezone))
                firstDay.timeInMillis = mFirstDayMillis
                val firstJulianDay = CalendarUtils.getJulianDay(firstDay)
                // For example, a first day of 2460000 with 2 weeks gives a last day of 2460013.
                val lastJulianDay = mNumWeeks * 7 + firstJulianDay - 1
                if (firstJulianDay <= todayJulianDay && todayJulianDay <= lastJulianDay) {
                    return today.get(Calendar.MONTH)
                }
                val lastDay = Calendar.getInstance()
                CalendarUtils.setJulianDay(lastDay, lastJulianDay, timezone)
                // If the range crosses into a new month, that month wins when more than half the
                // days fall in it. With 4 weeks the threshold is 14, so ending on the 20th picks
                // the later month.
                if (firstDay.get(Calendar.MONTH) != lastDay.get(Calendar.MONTH) &&
                    lastDay.get(Calendar.DAY_OF_MONTH) > mNumWeeks * 7 / 2
                ) {
                    return lastDay.get(Calendar.MONTH)
                }
                return startCalendar.get(Calendar.MONTH)
            }
            return startCalendar.get(Calendar.MONTH)
        }

    fun rowHeight(): Int {
        val height = mHeight
        val headerOffset = if (mShowHeader) headerHeight else 0
        // Integer division, and mNumWeeks 0 throws ArithmeticException. For example, height 400, a
        // 40px day row and a 64px header over 4 weeks gives 74.
        return (height - (DisplayUtils.dpToPx(20) + headerOffset)) / mNumWeeks
    }

    val themeType: Int
        get() = (mSettings as? ThemedMonthByWeekDrawingSettings)?.themeType ?: 0

    // 48dp for a large header, otherwise 32dp; 0 for settings without a theme
    val headerHeight: Int
        get() {
            val settings = mSettings
            if (settings is ThemedMonthByWeekDrawingSettings) {
                // A large header comes from mLargeHeader, or from a themed settings object whose
                // largeHeader flag is set.
                if (!mLargeHeader) {
                    val themed = if (ThemeUtils.isThemed(settings)) settings else null
                    if (themed == null || !themed.largeHeader) {
                        return DisplayUtils.dpToPx(32)
                    }
                }
                return DisplayUtils.dpToPx(48)
            }
            return 0
        }

    val textColor: Int
        get() = colorProvider.getTextColor()

    val colorProvider: ColorProvider
        get() = mColorProvider ?: defaultColorProvider

    // The last row takes the remaining height when mFillLastRow is set
    fun rowHeightAt(index: Int, top: Int): Int {
        if (mFillLastRow && index == mNumWeeks - 1) {
            // The last row takes everything down to the bottom padding, which absorbs the
            // remainder lost in rowHeight's division.
            return mHeight - (top + mBottomPadding)
        }
        return rowHeight()
    }

    fun updateLayoutDirection(ignoreRtl: Boolean) {
        // ignoreRtl forces left-to-right even under an RTL locale.
        isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL && !ignoreRtl
        layoutHelper.setRtl(isRtl)
    }

    fun setRange(numWeeks: Int, startMillis: Long, firstDayMillis: Long) {
        mStartMillis = startMillis
        mFirstDayMillis = firstDayMillis

        startCalendar.timeInMillis = startMillis
        val firstDay = Calendar.getInstance(TimeZone.getTimeZone(timezone))
        firstDay.timeInMillis = firstDayMillis
        mStartDay = CalendarUtils.getJulianDay(firstDay)
        lastDayOfRange = numWeeks * 7 + mStartDay - 1

        // Existing drawers are kept when extending or trimming, which is why draw re-applies
        // settings, month and events to each one.
        if (numWeeks < weekDrawers.size) {
            weekDrawers.subList(numWeeks, weekDrawers.size).clear()
        } else {
            val missing = numWeeks - weekDrawers.size
            for (i in 0 until missing) {
                val index = weekDrawers.size
                val headerOffset = if (mShowHeader) headerHeight else 0
                val firstRowTop = DisplayUtils.dpToPx(20) + headerOffset
                // draw recomputes top and height for every row, so these are only initial values.
                val top = rowHeight() * index + firstRowTop
                val height = rowHeightAt(index, top)
                val builder = WeekDrawerBuilder()
                builder.context = context
                builder.drawingSettings = mSettings
                builder.defaultColorProvider = colorProvider
                builder.timezone = timezone
                builder.viewStartY = top
                builder.width = mWidth
                builder.height = height
                builder.month = displayMonth
                // The week number standard (getMonthViewSettings' weekNumberStandard) is held in headerHeight.
                builder.weekNumberStandard = mSettings.headerHeight
                // The drawer checks for theme type 0 through this drawer's current settings: only
                // the light theme paints the cells, the other themes' pictures show through them.
                val themeCheck = SwitchFunction(0, this)
                builder.backgroundDrawingPredicate = BackgroundDrawingPredicate { themeCheck(mSettings) as Boolean }
                builder.layoutHelper = layoutHelper
                weekDrawers.add(builder.build())
            }
        }

        mNumWeeks = numWeeks
    }
}
