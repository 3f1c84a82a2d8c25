/*
 * Draws one week row of a month calendar, turns x positions into days, and handles taps, long
 * presses and accessibility hover on that row. The row's position comes from the inherited
 * mFirstJulianDay, mNumDays, mTimeZone and mWidth. isRTL mirrors both the column layout and the
 * hit-testing, so the two stay in step. setEvents stores one event list per day, and onHoverEvent
 * later reads those lists by day index. onDraw first refreshes today's position and the per-day
 * slot tables, then fills the background and builds the separator lines. Sizes, text sizes and
 * lazily computed gaps live in companion statics, so every instance of the row shares them.
 */
package com.android.calendar.month.deprecated

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.format.Time
import android.util.AttributeSet
import android.util.Log
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity
import common.CalendarEvent
import common.EventNavigator
import common.LocaleUtils
import common.PreferencesHelper
import display.DensityHelper
import editing.EventClipboard
import editing.EventTimeRange
import k.f_2
import k2.b_2
import layoutconfig.LayoutConstants
import monthview.EventLayoutInfo
import monthview.EventOutlines
import monthview.EventTouchListener
import monthview.PasteEventListener
import settings.CalendarSettings
import theme.ThemeColorUtils
import timeutil.JulianDayHelper
import utils.DateFormatter
import utils.DimenUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Formatter
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * Inherits its paints, draw rect, week and Julian-day fields from SimpleWeekView; the init block
 * below fills them in before any drawing or hit-testing uses them.
 */
class MonthWeekEventsView(context: Context, attrs: AttributeSet?) : SimpleWeekView(context, attrs) {
    var mMonthBusyBitsBusyTimeColor: Int = 0
    var mMonthBusyBitsConflictTimeColor: Int = 0
    /**
     * Reused on every draw: onDraw resets its time zone to mTimeZone and its time to now before
     * reading the Julian day.
     */
    var mToday: Calendar = Calendar.getInstance()
    /**
     * Today's Julian day, as recomputed at the start of each onDraw.
     */
    var mTodayJulianDay = 0
    var mOrientation = 2
    private var isFullMonth: Boolean = true

    /**
     * True only when today's Julian day falls inside this row's mNumDays days.
     */
    var mHasToday = false
    /**
     * Column of today counted from mFirstJulianDay, or -1 when today is not in this row.
     */
    var mTodayIndex = -1
    /**
     * One list per displayed day, indexed 0 until mNumDays. setEvents keeps this null unless the
     * outer list size equals mNumDays.
     */
    var mEvents: List<ArrayList<CalendarEvent>>? = null
    var mUnsortedEvents: ArrayList<CalendarEvent>? = null
    var mEventOutlines = EventOutlines()
    /**
     * Kept as a public field; the per-draw slot tables are held in mDnaMap instead.
     */
    var mDna: HashMap<Int, Any>? = null
    var mEventPaint: TextPaint? = null
    var mSolidBackgroundEventPaint: TextPaint? = null
    var mFramedEventPaint: TextPaint? = null
    var mDeclinedEventPaint: TextPaint? = null
    var mEventExtrasPaint: TextPaint? = null
    var mEventDeclinedExtrasPaint: TextPaint? = null
    var mTodayBackgroundEventPaint: TextPaint? = null
    var mDNAAllDayPaint: Paint? = null
    var mDNATimePaint: Paint? = null
    var mEventSquarePaint: Paint? = null
    var mMonthNamePaint: Paint? = null
    var mWeekNumPaint: Paint? = null
    var mMonthNumAscentHeight: Int = 0
    var mMonthNumHeight: Int = 0
    var mEventAscentHeight: Int = 0
    var mEventHeight: Int = 0
    var mExtrasHeight: Int = 0
    var mExtrasAscentHeight: Int = 0
    var mExtrasDescent: Int = 0
    var mWeekNumAscentHeight: Int = 0

    var mMonthBGColor: Int = 0
    var mMonthBGOtherColor: Int = 0
    var mMonthBGOriginalColor: Int = 0
    var mMonthBGOtherOriginalColor: Int = 0
    var mMonthBGTodayColor: Int = 0
    var mMonthNumColor: Int = 0
    var mMonthNumOtherColor: Int = 0
    var mMonthNumTodayColor: Int = 0
    var mMonthNameColor: Int = 0
    var mMonthNameOtherColor: Int = 0
    var mMonthEventColor: Int = 0
    var mMonthDeclinedEventColor: Int = 0
    var mMonthDeclinedExtrasColor: Int = 0
    var mMonthEventExtraColor: Int = 0
    var mMonthEventOtherColor: Int = 0
    var mMonthEventExtraOtherColor: Int = 0
    var mMonthWeekNumColor: Int = 0
    var mMonthBusyBitsBgColor: Int = 0
    var mTodayAnimateColor: Int = 0
    var mDaySeparatorInnerColor: Int = 0
    var mEventChipOutlineColor: Int = -1

