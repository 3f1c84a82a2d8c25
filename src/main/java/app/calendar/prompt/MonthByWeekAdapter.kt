package app.calendar.prompt

import android.content.SharedPreferences
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import app.calendar.CalendarLayoutHelper
import app.calendar.async.ViewProvider
import app.calendar.ui.CalendarCallback
import app.calendar2.ApplicationSettings
import app.calendar2.EventInstanceView
import app.calendar2.WeekSettings
import app.koin.ColorViewModel
import app.support.PaletteHelper
import com.android.calendar.month.MonthWeekEventsView
import com.jalvivex.calendarplus.integration.R
import core.DisplayEvent
import dates.CalendarUtils
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import java.util.Calendar

/**
 * Week rows of the scrolling month list (MonthByWeekListFragment). Position p shows the week that
 * starts on Julian day 2440588 - dayOffset + 7 * p, where dayOffset (5 - week_start, or 12 -
 * week_start below 0) makes row 0 the week of 1 January 1970 that starts on the first day of
 * the week; the fragment turns dates into positions with the same rule. Each row is a
 * month_by_week_list_row (a MonthWeekEventsView, and seven tap buttons it handles) that is
 * 1/num_weeks of the list's height. Days outside the focus month are drawn faded.
 *
 * params: num_weeks, week_numbers (1 shows the week-number column), week_start (a Calendar day
 * constant), selected_day (Julian day), days_per_week.
 */
class MonthByWeekAdapter(
    val context: FragmentActivity,
    params: HashMap<String, Int>,
    private val colorViewModel: ColorViewModel,
) : BaseAdapter(), KoinComponent {
    /** The list's day actions (loadEvents / setDate / scrollToTime); the rows act on taps themselves. */
    var listener: CalendarCallback? = null

    /** Month (0-11) drawn as the current one. */
    @JvmField
    var mFocusMonth = Calendar.getInstance().get(Calendar.MONTH)

    /** Set when a refresh is asked for, with its time (DispatchRunnable). */
    @JvmField
    var updating = false

    @JvmField
    var updateTime = 0L

    /** The month drawing settings (an ApplicationSettings that is also a ViewProvider). */
    val viewProvider: ApplicationSettings by inject()
    private val weekSettings: WeekSettings by inject()
    private val preferences: SharedPreferences by inject()

    private val inflater: LayoutInflater by lazy { DependencyProvider(this, 2).invoke() as LayoutInflater }
    private val layoutHelper: CalendarLayoutHelper by lazy {
        DependencyProvider(this, 3).invoke() as CalendarLayoutHelper
    }

    private var numWeeks = 6
    private var showWeekNumbers = false
    private var weekStart = Calendar.SUNDAY
    private var selectedJulianDay = 0
    private var daysPerWeek = 7
    private var events: List<*>? = null

    init {
        updateParams(params)
    }

    override fun getKoin(): Koin = GlobalContext.get()

    /** The home time zone, re-read on each call. */
    fun getTimeZoneId(): String = PaletteHelper.readText(weekSettings)

    fun updateParams(params: HashMap<String, Int>) {
        numWeeks = params["num_weeks"] ?: numWeeks
        showWeekNumbers = (params["week_numbers"] ?: if (showWeekNumbers) 1 else 0) != 0
        weekStart = params["week_start"] ?: weekStart
        selectedJulianDay = params["selected_day"] ?: selectedJulianDay
        daysPerWeek = params["days_per_week"] ?: daysPerWeek
        notifyDataSetChanged()
    }

    fun setSelectedDay(day: Calendar) {
        selectedJulianDay = CalendarUtils.getJulianDay(day)
    }

    /**
     * The loaded events; each row keeps those that overlap its week. firstJulianDay and numDays
     * tell the range they were loaded for.
     */
    fun setEvents(firstJulianDay: Int, numDays: Int, events: List<*>?) {
        this.events = events
    }

    override fun getCount(): Int = WEEK_COUNT

    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()

    /** Julian day of the first day of the week at position. */
    fun getFirstJulianDay(position: Int): Int {
        var dayOffset = 5 - weekStart
        if (dayOffset < 0) {
            dayOffset = 12 - weekStart
        }
        return 2440588 - dayOffset + position * 7
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView as RelativeLayout? ?: newRow(parent)
        val rowHeight = if (parent.height > 0) {
            parent.height / numWeeks
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, context.resources.displayMetrics).toInt()
        }
        row.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight)
        row.findViewById<View>(R.id.week_number)?.visibility = if (showWeekNumbers) View.VISIBLE else View.GONE

        val timezone = getTimeZoneId()
        val weekView = row.getChildAt(0) as MonthWeekEventsView
        val firstJulianDay = getFirstJulianDay(position)
        val drawingSettings = (viewProvider as ViewProvider).getSettings()
        // Rereads the month options (week numbers, colours, lines ...) the row draws with.
        settings.CalendarSettings.getInstance()
        MonthWeekEventsView.setDayTextSize(context, drawingSettings.getDateTextSizeValue())
        MonthWeekEventsView.setEventTextSize(context, drawingSettings.getEventTextSizeValue())
        weekView.setIsRTL(layoutHelper.isRtl())
        weekView.setParams(
            hashMapOf(
                "first_julian_day" to firstJulianDay,
                "week_start" to weekStart,
                "num_days" to daysPerWeek,
                "show_wk_num" to if (showWeekNumbers) 1 else 0,
                "focus_month" to mFocusMonth,
            ),
            timezone,
        )
        weekView.setEventLists(eventsByDay(firstJulianDay), null)
        return row
    }

    /** The loaded events of each day of the week starting on firstJulianDay, one DisplayEvent per event. */
    private fun eventsByDay(firstJulianDay: Int): List<ArrayList<DisplayEvent>> {
        val days = List(daysPerWeek) { ArrayList<DisplayEvent>() }
        for (o in events ?: emptyList<Any>()) {
            val e = o as EventInstanceView
            if (e.endDay < firstJulianDay || e.startDay >= firstJulianDay + daysPerWeek) continue
            val event = DisplayEvent(e)
            for (day in maxOf(e.startDay, firstJulianDay)..minOf(e.endDay, firstJulianDay + daysPerWeek - 1)) {
                days[day - firstJulianDay].add(event)
            }
        }
        return days
    }

    private fun newRow(parent: ViewGroup): RelativeLayout {
        val row = inflater.inflate(R.layout.month_by_week_list_row, parent, false) as RelativeLayout
        val weekView = row.getChildAt(0) as MonthWeekEventsView
        weekView.setClickButtons(
            mutableListOf(
                row.findViewById(R.id.zero),
                row.findViewById(R.id.one),
                row.findViewById(R.id.two),
                row.findViewById(R.id.three),
                row.findViewById(R.id.four),
                row.findViewById(R.id.five),
                row.findViewById(R.id.six),
            ),
        )
        weekView.isClickable = true
        return row
    }

    companion object {
        /** Weeks from 1970 into the 2100s. */
        const val WEEK_COUNT = 7000
    }
}
