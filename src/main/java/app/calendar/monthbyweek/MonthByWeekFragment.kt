/*
 * Shows calendar pages in a ViewPager2, either one month per page (viewWeeks 6) or viewWeeks weeks
 * per page anchored on the centre page. It keeps the pager, the day-name header and the event
 * query in step with the controller's selected time. onCreateView builds the labels, the adapter
 * and the first page. onResume reapplies the time zone, header colours and week start, and decides
 * whether to stay on the remembered page. onEventChanged moves the pager on go-to events.
 * workingCalendar holds the time the visible page is based on; getPageStartMillis and
 * getVisibleRange derive the previous-to-next page window from it, which refreshEvents publishes
 * to the view model's query flow.
 */
package app.calendar.monthbyweek

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import app.dispatch.DispatchRunnable
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.calendarplus.integration.databinding.MonthAndCustomWeekViewpagerBinding
import app.calendar.data.EventClipboard
import dates.DateUtil
import dialog.MaterialAlertDialogBuilder
import app.calendar2.EventInstanceQueryParams
import app.calendar2.CalendarSettings
import app.calendar2.WeekSettings
import app.calendar2.ComposableToNodeAdapter
import app.calendar2.ThemeSettings
import domain.TimeRange
import app.calendar.editevent.RecurrenceBuilder
import app.calendar.event.CalendarController
import app.calendar.event.EventChangeListener
import app.calendar.event.EventController
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.calendar.ui3.DismissListener
import app.calendar.ui3.MonthAdapter
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.get
import app.calendar2.ApplicationSettings
import app.calendar2.DrawingSettingsAndEvents
import app.calendar.async.ViewProvider
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import app.theme.ThemeColors
import app.calendar.prompt.DialogLauncher
import app.calendar.dialog.EventDialogFactory
import selection.CalendarSelection
import app.koin.ColorViewModel
import dates.CalendarUtils
import timezone.PageTimes
import timezone.TimeConverter
import app.calendar.ui.CalendarCallback
import app.calendar4.PermissionHelper
import app.calendar.data.CalendarAccount
import app.calendar4.HomeTimeZone
import app.reminder.SettingsViewModel
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Receives controller events through EventChangeListener and day or time taps through
 * CalendarCallback, since onCreateView sets this fragment as the adapter's eventHandler.
 */
class MonthByWeekFragment : Fragment, EventChangeListener, CalendarCallback {
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on being
     * called in that window.
     */
    var binding: MonthAndCustomWeekViewpagerBinding? = null
    /**
     * Created and registered in onCreateView and unregistered in onDestroyView; onEventChanged
     * also calls it directly when the pager is already on the target page.
     */
    var pageChangeCallback: OnPageChangeCallback? = null
    /**
     * Read from the "firstDayOfWeek" preference (default 1) in onCreateView and onResume; the
     * header indexing in onResume expects 1 to 7, the Calendar.SUNDAY..SATURDAY values.
     */
    var firstDayOfWeek = 0
    /**
     * Set by the tap actions that send an event to the controller; while true, onEventChanged and
     * refreshEvents do nothing, and only onResume clears it.
     */
    var skipRefresh = false
    /**
     * True from onPause until onResume, so controller events and refreshes arriving in between are
     * dropped, not queued.
     */
    var isPaused = false
    var pagerAdapter: MonthAdapter? = null
    /** Keeps the pages above the navigation bar the launcher measured; null while there is no view. */
    val eventTimeBase: PagePadding? get() = binding?.let { PagePadding(it.viewPager) }
    private val preferences by inject<SharedPreferences>()
    /**
     * Cast to CalendarAccount wherever the context for the home time zone lookup is needed.
     */
    private val generalSettings by inject<WeekSettings>()
    private val colorSettings by inject<ThemeSettings>()
    /**
     * Activity-scoped, so lastUpdate and the flows outlive this fragment's view and carry the page
     * position across onPause and onResume.
     */
    internal val mainViewModel by activityViewModels<SettingsViewModel>()
    private val colorViewModel by activityViewModels<ColorViewModel>()
    /**
     * 6 selects month paging with absolute month indexes; any other value pages by that many weeks
     * around the centre page.
     */
    var viewWeeks = 6
    /**
     * Colour applied to the day-name labels in onResume; -1 until then.
     */
    var textColor = -1
    /**
     * Index 0 holds Sunday through index 6 for Saturday, filled in onCreateView.
     */
    private val dayLabels = arrayOfNulls<String>(7)
    /**
     * Used only to post the delayed adapter task in onEventChanged.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val calendarController by lazy(ServiceSupplier(this, 0) as () -> CalendarController)
    val workingCalendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * Resolved at construction without a callback; onCreateView and onResume look it up again with
     * refreshRunnable, and onResume converts stored times when the result differs.
     */
    var timeZoneId: String = HomeTimeZone.getHomeTimeZone((generalSettings as CalendarAccount).context, null)
    /**
     * Reused in onResume to hold the current moment for the same-month check and converted on time
     * zone changes.
     */
    private val selectedDay = Calendar.getInstance()
    /**
     * Created on first use and passed to the HomeTimeZone lookups in onCreateView and onResume.
     */
    private val refreshRunnable by lazy(ServiceSupplier(this, 1) as () -> Runnable)