    private var mMaxItemCount: Int = 0
    /**
     * Rebuilt on every onDraw. The key is a Julian day and the value holds one false entry per
     * event slot, from 0 until mMaxItemCount.
     */
    private var mDnaMap: HashMap<Int, SparseBooleanArray>? = null
    /**
     * Cleared at the start of each onDraw, so nothing in it survives from one frame to the next.
     */
    private val mDayEventIndexes = SparseIntArray()

    /**
     * Vertical offset where event slots start below the day number; -1 means maxItemCount must
     * compute it again.
     */
    private var initY: Int = -1
    var title: String? = null
    var eventPressTime: Calendar? = null

    var duration: Int = 0
    var topY: Int = 0
    var bottomY: Int = 0
    var offset: Int = 0

    var xPos: Int = 0
    var displayWidth: Int = 0
    var currentIndex: Int = 0
    private var isRTL: Boolean = false
    var color: Int = 0
    var bob: StringBuilder? = null
    var charsLen: Int = 0

    /**
     * The JvmName renames the generated getter so this Float property does not clash with View's
     * Int getMeasuredWidth().
     */
    @get:JvmName("getMeasuredWidth_2")
    var measuredWidth: Float = 0f
    var eventTime: Calendar? = null

    var moreGap: Boolean = false
    var multiplier: Float = 1.9f

    /**
     * The getter always returns null and the setter discards its value, so nothing is stored here.
     */
    var layoutInfo: EventLayoutInfo?
        get() = null
        set(value) {}

