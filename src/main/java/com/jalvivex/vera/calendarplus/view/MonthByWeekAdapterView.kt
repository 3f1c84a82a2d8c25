/*
 * Shows a span of weeks as a vertical stack of week rows, each a RelativeLayout wrapping a
 * MonthByWeekView, followed by one WeekDummyView as the last child. The constructor inflates
 * weekCount rows and then appends that trailing view. Every later loop walks childCount - 1
 * children so that the trailing view is skipped. Callers set the date with setTimeInMillis and
 * then call updateWeeks, which works out each row's start day, pushes timezone, month and drawing
 * settings to the rows, and hands the event list to every row. Shared state lives in timezone,
 * month, timeInMillis and a lazily built CalendarLayoutHelper whose width follows layout changes.
 */
package com.jalvivex.vera.calendarplus.view

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.jalvivex.calendarplus.integration.R
import app.calendar2.ApplicationSettings
import app.calendar2.CalendarSettingsView
import app.calendar2.EventInstanceView
import app.calendar2.IdSequence
import app.theme.ThemeColors
import app.calendar2.WeekSettings
import compat.util.CompatUtils
import dates.CalendarUtils
import app.calendar.ui.CalendarCallback
import app.calendar.ui.MonthByWeekAdapterCalendarProvider
import app.calendar.CalendarLayoutHelper
import month.MonthConfigBuilder
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.calendar.async.ViewProvider
import app.support.PaletteHelper
import app.koin.ColorViewModel
import java.util.Calendar
import java.util.TimeZone
import org.koin.core.context.GlobalContext

class MonthByWeekAdapterView : LinearLayout, KoinComponent {

    /**
     * Rows built in the constructor receive null, because this is only set afterwards;
     * setEventHandler and updateWeeks forward the current value to every row.
     */
    private var eventHandler: CalendarCallback? = null
    /**
     * A value of 6 switches on full-month mode: alternating row backgrounds, the trailing view's
     * full-month flag, and month-start alignment in updateWeeks.
     */
    private var weekCount = 6
    private lateinit var colorProviderViewModel: ColorViewModel
    private var isRtl = false

    lateinit var timezone: String

    /**
     * Read afresh on every access by casting the injected ApplicationSettings to ViewProvider, so
     * updateWeeks always pushes current settings; a ClassCastException results if that instance is
     * not a ViewProvider.
     */
    private val drawingSettings: CalendarSettingsView
        get() = (monthByWeekDrawingSettingsManager as ViewProvider).getSettings()

    /**
     * Created on first access by the provider object cast to a function; setTimeInMillis sets its
     * zone before its millis so the month read afterwards is in that zone.
     */
    private val time by lazy(MonthByWeekAdapterCalendarProvider(this, 0) as () -> Calendar)

    /**
     * Stays 0 until setTimeInMillis runs; updateWeeks bases its first-row offset on this value.
     */
    private var timeInMillis: Long = 0
    private var month = 0

    private val sharedPreferences by inject<SharedPreferences>()

    private val timezoneResolver by inject<WeekSettings>()

