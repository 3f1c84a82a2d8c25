/*
 * Action bar header with two text lines: an optional upper line (`weekDay`) and a date line
 * (`date`). Their contents are chosen by `mainView` and computed from `timeMillis` in the time
 * zone `timeZoneId`. `scheduleRefresh` resolves that zone, records today's Julian day for the
 * today/yesterday/tomorrow labels, redraws, and re-posts itself to the main-thread handler just
 * after the next midnight. This lets the labels roll over while the view is attached. Every
 * formatting call writes into the one shared `formatBuilder`, so the builder is cleared before
 * each use and all calls must stay on one thread.
 */
package com.jalvivex.vera.calendarplus.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import dates.CalendarUtils.toCalendar
import dates.CalendarUtils.clearTime
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity
import org.koin.core.component.KoinComponent
import app.calendar.event.CalendarController
import app.calendar.event.EditorPreferences
import org.koin.core.Koin
import dates.CalendarUtils.getHourOfDay
import dates.CalendarUtils.getMinute
import dates.CalendarUtils.getSecond
import dates.CalendarUtils.getJulianDay
import java.util.Calendar
import java.util.Calendar.getInstance
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone.getTimeZone
import app.calendar2.WeekSettings
import app.calendar.dialog.CalendarSettings
import app.calendar4.HomeTimeZone
import calendar.CalendarUtils
import org.koin.core.context.GlobalContext

/**
 * Action bar header showing the date or date range of the current main view.
 */