    init {
        mPadding = 0
        mDrawRect = Rect()
        mDrawPaint = Paint()
        mFirstJulianDay = -1
        mFirstMonth = -1
        mLastMonth = -1
        mWeek = -1
        // Starts from the shared default height, which the density scaling below may already have
        // enlarged for an earlier instance.
        mHeight = SimpleWeekView.sDefaultHeight
        mNumDays = 7
        mTimeZone = Time.getCurrentTimezone()
        mDayViews = null
        mLastHoverTime = null

        val res = context.resources

        res.getColor(R.color.month_bgcolor)
        res.getColor(R.color.month_selected_week_bgcolor)
        mDayNumberColor = res.getColor(R.color.month_mini_day_number)
        res.getColor(R.color.month_other_month_day_number)
        res.getColor(R.color.month_grid_lines)
        res.getColor(R.color.mini_month_today_outline_color)
        res.getColor(R.color.month_week_num_color)
        res.getDrawable(R.drawable.dayline_minical_holo_light)

        // sScale is 0 until the first instance runs, so the density scaling happens only once for
        // the whole process. For example, at density 2.0 a default day-number size of 12 becomes
        // 24, and later instances keep that value.
        if (SimpleWeekView.sScale == 0f) {
            val density = context.resources.displayMetrics.density
            SimpleWeekView.sScale = density
            if (density != 1.0f) {
                SimpleWeekView.sDefaultHeight = (SimpleWeekView.sDefaultHeight * density).toInt()
                SimpleWeekView.sDayNumberTextSize = (SimpleWeekView.sDayNumberTextSize * density).toInt()
            }
        }

        mDrawPaint.isFakeBoldText = false
        mDrawPaint.isAntiAlias = true
        mDrawPaint.textSize = SimpleWeekView.sDayNumberTextSize.toFloat()
        mDrawPaint.style = Paint.Style.FILL

        mMonthNumPaint = Paint()
        mMonthNumPaint.isFakeBoldText = true
        mMonthNumPaint.isAntiAlias = true
        mMonthNumPaint.textSize = SimpleWeekView.sDayNumberTextSize.toFloat()
        mMonthNumPaint.color = mDayNumberColor
        mMonthNumPaint.style = Paint.Style.FILL
        mMonthNumPaint.textAlign = Paint.Align.CENTER

        Paint().style = Paint.Style.FILL

        if (SimpleWeekView.sTodayHighlight == null) {
            SimpleWeekView.sTodayHighlight =
                resources.getDrawable(com.jalvivex.core.presentation.ui.R.drawable.today_highlight) as BitmapDrawable
        }

        // The companion sizes are scaled only once, by the first instance to get here;
        // resourcesLoaded then stops any later instance from scaling them again.
        if (!resourcesLoaded) {
            val contextResources = getContext().resources

            showDetailsInMonth = getContext().resources.getBoolean(R.bool.show_details_in_month)
            contextResources.getInteger(R.integer.month_day_number_margin)
            contextResources.getColor(R.color.month_dna_conflict_time_color)
            eventTextColor = contextResources.getColor(R.color.calendar_event_text_color)
            contextResources.getDimensionPixelOffset(R.dimen.chip_corner_radius)

            // Each size is multiplied by the display density and truncated, for example an
            // extrasTextSize of 12 at density 1.5 becomes 18.
            val z = SimpleWeekView.sScale
            if (z != 1.0f) {
                dayLabelWidth = (dayLabelWidth * z).toInt()
                extrasTextSize = (extrasTextSize * z).toInt()
                weekNumTextSize = (weekNumTextSize * z).toInt()
                strokeWidth = (strokeWidth * z).toInt()
                eventChipMargin = (eventChipMargin * z).toInt()
                extrasMargin = (extrasMargin * z).toInt()
                leftPadding = (leftPadding * z).toInt()
            }

            contextResources.getColor(R.color.calendar_hour_background)
            contextResources.getColor(R.color.month_day_number)

            resourcesLoaded = true
        }

        // Horizontal padding used by getDayFromLocation on the left-to-right path; it comes from
        // the shared leftPadding.
        mPadding = leftPadding

        val resolvedContext = getContext()
        val colors = resolvedContext.resources

        mMonthWeekNumColor = colors.getColor(R.color.month_week_num_color)
        mMonthNumColor = colors.getColor(R.color.month_day_number)
        mMonthNumOtherColor = colors.getColor(R.color.month_day_number_other)
        mMonthNumTodayColor = colors.getColor(R.color.month_today_number)
        mMonthNameColor = mMonthNumColor
        mMonthNameOtherColor = mMonthNumOtherColor

        mMonthEventColor = colors.getColor(R.color.month_event_color)
        mMonthDeclinedEventColor = colors.getColor(R.color.agenda_item_declined_color)
        mMonthDeclinedExtrasColor = colors.getColor(R.color.agenda_item_where_declined_text_color)
        mMonthEventExtraColor = colors.getColor(R.color.month_event_extra_color)
        mMonthEventOtherColor = colors.getColor(R.color.month_event_other_color)
        mMonthEventExtraOtherColor = colors.getColor(R.color.month_event_extra_other_color)

        // -1 as a packed ARGB int is opaque white.
        mMonthBGTodayColor = -1

        // The original colours are kept apart so onDraw can fall back to them when the settings
        // hold no custom background.
        mMonthBGColor = colors.getColor(R.color.primary_month_background)
        val monthBackgroundColor = colors.getColor(R.color.secondary_month_background)
        mMonthBGOtherColor = monthBackgroundColor
        mMonthBGOriginalColor = mMonthBGColor
        mMonthBGOtherOriginalColor = monthBackgroundColor

        val outValue = TypedValue()
        resolvedContext.theme.resolveAttribute(android.R.attr.textColorPrimary, outValue, true)
        val resolvedAttributes =
            resolvedContext.obtainStyledAttributes(outValue.data, intArrayOf(android.R.attr.textColorPrimary))
        resolvedAttributes.getColor(0, -1)
        resolvedAttributes.recycle()

        mDaySeparatorInnerColor = settings.daySeparatorColor
        mTodayAnimateColor = ThemeColorUtils.getAccentColor(resolvedContext)

        // Replaces the day-number paint set up above with a 32px, non-bold, left-aligned one;
        // every measurement below uses this paint.
        mMonthNumPaint = Paint()
        mMonthNumPaint.isFakeBoldText = false
        mMonthNumPaint.isAntiAlias = true
        mMonthNumPaint.textSize = 32f
        mMonthNumPaint.color = mMonthNumColor
        mMonthNumPaint.style = Paint.Style.FILL
        mMonthNumPaint.textAlign = Paint.Align.LEFT
        mMonthNumPaint.typeface = Typeface.DEFAULT

        // Adding 0.5 before truncating rounds the ascent height to the nearest pixel, e.g. an
        // ascent of -29.6 gives 30.
        mMonthNumAscentHeight = (-mMonthNumPaint.ascent() + 0.5f).toInt()
        mMonthNumHeight = (mMonthNumPaint.descent() - mMonthNumPaint.ascent() + 0.5f).toInt()

        mEventPaint = TextPaint()
        mEventPaint!!.isFakeBoldText = true
        mEventPaint!!.isAntiAlias = true
        mEventPaint!!.textSize = 14f
        mEventPaint!!.color = mMonthEventColor
        // The solid and today paints are copied from mEventPaint before any colour change, so the
        // today paint keeps mMonthEventColor. The solid paint is then switched to eventTextColor,
        // and the framed paint copies that colour.
        mSolidBackgroundEventPaint = TextPaint(mEventPaint)
        mTodayBackgroundEventPaint = TextPaint(mEventPaint)
        mSolidBackgroundEventPaint!!.color = eventTextColor
        mFramedEventPaint = TextPaint(mSolidBackgroundEventPaint)
        mDeclinedEventPaint = TextPaint()
        mDeclinedEventPaint!!.isFakeBoldText = true
        mDeclinedEventPaint!!.isAntiAlias = true
        mDeclinedEventPaint!!.textSize = 14f
        mDeclinedEventPaint!!.color = mMonthDeclinedEventColor

        mEventAscentHeight = (-mEventPaint!!.ascent() + 0.5f).toInt()

        val builder = StringBuilder()
        builder.append("")
        // Width of one day column, used as the layout width for measuring a single line of event
        // text.
        val adjustedWidth = mWidth / 7
        // The bottom of the first line of a one-line layout gives the height of one event row;
        // maxItemCount divides by this value.
        mEventHeight = StaticLayout(
            builder, 0, builder.length,
            mEventPaint, adjustedWidth,
            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true,
            TextUtils.TruncateAt.END, adjustedWidth
        ).getLineBottom(0)

        mEventPaint!!.descent()
        mEventPaint!!.ascent()
        // Needs mMonthNumPaint to be final already, because computeInitY measures it.
        initY = computeInitY()

        mEventExtrasPaint = TextPaint()
        mEventExtrasPaint!!.isFakeBoldText = false
        mEventExtrasPaint!!.isAntiAlias = true
        mEventExtrasPaint!!.strokeWidth = strokeWidth.toFloat()
        mEventExtrasPaint!!.textSize = extrasTextSize.toFloat()
        mEventExtrasPaint!!.color = mMonthEventExtraColor
        mEventExtrasPaint!!.style = Paint.Style.FILL
        mEventExtrasPaint!!.textAlign = Paint.Align.LEFT

        val extrasDescent = mEventExtrasPaint!!.descent()
        // Full line height of the extras text, rounded the same way as the other heights.
        mExtrasHeight = (extrasDescent - mEventExtrasPaint!!.ascent() + 0.5f).toInt()
        mExtrasAscentHeight = (-mEventExtrasPaint!!.ascent() + 0.5f).toInt()
        mExtrasDescent = (mEventExtrasPaint!!.descent() + 0.5f).toInt()

        mEventDeclinedExtrasPaint = TextPaint()
        mEventDeclinedExtrasPaint!!.isFakeBoldText = false
        mEventDeclinedExtrasPaint!!.isAntiAlias = true
        mEventDeclinedExtrasPaint!!.strokeWidth = strokeWidth.toFloat()
        mEventDeclinedExtrasPaint!!.textSize = extrasTextSize.toFloat()
        mEventDeclinedExtrasPaint!!.color = mMonthDeclinedExtrasColor
        mEventDeclinedExtrasPaint!!.style = Paint.Style.FILL
        mEventDeclinedExtrasPaint!!.textAlign = Paint.Align.LEFT

        mWeekNumPaint = Paint()
        mWeekNumPaint!!.isFakeBoldText = false
        mWeekNumPaint!!.isAntiAlias = true
        mWeekNumPaint!!.textSize = weekNumTextSize.toFloat()
        mWeekNumPaint!!.style = Paint.Style.FILL
        mWeekNumPaint!!.textAlign = Paint.Align.LEFT

        // Rounded ascent of the week-number paint.
        mWeekNumAscentHeight = (-mWeekNumPaint!!.ascent() + 0.5f).toInt()

        EventTouchListener(this)
        SparseIntArray()
        // Recomputed on demand by maxItemCount
        initY = -1
        Rect()
        Rect()
        RectF()
        Rect()
    }