    /**
     * Only calls super, so no week rows or trailing view are added and the lateinit fields stay
     * unset; methods that walk children or read timezone need the other constructor.
     */
    constructor(
        context: Context?,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    constructor(
        activity: FragmentActivity?,
        weekCount: Int,
        colorProviderViewModel: ColorViewModel
    ) :
        super(activity) {
        this.weekCount = weekCount

        // Set the width of the layout explicitly to MATCH_PARENT
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        orientation = VERTICAL

        this.colorProviderViewModel = colorProviderViewModel
        // Read through PaletteHelper from WeekSettings; setTimeInMillis and updateWeeks read it
        // again so a changed setting is picked up.
        timezone = PaletteHelper.readText(timezoneResolver)

        isRtl =
            resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        sharedPreferences.getInt("firstDayOfWeek", 1)

        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Set the layout params of the monthByWeekView
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            0,
            if (weekCount == 6) 1.0f else
                1.0f
        )

        val isRtlValue = isRtl
        // Each row is inflated without attaching so its params can be set first; all rows share
        // one params instance with height 0 and a weight, so they split the height left after the
        // fixed-height trailing view.
        for (i in 0 until weekCount) {
            // First build each week
            val monthByWeekViewOuterLayout =
                layoutInflater.inflate(
                    R.layout.month_by_week_view_responsive, this, false
                ) as RelativeLayout

            monthByWeekViewOuterLayout.layoutParams = params

            val monthByWeekView = monthByWeekViewOuterLayout.getMonthByWeekView()
            // Built while month is still 0; updateWeeks later calls setMonth on each view and
            // replaces the renderer's drawing settings.
            val config = MonthConfigBuilder().apply {
                this.context = this@MonthByWeekAdapterView.context
                drawingSettings = this@MonthByWeekAdapterView.drawingSettings
                timezone = this@MonthByWeekAdapterView.timezone
                month = this@MonthByWeekAdapterView.month
                alternateBackgroundColors = weekCount == 6
                defaultColorProvider =
                    CompatUtils.toEventModel(this@MonthByWeekAdapterView.materialColorProvider)
                layoutHelper = this@MonthByWeekAdapterView.layoutHelper
            }.build()
            monthByWeekView.setTimezone(this@MonthByWeekAdapterView.timezone)
            monthByWeekView.setEventHandler(eventHandler)
            isRtl = isRtlValue

            // Seven views from the row layout, in id order zero through six.
            monthByWeekView.setClickButtons(
                mutableListOf(
                    monthByWeekViewOuterLayout.findViewById(R.id.zero),
                    monthByWeekViewOuterLayout.findViewById(R.id.one),
                    monthByWeekViewOuterLayout.findViewById(R.id.two),
                    monthByWeekViewOuterLayout.findViewById(R.id.three),
                    monthByWeekViewOuterLayout.findViewById(R.id.four),
                    monthByWeekViewOuterLayout.findViewById(R.id.five),
                    monthByWeekViewOuterLayout.findViewById(R.id.six)
                )
            )

            monthByWeekView.isClickable = true
            monthByWeekView.renderer = config
            addView(monthByWeekViewOuterLayout)
        }

        // Added last so it is always the final child; the dummyView getter and every childCount -
        // 1 loop depend on that position.
        val dummyView = WeekDummyView(
            context,
            this.colorProviderViewModel
        )
        val dummyParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            IdSequence.value
        )
        dummyView.layoutParams = dummyParams
        dummyView.setTimezone(timezone)
        dummyView.setIsFullMonth(weekCount == 6)
        dummyView.setLayoutHelper(layoutHelper)

        addView(dummyView)

