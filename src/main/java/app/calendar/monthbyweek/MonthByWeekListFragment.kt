/*
 * Shows a scrolling list of week rows as a month view, keeps the month title and selected day in
 * step with scrolling, and asks for event instances around the visible weeks. Scroll callbacks
 * move the title and the CalendarController time. After scrolling has been idle for 200ms,
 * updateEventRange builds an Instances URI for the visible range and pushes its bounds into the
 * shared SettingsViewModel query flow. updateAdapter hands the current events to
 * MonthByWeekAdapter. Taps on days come back through the CalendarCallback methods and open event
 * lists, prompts or controller events, depending on preference values. A numWeeks of 6 selects
 * month-style behaviour, and any other value tracks the first visible week instead.
 */
package app.calendar.monthbyweek

import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.DataSetObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.accessibility.AccessibilityEvent
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.calendar4.HomeTimeZone
import app.calendar4.PermissionHelper
import app.calendar.event.CalendarController
import app.calendar.event.EventChangeListener
import app.calendar.event.EventController
import app.calendar.data.EventClipboard
import app.calendar.data.CalendarAccount
import app.calendar.dialog.EventDialogFactory
import app.calendar.editevent.RecurrenceBuilder
import selection.CalendarSelection
import calendar.CalendarUtils as DateConverter
import app.reminder.SettingsViewModel
import app.koin.ColorViewModel
import app.calendar.prompt.DialogLauncher
import app.calendar.prompt.MonthByWeekAdapter
import app.calendar.ui.CalendarCallback
import com.android.calendar.month.SimpleWeekView
import dates.CalendarUtils as DateHelper
import app.support.PaletteHelper
import app.calendar2.EventInstanceQueryParams
import app.calendar2.CalendarSettings
import app.calendar2.SettingsStore
import app.calendar2.WeekSettings
import app.theme.ThemeColors
import com.jalvivex.calendarplus.integration.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * The optional time is only recorded as the selected day, because the init block runs before the
 * fragment can be resumed.
 */