    override fun reset() {}

    fun setAnimateTodayAlpha(alpha: Int) {
        invalidate()
    }

    fun setFullMonth(fullMonth: Boolean) {
        isFullMonth = fullMonth
    }

    fun setRTL(rtl: Boolean) {
        isRTL = rtl
    }

    /**
     * The week-number spacing is 0, so a 700px row with 7 days gives 100px cells.
     */
    private fun getCellWidth(): Int {
        return (mWidth - getWeekNumberSpacing()) / mNumDays
    }

    /**
     * Adds three heights: the initial padding, the day-number text height, and a 2dp gap that is
     * cached in sInitYOffset the first time it is needed.
     */
    private fun computeInitY(): Int {
        if (sInitYOffset == -1) {
            sInitYOffset = DimenUtils.dpToPx(getContext(), 2)
        }
        return initialPadding + (mMonthNumPaint.descent() - mMonthNumPaint.ascent()).toInt() + sInitYOffset
    }

    /**
     * Converts 2dp to pixels once and caches the result in the shared sNonAlldayGap, where -1
     * means not yet computed.
     */
    private fun getNonAlldayGap(): Int {
        if (sNonAlldayGap == -1) {
            sNonAlldayGap = DimenUtils.dpToPx(getContext(), 2)
        }
        return sNonAlldayGap
    }