        updateWeekNumberVisibility()
    }

    /**
     * Assumes the last child is the WeekDummyView and throws ClassCastException otherwise.
     */
    private val dummyView: WeekDummyView
        get() {
            val childIndex = this.childCount - 1
            return getChildAt(childIndex) as WeekDummyView
        }

    /**
     * Created on first access; its width is then kept current by onLayout, onSizeChanged and
     * updateWeeks.
     */
    private val layoutHelper by lazy(MonthByWeekAdapterCalendarProvider(this, 1) as () -> CalendarLayoutHelper)

    /**
     * The inject delegates resolve from the global Koin container, so Koin must be started before
     * the second constructor runs, since it reads injected values at once.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Throws NullPointerException if the view model holds no colors value yet.
     */
    private val materialColorProvider: ThemeColors
        get() = colorProviderViewModel.colors.value!! as ThemeColors

    private val monthByWeekDrawingSettingsManager by inject<ApplicationSettings>()

    private fun getShowWeekNumber(): Boolean {
        return drawingSettings.isWeekNumberVisible()
    }

    fun getMonth(): Int {
        return month
    }

    /**
     * Returns the first week row whose renderer has a currentPosition other than -1, or null when
     * no row matches or the renderers are null.
     */
    val updateTodayView: MonthByWeekView?
        get() {
            val childCount = this.childCount - 1
            for (index in 0 until childCount) {
                val child = getChildAt(index) as ViewGroup
                val monthByWeekView = child.getMonthByWeekView()
                val renderer = monthByWeekView.renderer
                if (renderer != null && renderer.currentPosition != -1) {
                    return monthByWeekView
                }
            }
            return null
        }

    /**
     * Also repaints each row's MonthByWeekView; the trailing view is left out because the loop
     * stops at childCount - 1.
     */
    override fun invalidate() {
        super.invalidate()
        val childCount = this.childCount - 1
        for (index in 0 until childCount) {
            var child =
                getChildAt(index) as ViewGroup

            val monthByWeekView = child.getMonthByWeekView()
            monthByWeekView.invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Uses r - l only when the bounds changed; for example, l = 0 and r = 1080 gives a width of
     * 1080.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            layoutHelper.width = r - l
        }
    }

    /**
     * Keeps layoutHelper.width equal to the new width even when onLayout reports no change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutHelper.width = w
    }

    /**
     * Stored so updateWeeks can pass it on again, and forwarded to the existing rows at once.
     */
    fun setEventHandler(eventHandler: CalendarCallback?) {
        this.eventHandler = eventHandler
        val childCount = this.childCount - 1
        for (index in 0 until childCount) {
            val child = getChildAt(index) as ViewGroup
            val monthByWeekView = child.getMonthByWeekView()
            monthByWeekView.setEventHandler(eventHandler)
        }
    }

    /**
     * The same unfiltered list is given to every row.
     */
    fun setEvents(
        events: List<EventInstanceView>?
    ) {
        val childCount = this.childCount - 1
        for (index in 0 until childCount) {
            val child = getChildAt(index) as ViewGroup
            val monthByWeekView = child.getMonthByWeekView()
            monthByWeekView.setEvents(
                events
            )
        }
    }

    /**
     * Rows are only invalidated here, not moved, so updateWeeks must follow for them to show the
     * new date.
     */
    fun setTimeInMillis(timeInMillis: Long) {
        timezone = PaletteHelper.readText(timezoneResolver)
        time.timeZone = TimeZone.getTimeZone(timezone)
        time.timeInMillis = timeInMillis
        this@MonthByWeekAdapterView.timeInMillis = time.timeInMillis
        this.month = CalendarUtils.getMonth(time)
        invalidate()
    }

    /**
     * Order matters: layoutHelper gets width, zone, settings and RTL before the rows are updated,
     * and the rows are positioned before the trailing view and the events are set.
     */
    fun updateWeeks(
        events: List<EventInstanceView>?
    ) {
        timezone = PaletteHelper.readText(timezoneResolver)
        layoutHelper.width = width
        layoutHelper.timezone = timezone
        layoutHelper.updateSettings(drawingSettings)
        layoutHelper.isRtl = isRtl
        timezone = PaletteHelper.readText(timezoneResolver)

        var childCount = this.childCount

        // Skip the trailing dummy view
        childCount -= 1

        month = CalendarUtils.getMonth(this@MonthByWeekAdapterView.time)

        val firstDayOfWeek = sharedPreferences
            .getInt("firstDayOfWeek", 1)

        // Six-row layouts start at the week holding the 1st of the month; any other count at the
        // week holding timeInMillis.
        val offset = if (weekCount == 6) {
            CalendarUtils.firstWeekStartOfMonth(
                firstDayOfWeek,
                this@MonthByWeekAdapterView.timeInMillis,
                timezone
            )
        } else {
            CalendarUtils.weekStart(
                firstDayOfWeek,
                this@MonthByWeekAdapterView.timeInMillis,
                timezone
            )
        }

        // Holds the start of the first row and is advanced in place for the rows after it.
        val weekDayCalendar = CalendarUtils.toCalendar(offset, timezone)

        // Each row gets the current week start, and the calendar then moves 7 days ahead except
        // after the last row. For example, 6 rows from start S get S, S+7, …, S+35, and S+35 also
        // goes to the trailing view.
        for (i in 0 until childCount) {
            val child = getChildAt(i) as ViewGroup
            val monthByWeekView = child.getMonthByWeekView()
            monthByWeekView.setEventHandler(eventHandler)
            monthByWeekView.setMonth(month)

            val drawingSettings = drawingSettings
            val renderer = monthByWeekView.renderer
            // A row without a renderer keeps no settings here.
            renderer?.drawingSettings = drawingSettings

            monthByWeekView.updateTimezone(timezone)
            monthByWeekView.updateTimeInMillis(
                weekDayCalendar.timeInMillis
            )

            if (i < childCount - 1) {
                weekDayCalendar.add(Calendar.DATE, 7)
            }
        }

        // The trailing view's fixed height is read again from IdSequence.value on each update.
        val dummyView = this.dummyView
        val dummyParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            IdSequence.value
        )
        dummyView.layoutParams = dummyParams
        dummyView.setMonth(month)
        // After the loop this is the start of the last row, or the first offset if there are no
        // rows.
        dummyView.setLastWeekStartTimeInMillis(weekDayCalendar.timeInMillis)

        updateWeekNumberVisibility()

        setEvents(
            events
        )

        invalidate()
    }

    /**
     * GONE takes the week_number view out of layout rather than only hiding it; the cast throws if
     * a row lacks that id.
     */
    fun updateWeekNumberVisibility() {
        val childCount = this.childCount - 1

        val showWeekNumberInt = if (getShowWeekNumber()) View.VISIBLE else View.GONE

        for (i in 0 until childCount) {
            var child = getChildAt(i) as ViewGroup

            val weekNumberView = child.findViewById<View>(
                R.id.week_number
            ) as View
            weekNumberView.visibility = showWeekNumberInt
        }
    }

    companion object {
        /**
         * Assumes each row's first child is a MonthByWeekView.
         */
        private fun ViewGroup.getMonthByWeekView(): MonthByWeekView {
            val child = getChildAt(0)
            return child as MonthByWeekView
        }

        @JvmStatic
        fun computeLazyValue(it: MonthByWeekAdapterView): CalendarLayoutHelper {
            return CalendarLayoutHelper(
                0,
                it.drawingSettings,
                it.timezone,
                it.isRtl
            )
        }
    }
}