class HeaderView
    (
    activity: CalendarPlusActivity,
    startView: Int
):
    LinearLayout(activity),
    KoinComponent {

    // Resolved from the global Koin context on first access; the constructor already reads it, so
    // Koin must be started before a header is built.
    private val sharedPreferences: SharedPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SharedPreferences>()
    }
    private val timezoneResolver: WeekSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<WeekSettings>()
    }

    // The instant being displayed; it stays 0 until `setTime` is called.
    private var timeMillis: Long = 0
    // Null until the first `scheduleRefresh`, which runs in the constructor.
    private var timeZoneId: String? = null
    // Reused by the custom-range branch instead of being rebuilt; its zone is reset on each use
    // because `timeZoneId` may change after a refresh.
    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null
    private var customViewTypes: Array<String>? = null

    private val handler: Handler = Handler(Looper.getMainLooper())
    // Re-schedules itself only while attached, so a detached header stops the daily cycle until it
    // is attached again.
    private val midnightRunnable: Runnable = Runnable { if (isAttachedToWindow) scheduleRefresh() }

    var weekDay: TextView
    var date: TextView
    // Julian day of "now" in `timeZoneId`; it is compared against the shown date by `getTitleText`
    // and set only in `scheduleRefresh`.
    private var todayJulianDay = 0

    /**
     * The current main view; selects which header text is shown.
     */
    var mainView = startView
        set(value) {
            // Every assignment redraws at once; the constructor's starting value skips this
            // setter, and the first draw comes from `scheduleRefresh` in `init`.
            field = value
            updateText()
        }

    private val dayOfWeekBuilder: StringBuilder by lazy { StringBuilder(10) }
    // Backing buffer for `formatter`; `DateUtils.formatDateRange` appends to it, so it must be
    // emptied before each call or old text would lead the result.
    private val formatBuilder: StringBuilder
    private val formatter: Formatter

    init {
        val buttons = activity.resources.getStringArray(R.array.buttons_list)
        if (customViewTypes == null) {
            customViewTypes = context.resources.getStringArray(R.array.custom_view_types)
        }
        val customViewTypeIndex = EditorPreferences.getIntPref(
            sharedPreferences,
            "preference_customViewTypeIndex",
            6
        )
        // The stored index must be within `custom_view_types`; a value at or beyond its length
        // throws here during construction.
        buttons[3] = customViewTypes!![customViewTypeIndex]

        val inflater =
            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        formatBuilder = StringBuilder(50)
        formatter = Formatter(
            formatBuilder,
            Locale.getDefault()
        )

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }

        val topButtonLayout = inflater.inflate(
            R.layout.actionbar_pulldown_menu_top_button, null, false
        )

        weekDay = topButtonLayout.requireViewById(R.id.top_button_weekday)
        date = topButtonLayout.requireViewById(R.id.top_button_date)

        addView(topButtonLayout)
        // Sets the time zone and today's day and draws once; this posts the midnight callback even
        // before attachment, and that callback does nothing unless the view is attached when it
        // fires.
        scheduleRefresh()
    }

    // Always uses the process-wide Koin instance rather than a scoped one.
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Redraws and re-arms the midnight callback, which covers a day change that happened while
        // detached.
        scheduleRefresh()
    }

    override fun onDetachedFromWindow() {
        // Drops the pending midnight callback so the handler holds no reference to a detached
        // header.
        handler.removeCallbacks(midnightRunnable)
        super.onDetachedFromWindow()
    }

    fun setTime(millis: Long) {
        timeMillis = millis
        updateText()
    }

    // Shows the weekday and date of `timeMillis`, wrapped in the today, yesterday or tomorrow
    // string when its Julian day is 0, -1 or +1 away from `todayJulianDay`. For example, if today
    // is day 2460000 and the shown day is 2459999, the yesterday form is used; any other day gets
    // the bare date.
    fun getTitleText(): String {
        val start = getInstance(
            getTimeZone(timeZoneId)
        ).apply {
            timeInMillis = timeMillis
        }
        val julianDay = getJulianDay(start)
        val flags = DateUtils.FORMAT_SHOW_WEEKDAY

        formatBuilder.setLength(0)
        return when {
            julianDay == todayJulianDay ->
                context.getString(
                    R.string.agenda_today,
                    DateUtils.formatDateRange(
                        context,
                        formatter,
                        timeMillis,
                        timeMillis,
                        flags,
                        timeZoneId
                    ).toString()
                )
            julianDay == todayJulianDay - 1 ->
                context.getString(
                    R.string.agenda_yesterday,
                    DateUtils.formatDateRange(
                        context,
                        formatter,
                        timeMillis,
                        timeMillis,
                        flags,
                        timeZoneId
                    ).toString()
                )
            julianDay == todayJulianDay + 1 ->
                context.getString(
                    R.string.agenda_tomorrow,
                    DateUtils.formatDateRange(
                        context,
                        formatter,
                        timeMillis,
                        timeMillis,
                        flags,
                        timeZoneId
                    ).toString()
                )
            else ->
                DateUtils.formatDateRange(
                    context,
                    formatter,
                    timeMillis,
                    timeMillis,
                    flags,
                    timeZoneId
                ).toString()
        }
    }

    // Formats only the single instant `timeMillis`: date with year and abbreviated month.
    fun getDateRangeText(): String {
        val flags = DateUtils.FORMAT_SHOW_DATE or
                DateUtils.FORMAT_SHOW_YEAR or
                DateUtils.FORMAT_ABBREV_MONTH
        formatBuilder.setLength(0)
        return DateUtils.formatDateRange(
            context,
            formatter,
            timeMillis,
            timeMillis,
            flags,
            timeZoneId
        ).toString()
    }

    // Fills the two lines for main views 1, 2, 3, 4, 5 and 7; any other value, such as
    // `DEFAULT_MAIN_VIEW` (0), matches no branch and leaves both texts as they were.
    fun updateText() {
        with(weekDay) {
            when (mainView) {

                // Views 1 and 2 are handled the same way: weekday or relative title above, full
                // date below.
                1 -> {
                    visibility = View.VISIBLE
                    text = getTitleText()
                    date.text = getDateRangeText()
                }

                2 -> {
                    visibility = View.VISIBLE
                    text = getTitleText()
                    date.text = getDateRangeText()
                }

                4 -> {
                    visibility = View.GONE
                    date.let {
                        // Length of the custom range in days; when the preference is missing, 14
                        // is used.
                        val customViewType = EditorPreferences.getIntPref(
                            sharedPreferences,
                            "preference_customViewType",
                            14
                        )
                        if (startCalendar == null) {
                            startCalendar = getInstance(
                                getTimeZone(timeZoneId)
                            )
                        }
                        startCalendar?.let { start ->
                            start.timeZone = getTimeZone(timeZoneId)
                            // The custom range is anchored to the controller's current time, not
                            // to `timeMillis`.
                            start.timeInMillis =
                                CalendarController.getInstance(context).time.timeInMillis

                            // Ranges longer than 7 days start on the configured first day of the
                            // week; ranges of 7 or fewer start on the controller's day itself.
                            if (customViewType > 7) {
                                val firstDayOfWeek = sharedPreferences.getInt(
                                    "firstDayOfWeek",
                                    Calendar.SUNDAY
                                )
                                // Days back to the week start, kept in 0..6. For example,
                                // Wednesday (4) with Sunday (1) first gives 3, so it moves back to
                                // Sunday; Sunday (1) with Monday (2) first gives -1, plus 7 = 6,
                                // so it moves back to Monday.
                                var dayOffset = start[Calendar.DAY_OF_WEEK] - firstDayOfWeek
                                if (dayOffset != 0) {
                                    if (dayOffset < 0) {
                                        dayOffset += 7
                                    }
                                    start[Calendar.DAY_OF_MONTH] -= dayOffset
                                }
                            }
                            val startTime = start.timeInMillis
                            if (endCalendar == null) {
                                endCalendar = getInstance(
                                    getTimeZone(timeZoneId)
                                )
                            }
                            endCalendar?.let { end ->
                                end.timeZone = getTimeZone(timeZoneId)
                                end.timeInMillis = startTime
                                // The end is exactly `customViewType` days after the start, then
                                // cleared to midnight, giving an exclusive bound.
                                end[Calendar.DAY_OF_MONTH] += customViewType
                                clearTime(end)
                                endCalendar = end
                                // Backing off one second puts the end on the last day inside the
                                // range, so the formatted range does not show the following day.
                                val endTime = end.timeInMillis - DateUtils.SECOND_IN_MILLIS
                                var formatFlags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                                // The month is abbreviated only when the range crosses a month
                                // boundary.
                                if (start[Calendar.MONTH] != toCalendar(endTime, timeZoneId)[Calendar.MONTH]) {
                                    formatFlags =
                                        formatFlags or DateUtils.FORMAT_ABBREV_MONTH
                                }
                                formatBuilder.setLength(0)
                                date.text = DateUtils.formatDateRange(
                                    context,
                                    formatter,
                                    startTime,
                                    endTime,
                                    formatFlags,
                                    timeZoneId
                                ).toString()
                            }
                        }
                    }
                }

                3 -> {
                    // The upper line shows the week number only when enabled; otherwise it is
                    // hidden.
                    if (EditorPreferences.getSharedPreferences(context)
                            .getBoolean("preferences_show_week_num", false)
                    ) {
                        visibility = View.VISIBLE
                        val tempTime = getInstance(
                            getTimeZone(
                                HomeTimeZone.getHomeTimeZone(context, null)
                            )
                        ).apply {
                            timeInMillis = timeMillis
                        }

                        // The week number is computed in the home time zone from `HomeTimeZone`,
                        // with the week start from `CalendarSettings`, while the date line below
                        // uses `timeZoneId` and the `firstDayOfWeek` preference.
                        val weekStartsOn = CalendarSettings.getFirstDayOfWeek()
                        val extendedWeekNumDisplay: Int = EditorPreferences.getSharedPreferences(context)
                            .getInt("preferences_weeknumber_standard", 0)
                        val weekOfYear =
                            CalendarUtils.weekOfYear(weekStartsOn, tempTime, extendedWeekNumDisplay)
                        val weekOfYearDescription = context.resources.getQuantityString(
                            R.plurals.weekN,
                            weekOfYear,
                            weekOfYear
                        )
                        // Leading blanks dropped, lower-cased, first letter in title case
                        text = weekOfYearDescription.trimStart().lowercase().replaceFirstChar {
                            if (it.isLowerCase() || it.isUpperCase()) it.titlecase() else it.toString()
                        }
                    } else {
                        visibility = View.GONE
                    }

                    date.let {
                        val start = getInstance(getTimeZone(timeZoneId))
                        start.timeInMillis = timeMillis

                        val firstDayOfWeek = sharedPreferences.getInt(
                            "firstDayOfWeek",
                            Calendar.SUNDAY
                        )
                        // Same week-start alignment as the custom range, applied to `timeMillis`:
                        // the result is 0..6 days back.
                        var dayOffset = start[Calendar.DAY_OF_WEEK] - firstDayOfWeek
                        if (dayOffset != 0) {
                            if (dayOffset < 0) {
                                dayOffset += 7
                            }
                            start[Calendar.DAY_OF_MONTH] -= dayOffset
                        }

                        val startTime = start.timeInMillis
                        // The end is the midnight 7 days after the aligned start; milliseconds are
                        // not cleared here.
                        val end = toCalendar(startTime, timeZoneId).apply {
                            this[Calendar.DAY_OF_MONTH] += 7
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                        }

                        // The end falls one second before that midnight, so a week from Sunday to
                        // Saturday shows as Sunday through Saturday rather than running into the
                        // next Sunday.
                        val endTime = end.timeInMillis - DateUtils.SECOND_IN_MILLIS

                        var formatFlags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                        // For example, Jan 29 to Feb 4 crosses a month, so both month names are
                        // abbreviated.
                        if (start[Calendar.MONTH] != end[Calendar.MONTH]) {
                            formatFlags =
                                formatFlags or DateUtils.FORMAT_ABBREV_MONTH
                        }

                        formatBuilder.setLength(0)
                        date.text = DateUtils.formatDateRange(
                            context,
                            formatter,
                            startTime,
                            endTime,
                            formatFlags,
                            timeZoneId
                        ).toString()
                    }
                }

                5 -> {
                    visibility = View.GONE
                    date.let {

                        // Month and year only, with no day of month.
                        var formatFlags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or
                                DateUtils.FORMAT_NO_MONTH_DAY
                        formatBuilder.setLength(0)
                        it.text = DateUtils.formatDateRange(
                            context,
                            formatter,
                            timeMillis,
                            timeMillis,
                            formatFlags,
                            timeZoneId
                        ).toString()
                    }
                }

                // Year view: the date line holds just the four-digit year from `timeMillis` in
                // `timeZoneId`.
                7 -> {
                    visibility = View.GONE
                    val current = getInstance(getTimeZone(timeZoneId)).apply {
                        timeInMillis = timeMillis
                    }
                    date.text = current[Calendar.YEAR].toString()
                }
            }
        }
    }

    // Order matters: the zone must be resolved before today's Julian day is computed, and both
    // before `updateText`, which reads them.
    fun scheduleRefresh() {
        timeZoneId = timezoneResolver.getHomeTimeZone(midnightRunnable)
        todayJulianDay = getJulianDay(getInstance(getTimeZone(timeZoneId)))
        updateText()
        // Removes any earlier posting so that repeated calls, from `init`, attach or the callback
        // itself, leave only one pending callback.
        handler.removeCallbacks(midnightRunnable)

        // Delay until one second past the next midnight
        val millis = getInstance(getTimeZone(timeZoneId))
            .run {
                (86400 - getHourOfDay(this) * 3600 -
                        getMinute(this) * 60 - getSecond(this) + 1) *
                        1000
            }
        // For example, at 23:59:30 the delay is (86400 − 82800 − 3540 − 30 + 1) × 1000 = 31000 ms,
        // which fires at 00:00:01.
        handler.postDelayed(midnightRunnable, millis.toLong())
    }

    companion object {
        /**
         * Holds the value 0, which no `updateText` branch handles.
         */
        const val DEFAULT_MAIN_VIEW = 0
    }
}