    private fun getWeekNumberSpacing(): Int {
        return 0
    }

    val initialPadding: Int
        get() = LayoutConstants.initialPadding

    fun getfilledRectPadding(): Int {
        return LayoutConstants.filledRectPadding
    }

    /**
     * Counts the event rows that fit under the day number. With mHeight 300, initY 60, eventGap 4
     * and mEventHeight 20, it returns (300-60)/24 = 10.
     */
    val maxItemCount: Int
        get() {
            if (initY == -1) {
                initY = computeInitY()
            }
            // Returns 1 when no event height has been measured, so the division below never runs
            // with a zero row height.
            if (mEventHeight == 0) {
                return 1
            }
            return (mHeight - initY) / (LayoutConstants.eventGap + mEventHeight)
        }

    /**
     * Gives the left x of a day column. Left-to-right uses day*width/mNumDays. Right-to-left
     * mirrors it, so with width 700 day 0 starts at 600 and day 6 at 0.
     */
    fun computeDayLeftPosition(day: Int): Int {
        val width = mWidth
        // The RTL branch rounds width/mNumDays before multiplying, while the LTR branch multiplies
        // first, so the two can differ by a pixel when the width does not divide evenly.
        return if (isRTL) width - (day + 1) * (width / mNumDays) else day * width / mNumDays
    }

    /**
     * Returns null when x falls outside the day columns. Otherwise it returns a Calendar for the
     * hit day in mTimeZone. onHoverEvent uses it to find the day under the finger.
     */
    override fun getDayFromLocation(x: Float): Calendar? {
        val dayPosition: Int
        // In RTL the leftmost column is the last day, so the column index is mirrored: with width
        // 700, x=50 gives column 0 and day position 6.
        if (isRTL) {
            val width = mWidth - getWeekNumberSpacing()
            if (x > width) {
                dayPosition = -1
            } else {
                val column = x.toInt() / (width / mNumDays)
                // Caps the column at 6 so an x on the far right edge still maps to a valid day
                // before mirroring.
                dayPosition = 6 - (if (column > 6) 6 else column)
            }
        } else {
            // In LTR, x is measured from mPadding across the span end-padding. With padding 0 and
            // width 700, x=350 gives 350*7/700 = 3.
            val padding = mPadding
            if (x < padding) {
                dayPosition = -1
            } else {
                val end = mWidth - padding
                dayPosition = if (x > end) {
                    -1
                } else {
                    ((x - padding) * mNumDays / (end - padding)).toInt()
                }
            }
        }

        // -1 marks a hit outside the columns on either path.
        if (dayPosition == -1) {
            return null
        }

        // Selection is valid, update the time
        var checkDay = mFirstJulianDay + dayPosition
        val timeZone = mTimeZone
        val noDay = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
        // On the first week (mWeek 0), a Julian day below 2440588 is moved forward one day.
        // Exactly 2440588 returns a calendar in mTimeZone with its date fields set as shown and
        // the current time of day.
        if (mWeek == 0) {
            if (checkDay < 2440588) {
                checkDay++
            } else if (checkDay == 2440588) {
                // Set to Jan 1, 1970
                noDay[Calendar.YEAR] = 1970
                noDay[Calendar.MONTH] = Calendar.JANUARY
                noDay[Calendar.DATE] = 1
                return noDay
            }
        }
        // Every other position is converted by JulianDayHelper in the row's time zone.
        return JulianDayHelper.getCalendarFromJulianDay(timeZone, checkDay)
    }

    /**
     * Opens new-event creation for the given moment, with the start, end and all-day flag worked
     * out by EventTimeRange.
     */
    fun createEventAt(calendar: Calendar) {
        val timeZone = mTimeZone
        // Copies the instant into a Calendar in the view's time zone, so the range is computed in
        // that zone and not the caller's.
        val atime = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
        atime.timeInMillis = calendar.timeInMillis
        val range = EventTimeRange()
        range.set(atime.timeInMillis, timeZone)
        val start = range.getStartMillis()
        val end = range.getEndMillis()
        // The all-day state from EventTimeRange selects flag value 16; a timed range sends 0.
        val flags = if (range.isAllDay()) 16L else 0L
        // Passes the derived start and end through EventNavigator, with -1 in both id positions.
        EventNavigator.getInstance(getContext()).sendEvent(this, 1L, -1L, start, end, flags, -1L)
    }