    /**
     * Leaves viewWeeks at 6, so this constructor always gives month paging.
     */
    constructor()

    /**
     * Creates the fragment with a given page size.
     * @param viewWeeks Number of weeks shown per page; 6 shows whole months.
     */
    constructor(viewWeeks: Int) {
        this.viewWeeks = viewWeeks
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregistered before the binding is dropped, so the pager stops calling into a fragment
        // that has no view.
        binding!!.viewPager.unregisterOnPageChangeCallback(pageChangeCallback!!)

        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Remembers the time the visible page was based on; onResume compares the controller's
        // selected time with it to decide whether to keep this page.
        mainViewModel.lastUpdate = workingCalendar.timeInMillis
        isPaused = true
    }

    override fun getEventId(): Long {
            return 160L
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()

        // After a pause isPaused is still true here, so this refresh does nothing and the one at
        // the end of onResume does the work.
        refreshEvents()
    }

    /**
     * Saves nothing; the page position survives through mainViewModel.lastUpdate instead.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onEventChanged(event: EventController) {
        // All four conditions must hold; events arriving while paused, after a tap-triggered send,
        // when detached or before the adapter exists are ignored.
        if (!isPaused && !skipRefresh && isAdded && pagerAdapter != null) {
            val eventType = event.eventType
            // Event type 32 moves the view to the controller's selected time; type 128 only
            // re-queries; other types are ignored.
            if (eventType == 32L) {
                val selectedTime = calendarController.selectedTime.timeInMillis
                workingCalendar.timeInMillis = selectedTime

                val julianDay: Calendar =
                    CalendarUtils.toCalendar(selectedTime, timeZoneId)
                pagerAdapter?.calendar = julianDay

                val position: Int
                position = if (viewWeeks != 6) {
                    // Week pages have no absolute index. The pager goes back to the centre page,
                    // 1073741823, and the adapter's calendar anchors which weeks that page shows.
                    Int.MAX_VALUE / 2
                } else {
                    // Month pages are indexed by months since January 1900
                    val year = workingCalendar.get(Calendar.YEAR)
                    val month = workingCalendar.get(Calendar.MONTH)
                    // Example: March 2024 gives (2024 - 1900) * 12 + 2 = 1490; a year outside 1900
                    // to 2100 throws IllegalArgumentException before the pager is touched.
                    require(!(year < 1900 || year > 2100 || month < 0 || month > 11)) { "Invalid year or month" }
                    (year - 1900) * 12 + month
                }

                // Only when bit 8 of extraLong is set; the task goes to the main looper 500 ms
                // later.
                if ((event.extraLong and 8L) != 0L) {
                    // Run the adapter task after a short delay
                    val adapter = pagerAdapter
                    if (adapter != null) {
                        val jumpToTade: Runnable = DispatchRunnable(14, adapter)
                        mainHandler.postDelayed(jumpToTade, 500)
                    }
                }

                // Already on that page, the pager fires no page change: the callback runs here so
                // the title follows the go-to.
                if (binding!!.viewPager.currentItem == position) pageChangeCallback!!.onPageSelected(position)
                // Animated scroll; workingCalendar was set first, so the refreshEvents call below
                // queries around the new time.
                binding!!.viewPager.setCurrentItem(position, true)

                refreshEvents()
                return
            }
            if (eventType == 128L) {
                refreshEvents()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        isPaused = false
        skipRefresh = false
        // Re-read on each resume so a week-start change made in settings reaches the header and
        // the adapter.
        firstDayOfWeek = preferences.getInt("firstDayOfWeek", 1)

        // Update the timezone if the settings changed
        val tz = HomeTimeZone.getHomeTimeZone((generalSettings as CalendarAccount).context, refreshRunnable)
        // On a change, the controller's selected time, selectedDay, workingCalendar and lastUpdate
        // all go through TimeConverter.convertTime from the old zone to the new one, and both
        // calendars switch zone, so the comparisons below use a single zone.
        if (tz != timeZoneId) {
            val oldZone = timeZoneId
            val selected = calendarController.selectedTime.timeInMillis
            calendarController.setTime(TimeConverter.convertTime(selected, oldZone, tz))
            selectedDay.timeInMillis = TimeConverter.convertTime(selectedDay.timeInMillis, oldZone, tz)
            workingCalendar.timeInMillis = TimeConverter.convertTime(
                workingCalendar.timeInMillis,
                oldZone, tz
            )
            mainViewModel.lastUpdate = TimeConverter.convertTime(mainViewModel.lastUpdate, oldZone, tz)
            selectedDay.timeZone = TimeZone.getTimeZone(tz)
            workingCalendar.timeZone = TimeZone.getTimeZone(tz)
        }
        timeZoneId = tz
        // Hands on the settings as stored now (a settings screen may have changed them): the
        // header below reads them from the view model.
        mainViewModel.settingsFlow.update { DrawingSettingsAndEvents.copy(it, (get<ApplicationSettings>() as ViewProvider).getSettings(), null, 2) }

        // Int.MIN_VALUE in a drawing setting means unset, and the theme colour is used instead;
        // the text colour below follows the same rule with minYear.
        if ((mainViewModel.combinedFlow.value.drawingSettings as CalendarSettings)
                .dayLabelBgColor != Int.MIN_VALUE
        ) {
            binding!!.dayNames.root.setBackgroundColor(
                (mainViewModel.combinedFlow.value.drawingSettings as CalendarSettings)
                    .dayLabelBgColor
            )
        } else {
            binding!!.dayNames.root.setBackgroundColor(
                (colorViewModel.colors.value!! as ThemeColors).colorSurfaceElevation2
            )
        }

        // showDayHeaders controls only the week-number label, the header's first child.
        if ((mainViewModel.combinedFlow.value.drawingSettings as CalendarSettings)
                .showDayHeaders
        ) {
            binding!!.dayNames.wkLabel.visibility = View.VISIBLE
        } else {
            binding!!.dayNames.wkLabel.visibility = View.GONE
        }

        // Example: firstDayOfWeek 1 gives firstDay -1, so child 1 gets column 0 (Sunday) and child
        // 7 gets column 6 (Saturday); with 2, child 1 gets column 1 and child 7 wraps to column 0.
        val firstDay = firstDayOfWeek - 2
        textColor = if ((mainViewModel.combinedFlow.value.drawingSettings as CalendarSettings)
                .minYear != Int.MIN_VALUE
        ) {
            (mainViewModel.combinedFlow.value.drawingSettings as CalendarSettings)
                .minYear
        } else {
            (colorViewModel.colors.value!! as ThemeColors).colorTextColorMedium
        }

        // The first child is the week number label
        binding!!.dayNames.root.children.forEachIndexed { i, child ->
            if (i > 0) {
                val column = (i + firstDay) % 7
                // Only TextView children are relabelled; any other child is left as it is.
                if (child is TextView) {
                    val label = child
                    label.text = dayLabels[column]
                    label.visibility = View.VISIBLE
                    label.setTextColor(textColor)
                }
            }
        }

        // Forces a redraw so the new labels and colours show at once.
        binding!!.dayNames.root
            .invalidate()

        val isTablet = resources.getBoolean(R.bool.tablet_config)
        val time = calendarController.selectedTime.timeInMillis
        val utcCalendar = CalendarUtils.toCalendar(time, "UTC")
        // The selected time is viewed in UTC; when DateUtil reports its midnight as ambiguous,
        // TimeConverter adjusts it using timeZoneId and the controller gets the result before it
        // is read again below.
        if (DateUtil.isMidnightAmbiguous(utcCalendar)) {
            val newTime =
                TimeConverter.adjustForAmbiguousMidnight(
                    timeZoneId,
                    utcCalendar
                )
            calendarController.setTime(newTime)
        }
        var selectedMilliTime = calendarController.selectedTime.timeInMillis
        // Passes settings changes of zone and week start on to the adapter before any page is
        // chosen.
        pagerAdapter?.timeZoneId = timeZoneId
        pagerAdapter?.firstDayOfWeek = firstDayOfWeek
        if (viewWeeks != 6) {
            // Equal to lastUpdate means the selection has not moved since onPause, so the pager
            // stays put and only workingCalendar is synced.
            if (selectedMilliTime == mainViewModel.lastUpdate) {
                if (workingCalendar.timeInMillis != selectedMilliTime) {
                    workingCalendar.timeInMillis = selectedMilliTime
                }
            } else {
                // The page shown before spans viewWeeks weeks from lastUpdate's page start; with
                // viewWeeks 2 that is 2 * 604,800,000 = 1,209,600,000 ms. A selection inside it
                // keeps the old anchor, so the same page returns; otherwise the page is
                // re-anchored on the selection.
                val startOfPage = PageTimes.getOffsetTime(0, mainViewModel.lastUpdate, timeZoneId)
                val endOfPage = startOfPage + DateUtils.WEEK_IN_MILLIS * viewWeeks
                if (startOfPage <= selectedMilliTime && selectedMilliTime <= endOfPage) {
                    selectedMilliTime = mainViewModel.lastUpdate
                }
                workingCalendar.timeInMillis = selectedMilliTime
                val today = CalendarUtils.toCalendar(selectedMilliTime, timeZoneId)
                pagerAdapter?.calendar = today
                // Not animated; jumps straight to the centre page after re-anchoring the adapter.
                binding!!.viewPager.setCurrentItem(Int.MAX_VALUE / 2, false)
            }
        } else {
            val isNew = selectedMilliTime == mainViewModel.lastUpdate
            if (isNew) {
                if (workingCalendar.timeInMillis != selectedMilliTime) {
                    workingCalendar.timeInMillis = selectedMilliTime
                }
            } else {
                // Month mode applies the same window test, starting at lastUpdate's aligned grid
                // start and spanning six weeks.
                val sbaLong = PageTimes.getAlignedCalendarTime(
                    firstDayOfWeek, mainViewModel.lastUpdate, timeZoneId
                )
                val startOfPage = sbaLong
                val endOfPage = startOfPage + DateUtils.WEEK_IN_MILLIS * viewWeeks
                if (startOfPage <= selectedMilliTime && selectedMilliTime <= endOfPage) {
                    workingCalendar.timeInMillis = mainViewModel.lastUpdate
                } else {
                    workingCalendar.timeInMillis = selectedMilliTime
                }

                val year = workingCalendar.get(Calendar.YEAR)
                val month = workingCalendar.get(Calendar.MONTH)
                // Same 1900 to 2100 range rule as in onEventChanged, so a month index runs from 0
                // to 2411.
                require(
                    !(year < 1900 || year > 2100
                            || month < 0 || month > 11)
                ) { "Invalid year or month" }
                binding!!.viewPager.setCurrentItem(
                    (year - 1900) * 12 + month, false
                )
            }
        }

        val newSelected: Calendar
        // In month mode the controller is sent today's moment when today falls in the month shown,
        // otherwise the working time; week mode always sends the working time, passed twice as
        // newSelected.
        if (viewWeeks == 6) {
            val now = workingCalendar
            selectedDay.timeZone = TimeZone.getTimeZone(timeZoneId)
            selectedDay.timeInMillis = System.currentTimeMillis()
            newSelected =
                if (DateUtil.isSameMonth(now, selectedDay))
                    selectedDay
                else
                    workingCalendar
        } else newSelected = workingCalendar
        calendarController
            .sendEvent(
                this, 1024L,
                newSelected, newSelected, null, -1L,
                0, 0L,
                null, null, false
            )

        preferences.getInt("preferences_weeknumber_standard", 0)
        // Runs last, once workingCalendar has settled, so the query matches the page actually
        // shown.
        refreshEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val tz = generalSettings
        // Looked up again with refreshRunnable, and workingCalendar is put in that zone before
        // taking the controller's selected time.
        this.timeZoneId = HomeTimeZone.getHomeTimeZone((tz as CalendarAccount).context, refreshRunnable)
        workingCalendar.timeZone = TimeZone.getTimeZone(timeZoneId)
        workingCalendar.timeInMillis = calendarController.selectedTime.timeInMillis

        binding = MonthAndCustomWeekViewpagerBinding.inflate(inflater, container, false)
        // 1. set up the day names view
        firstDayOfWeek = preferences.getInt("firstDayOfWeek", 1)
        // Calendar.SUNDAY..SATURDAY are 1..7, so each label lands at index i - 1, uppercased in
        // the default locale.
        for (i in Calendar.SUNDAY..Calendar.SATURDAY) {
            dayLabels[i - 1] =
                DateUtils.getDayOfWeekString(
                    i, DateUtils.LENGTH_MEDIUM
                ).uppercase(Locale.getDefault())
        }

        if (isAdded) {
            // Theme colours reach the shared colour view model before the adapter, which is built
            // with that view model.
            colorViewModel.setColors(ThemeColors(requireActivity()))
        }

        // Launched in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { observeInfoStateCoroutine() }

        val adapter = MonthAdapter(requireActivity(), colorViewModel)
        adapter.timeZoneId = timeZoneId
        adapter.firstDayOfWeek = firstDayOfWeek
        adapter.eventHandler = this
        // Receives the page size in weeks, not a day of the week.
        adapter.weekStart = viewWeeks
        // Seeds the adapter with the events the view model already holds.
        adapter.events = mainViewModel.combinedFlow.value.events
        pagerAdapter = adapter
        binding!!.viewPager.adapter = pagerAdapter
        // Keeps one page on each side, the same span getVisibleRange queries: previous page start
        // to next page end.
        binding!!.viewPager.offscreenPageLimit = 1

        val startYear = calendarController.selectedTime.timeInMillis

        workingCalendar.timeInMillis = startYear

        val page: Int
        if (viewWeeks == 6) {
            // Month pages are indexed by months since January 1900
            val currYear = workingCalendar.get(Calendar.YEAR)
            val currMonth = workingCalendar.get(Calendar.MONTH)
            require(
                !(currYear < 1900 || currYear > 2100
                        || currMonth < 0 || currMonth > 11)
            ) { "Invalid year or month" }
            page = (currYear - 1900) * 12 + currMonth
        } else {
            val today: Calendar =
                CalendarUtils.toCalendar(startYear, timeZoneId)

            pagerAdapter?.calendar = today
            page = Int.MAX_VALUE / 2
        }

        // Set before the callback is registered below, so this first jump does not reach it.
        binding!!.viewPager.setCurrentItem(page, false)

        pageChangeCallback = MonthPageChangeCallback(this)
        binding!!.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        // First query for the window around the starting page; it does nothing unless permission
        // is granted and the fragment is added.
        refreshEvents()

        return binding!!.root
    }

    /**
     * Start of the page difference pages away from workingCalendar's page. Month mode copies the
     * time into timeZoneId, moves to day 1, then shifts the month; the lenient Calendar rolls the
     * year, so 15 Jan 2024 with -1 gives 1 Dec 2023 at the same time of day. Week mode hands
     * difference * viewWeeks to PageTimes.getOffsetTime.
     */
    fun getPageStartMillis(difference: Int): Long {
        if (viewWeeks == 6) {
            val time = workingCalendar.timeInMillis
            val zone = timeZoneId
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(zone))
            calendar.timeInMillis = time
            // Day 1 is set before the month changes, so 31 January plus one month cannot overflow
            // into March.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + difference)
            return calendar.timeInMillis
        } else {
            val time = workingCalendar.timeInMillis
            val firstDay = PageTimes.getOffsetTime(
                difference * viewWeeks, time, timeZoneId
            )
            return firstDay
        }
    }

    /**
     * Start is the previous page's start aligned to firstDayOfWeek (grid alignment for months,
     * week alignment otherwise); end is the next page's aligned start plus one page length, with
     * SECOND set to one below DateUtil.maxSecond.
     */
    fun getVisibleRange(): TimeRange {
        val CALENDAR_TZ = timeZoneId
        val endTime = Calendar.getInstance(TimeZone.getTimeZone(CALENDAR_TZ))
        val before = getPageStartMillis(-1)
        val after = getPageStartMillis(1)
        val offset1: Long
        val offset2: Long
        if (viewWeeks == 6) {
            offset1 = PageTimes.getAlignedCalendarTime(firstDayOfWeek, before, timeZoneId)
            offset2 = PageTimes.getAlignedCalendarTime(firstDayOfWeek, after, timeZoneId)
        } else {
            offset1 = PageTimes.getAlignedWeekTime(firstDayOfWeek, before, timeZoneId)
            offset2 = PageTimes.getAlignedWeekTime(firstDayOfWeek, after, timeZoneId)
        }

        val endMilli: Long
        if (viewWeeks == 6) {
            endTime.timeInMillis = offset2
            // 42 days is six rows of seven, the full grid of the next month page.
            endTime.add(Calendar.DATE, 42)
            endTime.set(Calendar.SECOND, DateUtil.maxSecond(endTime) - 1)
            endMilli = endTime.timeInMillis
        } else {
            endTime.timeInMillis = offset2
            // Example: viewWeeks 2 adds 14 days to the next page's aligned start.
            endTime.add(Calendar.DATE, viewWeeks * 7)
            endTime.set(Calendar.SECOND, DateUtil.maxSecond(endTime) - 1)
            endMilli = endTime.timeInMillis
        }

        return TimeRange(offset1, endMilli)

    }

    /**
     * When any guard fails, nothing is published and the earlier query stays in the flow. The
     * query passes the account store's filter flag and the selected calendar ids, or null for the
     * ids when all calendars are selected.
     */
    fun refreshEvents() {
        if (PermissionHelper.isGranted() && !isPaused && !skipRefresh && isAdded) {

            val viewModel = mainViewModel
            val start = getVisibleRange().start
            val end = getVisibleRange().end
            val eventInstanceQueryParams = EventInstanceQueryParams(
                start,
                end,
                CalendarSelection.accountStore.isFilterEnabled(),
                if (CalendarSelection.allSelected) null else CalendarSelection.selectedIds
            )
            viewModel.queryFlow.update { eventInstanceQueryParams }
        }
    }

    /**
     * The "emptyDayTapAction" preference picks the action: 0 opens a new event, 1 sends event 32
     * to the controller with the tapped time in all three time slots, 2 shows the new-event
     * prompt, and any other value does nothing.
     */
    override fun setDate(selectedTime: Calendar) {
        when (preferences.getInt("emptyDayTapAction", 0)) {
            0 -> {
                DialogLauncher
                    .startNewEvent(requireActivity(), selectedTime, timeZoneId)

                return
            }

            1 -> {
                // Set before sending, so this fragment ignores controller events and refreshes,
                // including any caused by this send, until the next onResume.
                skipRefresh = true
                calendarController
                    .sendEvent(
                        this,
                        32L,
                        selectedTime,
                        selectedTime,
                        selectedTime,
                        -1L,
                        2,
                        2L,
                        null,
                        null,
                        true
                    )
                return
            }

            2 -> {
                DialogLauncher
                    .showNewEventPrompt(requireActivity(), selectedTime, timeZoneId)

                return
            }

            else -> return
        }
    }

    /**
     * Same pattern keyed by the "eventDapTapAction" preference: 0 lists the day's events from
     * eventIdList, 1 shows the new-event prompt, 2 sends event 32 with day in all three time
     * slots, any other value does nothing.
     */
    override fun loadEvents(day: Calendar, eventIdList: List<*>) {
        when (preferences.getInt("eventDapTapAction", 0)) {
            0 -> {
                DialogLauncher.showEventList(requireActivity(), day, eventIdList)
                return
            }

            1 -> {
                DialogLauncher.showNewEventPrompt(requireActivity(), day, timeZoneId)
                return
            }

            2 -> {
                skipRefresh = true
                calendarController
                    .sendEvent(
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
                        true
                    )
                return
            }

            else -> return
        }
    }

    /**
     * When EventClipboard holds an event, a choice of new event or paste is offered, and
     * DateTimeDialogClickListener gets the tapped time and this fragment. Otherwise
     * RecurrenceBuilder derives start, end and all-day from the tapped time in timeZoneId, and the
     * event dialog opens directly.
     */
    override fun scrollToTime(selectedTimeInMillis: Long) {

        if (EventClipboard.clipboardEvent != null) {
            val builder = MaterialAlertDialogBuilder(requireActivity())
            val newEventString =
                resources.getString(R.string.new_event_dialog_label)
            val pasteString =
                resources.getString(android.R.string.paste)
            val items =
                arrayOf<CharSequence>(newEventString, pasteString)
            builder.setSingleChoiceItems(
                items, -1, DateTimeDialogClickListener(
                    selectedTimeInMillis, this
                )
            )
            builder.create()
            builder.show()
            return
        }

        val recurrenceBuilder = RecurrenceBuilder()
        recurrenceBuilder.setTime(selectedTimeInMillis, timeZoneId)

        val startMillis = recurrenceBuilder.getStartMillis()
        val endMillis = recurrenceBuilder.getEndMillis()
        val allDay = recurrenceBuilder.isAllDay()

        val dialog = EventDialogFactory.createEventDialog(
            requireActivity(),
            startMillis,
            endMillis,
            allDay,
            timeZoneId
        )

        dialog.setOnDismissListener(DismissListener(1))
        dialog.show()
    }
}

/** Pads a page view at the bottom by the navigation bar height ([ComposableToNodeAdapter.nextId]). */
class PagePadding(val page: View) {
    /**
     * Keeps left, top and right padding and sets the bottom to ComposableToNodeAdapter.nextId each
     * time it is called; eventTimeBase wraps the fragment's view pager in one.
     */
    fun update() = page.setPadding(page.paddingLeft, page.paddingTop, page.paddingRight, ComposableToNodeAdapter.nextId)
}
