/*
 * Paints one week row of a month grid as a single View. It draws per-day backgrounds that separate
 * days in the focused month from days outside it, an optional week-number strip, grid lines and a
 * today highlight. It also turns taps on externally supplied day buttons into dates. onDraw
 * recomputes firstJulianDay, caches text metrics by size and rebuilds spaceMatrix, which holds one
 * free/used flag per event line per day. Column geometry comes from getColumnX and cellWidth,
 * which depend on width, rtl and the week-number spacing from layoutConfig. The companion object's
 * sizes, bitmap, maps and dp caches are shared by every instance.
 */
package com.jalvivex.vera.calendarplus.view.monthbyweek.deprecated

import R3.EventHandler
import Z2.CalendarEvent
import Z2.Event
import Z2.LayoutHelper
import Z2.ViewSettings
import a.EventCache
import com.jalvivex.core.presentation.ui.R
import e3.CalendarUtils
import g3.LayoutConfig
import java.util.ArrayList
import java.util.Calendar
import java.util.Formatter
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import l3.TextBoundsUtils
import w3.DimensionUtils
import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.Time
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.View

class WeekView(
    context: Context?,
    attrs: AttributeSet?
) : View(context, attrs), View.OnClickListener, View.OnLongClickListener {

    /**
     * Julian day number of the leftmost logical column; onDraw sets it, and onClick, onLongClick,
     * todayIndex and the spaceMatrix keys all add a column index to it.
     */
    private var firstJulianDay = 0
    var bob: StringBuilder? = null
    var chars: CharArray? = null
    var charsLen = 0
    var measuredWidth = 0f
    var weekTime: Calendar? = null
    private var weekNumberRect: Rect? = null
    var mWeekNumAscentHeight = 0
    private var todayBitmapRect: Rect? = null
    private var todayTextRect: Rect? = null
    private var todayRect: Rect? = null
    var content: CharSequence? = null
    var title: String? = null
    var eventTime: Calendar? = null
    var duration = 0
    var topY = 0
    var bottomY = 0
    var offset = 0
    var xPos = 0

    // Number of event lines that fit into one day cell
    private var eventLinesPerDay = 0
    private var rtl = false
    var displayWidth = 0
    var currentIndex = 0
    var eventDrawTime: Calendar? = null
    var eventPressTime: Calendar? = null
    var getListTime: Calendar? = null
    var dialog: Dialog? = null

    /**
     * Assigning a list clears the per-day counts, the span cache and the filtered list, and
     * creates mFocusDay with one flag per day if it does not exist yet.
     */
    var events: List<Event>? = null
        set(value) {
            field = value
            dayEventCounts.clear()
            eventSpans.clear()
            filteredEvents = null
            if (mFocusDay == null) mFocusDay = BooleanArray(daysPerWeek)
            throw NullPointerException()
        }

    /**
     * onClick casts every element to CalendarEvent, so the list may hold only that type.
     */
    private var filteredEvents: List<*>? = null

    /**
     * Keyed by Julian day; each SparseBooleanArray maps an event line index to false while that
     * line is free. onDraw replaces the whole map on every pass.
     */
    var spaceMatrix: HashMap<Int, SparseBooleanArray>? = null
        private set

    /**
     * Day buttons in column order; a button's position in this list is the day offset from
     * firstJulianDay used by onClick and onLongClick.
     */
    private var clickButtons: List<View>? = null
    /**
     * One flag per day column, true for days inside the focused month; onDraw reads it to split
     * the background only when numWeeks is 6, so it must be non-null by then.
     */
    var mFocusDay: BooleanArray? = null

    private var mViewHeight = -1

    private val eventPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mTodayBackgroundEventPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val headerPaint = TextPaint()

    private val dayPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)

    private val linePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private val bounds = RectF()
    private val eventRect = Rect()
    private val textRect = Rect()

    // Height of one line of header text, measured with a StaticLayout
    private var headerTextHeight = -1
    /**
     * Column of today within this row, or -1 when the row does not contain today; refreshed at
     * each draw.
     */
    private var todayColumn = -1

    private val mHandler = Handler()

    private val dayEventCounts = SparseIntArray()
    private val eventSpans = SparseIntArray()

    /**
     * Built once, on first access, with the width at that moment; later size changes do not
     * rebuild it, and only its week-number spacing is refreshed from onDraw.
     */
    private val layoutHelper: LayoutHelper by lazy {
        LayoutHelper(width, 7, rtl).apply {
            weekNumberSpacing = this@WeekView.weekNumberSpacing
        }
    }
    private val untitledLabel: String by lazy { context.getString(R.string.no_title_label) }

    var mToday: Calendar = Calendar.getInstance()

    /**
     * firstDayOfWeek is copied on first access only, so changing firstDayOfWeek afterwards does
     * not reach this calendar.
     */
    val firstJulianDayCalendar: Calendar by lazy {
        Calendar.getInstance().apply {
            firstDayOfWeek = this@WeekView.firstDayOfWeek
            minimalDaysInFirstWeek = 1
        }
    }

    private var mWidth = -1
    var firstDayOfWeek = 1
    var r: Rect = Rect()
    var p: Paint = Paint()
    /**
     * Both colors are recomputed from settings in every onDraw; focusColor ends up holding the
     * other-month background color.
     */
    private var backgroundColor = -1
    private var focusColor = 0xFFEEEEEE.toInt()
    /**
     * Only the value 6 enables the in-month/out-of-month background split in onDraw; any other
     * value paints one plain background.
     */
    private var numWeeks = 6

    val mWeekNumPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = context.getColor(R.color.week_num_label)
            textAlign = Paint.Align.RIGHT
        }
    }

    val now: Calendar by lazy { Calendar.getInstance() }

    private val eventRectF = RectF()

    /**
     * -1 never matches a real size, so the first onDraw always applies the text sizes to the
     * paints.
     */
    private var lastDayTextSize = -1
    private var lastHeaderTextSize = -1

    private val mScale: Float by lazy { context.resources.displayMetrics.density }
    private val layoutConfig: LayoutConfig by lazy { LayoutConfig() }

    /**
     * bounds mirrors the view's full area and is updated on every size change.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        bounds.set(
            0f,
            0f,
            w.toFloat(),
            h.toFloat()
        )
    }

    /**
     * Resolves the tapped button to a day, rebuilds that day at midnight and takes its Julian
     * number. It then builds a time window and collects the events that fall on the day. A view
     * not in clickButtons gives index -1, the day before firstJulianDay.
     */
    override fun onClick(v: View) {
        val index = getButtonIndex(v)
        val day = CalendarUtils.fromJulianDay(null, firstJulianDay + index)
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        val julianDay = CalendarUtils.toJulianDay(day)
        val dayOffset = julianDay - firstJulianDay
        if (getListTime == null) {
            getListTime = Calendar.getInstance(TimeZone.getDefault())
        }
        getListTime!!.timeZone = TimeZone.getDefault()
        // The window starts dayOffset days after epoch 0 in the default zone and ends one second
        // before the following day. For example, dayOffset 3 gives start 259,200,000 ms when there
        // is no offset shift, and end = start + 86,400,000 − 1000.
        getListTime!!.timeInMillis = 0L
        getListTime!!.set(Calendar.DAY_OF_MONTH, getListTime!!.get(Calendar.DAY_OF_MONTH) + dayOffset)
        val startTime = getListTime!!.timeInMillis
        getListTime!!.set(Calendar.DAY_OF_MONTH, getListTime!!.get(Calendar.DAY_OF_MONTH) + 1)
        val endTime = getListTime!!.timeInMillis - 1000

        if (eventPressTime == null) {
            eventPressTime = Calendar.getInstance(TimeZone.getDefault())
        }
        eventPressTime!!.timeZone = TimeZone.getDefault()
        var col: ArrayList<CalendarEvent>? = null
        val displayEvents = filteredEvents
        if (displayEvents != null) {
            val size = displayEvents.size
            for (eventIdx in 0 until size) {
                val event = filteredEvents!![eventIdx] as CalendarEvent
                // All-day events are compared by Julian day with a zero offset. One is kept if it
                // starts on the day, or starts earlier and its end day is strictly after it, so an
                // event ending exactly on that day is excluded unless it started there.
                if (event.isAllDay) {
                    val startDay = Time.getJulianDay(event.startTime, 0L)
                    if (startDay == julianDay || (startDay <= julianDay && Time.getJulianDay(event.endTime,
                            0L) > julianDay)) {
                        if (col == null) {
                            col = ArrayList()
                        }
                        col.add(event)
                    }
                } else if (event.startTime > endTime) {
                    continue
                } else if (event.startTime < startTime && event.endTime <= startTime) {
                    continue
                } else {
                    if (col == null) {
                        col = ArrayList()
                    }
                    col.add(event)
                }
            }
        }

        // With no matching events, a day other than the current date takes the current hour
        // instead of midnight.
        if (col == null) {
            val now = Calendar.getInstance(TimeZone.getDefault())
            val y = day.get(Calendar.YEAR)
            val m = day.get(Calendar.MONTH)
            val d = day.get(Calendar.DAY_OF_MONTH)
            if (y != now.get(Calendar.YEAR) || m != now.get(Calendar.MONTH) || d != now.get(Calendar.DAY_OF_MONTH)) {
                day.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
            }
        }
    }

    /**
     * Computes midnight of the pressed day and returns true so the long press is consumed and no
     * click follows.
     */
    override fun onLongClick(v: View): Boolean {
        val index = getButtonIndex(v)
        val day = CalendarUtils.fromJulianDay(null, firstJulianDay + index)
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)

        return true
    }

    /**
     * Runs in a fixed order: recompute firstJulianDay and the text metrics, rebuild spaceMatrix,
     * then paint the week-number strip and backgrounds, grid lines and today highlight. Later
     * layers cover earlier ones, so reordering the steps changes what is visible.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height < 0) {
            return
        }
        EventCache.refresh()
        eventSpans.clear()
        // firstJulianDay comes from epoch 0 in the default time zone, which is also the base
        // onClick uses for its window.
        firstJulianDayCalendar.timeZone = TimeZone.getDefault()
        firstJulianDayCalendar.timeInMillis = 0L
        firstJulianDay = CalendarUtils.toJulianDay(firstJulianDayCalendar)
        mViewHeight = height
        mWidth = width
        layoutConfig.showWeekNumbers = settings.showWeekNumbers
        layoutHelper.updateWeekNumberSpacing(weekNumberSpacing)

        // Paint sizes are reapplied only when the shared day size changed; reading initY here
        // fills its cached dp offset.
        val dayTextSize = dayNumberTextSize
        if (lastDayTextSize != dayTextSize) {
            lastDayTextSize = dayTextSize
            dayPaint.textSize = dayTextSize.toFloat()
            dayPaint.ascent()
            dayPaint.descent()
            dayPaint.ascent()
            initY
        }

        val headerSize = headerTextSize
        if (lastHeaderTextSize != headerSize) {
            lastHeaderTextSize = headerSize
            headerPaint.textSize = headerSize.toFloat()
            headerPaint.ascent()
            val text = StringBuilder()
            text.append("")
            // The header line height is measured with a one-column-wide StaticLayout using end
            // truncation, and getLineBottom(0) gives the height of the first line.
            val layoutWidth = mWidth / 7
            headerTextHeight = StaticLayout(
                text, 0, text.length, headerPaint, layoutWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true,
                TextUtils.TruncateAt.END, layoutWidth
            ).getLineBottom(0)
            headerPaint.descent()
            headerPaint.ascent()
        }

        spaceMatrix = HashMap()
        dayPaint.textSize = dayNumberTextSize.toFloat()
        val startY = initY
        // Lines per day equal the height left below initY divided by the height of one line plus
        // padding. For example, height 300, startY 60, rowPadding 4 and headerTextHeight 36 give
        // 240 / 40 = 6 lines. A zero header height falls back to 1, which avoids a zero divisor
        // when padding is also zero.
        eventLinesPerDay = if (headerTextHeight == 0) 1
        else (mViewHeight - startY) / (layoutConfig.rowPadding + headerTextHeight)

        // One free/used flag per event line for each day of the week
        var julianDay = firstJulianDay
        // Keys are consecutive Julian days starting at firstJulianDay, one per column, and every
        // line starts out free.
        for (day in 0 until daysPerWeek) {
            val slots = SparseBooleanArray()
            for (line in 0 until eventLinesPerDay) {
                slots.put(line, false)
            }
            spaceMatrix!![julianDay] = slots
            julianDay++
        }

        // In right-to-left mode the week-number strip sits on the right edge. A color of
        // Int.MIN_VALUE in settings means "use the default" throughout this method.
        if (rtl) {
            if (settings.showWeekNumbers) {
                if (weekNumberRect == null) {
                    weekNumberRect = Rect()
                }
                weekNumberRect!!.left = mWidth - weekNumberSpacing
                weekNumberRect!!.right = mWidth
                weekNumberRect!!.top = 0
                weekNumberRect!!.bottom = mViewHeight
                val weekNumberBackground = settings.weekNumberBackgroundColor
                if (weekNumberBackground == Int.MIN_VALUE) {
                    p.color = settings.defaultWeekNumberBackgroundColor
                } else {
                    p.color = weekNumberBackground
                }
                canvas.drawRect(weekNumberRect!!, p)
            }
            val monthColor = settings.monthBackgroundColor
            backgroundColor = if (monthColor == Int.MIN_VALUE) settings.defaultMonthBackgroundColor else monthColor
            val otherMonthColor = settings.otherMonthBackgroundColor
            focusColor = if (otherMonthColor == Int.MIN_VALUE) settings.defaultOtherMonthBackgroundColor else otherMonthColor
            r.top = 1
            r.bottom = mViewHeight
            if (numWeeks == 6) {
                // Leading days outside the month: the scan stops at the last of them. With
                // [F,F,T,T,T,T,T] index is 1, and in RTL getColumnX(1) = width − spacing −
                // 2·cellWidth. The right-hand part from there to the strip, covering columns 0 and
                // 1, gets focusColor and the rest gets backgroundColor.
                if (!mFocusDay!![0]) {
                    // Last day of the leading run of days outside the focused month
                    var index = 0
                    while (index + 1 < mFocusDay!!.size && !mFocusDay!![index + 1]) {
                        index++
                    }
                    r.right = mWidth - weekNumberSpacing
                    r.left = getColumnX(index)
                    p.color = focusColor
                    canvas.drawRect(r, p)
                    r.left = 0
                    r.right = getColumnX(index)
                    p.color = backgroundColor
                    canvas.drawRect(r, p)
                } else {
                    // With [T,T,T,T,T,F,F] the scan stops at index 5 and column becomes 4;
                    // getColumnX(4) is the right edge of column 5 in RTL. The left part, covering
                    // columns 5 and 6, gets focusColor and the right part gets backgroundColor.
                    var index = mFocusDay!!.size - 1
                    if (!mFocusDay!![index]) {
                        // First day of the trailing run of days outside the focused month
                        while (index - 1 >= 0 && !mFocusDay!![index - 1]) {
                            index--
                        }
                        r.right = mWidth - weekNumberSpacing
                        val column = index - 1
                        r.left = getColumnX(column)
                        p.color = backgroundColor
                        canvas.drawRect(r, p)
                        r.left = 0
                        r.right = getColumnX(column)
                        p.color = focusColor
                        canvas.drawRect(r, p)
                    } else {
                        r.right = mWidth - weekNumberSpacing
                        r.left = 0
                        p.color = backgroundColor
                        canvas.drawRect(r, p)
                    }
                }
            } else {
                r.right = mWidth - weekNumberSpacing
                r.left = 0
                p.color = backgroundColor
                canvas.drawRect(r, p)
            }
        } else {
            // Left-to-right mode: the week-number strip occupies the left edge from 0 to
            // weekNumberSpacing.
            val monthColor = settings.monthBackgroundColor
            backgroundColor = if (monthColor == Int.MIN_VALUE) settings.defaultMonthBackgroundColor else monthColor
            val otherMonthColor = settings.otherMonthBackgroundColor
            focusColor = if (otherMonthColor == Int.MIN_VALUE) settings.defaultOtherMonthBackgroundColor else otherMonthColor
            if (settings.showWeekNumbers) {
                if (weekNumberRect == null) {
                    weekNumberRect = Rect()
                }
                weekNumberRect!!.left = 0
                weekNumberRect!!.right = weekNumberSpacing
                weekNumberRect!!.top = 0
                weekNumberRect!!.bottom = mViewHeight
                val weekNumberBackground = settings.weekNumberBackgroundColor
                if (weekNumberBackground == Int.MIN_VALUE) {
                    p.color = settings.defaultWeekNumberBackgroundColor
                } else {
                    p.color = weekNumberBackground
                }
                canvas.drawRect(weekNumberRect!!, p)
            }
            r.top = 1
            r.bottom = mViewHeight
            if (numWeeks == 6) {
                // The scan starts at 1 because column 0 is already known to be outside the month,
                // and it stops at the first in-month day. With [F,F,T,...] index is 2, so from the
                // spacing to getColumnX(2) is painted focusColor and the rest backgroundColor.
                if (!mFocusDay!![0]) {
                    // First day that belongs to the focused month
                    var index = 1
                    while (index < mFocusDay!!.size && !mFocusDay!![index]) {
                        index++
                    }
                    r.right = getColumnX(index)
                    r.left = layoutConfig.computeWeekNumberSpacing()
                    p.color = focusColor
                    canvas.drawRect(r, p)
                    r.left = getColumnX(index)
                    r.right = mWidth
                    p.color = backgroundColor
                    canvas.drawRect(r, p)
                } else {
                    var index = mFocusDay!!.size - 1
                    // With [T,T,T,T,T,F,F] index becomes 5, so getColumnX(5) to the right edge
                    // gets focusColor and the span before it gets backgroundColor.
                    if (!mFocusDay!![index]) {
                        // First day of the trailing run of days outside the focused month
                        while (index - 1 >= 0 && !mFocusDay!![index - 1]) {
                            index--
                        }
                        r.right = mWidth
                        r.left = getColumnX(index)
                        p.color = focusColor
                        canvas.drawRect(r, p)
                        r.left = layoutConfig.computeWeekNumberSpacing()
                        r.right = getColumnX(index)
                        p.color = backgroundColor
                        canvas.drawRect(r, p)
                    } else {
                        r.right = mWidth
                        r.left = getColumnX(0)
                        p.color = backgroundColor
                        canvas.drawRect(r, p)
                    }
                }
            } else {
                r.right = mWidth
                r.left = getColumnX(0)
                p.color = backgroundColor
                canvas.drawRect(r, p)
            }
        }

        // A top border, then one vertical line per column. In RTL, getColumnX(i − 1) is the right
        // edge of column i, so the lines mark each column's start edge in both directions.
        canvas.drawLine(0.0f, 0.0f, width.toFloat(), 0.0f, linePaint)
        if (settings.showVerticalGridLines) {
            for (i in 0 until 7) {
                val x = if (rtl) getColumnX(i - 1).toFloat() else getColumnX(i).toFloat()
                canvas.drawLine(x, 0.0f, x, mViewHeight.toFloat(), linePaint)
            }
        }

        // The highlight is chosen by settings.todayHighlightStyle and drawn only when today falls
        // inside this row.
        val today = todayIndex
        todayColumn = today
        if (today != -1) {
            when (settings.todayHighlightStyle) {
                // Style 0 places a bitmap around today's day number. In RTL its left edge is the
                // column's right edge minus padding minus the measured width of today's date. The
                // rect is sized from the bounds of "27": for a width of 30 it starts 10 px left,
                // is 48 px wide and 42 px tall, raised by todayTopOffset, which is computed once.
                0 -> {
                    if (dayNumberTextSize != 0) {
                        dayPaint.textSize = dayNumberTextSize.toFloat()
                        if (todayBitmap == null) {
                            todayBitmap = resources.getDrawable(R.drawable.today_highlight) as BitmapDrawable
                        }
                        val left = if (rtl) {
                            now.timeInMillis = System.currentTimeMillis()
                            val textWidth = dayPaint.measureText(now.get(Calendar.DAY_OF_MONTH).toString()).toInt()
                            getColumnX(todayColumn - 1) - initialPadding - textWidth
                        } else {
                            val columnX = getColumnX(todayColumn)
                            initialPadding + columnX
                        }
                        if (todayBitmapRect == null) {
                            todayBitmapRect = Rect(0, 0, todayBitmap!!.intrinsicWidth, todayBitmap!!.intrinsicHeight)
                        }
                        val textBounds = Rect()
                        TextBoundsUtils.getTextBounds(dayPaint, "27", textBounds)
                        if (todayRect == null) {
                            todayRect = Rect()
                        }
                        todayRect!!.left = left - textBounds.width() / 3
                        todayRect!!.right = todayRect!!.left + (textBounds.width() * 1.61).toInt()
                        val padding = initialPadding
                        if (todayTopOffset == -1) {
                            todayTopOffset = DimensionUtils.dpToPx(context, 2)
                        }
                        todayRect!!.top = padding - todayTopOffset
                        todayRect!!.bottom = todayRect!!.top + (todayRect!!.width() * 0.8787878788).toInt()
                        canvas.drawBitmap(todayBitmap!!.bitmap, todayBitmapRect, todayRect!!, null)
                        headerPaint.strokeWidth = strokeWidth.toFloat()
                    }
                }
                // Style 1 strokes a border inset by half the border width so the stroke stays
                // inside the cell. With width 2, top is 2 and bottom is height − 1. The style is
                // reset to FILL because style 4 fills with the same paint.
                1 -> {
                    if (todayRect == null) {
                        todayRect = Rect()
                    }
                    todayRect!!.top = todayBorderWidth / 2 + 1
                    todayRect!!.bottom = mViewHeight - ceil(todayBorderWidth / 2.0f).toInt()
                    mTodayBackgroundEventPaint.style = Paint.Style.STROKE
                    mTodayBackgroundEventPaint.strokeWidth = todayBorderWidth.toFloat()
                    todayRect!!.left = todayBorderWidth / 2 + getColumnX(todayColumn)
                    if (rtl) {
                        todayRect!!.right = getColumnX(todayColumn - 1) - ceil(todayBorderWidth / 2.0f).toInt()
                    } else {
                        todayRect!!.right = getColumnX(todayColumn + 1) - ceil(todayBorderWidth / 2.0f).toInt()
                    }
                    mTodayBackgroundEventPaint.color = settings.todayHighlightColor
                    canvas.drawRect(todayRect!!, mTodayBackgroundEventPaint)
                    mTodayBackgroundEventPaint.style = Paint.Style.FILL
                }
                2 -> {
                    if (dayNumberTextSize != 0) {
                        dayPaint.textSize = dayNumberTextSize.toFloat()
                        now.timeInMillis = System.currentTimeMillis()
                        throw NullPointerException()
                    }
                }
                3 -> {
                    if (dayNumberTextSize != 0) {
                        dayPaint.textSize = dayNumberTextSize.toFloat()
                        getColumnX(todayColumn)
                        if (todayTextRect == null) {
                            todayTextRect = Rect()
                        }
                        throw NullPointerException()
                    }
                }
                // Style 4 fills the whole column from its left edge for one cellWidth and the full
                // view height.
                4 -> {
                    val left = getColumnX(today)
                    if (todayRect == null) {
                        todayRect = Rect()
                    }
                    todayRect!!.left = left
                    todayRect!!.top = 0
                    todayRect!!.right = todayRect!!.left + cellWidth
                    todayRect!!.bottom = todayRect!!.top + mViewHeight
                    mTodayBackgroundEventPaint.color = settings.todayHighlightColor
                    canvas.drawRect(todayRect!!, mTodayBackgroundEventPaint)
                }
            }
        }
        throw NullPointerException()
    }

    /**
     * Matches by identity, not equality; returns -1 when the list is null or the view is absent.
     */
    fun getButtonIndex(view: View?): Int {
        val buttons = clickButtons
        if (buttons != null) {
            val size = buttons.size
            for (i in 0 until size) {
                if (clickButtons!![i] === view) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Affects getColumnX immediately, but layoutHelper copies rtl on first access, so this must be
     * set before that.
     */
    fun setRTL(rtl: Boolean) {
        this.rtl = rtl
    }

    fun setWeeksPerPage(weeksPerPage: Int) {
        this.numWeeks = weeksPerPage
    }

    fun setEventHandler(handler: EventHandler?) {
    }

    /**
     * Registers this view as the click and long-click listener of each button; list order defines
     * which day each button maps to.
     */
    fun setClickButtons(buttons: List<View>?) {
        clickButtons = buttons
        clickButtons?.let { cb ->
            val size = cb.size
            for (i in 0 until size) {
                val button: View = cb[i]
                button.setOnClickListener(this)
                button.setOnLongClickListener(this)
            }
        }
    }

    /**
     * Companion state is shared by every WeekView: text sizes, the today bitmap, the lunar maps
     * and dp-derived caches are computed once for all instances.
     */
    companion object {
        private val settings = ViewSettings
        private var strokeWidth = 2
        private var todayBitmap: BitmapDrawable? = null
        private val daysPerWeek = 7
        private var lunarDates: HashMap<Int, String>? = null
        private var lunarDateDrawFlags: HashMap<Int, Boolean>? = null
        private val formatter = Formatter(StringBuilder(50), Locale.getDefault())
        private var todayBorderWidth = 2
        /**
         * -1 marks the dp-derived values as not yet computed; the first caller's context converts
         * them and later instances reuse the result.
         */
        private var todayTopOffset = -1
        private var nonAlldayGapPx = -1
        private var initYOffset = -1
        private const val initYGap = 2
        var dayNumberTextSize = 32
        var headerTextSize = 14

        @JvmStatic
        fun getLunarDateDrawMap(): HashMap<Int, Boolean> {
            if (lunarDateDrawFlags == null) {
                lunarDateDrawFlags = HashMap()
            }
            return lunarDateDrawFlags!!
        }

        @JvmStatic
        fun getLunarDateMap(): HashMap<Int, String> {
            if (lunarDates == null) {
                lunarDates = HashMap()
            }
            return lunarDates!!
        }
    }

    /**
     * Compares today's Julian day against each of the seven columns. With firstJulianDay 2460000
     * and today 2460003 the result is 3; any day outside the row gives -1.
     */
    private val todayIndex: Int
        get() {
            mToday.timeZone = TimeZone.getDefault()
            mToday.timeInMillis = System.currentTimeMillis()
            val julianToday = CalendarUtils.toJulianDay(mToday)
            val firstJulianDay = this.firstJulianDay
            for (i in 0 until daysPerWeek) {
                if (julianToday == firstJulianDay + i) {
                    return i
                }
            }
            return -1
        }

    private val nonAlldayGap: Int
        get() {
            if (nonAlldayGapPx == -1) {
                nonAlldayGapPx = DimensionUtils.dpToPx(context, initYGap)
            }
            return nonAlldayGapPx
        }

    /**
     * The day-number line height, rounded as descent − ascent + 0.5 and truncated, plus
     * initialPadding and a cached dp gap. With padding 8, ascent −30, descent 8 and a gap of 4,
     * the result is 8 + 38 + 4 = 50. It reads dayPaint, so the text size must be applied first.
     */
    private val initY: Int
        get() {
            if (initYOffset == -1) {
                initYOffset = DimensionUtils.dpToPx(context, initYGap)
            }
            return (if (dayNumberTextSize != 0) initialPadding + (dayPaint.descent() - dayPaint.ascent() + 0.5f).toInt() else initialPadding) +
                    initYOffset
        }

    /**
     * Delegated to layoutConfig, whose showWeekNumbers flag onDraw updates before any drawing.
     */
    private val weekNumberSpacing: Int
        get() = layoutConfig.computeWeekNumberSpacing()

    val weekStartTime: Long
        get() = 0L

    /**
     * LTR spreads the width minus the week-number strip, when shown, over seven columns using
     * integer math. RTL counts from the right: width − spacing − cellWidth·(index + 1) is the left
     * edge of column index, and index −1 gives the right edge of column 0. With width 700, no
     * spacing and index 1, LTR returns 100 and RTL returns 500.
     */
    fun getColumnX(index: Int): Int {
        var totalWidth = width
        if (settings.showWeekNumbers) {
            totalWidth -= weekNumberSpacing
        }
        return if (rtl) {
            width - weekNumberSpacing - cellWidth * (index + 1)
        } else {
            weekNumberSpacing + index * totalWidth / daysPerWeek
        }
    }

    /**
     * Integer division, so leftover pixels stay unassigned; width 705 with no spacing gives 100
     * per cell and 5 px spare.
     */
    val cellWidth: Int
        get() = (width - weekNumberSpacing) / daysPerWeek

    val effectiveWidth: Int
        get() = width - weekNumberSpacing

    val initialPadding: Int
        get() = layoutConfig.initialPadding

    /**
     * Converted from dp on every read; nothing is cached.
     */
    val firstItemPadding: Int
        get() = DimensionUtils.dpToPx(context, layoutConfig.firstItemPadding)
}