    /**
     * Each frame first finds today's column, then resets the per-day slot tables, then fills the
     * background in the current layout direction, then builds the grid lines.
     */
    override fun onDraw(canvas: Canvas) {
        // The time zone is set before the time, so the Julian day below is for now as seen in
        // mTimeZone.
        mToday.timeZone = TimeZone.getTimeZone(mTimeZone)
        mToday.timeInMillis = System.currentTimeMillis()
        // Compute the julian day
        val julianToday = JulianDayHelper.getJulianDay(mToday)
        mTodayJulianDay = julianToday

        var day = mFirstJulianDay
        // Example: with mFirstJulianDay 2460000 and today 2460003, today is inside the 7-day row
        // and mTodayIndex becomes 3.
        if (julianToday >= day && julianToday < mNumDays + day) {
            mHasToday = true
            mTodayIndex = julianToday - day
        } else {
            mHasToday = false
            mTodayIndex = -1
        }

        mDayEventIndexes.clear()
        // A new map each frame means slots marked during a previous draw never carry over.
        mDnaMap = HashMap()
        mMaxItemCount = maxItemCount
        // Always builds seven entries, keyed from mFirstJulianDay upward, each with mMaxItemCount
        // slots set to false.
        for (i in 0 until 7) {
            val empty = SparseBooleanArray()
            val itemCount = mMaxItemCount
            for (j in 0 until itemCount) {
                empty.put(j, false)
            }
            mDnaMap!![day] = empty
            day++
        }

        val paint = mDrawPaint
        val height = mHeight
        val rect = mDrawRect
        if (isRTL) {
            // Int.MIN_VALUE from the settings means no custom colour, so the colour loaded at
            // construction is used. The RTL and LTR branches differ only in the rectangle's
            // horizontal extent.
            var backgroundColor = settings.monthBackgroundColor
            if (backgroundColor == Int.MIN_VALUE) {
                backgroundColor = mMonthBGOriginalColor
            }
            mMonthBGColor = backgroundColor
            var otherBackgroundColor = settings.monthOtherBackgroundColor
            if (otherBackgroundColor == Int.MIN_VALUE) {
                otherBackgroundColor = mMonthBGOtherOriginalColor
            }
            mMonthBGOtherColor = otherBackgroundColor
            rect.top = 1
            rect.bottom = height
            if (isFullMonth) {
                throw NullPointerException()
            }
            rect.right = mWidth - getWeekNumberSpacing()
            rect.left = 0
            paint.color = mMonthBGColor
            canvas.drawRect(rect, paint)
        } else {
            var backgroundColor = settings.monthBackgroundColor
            if (backgroundColor == Int.MIN_VALUE) {
                backgroundColor = mMonthBGOriginalColor
            }
            mMonthBGColor = backgroundColor
            var otherBackgroundColor = settings.monthOtherBackgroundColor
            if (otherBackgroundColor == Int.MIN_VALUE) {
                otherBackgroundColor = mMonthBGOtherOriginalColor
            }
            mMonthBGOtherColor = otherBackgroundColor
            rect.top = 1
            rect.bottom = height
            if (isFullMonth) {
                throw NullPointerException()
            }
            rect.right = mWidth
            rect.left = computeDayLeftPosition(0)
            paint.color = mMonthBGColor
            canvas.drawRect(rect, paint)
        }

        // Holds up to 8 line segments of 4 floats each (x0, y0, x1, y1). The first segment is the
        // top border across the full width.
        val LINES = FloatArray(32)
        LINES[0] = 0f
        LINES[1] = 0f
        LINES[2] = mWidth.toFloat()
        LINES[3] = 0f
        // Without vertical lines, entries 4 to 27 stay 0 and draw as zero-length segments at the
        // origin.
        if (settings.showVerticalLines) {
            var i = 4
            while (i < LINES.size - 4) {
                // Fills 6 vertical separators, for i = 4, 8 ... 24. LTR uses the left edges of
                // days 1 to 6. RTL uses the mirrored left edges of days 0 to 5, so in both
                // directions the lines fall between columns.
                val x: Int = if (isRTL) computeDayLeftPosition(i / 4 - 1) else computeDayLeftPosition(i / 4)
                LINES[i] = x.toFloat()
                LINES[i + 1] = 0f
                LINES[i + 2] = x.toFloat()
                LINES[i + 3] = mHeight.toFloat()
                i += 4
            }
        }
        val linePaint = mDrawPaint
        linePaint.color = mDaySeparatorInnerColor
        linePaint.strokeWidth = 1f
        // Draws 28 floats, which is 7 segments: the top border plus the 6 separators. The last 4
        // entries of the array are never used.
        canvas.drawLines(LINES, 0, 28, linePaint)

        // Restores the 32px day-number size that the layout heights were measured with.
        mMonthNumPaint.textSize = 32f
        initialPadding
        throw NullPointerException()
    }