class MonthByWeekListFragment @JvmOverloads constructor(
    time: Long = System.currentTimeMillis()
) : DialogFragment(),
    EventChangeListener,
    AbsListView.OnScrollListener,
    View.OnTouchListener,
    CalendarCallback {

    private val preferences: SharedPreferences by inject()
    /**
     * Exposes the SettingsStore injection as a Lazy so other code can share the same instance that
     * settingsStore delegates to.
     */
    @JvmField val eventSettingsLazy: Lazy<SettingsStore> = inject()
    private val settingsStore: SettingsStore by eventSettingsLazy
    private val weekSettings: WeekSettings by inject()
    private val themeViewModel: ColorViewModel by activityViewModels()
    /**
     * The activity-scoped SettingsViewModel, held as a Lazy so it can be shared. Its queryFlow
     * receives the event range and its combinedFlow supplies events and drawing settings.
     */
    val monthSettingsHolder: Lazy<SettingsViewModel> = activityViewModels()
    private val monthViewModel: SettingsViewModel by monthSettingsHolder

    // Number of weeks shown, default 6
    private var numWeeks = 6

    // days
    private var daysPerWeek = 7

    /**
     * Multiplies the platform scroll friction. A value of 1.0 keeps the default fling feel.
     */
    private val flingScale = 1.0f
    private var activity: Activity? = null
    private var monthAdapter: MonthByWeekAdapter? = null
    private var listView: ListView? = null
    private var dayNamesHeader: ViewGroup? = null
    private lateinit var dayLabels: Array<String?>
    private var monthNameView: TextView? = null
    private var currentMonth = 0
    /**
     * Scroll offset from the previous onScroll, in pixels from the top of the list, compared to
     * tell the scroll direction.
     */
    private var lastScrollOffset: Long = 0
    private var scrollingUp = false
    /**
     * The previous applied scroll state. scrollToDate sets it to FLING so the next idle state
     * counts as a change and refreshes the focus month.
     */
    private var lastScrollState = 0
    /**
     * The scroll state last applied by ScrollStateRunnable after the 40ms debounce, not the raw
     * callback value.
     */
    private var scrollState = 0
    /**
     * Julian-day bounds of the last requested event range. A value of 0 for firstJulianDay means
     * no range has been computed yet.
     */
    private var firstJulianDay = 0
    private var lastJulianDay = 0
    /**
     * Set once a touch-driven scroll starts. updateTitle only moves the controller time after this
     * is true.
     */
    private var userScrolled = false
    /**
     * While true, range refreshes and controller events are ignored.
     */
    private var isPaused = false
    private var rootView: View? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The selected day.
     */
    private val selectedDay: Calendar = Calendar.getInstance()

    /**
     * Cached first visible day of the range.
     */
    private var firstDay: Calendar = Calendar.getInstance()

    /**
     * Scratch calendar for computing the scroll target without disturbing selectedDay or firstDay.
     */
    private val tempCalendar: Calendar = Calendar.getInstance()
    /**
     * Julian day of the first row reported by the last onScroll. onEventChanged compares against
     * it to decide whether to animate.
     */
    private var scrollCalendar: Calendar = Calendar.getInstance()
    /**
     * Time of the last touch or scroll start. updateTitle selects this exact time when its month
     * matches the shown month.
     */
    private val lastTouchCalendar: Calendar = Calendar.getInstance()

    /**
     * Used to check for idle state when scroll changes. The event range is
     * refreshed 200ms after scrolling stops.
     */
    @Volatile
    private var isIdle = true

    /**
     * The fragment is not resumed yet, so this only stores time into selectedDay and returns.
     */
    init {
        scrollToDate(time, false, true)
    }

    /**
     * Time zone ID used for new events, the today check and setDay calls. It is read from the
     * injected WeekSettings.
     */
    @JvmField var timezone: String = PaletteHelper.readText(weekSettings)

    /**
     * Runs the range refresh synchronously from onResume. onPause removes any queued copy.
     */
    private val refreshTask = Runnable {
        updateEventRange()
    }

    // Also handed to the time zone lookup as its change callback
    private val todayUpdater: Runnable by lazy {
        Runnable {
            monthAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Redraws the list whenever the adapter reports a data change.
     */
    private val adapterObserver = object : DataSetObserver() {
        override fun onChanged() {
            listView?.invalidate()
        }
    }

    /**
     * Posted 200ms after scrolling goes idle. The isIdle check drops the refresh if scrolling
     * resumed in the meantime.
     */
    private val scrollIdleRunnable: Runnable by lazy {
        Runnable {
            if (isIdle) {
                updateEventRange()
            }
        }
    }

    /**
     * Reused to hold "now" in the home time zone when updateTitle decides whether the title day is
     * today.
     */
    private val todayCalendar: Calendar = Calendar.getInstance()

    /**
     * One shared instance, so removeCallbacks in onScrollStateChanged can cancel the pending state
     * change before reposting it.
     */
    private val scrollStateRunnable = ScrollStateRunnable()

    /**
     * Records time as the selected day, then scrolls the list so the week (or, in 6-week mode, the
     * first of the month) is visible. Returns true only when an animated scroll was started, so
     * callers can delay work by its 500ms duration. A time of -1 and a non-resumed fragment both
     * return false. Without forceScroll, a day already on screen only updates the title.
     */
    private fun scrollToDate(time: Long, animate: Boolean, forceScroll: Boolean): Boolean {
        if (time == -1L) {
            Log.e(TAG, "time is invalid")
            return false
        }
        // The name day aliases selectedDay, so setting its time changes the selected day itself.
        val day: Calendar = selectedDay
        day.timeInMillis = time
        // Only scroll while the fragment is resumed
        if (!isResumed) {
            return false
        }
        firstDay.timeInMillis = time
        // Row index of the selected week. With firstDayOfWeek 1, dayOffset is 4, so the row is
        // (julianDay - 2440584) / 7. With 7, dayOffset is first -2, then becomes 5.
        val selectedJulianDay = DateHelper.getJulianDay(firstDay)
        // Week index counted from the week of the epoch (Julian day 2440588)
        var weekStart = preferences.getInt("firstDayOfWeek", 1)
        var dayOffset = 5 - weekStart
        if (dayOffset < 0) {
            dayOffset = 12 - weekStart
        }
        val selectedRow = (selectedJulianDay - (2440588 - dayOffset)) / 7

        // Find the first week whose top is on the screen
        var childIndex = 0
        var childTop = 0
        var child: View? = null
        // Walks the children until one has a non-negative top. If none does, child ends as null
        // and the first visible position falls back to 0.
        while (true) {
            child = listView!!.getChildAt(childIndex++)
            if (child == null) {
                break
            }
            childTop = child.top
            if (childTop >= 0) {
                break
            }
        }
        val firstVisiblePosition = if (child != null) listView!!.getPositionForView(child) else 0
        val lastPosition = numWeeks + firstVisiblePosition
        // A first row sitting lower than topOffsetThreshold pushes the last full week up by one.
        // For example, with position 100 and numWeeks 6, the last full week is 104 when the top is
        // 30px and 105 otherwise (threshold 20).
        val lastVisibleWeek = if (childTop > topOffsetThreshold) lastPosition - 2 else lastPosition - 1

        monthAdapter!!.setSelectedDay(day)
        if (selectedRow >= firstVisiblePosition && selectedRow <= lastVisibleWeek && !forceScroll) {
            // Already on the screen, don't scroll
            updateTitle(day, true)
            return false
        }
        tempCalendar.timeInMillis = firstDay.timeInMillis
        // In month mode, the list is anchored on the 1st so the whole month is in view.
        if (numWeeks == 6) {
            tempCalendar[Calendar.DAY_OF_MONTH] = 1
        }
        updateTitle(tempCalendar, true)

        val scrollJulianDay = DateHelper.getJulianDay(tempCalendar)
        weekStart = preferences.getInt("firstDayOfWeek", 1)
        dayOffset = 5 - weekStart
        if (dayOffset < 0) {
            dayOffset = 12 - weekStart
        }
        val scrollRow = (scrollJulianDay - (2440588 - dayOffset)) / 7
        // Marks the state as non-idle so the idle state that follows is treated as a transition by
        // ScrollStateRunnable.
        lastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_FLING
        if (animate) {
            listView!!.smoothScrollToPositionFromTop(
                scrollRow,
                selectionOffset,
                500,
            )
            return true
        }
        // Jumps directly. The manual idle call then schedules the delayed range refresh and
        // focus-month update, as a finished scroll would.
        listView!!.setSelectionFromTop(scrollRow, selectionOffset)
        onScrollStateChanged(listView!!, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        return false
    }

    /**
     * Requests event instances for the visible weeks plus a margin. The bounds are read back from
     * the Instances URI that buildEventUri appends them to, then written into queryFlow along with
     * the declined-event filter and the selected accounts. Null accounts means all are shown. It
     * does nothing without calendar permission, while paused, or when not attached.
     */
    private fun updateEventRange() {
        if (!PermissionHelper.isGranted() || isPaused || !isAdded) return
        if (firstJulianDay == 0) {
            // Load events on either side of the currently shown selectedDay
            firstJulianDay = DateHelper.getJulianDay(selectedDay) - numWeeks * 7 / 2
        }

        val query = buildEventUri()

        val pathSegments = query.pathSegments
        val size = pathSegments.size
        // buildEventUri appends begin then end, so they are the last two path segments, in
        // milliseconds.
        val rangeBegin = pathSegments[size - 2].toLong()
        val rangeEnd = pathSegments[size - 1].toLong()
        val eventRangeViewModel = monthViewModel
        val hideDeclined = CalendarSelection.accountStore.isFilterEnabled()
        val displayedAccountKey =
            if (CalendarSelection.allSelected) null else CalendarSelection.selectedIds
        val settings = EventInstanceQueryParams(
            rangeBegin,
            rangeEnd,
            hideDeclined,
            displayedAccountKey,
        )
        eventRangeViewModel.queryFlow.update { settings }
    }

    /**
     * Sets the month-and-year title from monthDay and stores its month as currentMonth. It picks
     * the selected day (the last touch if it is in that month, otherwise monthDay) and rounds its
     * minute down to 0 or 30. In 6-week mode after a user scroll, it moves the controller time. It
     * then sends controller event 1024 with the title day. updateAdapterMonth also pushes the
     * month to the adapter as its focus month.
     */
    private fun updateTitle(monthDay: Calendar, updateAdapterMonth: Boolean) {
        val recycle = monthNameView!!.text

        monthNameView!!.text = HomeTimeZone.formatDateRange(
            activity,
            monthDay.timeInMillis,
            monthDay.timeInMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR,
        )
        monthNameView!!.invalidate()
        // Announce the title only if it has changed.
        if (!TextUtils.equals(recycle, monthNameView!!.text)) {
            monthNameView!!.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
        currentMonth = monthDay[Calendar.MONTH]
        // onScroll passes false here, so the focus month only changes once scrolling settles,
        // through ScrollStateRunnable.
        if (updateAdapterMonth) {
            monthAdapter?.let {
                it.mFocusMonth = currentMonth
                it.notifyDataSetChanged()
            }
        }
        val useLastTouch: Boolean
        // A month matching the last touch keeps the touch time, so the exact tapped moment stays
        // selected rather than the scroll anchor.
        if (monthDay[Calendar.YEAR] == lastTouchCalendar[Calendar.YEAR] &&
            monthDay[Calendar.MONTH] == lastTouchCalendar[Calendar.MONTH]
        ) {
            selectedDay.timeInMillis = lastTouchCalendar.timeInMillis
            monthAdapter!!.setSelectedDay(lastTouchCalendar)
            useLastTouch = true
        } else {
            selectedDay.timeInMillis = monthDay.timeInMillis
            monthAdapter!!.setSelectedDay(monthDay)
            useLastTouch = false
        }
        val controller = CalendarController.getInstance(activity)
        // For example, 10:47 becomes 10:30 and 10:12 becomes 10:00. Only the minute field is
        // changed.
        if (DateHelper.getMinute(selectedDay) >= 30) {
            selectedDay[Calendar.MINUTE] = 30
        } else {
            selectedDay[Calendar.MINUTE] = 0
        }
        val startResult = selectedDay.timeInMillis
        if (startResult != controller.time.timeInMillis && userScrolled) {
            if (numWeeks == 6) {
                // When the tap time is not used, the controller is moved ahead by numWeeks/3
                // weeks, which is 2 weeks for 6 weeks, from the anchor day.
                controller.setTime(
                    startResult + if (useLastTouch) {
                        0L
                    } else {
                        numWeeks * DateUtils.WEEK_IN_MILLIS / 3
                    },
                )
            }
        }
        val titleDay: Calendar
        // The title day becomes "now" when monthDay falls on today in the home zone, so the event
        // carries the current time instead of the anchor time.
        if (numWeeks == 6) {
            todayCalendar.timeZone = TimeZone.getTimeZone(timezone)
            todayCalendar.timeInMillis = System.currentTimeMillis()
            titleDay = if (DateHelper.getJulianDay(monthDay) == DateHelper.getJulianDay(todayCalendar)) todayCalendar else monthDay
        } else {
            titleDay = monthDay
        }
        controller.sendEvent(this, 1024L, titleDay, titleDay, titleDay, -1L, 0, 52L, null, null, false)
    }

    /**
     * Updates the adapter with the current week parameters and events.
     */
    internal fun updateAdapter() {
        if (arguments != null) {
            numWeeks = requireArguments().getInt("numWeek", 6)
        }
        val map = HashMap<String, Int>()
        map["num_weeks"] = numWeeks
        // The week-number flag is taken from the isShowDayHeaders setting, as the note in onResume
        // describes.
        map["week_numbers"] = if (drawingSettings().isShowDayHeaders()) 1 else 0
        map["week_start"] = preferences.getInt("firstDayOfWeek", 1)
        map["selected_day"] = DateHelper.getJulianDay(selectedDay)
        map["days_per_week"] = daysPerWeek
        val adapter = monthAdapter
        if (adapter == null) {
            val newinstance = MonthByWeekAdapter(requireActivity(), map, themeViewModel)
            newinstance.listener = this
            newinstance.registerDataSetObserver(adapterObserver)
            monthAdapter = newinstance
        } else {
            adapter.updateParams(map)
        }
        monthAdapter?.let {
            it.setEvents(
                firstJulianDay,
                lastJulianDay - firstJulianDay + 1,
                monthViewModel.combinedFlow.value.events,
            )
            it.notifyDataSetChanged()
        }
    }

    /**
     * Uses the same lock as onScrollStateChanged so cancelling cannot interleave with posting the
     * idle runnable.
     */
    private fun cancelScrollIdle() {
        synchronized(scrollIdleRunnable) {
            mainHandler.removeCallbacks(scrollIdleRunnable)
        }
    }

    /**
     * Builds a CalendarContract Instances URI spanning the weeks on screen plus margins. It also
     * refreshes firstJulianDay from the top row and sets lastJulianDay. With numWeeks 6,
     * lastJulianDay is firstJulianDay + 56, and the URI runs from the day before firstJulianDay to
     * the day after lastJulianDay.
     */
    private fun buildEventUri(): Uri {
        val weekView = listView?.getChildAt(0) as ViewGroup?
        if (weekView != null) {
            val viewChild = weekView.getChildAt(0) as SimpleWeekView
            firstJulianDay = viewChild.firstJulianDay
        }
        val beginDay = Calendar.getInstance()
        DateHelper.setDay(beginDay, firstJulianDay - 1, firstDay.timeZone.id)
        firstDay = beginDay
        val rangeBegin = beginDay.timeInMillis
        lastJulianDay = (numWeeks + 2) * 7 + firstJulianDay
        val endDay = Calendar.getInstance()
        DateHelper.setDay(endDay, lastJulianDay + 1, firstDay.timeZone.id)
        firstDay = endDay
        val rangeEnd = endDay.timeInMillis
        val builder: Uri.Builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        ContentUris.appendId(builder, rangeBegin)
        ContentUris.appendId(builder, rangeEnd)
        return builder.build()
    }

    /**
     * Configures the list (adapter, no divider or scrollbars, this fragment as scroll and touch
     * listener), fills the day-name labels and triggers the first range request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val listView: ListView? =
            this.rootView?.findViewById<ListView>(android.R.id.list)?.apply {
                adapter = monthAdapter
                cacheColorHint = 0
                divider = null
                itemsCanFocus = true
                isFastScrollEnabled = false
                isVerticalScrollBarEnabled = false
                setOnScrollListener(this@MonthByWeekListFragment)
                setFadingEdgeLength(0)
                setFriction(ViewConfiguration.getScrollFriction() * flingScale)
            }
        this.listView = listView
        // Indexed 0..6 for Calendar.SUNDAY..SATURDAY (1..7), so a day value d is looked up at d -
        // 1.
        dayLabels = arrayOfNulls(7)
        for (day in Calendar.SUNDAY..Calendar.SATURDAY) {
            dayLabels[day - 1] =
                DateUtils.getDayOfWeekString(day, DateUtils.LENGTH_MEDIUM).uppercase(Locale.getDefault())
        }

        monthNameView = requireView().findViewById<View>(R.id.month_name) as TextView

        listView?.setOnTouchListener(this)
        listView?.setBackgroundColor(0)

        updateEventRange()
        if (monthAdapter != null) {
            this.listView!!
        }
    }

    /**
     * Applies the home time zone to every working calendar and scales the pixel thresholds by
     * screen density. It then creates the adapter and selects the current day. todayUpdater is
     * passed so a home-zone change redraws the adapter.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
        val timeZone = TimeZone.getTimeZone(
            HomeTimeZone.getHomeTimeZone((weekSettings as CalendarAccount).context, todayUpdater),
        )
        selectedDay.timeZone = timeZone
        tempCalendar.timeZone = timeZone
        scrollCalendar.timeZone = timeZone
        firstDay.timeZone = timeZone
        // The thresholds live in the companion object, so they are scaled only once per process.
        // For example, at density 2.0, 12 becomes 24, 20 becomes 40 and -1 becomes -2.
        if (displayDensity == 0f) {
            val density = activity.resources.displayMetrics.density
            displayDensity = density
            if (density != 1.0f) {
                scrollThreshold = (scrollThreshold * density).toInt()
                topOffsetThreshold = (topOffsetThreshold * density).toInt()
                selectionOffset = (selectionOffset * density).toInt()
            }
        }

        updateAdapter()
        val adapter = monthAdapter
        val listView = this.rootView?.findViewById<ListView>(android.R.id.list)
        listView?.adapter = adapter

        todayUpdater.run()
        monthAdapter?.setSelectedDay(selectedDay)
        ViewConfiguration.get(activity).scaledMaximumFlingVelocity
    }

    /**
     * Restores the saved selected time. scrollToDate only records it here, since the fragment is
     * not resumed.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (bundle != null && bundle.containsKey(BUNDLE_KEY_CURRENT_TIME)) {
            scrollToDate(bundle.getLong(BUNDLE_KEY_CURRENT_TIME), false, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Sets the theme colours before inflation so later colour lookups through themeViewModel
        // have a value.
        if (isAdded) {
            themeViewModel.setColors(ThemeColors(requireActivity()))
        }
        rootView = inflater.inflate(
            R.layout.month_by_week_list,
            container,
            false,
        )
        dayNamesHeader = rootView!!.findViewById<View>(R.id.day_names) as ViewGroup
        // Starts observeMainStateCoroutine in the fragment's lifecycleScope, so it is cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch {
            observeMainStateCoroutine()
        }
        return rootView
    }

    /**
     * Marks the fragment paused so range refreshes and controller events are ignored. Outside
     * 6-week mode, the selected day moves to the first loaded day, so resuming returns to the same
     * week.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        mainHandler.removeCallbacks(refreshTask)
        if (numWeeks != 6) {
            val firstVisibleDay = Calendar.getInstance()
            DateHelper.setDay(firstVisibleDay, firstJulianDay, timezone)
            selectedDay.timeInMillis = firstVisibleDay.timeInMillis
        }
    }

    /**
     * Reapplies header colours and labels from the current settings, refreshes the adapter, syncs
     * selectedDay with the controller time, requests events and scrolls to the selected day
     * without forcing.
     */
    override fun onResume() {
        isPaused = false
        val headerColor = drawingSettings().getDayLabelBgColorValue()
        // Int.MIN_VALUE means no custom header colour, so the theme's elevated surface colour is
        // used.
        if (headerColor != Int.MIN_VALUE) {
            dayNamesHeader!!.setBackgroundColor(drawingSettings().getDayLabelBgColorValue())
        } else {
            dayNamesHeader!!.setBackgroundColor(
                (themeViewModel.colors.value!! as ThemeColors).colorSurfaceElevation2,
            )
        }
        preferences.getInt("preferences_weeknumber_standard", 0)
        super.onResume()

        updateAdapter()
        daysPerWeek = 7

        // Update the day headers
        val weekLabel = dayNamesHeader!!.findViewById<View>(R.id.wk_label) as TextView
        if (drawingSettings().isShowDayHeaders()) {
            weekLabel.visibility = View.VISIBLE
        } else {
            weekLabel.visibility = View.GONE
        }
        // Header child 0 is the week-number label. Children 1..7 get day names starting at
        // firstDayOfWeek and wrapping 7 to 1, so a start of 2 gives Monday through Sunday.
        var dayOfWeek = preferences.getInt("firstDayOfWeek", 1)
        for (i in 1 until 8) {
            val label = dayNamesHeader!!.getChildAt(i) as TextView
            if (i < daysPerWeek + 1) {
                label.text = dayLabels[dayOfWeek - 1]
                label.visibility = View.VISIBLE
                // The day-label colour setting is held in the minYear slot of CalendarSettings, as
                // the week-number setting is in showDayHeaders (CalendarSettings.getMonthViewSettings).
                val textColor = if (drawingSettings().getMinYear() != Int.MIN_VALUE) {
                    drawingSettings().getMinYear()
                } else {
                    (themeViewModel.colors.value!! as ThemeColors).colorTextColorMedium
                }
                label.setTextColor(textColor)
                if (dayOfWeek == 7) {
                    dayOfWeek = 1
                } else {
                    dayOfWeek++
                }
            } else {
                label.visibility = View.GONE
            }
        }
        dayNamesHeader!!.invalidate()

        val utcTime = DateHelper.toCalendar(
            CalendarController.getInstance(activity).time.timeInMillis,
            "UTC",
        )
        // A controller time that dates.DateUtil flags as midnight-ambiguous in UTC is
        // reinterpreted in the home time zone before it is used.
        if (dates.DateUtil.isMidnightAmbiguous(utcTime)) {
            val controller = CalendarController.getInstance(activity)
            controller.setTime(DateConverter.reinterpretInTimeZone(timezone, utcTime))
        }
        val newTime = CalendarController.getInstance(activity).time.timeInMillis
        selectedDay.timeInMillis = newTime
        monthAdapter?.setSelectedDay(selectedDay)

        todayUpdater.run()
        refreshTask.run()

        // forceScroll is false, so a day already on screen only updates the title.
        scrollToDate(selectedDay.timeInMillis, false, false)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putLong(BUNDLE_KEY_CURRENT_TIME, selectedDay.timeInMillis)
    }

    /**
     * Handles a tap on a day that has events, according to eventDapTapAction: 0 shows the event
     * list, 1 prompts for a new event, and 2 sends controller event 32 for that day. Any other
     * value does nothing.
     */
    override fun loadEvents(day: Calendar, events: List<*>) {
        when (preferences.getInt("eventDapTapAction", 0)) {
            0 -> DialogLauncher.showEventList(requireActivity(), day, events)
            1 -> DialogLauncher.showNewEventPrompt(requireActivity(), day, timezone)
            2 -> CalendarController.getInstance(activity).sendEvent(
                this,
                32L,
                day,
                day,
                day,
                -1L,
                2,
                2L,
                null,
                null,
                true,
            )
        }
    }

    /**
     * Event 32 scrolls to the requested day, and event 128 refreshes the event range. Both are
     * ignored while paused or detached.
     */
    override fun onEventChanged(event: EventController) {
        if (isPaused || !isAdded) {
            return
        }
        val eventType = event.eventType
        if (eventType == 32L) {
            // Move to the requested date
            val selectedJulianDay = DateHelper.getJulianDay(event.selectedTime)
            val scrollJulianDay = DateHelper.getJulianDay(scrollCalendar)
            val daysShown = daysPerWeek * numWeeks
            val timeDiff = abs((selectedJulianDay - scrollJulianDay - daysShown / 2).toDouble())
            // The jump is animated unless it is more than twice the shown days away. With 6 weeks
            // (42 days), the offset from the screen middle must be at most 84 days.
            val animate = !(daysShown * 2 < timeDiff)
            val timeZone = selectedDay.timeZone
            lastTouchCalendar.timeZone = timeZone
            // Recording the target as the last touch makes updateTitle select this exact time for
            // its month.
            lastTouchCalendar.timeInMillis = event.selectedTime.timeInMillis
            val toggleDetails = (event.extraLong and 8L) != 0L
            val forceScroll = numWeeks != 6
            val viewAfterDelayed =
                scrollToDate(event.selectedTime.timeInMillis, animate, forceScroll)

            // Bit 8 of extraLong asks for an adapter refresh. It is delayed 500ms when an animated
            // scroll was started, so it follows the scroll.
            if (toggleDetails) {
                monthAdapter?.let {
                    mainHandler.postDelayed(
                        {
                            it.notifyDataSetChanged()
                        },
                        if (viewAfterDelayed) 500L else 0L,
                    )
                }
            }
        } else if (eventType == 128L && !isPaused && isAdded) {
            updateEventRange()
        }
    }

    /**
     * Opens a new-event flow at time. With a copied event on the clipboard, it first offers a
     * choice between a new event and paste. Otherwise it opens the event dialog with the start,
     * end and all-day values RecurrenceBuilder derives from time.
     */
    override fun scrollToTime(time: Long) {
        // Only the clipboard implementation keeps the copied event
        settingsStore as EventClipboard
        if (EventClipboard.clipboardEvent != null) {
            val builder = MaterialAlertDialogBuilder(requireActivity())
            val resources: Resources = getResources()
            val items = arrayOf<CharSequence>(
                resources.getString(R.string.new_event_dialog_label),
                resources.getString(android.R.string.paste),
            )
            builder.setSingleChoiceItems(items, -1, DateTimeDialogClickListener(this, time))
            builder.create()
            builder.show()
            return
        }
        val newEventTime = RecurrenceBuilder()
        newEventTime.setTime(time, timezone)
        val startMillis = newEventTime.getStartMillis()
        val endMillis = newEventTime.getEndMillis()
        val dialog: Dialog = EventDialogFactory.createEventDialog(
            requireActivity(),
            startMillis,
            endMillis,
            newEventTime.isAllDay(),
            timezone,
        )
        dialog.setOnDismissListener { }
        dialog.show()
    }

    /**
     * Tracks the scroll direction and updates the month title or the first-week controller time as
     * rows scroll past. It returns early when the list has no rows or the offset has not changed.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        val weekView = view.getChildAt(0) as ViewGroup? ?: return
        val viewChild = weekView.getChildAt(0)
        // Approximate pixel distance scrolled, from the row height times the first visible
        // position, minus the first row's bottom.
        val offset = view.firstVisiblePosition.toLong() * viewChild.height - viewChild.bottom

        val newScrollDay = Calendar.getInstance()
        DateHelper.setDay(
            newScrollDay,
            (viewChild as SimpleWeekView).firstJulianDay,
            scrollCalendar.timeZone.id,
        )
        scrollCalendar = newScrollDay
        scrollingUp =
            when {
                offset < lastScrollOffset -> {
                    true
                }

                offset > lastScrollOffset -> {
                    false
                }

                else -> {
                    return
                }
            }
        lastScrollOffset = offset
        lastScrollState = scrollState

        // Figure out the first day in the first fully visible week.
        val list = listView!!
        var child = list.getChildAt(0) as ViewGroup?
        if (child != null) {
            // Assume the top row is cut off if its bottom is above the threshold
            var topChildIndex = if (child.bottom < scrollThreshold) 1 else 0
            if (numWeeks == 6) {
                // In month mode the month is judged from a row two further down, nearer the middle
                // of the screen.
                topChildIndex += 2
                child = list.getChildAt(topChildIndex) as ViewGroup?
            }

            if (child != null) {
                val newFirstVisibleWeek = child.getChildAt(0) as SimpleWeekView
                // Get the month for the current week
                val monthToDisplay =
                    if (scrollingUp) newFirstVisibleWeek.firstMonth else newFirstVisibleWeek.lastMonth
                // Handles the year wrap: December to January gives +1 and January to December
                // gives -1. Otherwise it is the plain difference, such as 5 - 4 = 1.
                val newScrollMonthDelta = if (currentMonth == 11 && monthToDisplay == 0) {
                    1
                } else if (currentMonth == 0 && monthToDisplay == 11) {
                    -1
                } else {
                    monthToDisplay - currentMonth
                }
                // Find out if we need to change the month
                if (newScrollMonthDelta != 0 && numWeeks == 6) {
                    var anchorDay = newFirstVisibleWeek.firstJulianDay
                    // When scrolling down, the anchor moves one week later, to the week that has
                    // entered the new month.
                    if (!scrollingUp) {
                        anchorDay += 7
                    }
                    val newFirstDay = Calendar.getInstance()
                    DateHelper.setDay(newFirstDay, anchorDay, firstDay.timeZone.id)
                    firstDay = newFirstDay
                    updateTitle(newFirstDay, false)
                    return
                }
                // Outside month mode, every scroll step sends controller event 1024 with the first
                // visible week's day.
                if (numWeeks != 6) {
                    val anchorDay = newFirstVisibleWeek.firstJulianDay
                    val newFirstDay = Calendar.getInstance()
                    DateHelper.setDay(newFirstDay, anchorDay, firstDay.timeZone.id)
                    firstDay = newFirstDay
                    val controller = CalendarController.getInstance(activity)
                    controller.sendEvent(
                        this,
                        1024L,
                        firstDay,
                        firstDay,
                        firstDay,
                        -1L,
                        0,
                        52L,
                        null,
                        null,
                        false,
                    )
                }
            }
        }
    }

    /**
     * While scrolling, any pending range refresh is cancelled and the time is stamped as a touch.
     * When idle, the refresh is posted for 200ms later. The state itself is applied through
     * ScrollStateRunnable after 40ms, so only the last state in a quick sequence takes effect.
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        synchronized(scrollIdleRunnable) {
            if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                isIdle = false
                cancelScrollIdle()
                lastTouchCalendar.timeInMillis = System.currentTimeMillis()
            } else {
                mainHandler.removeCallbacks(scrollIdleRunnable)
                isIdle = true
                mainHandler.postDelayed(scrollIdleRunnable, 200L)
            }
        }
        // Only scrolls started by the user's touch count as user scrolling
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            userScrolled = true
        }
        // Apply only the last state change within 40ms
        mainHandler.removeCallbacks(scrollStateRunnable)
        scrollStateRunnable.newState = scrollState
        mainHandler.postDelayed(scrollStateRunnable, 40L)
    }

    /**
     * Returns false so the list still handles the touch normally. It only stamps the touch time.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        lastTouchCalendar.timeInMillis = System.currentTimeMillis()
        return false
    }

    /**
     * Handles a tap on an empty day according to emptyDayTapAction: 0 starts a new event, 1 sends
     * controller event 32, and 2 shows the new-event prompt. Any other value does nothing.
     */
    override fun setDate(day: Calendar) {
        when (preferences.getInt("emptyDayTapAction", 0)) {
            0 -> DialogLauncher.startNewEvent(requireActivity(), day, timezone)
            1 -> CalendarController.getInstance(activity).sendEvent(
                this,
                32L,
                day,
                day,
                day,
                -1L,
                2,
                2L,
                null,
                null,
                true,
            )
            2 -> DialogLauncher.showNewEventPrompt(requireActivity(), day, timezone)
        }
    }

    override fun getEventId(): Long {
        return 160L
    }

    /**
     * When the fragment is shown as a dialog, its window has no title bar.
     */
    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * The cast throws ClassCastException if the current drawing settings are not a
     * CalendarSettings.
     */
    private fun drawingSettings(): CalendarSettings {
        return monthViewModel.combinedFlow.value.drawingSettings as CalendarSettings
    }

    /**
     * Applies a debounced scroll state. When it changes from non-idle to idle, the adapter
     * receives the current month as its focus month and redraws.
     */
    private inner class ScrollStateRunnable : Runnable {
        var newState = 0

        override fun run() {
            scrollState = newState
            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                lastScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
            ) {
                lastScrollState = newState
                monthAdapter?.let {
                    it.mFocusMonth = currentMonth
                    it.notifyDataSetChanged()
                }
            } else {
                lastScrollState = newState
            }
        }
    }

    companion object {
        private const val TAG = "MonthByWeekListFragment"
        private const val BUNDLE_KEY_CURRENT_TIME = "current_time"

        /**
         * Shared by every instance. It stays 0 until the first onAttach scales the thresholds
         * below, and is never scaled again afterwards.
         */
        private var displayDensity = 0f

        /**
         * Offset from the top used when scrolling to a week, scaled by density
         */
        private var selectionOffset = -1

        // 12dp
        private var scrollThreshold = 12

        // 20dp
        private var topOffsetThreshold = 20
    }
}