    /**
     * Acts only while touch exploration is on. In that case it announces each newly hovered day
     * once, with its events when details are shown, and consumes the event.
     */
    override fun onHoverEvent(event: MotionEvent): Boolean {
        val context = getContext()
        val manager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (manager.isEnabled && manager.isTouchExplorationEnabled) {
            // Hover exit announces nothing, but it is still consumed by the return below.
            if (event.action != MotionEvent.ACTION_HOVER_EXIT) {
                val day = getDayFromLocation(event.x)
                // mLastHoverTime stops repeat announcements while the finger stays on the same
                // day; a new day, or the first hover, passes this check.
                if (day != null && (mLastHoverTime == null || day.timeInMillis - mLastHoverTime.timeInMillis != 0L)) {
                    val time = day.timeInMillis
                    val dayString: String =
                        DateFormatter.formatDateRange(context, time, time, DateUtils.FORMAT_SHOW_DATE)
                    // The same event carries the day's date text followed by each event's title
                    // and time range.
                    val accessEvent = AccessibilityEvent.obtain(64)
                    accessEvent.text.add(dayString)

                    // Describe the day's events as well when details are shown in the month view
                    if (showDetailsInMonth && mEvents != null) {
                        // This index is taken from the hovered day, so it matches
                        // getDayFromLocation in both layout directions.
                        val dayPosition = (JulianDayHelper.getJulianDay(day) - mFirstJulianDay).coerceIn(0, mNumDays - 1)
                        // coerceIn keeps the index inside mEvents even when the hovered day is
                        // outside the row, for example a computed 9 becomes 6 when mNumDays is 7.
                        val events = mEvents!![dayPosition]
                        val text = accessEvent.text
                        for (calendarEvent in events) {
                            text.add(calendarEvent.getEventTitle() + ". ")
                            // The format flags depend on whether the event is all-day and, for
                            // timed events, on the 24-hour setting.
                            val flags = if (!calendarEvent.allDay) {
                                if (LocaleUtils.is24HourFormat(context)) 149 else 85
                            } else {
                                8212
                            }
                            text.add(
                                DateFormatter.formatDateRange(
                                    context, calendarEvent.startMillis, calendarEvent.endMillis, flags
                                ) + ". "
                            )
                        }
                    }
                    sendAccessibilityEventUnchecked(accessEvent)
                    // Saved only after the announcement is sent, so the next hover on a different
                    // day is compared against this one.
                    mLastHoverTime = day
                }
            }
            // Returning true here keeps super.onHoverEvent from running while exploration is on.
            return true
        }
        return super.onHoverEvent(event)
    }

    /**
     * Finds which day view was tapped by identity. It then turns the tap into a date in mTimeZone
     * and acts on it according to the emptyDayTapAction preference.
     */
    override fun onClick(v: View) {
        val dayViews = mDayViews
        // If v is not among mDayViews, index stays -1 and the date becomes the day before
        // mFirstJulianDay.
        var index = -1
        if (dayViews != null) {
            val count = dayViews.size
            for (i in 0 until count) {
                if (mDayViews[i] === v) {
                    index = i
                    break
                }
            }
        }
        val julianDay = mFirstJulianDay + index
        val timeZone = mTimeZone
        val date = JulianDayHelper.getCalendarFromJulianDay(timeZone, julianDay)
        date.timeInMillis
        JulianDayHelper.getJulianDay(date)
        date.timeInMillis
        // Created lazily once and then reused, with its time zone refreshed on each click.
        if (eventPressTime == null) {
            eventPressTime = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
        }
        eventPressTime!!.timeZone = TimeZone.getTimeZone(timeZone)

        // The stored action defaults to 0 when unset: 0 shows a dialog, 1 opens the day, 2 creates
        // an event right away, and any other value does nothing.
        val tapForNewEvent: Int =
            PreferencesHelper.getSharedPreferences(getContext()).getInt("emptyDayTapAction", 0)

        when (tapForNewEvent) {
            0 -> {
                // This branch requires the view to be hosted in an Activity, because the context
                // is cast directly.
                val activity = getContext() as Activity
                val builder = b_2(activity)
                val millis = date.timeInMillis
                val dateRange: String = DateUtils.formatDateRange(getContext(), millis, millis, 294934)
                val params = builder.j as f_2
                params.e = dateRange
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.no_event_dialog_layout, null, false)
                params.u = view

                // The dialog is built before the button listener is set, so the listener can close
                // this same dialog.
                val dialog = builder.a()
                // Dismisses before starting creation, with the date captured from this click.
                view.findViewById<View>(R.id.new_event_button).setOnClickListener {
                    dialog.dismiss()
                    createEventAt(date)
                }
                dialog.show()
            }

            // Navigates with the tapped date as both the start and the end.
            1 -> EventNavigator.getInstance(getContext()).goTo(this, date, date)

            2 -> createEventAt(date)
        }
    }

    /**
     * Works out the long-pressed day the same way onClick does. Then it either offers a
     * new-or-paste choice or opens a new-event dialog, and it always consumes the press.
     */
    override fun onLongClick(view: View): Boolean {
        val dayViews = mDayViews
        var index = -1
        if (dayViews != null) {
            val count = dayViews.size
            for (i in 0 until count) {
                if (mDayViews[i] === view) {
                    index = i
                    break
                }
            }
        }
        val julianDay = mFirstJulianDay + index

        val timeZone = mTimeZone
        val date = JulianDayHelper.getCalendarFromJulianDay(timeZone, julianDay)
        val context = getContext()
        // The clipboard state decides between the two-choice list and the direct new-event dialog.
        val hasCopiedEvent = EventClipboard.getInstance(context).hasCopiedEvent()
        val millis = date.timeInMillis
        Calendar.getInstance(TimeZone.getTimeZone(timeZone)).timeInMillis = millis

        if (hasCopiedEvent) {
            // Offer to paste the copied event or create a new one
            val builder = b_2(context)
            val res = context.resources
            val events = arrayOf<CharSequence>(
                res.getString(R.string.new_event_dialog_label),
                res.getString(android.R.string.paste)
            )

            // The list order is the new-event label first and paste second; PasteEventListener
            // gets the pressed day's millis, this view and the context.
            builder.y(events, -1, PasteEventListener(millis, this, context))

            builder.a().show()
        } else {
            // Without a copied event, EventTimeRange turns the pressed moment into a start, an end
            // and an all-day flag for the dialog. This requires the context to be a
            // CalendarPlusActivity.
            val range = EventTimeRange()
            range.set(millis, timeZone)
            val start = range.getStartMillis()
            val end = range.getEndMillis()
            val allDay = range.isAllDay()

            (context as CalendarPlusActivity).createNewEventDialog(start, end, allDay, "").show()
        }
        // Returning true marks the long press as handled, so no click follows it.
        return true
    }

    /**
     * Stores one event list per displayed day. The value is assigned first, so passing null also
     * clears the events.
     */
    override fun setEvents(events: List<ArrayList<CalendarEvent>>?) {
        mEvents = events

        if (events == null) {
            return
        }

        // A list whose size differs from mNumDays is logged and then dropped, so the day index
        // used in onHoverEvent always falls inside mEvents.
        if (events.size != mNumDays) {
            if (Log.isLoggable("MonthView", Log.ERROR)) {
                Log.wtf(
                    "MonthView", "Events size must be same as days displayed: size="
                            + events.size + " days=" + mNumDays
                )
            }
            mEvents = null
        }
    }

    /**
     * Values here are shared by every instance of the row. The init block and resourcesLoaded make
     * sure the sizes are density-scaled only once.
     */
    companion object {
        var extrasTextSize = 12

        var weekNumTextSize = 12

        var eventChipMargin = 4

        var extrasMargin = 4

        var eventTextColor = -1

        var leftPadding = 0

        var strokeWidth = 0

        var dayLabelWidth = 24

        /**
         * Stays false until the first instance has read resources and scaled the sizes above.
         */
        var resourcesLoaded = false

        /**
         * Read from resources once; it controls whether hover announcements include the day's
         * events.
         */
        var showDetailsInMonth = false

        init {
            val builder = StringBuilder(50)
            Formatter(builder, Locale.getDefault())
        }

        val settings = CalendarSettings
        /**
         * -1 means not yet computed; computeInitY and getNonAlldayGap fill these on first use, in
         * pixels for 2dp.
         */
        var sInitYOffset = -1
        var sNonAlldayGap = -1
    }
}
