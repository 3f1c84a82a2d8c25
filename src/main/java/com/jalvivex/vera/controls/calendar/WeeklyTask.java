/*
 * Draws one week row of a month grid as a custom View: shading for days outside the shown month,
 * grid lines, a marker for today in one of five styles, day numbers, an optional week number,
 * event bars, a pressed-day tint, optional lunar dates and "+N" counts of hidden events.
 * setWeekStartTime and setMonthDataProvider (through reloadMonthData and splitEvents) split the
 * shared event list into events that span several days and events that stay within one day. On
 * each draw, onDraw rebuilds spaceMatrix, a per-day map of which event rows are taken. It places
 * the multi-day events first and then the single-day events into the first free rows, and counts
 * the events that do not fit. Many appearance settings are static, so every row picks up a change
 * on its next draw. The touch helpers turn an x coordinate into a column and collect that day's
 * events for a dialog or for event creation.
 */
package com.jalvivex.vera.controls.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalvivex.R;
import com.jalvivex.calendar.adapter.EventListAdapter;
import com.jalvivex.ui.graphics.drawable.EventSpanDrawable;
import com.jalvivex.vera.domain.CalendarEvent;
import com.jalvivex.vera.domain.CalendarEvent2;
import com.jalvivex.vera.utils.DimensionUtil;
import com.jalvivex.vera.utils.TextBoundsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lunar.calendar.core.LunarCalendar;

public class WeeklyTask extends View {

    /**
     * Julian days whose lunar date is drawn even when they are not the first column;
     * drawLunarDates adds a day here when its lunar day is 1. The map is static, so all rows share
     * it.
     */
    private static HashMap<Integer, Boolean> lunarDateDrawMap;

    /**
     * Colour for event text drawn on a filled bar. It is an ARGB int, and the default -1 is opaque
     * white.
     */
    public static int eventTextColor = -1;

    // User's preference for custom event colored bar.
    public static int customEventColor = -1;

    /**
     * Picks the 24-hour or 12-hour flags when getEventLayout puts the start time in front of a
     * timed event's title.
     */
    public static boolean use24HourFormat;

    /**
     * When true, timed (non all-day) events get their formatted start time before the title.
     */
    public static boolean showEventTime;

    /**
     * Display density, 0 until the first initView. Because it is static, the pixel sizes below are
     * scaled only once per process, not once per row.
     */
    private static float density;

    private static String editLabel;

    /**
     * Margin around the "+" drawn on a long-pressed day, in dp until initView scales it to pixels.
     */
    private static int cellMargin = 4;
    /**
     * Stroke width of the "+" lines, scaled by density in initView.
     */
    private static int strokeWidth = 2;
    /**
     * Upper bound on the "+" icon size, scaled by density in initView.
     */
    private static int maxIconSize = 16;

    public static int saturdayColor = -1;

    public static int sundayColor = -1;

    /**
     * Scaled by density in initView; initWeekNumberPaint also uses it as the week-number text
     * size.
     */
    protected static int lunarTextSize = 12;

    private static String newEventLabel;
    private static String untitledLabel;
    private static EventController eventController;
    private static String longPressTitle;
    private static String[] longPressItems;
    private static BitmapDrawable todayHighlight;
    private static LongPressListener longPressListener;

    /**
     * Number of day columns; sizes the spaceMatrix loop, inMonthDays, dayNumberStrings and the
     * per-column counters.
     */
    protected static int weekDayCount = 7;

    protected static boolean showWeekNumber;

    public static boolean showDayLines = true;

    // user's preference for auto coloring of event
    public static boolean autoEventColor = true;

    // user's preference for rounding event's corners
    public static boolean roundEventCorners;

    // User's preference for whether the calendar event's inner part is
    // filled. if false, only the border portion is filled.
    public static boolean showEventFill;

    /**
     * When true, drawLunarDates draws lunar dates, and drawOverflowCounts gives their spot to the
     * lunar text.
     */
    public static boolean showLunarDates;

    /**
     * Chooses the today marker in drawToday: 0 bitmap, 1 outline, 2 circle, 3 filled bar, 4 tint
     * over the whole cell; any other value draws no marker.
     */
    public static int viewMode;

    /**
     * Colour of the today marker in every style except the bitmap one.
     */
    public static int accentColor = 0xFF4285F4;

    /**
     * Cache from Julian day to lunar "month.day" text, filled by drawLunarDates and shared by all
     * rows.
     */
    private static HashMap<Integer, String> lunarDateMap;

    /**
     * Shared builder behind formatter; getEventLayout clears it before each
     * DateUtils.formatDateRange call, because the formatter appends to it.
     */
    protected static StringBuilder formatBuilder = new StringBuilder(50);
    protected static Formatter formatter = new Formatter(formatBuilder,
            Locale.getDefault());

    /**
     * Padding cached in pixels; -1 means not yet converted from dp. The static caches below follow
     * the same rule.
     */
    private static int cachedInitialPadding = -1;
    /**
     * Top offset of the out-of-month shading and the today outline.
     */
    private static int topOffset = 1;
    /**
     * Stroke width of the today outline, scaled by density in initView.
     */
    private static int todayBorderWidth = 2;
    private static int cachedSmallPadding = -1;
    private static int cachedFilledRectPadding = -1;
    // gap between alldays and normal events
    private static int cachedNonAlldayGap = -1;
    /**
     * Horizontal inset and corner radius of rounded event bars; initView multiplies it by density
     * once.
     */
    public static float eventInset = 2.0F;
    /**
     * Optional factory for the adapter in showEventsDialog; when it is null, a plain
     * EventListAdapter is built.
     */
    private static AdapterFactory adapterFactory = null;
    /**
     * How many text lines an event may take: 0 (isDefaultLayout) limits lines only by the free
     * space in the cell, 5 (isCompactLayout) shares rows between the events of a day, and any
     * other value caps each event at that many lines.
     */
    public static int layoutMode = 0;

    // maps a calendar color to the darker color used for drawing
    private static HashMap<Integer, Integer> colorMap;

    /**
     * Gap between the day-number line and the first event row, 2dp once converted.
     */
    private static int cachedRowGap = -1;
    /**
     * Day-number text size in pixels. The initial 32 is used as raw pixels until setTextSize
     * converts an sp value.
     */
    private static int textSize = 32;
    /**
     * Event text size in pixels. The initial 14 is raw pixels until setEventTextSize is called.
     */
    private static int eventTextSize = 14;
    private static boolean darkTheme = false;
    public static boolean showMultiDayArrows = false;
    public static boolean showSpanEdges = true;

    /**
     * Start of the row in milliseconds; set by initWeekNumberPaint from anchorTime and later by
     * setWeekStartTime.
     */
    private long weekStartTime;
    /**
     * Upper bound used with weekStartTime to decide which events belong to this row.
     */
    private long rangeEnd;
    /**
     * Julian day to row occupancy: true at an index means that event row is taken on that day. It
     * is rebuilt for every draw.
     */
    private HashMap<Integer, SparseBooleanArray> spaceMatrix;
    /**
     * Text offset inside a bar with no arrow on its start side, 2dp.
     */
    private int eventLeftInset;
    /**
     * Month shown by the grid, compared with Time.month, which counts from 0, to mark the days
     * inside it.
     */
    private int month;
    private Time startTime;
    /**
     * Number of columns covered by the multi-day event being drawn.
     */
    int eventDayCount;
    private Time endTime;
    /**
     * Top of the event being drawn; drawLayout and drawSpanLayout read eventTop and eventBottom to
     * skip text outside the event.
     */
    int eventTop;
    int eventBottom;
    int eventLeft;
    /**
     * Position of this row, stored through setIndex.
     */
    private int index;
    int eventWidth;
    /**
     * Moved into the new zone by updateTimeZones.
     */
    Time scratchTime;
    private int todayJulianDay;
    private boolean isPressed;
    protected Time eventEndTime;
    /**
     * For each column, whether its date falls in month; reloadMonthData fills it and the
     * background and day-number drawing read it.
     */
    protected boolean[] inMonthDays;
    /**
     * Julian day of the first column; onDraw computes it from weekStartTime in the current zone.
     */
    private int firstJulianDay;
    /**
     * Number of event rows that fit below the day number, recomputed each draw by computeMaxRows.
     */
    private int maxRows;
    /**
     * Scratch state for truncateText: the characters of the text and its length.
     */
    char[] charBuffer;
    int textLength;
    /**
     * Whether the first provider item is a CalendarEvent; splitEvents uses it to choose how to
     * treat every item.
     */
    private boolean isCalendarEvents;
    private long lookaheadEnd;
    /**
     * Events that overlap this row and span more than one day, all-day events included; null when
     * there are none.
     */
    private List<CalendarEvent2> monthEvents;
    /**
     * Events that fall fully inside this row and stay within one day, sorted by start; null when
     * there are none.
     */
    private List<CalendarEvent2> singleDayEvents;
    private int textHeight;
    protected Paint weekNumberPaint;
    private int lastEventColor;
    protected int weekNumberBaseline;
    private int red;
    private int green;
    private int blue;
    /**
     * StaticLayout caches indexed like the event lists. They are reallocated on each draw, so a
     * layout is reused only between the two getEventLayout calls made for one event.
     */
    private StaticLayout[] singleDayLayouts = null;
    private StaticLayout[] multiDayLayouts = null;
    /**
     * Layout direction read once in initView; some methods ask Calendar.isRtl() directly.
     */
    private boolean isRtl = false;
    /**
     * Height of the row in pixels, read from getCellHeight at the start of each draw.
     */
    private int cellHeight = -1;
    private Paint eventFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    protected TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    private TextPaint eventTextPaint = null;
    private TextPaint dayTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    private TextPaint gridPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    private RectF viewRect = new RectF();
    private Rect eventRect = new Rect();
    /**
     * Scratch rectangle that holds the bar's bounds while eventRect is changed; drawLayout and
     * drawSpanLayout overwrite it with local coordinates.
     */
    private Rect eventRectBackup = new Rect();
    /**
     * Full event list for the grid; reloadMonthData falls back to CalendarFragment.events when
     * this is null.
     */
    private List<CalendarEvent2> monthDataProvider = null;
    /**
     * Inset of day numbers, lunar dates, overflow counts and the week number from the cell edges;
     * equals getInitialPadding.
     */
    private int horizontalPadding = -1;
    /**
     * Y at which the first event row starts, from getInitY.
     */
    private int initY = -1;
    /**
     * Height of one event row, measured in updateTextSizes; -1 until then.
     */
    private int rowHeight = -1;
    /**
     * Column of today, or -1 when today is not in this row.
     */
    private int todayIndex = -1;
    private Time viewTime = null;
    /**
     * Tint for the pressed day, drawn at selectionAlpha.
     */
    private int selectionColor = 0xFFF2F3F3;
    private int selectionAlpha = 128;
    /**
     * Per column, the number of events that did not fit (drawn later as "+N") and the number that
     * were placed. initSpaceMatrix resets both on every draw.
     */
    private int[] overflowCounts = new int[7];
    private int[] shownCounts = new int[7];
    private Time nowTime = null;
    /**
     * Refreshes nowTime and todayJulianDay and reschedules itself when it runs.
     */
    private final TimeTicker timeTicker = new TimeTicker();
    private Handler handler = new Handler();
    private String timeZone = null;
    /**
     * Julian day to the number of events touching that day; filled by countEventsPerDay in compact
     * mode and cleared only by setMonthDataProvider.
     */
    private SparseIntArray eventCounts = new SparseIntArray();
    /**
     * Cache of computeRowLimit per Julian day, cleared at the start of each draw.
     */
    private SparseIntArray rowLimits = new SparseIntArray();
    /**
     * Passed to Calendar.getTimeZone as a callback. When it runs, it reads the zone again,
     * recomputes the range and today's column through setWeekStartTime, and redraws.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            WeeklyTask.this.timeZone = Calendar.getTimeZone(getContext(), this);
            setWeekStartTime(weekStartTime);
            invalidate();
        }
    };
    protected Time todayTime = new Time();
    StringBuilder eventTextBuilder = null;
    float measuredWidth = 0.0F;
    /**
     * Set to 2dp by drawLayout on first use; it is the text offset in left-to-right layouts and
     * the bar offset in the right-to-left custom-colour mode.
     */
    private int cachedTextGap = -1; // cache gap value for faster computation
    Time drawTime = null;
    private int viewWidth = -1;
    protected Time weekNumberTime = null;
    /**
     * Rectangle of the week-number strip, created on first need.
     */
    private Rect weekNumberRect = null;
    protected Rect weekendRect = new Rect();
    protected Paint backgroundPaint = new Paint();
    /**
     * Background for in-month days; it is replaced by a resource colour in initView.
     */
    private int primaryBackgroundColor = -1;
    private int secondaryBackgroundColor = 0xFFEEEEEE;
    private int textColor = Color.BLACK;
    /**
     * Day-of-month text of each column from reloadMonthData; the today markers measure it.
     */
    private String[] dayNumberStrings = null;
    Time nowDayTime = null;
    /**
     * Height of one event-text line; fitLayoutLines gives an event at least this much height.
     */
    private int minLinePadding = 0;
    private Rect bitmapSrcRect = null;
    private Rect textBoundsRect = null;
    private Rect todayRect = null;
    Time currentTime = null;
    private Paint circlePaint = null;
    private RectF roundRect = new RectF();
    private boolean drawInset = false;
    String currentTitle = null;
    Time endTime2 = null;
    Path gridPath = new Path();
    /**
     * Result holder reused by fitLayoutLines for every event in a draw.
     */
    private LineFit lineFit = null;
    protected Time rangeTime = null;
    Dialog dialog = null;
    private int cachedTextSize = -1;
    private int cachedEventTextSize = -1;
    /**
     * Height set through setCellHeight; -1 makes getCellHeight derive it from the parent.
     */
    private int explicitCellHeight = -1;
    /**
     * Column of the previous press; handlePress compares it with the new press to spot a second
     * long press on the same day.
     */
    private int lastPressedIndex = -1;
    private int pressedIndex = -1;
    /**
     * Start time given to the constructor; initWeekNumberPaint turns it into weekStartTime.
     */
    private long anchorTime;

    static {
        // Seeds the colour table with fixed source-to-drawing pairs. Several sources share one
        // target, and getMappedColor returns any colour already present as a target unchanged.
        colorMap = new HashMap<>();

        colorMap.put(-509406, -2883584);
        colorMap.put(-370884, -831459);
        colorMap.put(-35529, -1152256);
        colorMap.put(-21178, -1076736);
        colorMap.put(-339611, -672219);
        colorMap.put(-267901, -1914036);
        colorMap.put(-4989844, -4208334);
        colorMap.put(-8662712, -8670655);
        colorMap.put(-15292571, -16089278);
        colorMap.put(-12396910, -16738937);
        colorMap.put(-7151168, -13388167);
        colorMap.put(-6299161, -16606492);
        colorMap.put(-6306073, -12483341);
        colorMap.put(-11958553, -12624727);
        colorMap.put(-6644481, -8878646);
        colorMap.put(-4613377, -5071654);
        colorMap.put(-5997854, -6395473);
        colorMap.put(-3312410, -7527511);
        colorMap.put(-3365204, -5500074);
        colorMap.put(-618062, -2680225);
        colorMap.put(-3118236, -1737870);
        colorMap.put(-5475746, -8891321);
        colorMap.put(-4013374, -10263709);
        colorMap.put(-3490369, -5792882);

        colorMap.put(-2350809, -2883584);
        colorMap.put(-18312, -831459);
        colorMap.put(-272549, -672219);
        colorMap.put(-11421879, -16089278);
        colorMap.put(-8722497, -13388167);
        colorMap.put(-12134693, -16606492);
        colorMap.put(-11238163, -12624727);
        colorMap.put(-5980676, -8878646);
        colorMap.put(-2380289, -7527511);
        colorMap.put(-30596, -1737870);
        colorMap.put(-1973791, -10263709);
    }

    /**
     * anchorTime must be stored before initView, because initView calls initWeekNumberPaint, which
     * sets weekStartTime and the range from it.
     */
    public WeeklyTask(Context context, int month, long anchorTime) {
        super(context);
        setMonth(month);
        initLayoutParams();
        this.anchorTime = anchorTime;
        initView();
    }

    /**
     * Fills a circle in the accent colour centred on today's number. The radius is 0.6 of the text
     * line height, and the text-width and line-height gaps centre it. Example: line height 40 and
     * text width 20 give radius 24 and gapX (48 - 20) / 2 = 14, so centreX = cx - 14 + 24 = cx +
     * 10, the middle of the number. gapY (48 - 40) / 2 = 4 gives centreY = cy + 20, the middle of
     * the line.
     */
    private void drawTodayCircle(Canvas c) {
        if (textSize == 0) return;
        dayTextPaint.setTextSize(textSize);

        if (currentTime == null) {
            currentTime = new Time(timeZone);
        }

        currentTime.setToNow();

        if (textBoundsRect == null) {
            textBoundsRect = new Rect();
        }

        // Needs dayNumberStrings from reloadMonthData and a valid todayIndex; drawToday calls this
        // only when todayIndex is not -1.
        TextBoundsUtil.getTextBounds(dayTextPaint, dayNumberStrings[todayIndex], textBoundsRect);

        int cx;
        // In right-to-left layouts the number sits at the right of the cell: column start plus
        // cell width, minus padding and text width.
        if (Calendar.isRtl()) {
            cx = getDayX(todayIndex) - getInitialPadding() - textBoundsRect.width() + getCellWidth();
        } else {
            cx = getDayX(todayIndex) + getInitialPadding();
        }
        // Adding the bounds' left bearing lines the circle up with the drawn glyphs instead of the
        // text origin.
        cx += textBoundsRect.left;

        int textWidth = textBoundsRect.width();
        int lineHeight = (int) (dayTextPaint.descent() - dayTextPaint.ascent() + .5f);

        if (todayRect == null) {
            todayRect = new Rect();
        }

        // The line's top is the top padding, the same y that drawDayNumbers uses before adding
        // textHeight for the baseline.
        int cy = getInitialPadding();

        int radius = (int) (lineHeight * 0.6);

        float gapX = (radius * 2 - textWidth) / 2;
        float centerX = cx - (gapX < 0 ? 0 : gapX) + radius;
        float gapY = (radius * 2 - lineHeight) / 2;
        float centerY = cy - (gapY < 0 ? 0 : gapY) + radius;

        if (circlePaint == null) {
            circlePaint = new Paint();
            circlePaint.setFakeBoldText(true);
            circlePaint.setAntiAlias(true);
            circlePaint.setTextAlign(Paint.Align.CENTER);
            circlePaint.setStyle(Paint.Style.FILL);
        }

        circlePaint.setColor(accentColor);

        c.drawCircle(centerX, centerY, radius, circlePaint);
    }

    /**
     * The -1 values are MATCH_PARENT for width and height. A weight of 1 makes rows share the
     * parent LinearLayout's height equally.
     */
    private void initLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.weight = 1.0F;
        setLayoutParams(params);
    }

    /**
     * Fills a bar in the accent colour across today's cell, from the top to textHeight plus 6dp,
     * so the number sits inside it. drawDayNumbers paints the number white in this mode.
     */
    private void drawTodayFill(Canvas c) {
        if (textSize == 0) return;
        dayTextPaint.setTextSize(textSize);

        int cx = getDayX(todayIndex);

        if (textBoundsRect == null) {
            textBoundsRect = new Rect();
        }

        TextBoundsUtil.getTextBounds(dayTextPaint, dayNumberStrings[todayIndex], textBoundsRect);

        if (todayRect == null) {
            todayRect = new Rect();
        }

        todayRect.left = cx;
        todayRect.top = 0;
        textPaint.setStyle(Paint.Style.FILL);
        todayRect.right = todayRect.left + getCellWidth();
        todayRect.bottom = todayRect.top + textHeight + getfilledRectPadding();
        textPaint.setColor(accentColor);
        c.drawRect(todayRect, textPaint);
    }

    public static boolean isShowWeekNumber() {
        return showWeekNumber;
    }

    /**
     * Stretches the today_highlight bitmap around today's number. The box starts a third of the
     * width of "27" to the left of the text x and is 1.61 times that width wide, and its height is
     * 0.8787878788 of its width. Example: if "27" measures 30px, the box starts at cx - 10 and is
     * 48px wide and 42px tall.
     */
    private void drawTodayBitmap(Canvas c) {
        if (textSize == 0) return;
        dayTextPaint.setTextSize(textSize);

        int cx;
        if (Calendar.isRtl()) {
            if (currentTime == null) {
                currentTime = new Time(timeZone);
            }

            currentTime.setToNow();

            // In right-to-left layouts the marker is placed from the measured width of the current
            // day-of-month.
            int textWidth = (int) dayTextPaint.measureText(String.valueOf(currentTime.monthDay));
            cx = getDayX(todayIndex - 1) - getInitialPadding() - textWidth;
        } else {
            cx = getInitialPadding() + getDayX(todayIndex);
        }

        // Source rectangle covering the whole bitmap, built once per row.
        if (bitmapSrcRect == null) {
            bitmapSrcRect =
                    new Rect(0, 0, todayHighlight.getIntrinsicWidth(), todayHighlight.getIntrinsicHeight());
        }

        if (textBoundsRect == null) {
            textBoundsRect = new Rect();
        }

        // Measures the fixed string "27", not today's number, so the box is the same size
        // whichever date today is.
        TextBoundsUtil.getTextBounds(dayTextPaint, "27", textBoundsRect);

        if (todayRect == null) {
            todayRect = new Rect();
        }

        todayRect.left = cx - textBoundsRect.width() / 3;
        todayRect.right = todayRect.left + (int) (textBoundsRect.width() * 1.61);
        todayRect.top = getInitialPadding() - getSmallPadding(getContext());
        todayRect.bottom = todayRect.top + (int) (todayRect.width() * 0.8787878788);

        c.drawBitmap(todayHighlight.getBitmap(), bitmapSrcRect, todayRect, null);

        // Leaves eventTextPaint's stroke width at strokeWidth for later drawing with that paint.
        eventTextPaint.setStrokeWidth(strokeWidth);
    }

    private void checkMonthEvents() {
        if (monthEvents == null) {
        }
    }

    /**
     * Reads the zone again and moves each existing Time into it if it differs. switchTimezone
     * keeps the instant and changes only the field values.
     */
    private void updateTimeZones() {
        timeZone = Calendar.getTimeZone(getContext(), refreshRunnable);

        if (nowTime != null && !nowTime.timezone.equals(timeZone)) {
            nowTime.switchTimezone(timeZone);
        }

        if (viewTime != null && !viewTime.timezone.equals(timeZone)) {
            viewTime.switchTimezone(timeZone);
        }

        if (startTime != null && !startTime.timezone.equals(timeZone)) {
            startTime.switchTimezone(timeZone);
        }

        if (endTime != null && !endTime.timezone.equals(timeZone)) {
            endTime.switchTimezone(timeZone);
        }

        if (scratchTime != null && !scratchTime.timezone.equals(timeZone)) {
            scratchTime.switchTimezone(timeZone);
        }
    }

    /**
     * Builds one path: a top border across the full width and, when showDayLines is set, a
     * vertical line down each column edge. In right-to-left layouts getDayX(i - 1) is the right
     * edge of column i, so the lines fall on the same boundaries.
     */
    private void drawGridLines(Canvas canvas) {
        gridPath.reset();
        gridPath.moveTo(0, 0);
        gridPath.lineTo(getWidth(), 0);
        if (showDayLines) {
            for (int i = 0; i < 7; i++) {
                if (Calendar.isRtl()) {
                    gridPath.moveTo(getDayX(i - 1), 0);
                    gridPath.lineTo(getDayX(i - 1), cellHeight);
                } else {
                    gridPath.moveTo(getDayX(i), 0);
                    gridPath.lineTo(getDayX(i), cellHeight);
                }
            }
        }

        gridPath.close();
        canvas.drawPath(gridPath, gridPaint);
    }

    /**
     * Adds 1 to eventCounts for each Julian day from startDay through endDay of every multi-day
     * event, and for the start day of every single-day event. Counts add up across calls; only
     * setMonthDataProvider clears them first.
     */
    private void countEventsPerDay() {
        if (this.monthEvents != null) {
            final int mEventCount = this.monthEvents.size();
            for (int day = 0; day < mEventCount; day++) {
                CalendarEvent event = (CalendarEvent) this.monthEvents.get(day);
                int begin = event.startDay;
                int end = event.endDay;
                for (int i = begin; i <= end; i++) {
                    int count = (eventCounts.get(i)) == 0 ? 0 : eventCounts.get(i);
                    eventCounts.put(i, ++count);
                }
            }
        }

        if (this.singleDayEvents != null) {
            final int eventCount = this.singleDayEvents.size();
            for (int day = 0; day < eventCount; day++) {
                int begin = ((CalendarEvent) singleDayEvents.get(day)).startDay;
                int count = (eventCounts.get(begin)) == 0 ? 0 : eventCounts.get(begin);
                eventCounts.put(begin, ++count);
            }
        }
    }

    /**
     * Caps a Julian day at firstJulianDay + 7, one past the last column, so span counts cannot
     * reach beyond the row. Example: with firstJulianDay 100, an end day of 110 becomes 107.
     */
    private int clampJulianDay(int num) {
        if (num > firstJulianDay + 7) {
            return firstJulianDay + 7;
        } else {
            return num;
        }
    }

    /**
     * Truncates the text based on avail width
     *
     * @param avail   The available space to show the text to the user
     * @param builder The string builder to use internally.
     * @return CharSequence that contains the truncated string
     */
    private CharSequence truncateText(int avail, StringBuilder builder) {
        textLength = builder.length();

        charBuffer = builder.toString().toCharArray();

        int charsRequired = 0;
        int c = 0;
        while (c < textLength) {
            charsRequired++;
            if ((measuredWidth = eventTextPaint.measureText(charBuffer, 0, charsRequired)) > avail) {
                return builder.subSequence(0, charsRequired - 1);
            }
            c++;
        }

        return builder.toString();
    }

    /**
     * With autoEventColor on, the colour goes through the shared mapping. Otherwise the event
     * colour is rebuilt from its RGB channels, which makes it fully opaque; for example 0x80FF0000
     * becomes 0xFFFF0000.
     */
    private int getEventColor(CalendarEvent event) {
        if (autoEventColor) {
            return getMappedColor(event.getColor());
        }
        red = Color.red(lastEventColor = event.getColor());
        green = Color.green(lastEventColor);
        blue = Color.blue(lastEventColor);
        return Color.rgb(red, green, blue);
    }

    /**
     * Turns an x coordinate into a column from 0 to 6, or -1 on the week-number strip. Left to
     * right: subtract the strip width and divide by the cell width. Right to left: divide x by the
     * cell width and mirror with 6 - position. Example: width 720, strip 48 and cell 96 give x =
     * 250 → (250 - 48) / 96 = 2; in right-to-left layouts 250 / 96 = 2 → 4.
     */
    private int getDayIndexAt(float x) {
        int xx = (int) x;

        if (isShowWeekNumber()) {
            if (isRtl) {
                if (xx >= getWidth() - getWeekNumberSpacing()) {
                    return -1;
                }
            } else if (xx <= getWeekNumberSpacing()) {
                return -1;
            }
        }

        int positionX = (!isRtl ? xx - getWeekNumberSpacing() : xx) / getCellWidth();

        // Integer division leaves spare pixels at the far edge, where x can give 7; clamping keeps
        // them in the last column.
        if (positionX > 6) {
            positionX = 6;
        }

        if (isRtl) {
            return 6 - positionX;
        }
        return positionX;
    }

    /**
     * Three cases. A known source colour returns its stored drawing colour. A colour already
     * stored as a target comes back unchanged. Any other colour is darkened by adjustColor, and
     * the result is stored under the source colour.
     */
    public static int getMappedColor(int color) {
        if (colorMap.containsKey(color)) {
            color = colorMap.get(color);
        } else if (!colorMap.containsValue(color)) {
            int adjusted = adjustColor(color);
            colorMap.put(color, adjusted);
            return adjusted;
        }
        return color;
    }

    /**
     * Counts the columns a multi-day event covers from startDay, which the caller has already
     * clamped to the row. All-day events: their end is an exclusive UTC midnight, so span = endDay
     * - startDay; Mon 00:00 to Thu 00:00 gives 3. Timed events count both end days, minus one when
     * the event ends exactly at midnight; Mon 22:00 to Wed 00:00 gives 2 + 1 - 1 = 2. A result of
     * 0 or less makes drawMultiDayEvent skip the event.
     */
    private int getEventDaySpan(int startDay, CalendarEvent event) {
        int numDays;

        if (event.isAllday()) {
            numDays = clampJulianDay(Time.getJulianDay(event.getEnd(), 0L)) - startDay;
        } else {
            if (endTime2 == null) {
                endTime2 = new Time(timeZone);
            }
            endTime2.switchTimezone(timeZone);
            endTime2.set(event.getEnd());

            numDays = clampJulianDay(Time.getJulianDay(event.getEnd(), endTime2.gmtoff)) - startDay + 1;

            if (endTime2.hour == 0 && endTime2.minute == 0) {
                numDays--;
            }
        }
        return numDays;
    }

    /**
     * Builds the event text as an optional start time, the title (or untitledLabel), then the
     * location, and lays it out at the rectangle width minus the initial padding. The result is
     * stored in slot i, and an existing slot is reused when its width matches. It returns null for
     * an index outside the array or a width of zero or less.
     */
    private StaticLayout getEventLayout(StaticLayout[] layouts, int i, CalendarEvent event,
                                        Paint p, Rect r, boolean truncate) {
        if (!(i >= 0 && i < layouts.length)) {
            return null;
        }

        StaticLayout layout = layouts[i];

        if (layout != null && r.width() == layout.getWidth()) {
            // There is already a layout we can use.
            return layout;
        }

        if (eventTextBuilder == null) {
            eventTextBuilder = new StringBuilder();
        }

        eventTextBuilder.setLength(0);
        // formatDateRange is given the begin time as both ends, so it yields just the start time.
        if (!event.isAllday() && showEventTime) {
            int flags = use24HourFormat
                    ? DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_24HOUR | DateUtils.FORMAT_SHOW_TIME
                    : DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_SHOW_TIME;

            formatBuilder.setLength(0);
            eventTextBuilder.append(DateUtils.formatDateRange(getContext(), formatter, event.getBegin(),
                    event.getBegin(), flags, timeZone));
            eventTextBuilder.append(" ");
        }

        if (!TextUtils.isEmpty(event.getTitle())) {
            eventTextBuilder.append(event.getTitle());
        } else {
            eventTextBuilder.append(untitledLabel);
        }

        if (!TextUtils.isEmpty(event.getLocation())) {
            eventTextBuilder.append(' ');
            eventTextBuilder.append(event.getLocation().toString());
        }

        // Declined events get 192 alpha on the text paint; the callers pass eventTextPaint, so the
        // alpha remains until that paint's colour is next set.
        if (event.isDeclined()) {
            p.setAlpha(192);
        } else {
            p.setAlpha(255);
        }

        // When truncate is true, the text is first cut to the prefix that fits the width minus
        // horizontalPadding; the layout below also ellipsizes at the end.
        CharSequence text = truncate
                ? truncateText(r.width() - horizontalPadding, eventTextBuilder)
                : eventTextBuilder.toString();

        int widthDiff = r.width() - getInitialPadding();

        if (widthDiff <= 0) {
            return null;
        }

        // Set alignment according to layout direction
        StaticLayout mLayout;

        // Right-to-left layouts use ALIGN_OPPOSITE so the text hugs the right edge of the bar.
        if (Calendar.isRtl()) {
            mLayout = new StaticLayout(text, 0, text.length(), (TextPaint) p, widthDiff,
                    Layout.Alignment.ALIGN_OPPOSITE, 1.0F, 0.0F, true, TextUtils.TruncateAt.END, widthDiff);
        } else {
            mLayout = new StaticLayout(text, 0, text.length(), (TextPaint) p, widthDiff,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true, TextUtils.TruncateAt.END, widthDiff);
        }

        layouts[i] = mLayout;
        return mLayout;
    }

    /**
     * Stores initY and returns how many rows of rowHeight plus the row gap fit below it. Example:
     * cellHeight 200, initY 50, rowHeight 30, gap 4 → 150 / 34 = 4 rows. The text size is set
     * first because getInitY reads dayTextPaint's metrics, and a zero rowHeight returns 1 to avoid
     * dividing by zero.
     */
    private int computeMaxRows(Context context) {
        dayTextPaint.setTextSize(textSize);
        int y = this.initY = getInitY();

        if (rowHeight == 0) {
            return 1;
        }

        return (cellHeight - y) / (rowHeight + CellMetrics.getRowGap(context));
    }

    private static int getSmallPadding(Context c) {
        if (cachedSmallPadding == -1) {
            cachedSmallPadding = DimensionUtil.dpToPx(c, 2);
        }
        return cachedSmallPadding;
    }

    /**
     * Keeps an event only if it stays within one day and lies fully between weekStartTime and
     * rangeEnd. spansMultipleDays is true for every all-day event, so those never get here.
     */
    private void addSingleDayEvent(CalendarEvent2 item) {
        CalendarEvent event = (CalendarEvent) item;

        if (!spansMultipleDays(event)) {
            if (event.getBegin() >= weekStartTime
                    && event.getEnd() <= rangeEnd) {
                if (singleDayEvents == null) {
                    singleDayEvents = new ArrayList<CalendarEvent2>();
                }
                singleDayEvents.add(event);
            }
        }
    }

    /**
     * Calls getDisplayDate on items that are not CalendarEvent and drops the result; such items
     * are added to neither list.
     */
    private void touchDisplayDate(CalendarEvent2 item) {
        item.getDisplayDate();
    }

    public static String getEditLabel() {
        return editLabel;
    }

    public static AdapterFactory getFactory() {
        return adapterFactory;
    }

    /**
     * Returns the y of the first event row: top padding, plus the rounded day-number line height
     * (descent - ascent), plus a 2dp gap. The line height is left out when textSize is 0. Example:
     * padding 10, ascent -30, descent 8 and gap 4 give 52.
     */
    private int getInitY() {
        if (cachedRowGap == -1) {
            cachedRowGap = DimensionUtil.dpToPx(getContext(), 2);
        }

        int result;
        if (textSize == 0) {
            result = getInitialPadding() + cachedRowGap;
        } else {
            result = getInitialPadding() +
                    (int) (dayTextPaint.descent() - dayTextPaint.ascent() + .5f) + cachedRowGap;
        }

        return result;
    }

    public static String[] getLongPressItems() {
        return longPressItems;
    }

    public static LongPressListener getLongPressListener() {
        return longPressListener;
    }

    public static String getLongPressTitle() {
        return longPressTitle;
    }

    public static HashMap<Integer, Boolean> getLunarDateDrawMap() {
        if (lunarDateDrawMap == null) {
            lunarDateDrawMap = new HashMap<>();
        }
        return lunarDateDrawMap;
    }

    public static HashMap<Integer, String> getLunarDateMap() {
        if (lunarDateMap == null) {
            lunarDateMap = new HashMap<>();
        }
        return lunarDateMap;
    }

    public static String getNewEventLabel() {
        return newEventLabel;
    }

    private int getNonAlldayGap() {
        if (cachedNonAlldayGap == -1) {
            cachedNonAlldayGap = DimensionUtil.dpToPx(getContext(), 2);
        }

        return cachedNonAlldayGap;
    }

    /**
     * Compares today's Julian day in the row's zone with each column's Julian day from
     * firstJulianDay. Example: firstJulianDay 100 and today 103 → 3. The result is -1 when today
     * is outside the row.
     */
    private int getTodayIndex() {
        todayTime.timezone = timeZone;
        todayTime.setToNow();
        todayTime.normalize(true);
        int todayJulianDay = Time.getJulianDay(
                todayTime.toMillis(false), todayTime.gmtoff);
        int firstDay = firstJulianDay;

        for (int i = 0; i < weekDayCount; i++) {
            if (todayJulianDay == firstDay) {
                return i;
            }
            firstDay++;
        }

        return -1;
    }

    public static String getUntitledLabel() {
        return untitledLabel;
    }

    public static int getWeekDayCount() {
        return weekDayCount;
    }

    /**
     * Width of the week-number strip for the current showWeekNumber setting, as given by
     * CellMetrics.
     */
    private int getWeekNumberSpacing() {
        return CellMetrics.getWeekNumberWidth(isShowWeekNumber());
    }

    // Darkens and saturates bright colors.
    public static int adjustColor(int color) {
        // Colours with value above 0.79 get saturation times 1.3 (capped at 1) and value times
        // 0.8; others only go through the HSV round trip. Example: HSV (0.6, 0.5, 1.0) becomes
        // (0.6, 0.65, 0.8).
        float[] hsv = colorToHsv(color);
        if (hsv[2] > 0.79f) {
            hsv[1] *= 1.3f;
            hsv[1] = Math.min(hsv[1], 1.0f);
            hsv[2] *= 0.8f;
        }
        return hsvToColor(hsv[0], hsv[1], hsv[2]);
    }

    /**
     * Converts HSV to HSL with l = v(2 - s)/2 and an HSL saturation of v·s / (1 - |2l - 1|),
     * capped at 1. Example: s 0.5 and v 1 give l 0.75 and saturation 0.5 / 0.5 = 1. Inputs outside
     * 0 to 1 throw IllegalArgumentException.
     */
    private static float[] hsvToHsl(float h, float s, float v) {
        checkArgument(h >= 0f && h <= 1f);
        checkArgument(s >= 0f && s <= 1f);
        checkArgument(v >= 0f && v <= 1f);
        float l = 0.5f * v * (2.0f - s);
        s = v * s / (1.0f - Math.abs(l * 2.0f - 1.0f));
        s = Math.min(s, 1.0f);
        return new float[] { h, s, l };
    }

    /**
     * Checks row num on each later day of a span, from dayIndex + 1 to dayIndex + numDays - 1; the
     * caller checks the start day itself. A day with no entry in the map, which means it is past
     * the row, ends the check as free.
     */
    private boolean isSpaceFree(int num, int numDays, int dayIndex) {
        for (int day = 1; day < numDays; day++) {
            SparseBooleanArray sparseArray = spaceMatrix.get(dayIndex + day);

            if (sparseArray == null) {
                return true;
            } else if (sparseArray.get(num)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Zero saturation goes straight to a grey: v × 255 rounded, so v 0.5 gives 128 on every
     * channel. Other colours go through HSL.
     */
    public static int hsvToColor(float h, float s, float v) {
        checkArgument(h >= 0f && h <= 1f);
        checkArgument(s >= 0f && s <= 1f);
        checkArgument(v >= 0f && v <= 1f);
        if (s == 0) {
            int max = Math.round(v * 255f);
            return Color.rgb(max, max, max);
        }
        float[] hsl = hsvToHsl(h, s, v);
        return hslToColor(hsl[0], hsl[1], hsl[2]);
    }

    /**
     * All-day events always count as multi-day. Timed events are compared in the row's zone: a
     * different day-of-month means multi-day, unless the event ends at exactly 00:00 on the next
     * Julian day, so 22:00 to 00:00 stays a single-day event. The same day-of-month in another
     * month or year, such as Jan 5 to Feb 5, is also multi-day.
     */
    private boolean spansMultipleDays(CalendarEvent event) {
        if (event.isAllday()) {
            return true;
        }

        // startTime and endTime are created together, so a null startTime also means endTime has
        // not been created yet.
        if (startTime == null) {
            startTime = new Time(timeZone);
            endTime = new Time(timeZone);
        }

        startTime.timezone = timeZone;
        endTime.timezone = timeZone;
        startTime.set(event.getBegin());
        endTime.set(event.getEnd());

        if (startTime.monthDay != endTime.monthDay) {
            if (endTime.hour == 0 && endTime.minute == 0) {
                int julianDay = Time.getJulianDay(
                        startTime.toMillis(true), startTime.gmtoff);
                int endJulianDay = Time.getJulianDay(
                        endTime.toMillis(true), endTime.gmtoff);

                if (endJulianDay - julianDay == 1) {
                    return false;
                }
            }

            return true;
        } else if (startTime.month != endTime.month) {
            return true;
        }

        return startTime.year != endTime.year;
    }

    /**
     * Standard HSL to RGB conversion. It builds two bounds from l and s and reads each channel
     * with a hue offset: +1/3 for red, 0 for green, -1/3 for blue. Example: h 0, s 1, l 0.5 give
     * bounds 0 and 1, so red is 255 and green is 0.
     */
    public static int hslToColor(float h, float s, float l) {
        checkArgument(h >= 0f && h <= 1f);
        checkArgument(s >= 0f && s <= 1f);
        checkArgument(!(l < 0f) && !(l > 1f));
        if (s == 0) {
            int max = Math.round(l * 255f);
            return Color.rgb(max, max, max);
        }
        float rm2 = l < 0.5 ? (s + 1.0f) * l : l + s - s * l;
        float rm1 = l * 2.0f - rm2;
        int r = Math.round(hueToChannel(rm1, rm2, h + 0.3333333f) * 255f);
        int g = Math.round(hueToChannel(rm1, rm2, h) * 255f);
        int b = Math.round(hueToChannel(rm1, rm2, h - 0.3333333f) * 255f);
        return Color.rgb(r, g, b);
    }

    /**
     * Adds 1 to each entry from from to to. to is capped at the last index, so from 5 to 9 on a
     * 7-entry array touches only 5 and 6; from is not checked.
     */
    private void incrementRange(int[] range, int from, int to) {
        if (range == null) {
            return;
        }

        if (to > range.length - 1) {
            to = range.length - 1;
        }

        for (int i = from; i <= to; i++) {
            range[i]++;
        }
    }

    /**
     * Works out how many layout lines fit for an event whose top is desiredHeight, in row
     * currentRow. It adds each line's height and stops at line i when the total would pass
     * cellHeight, when i reaches a non-default layoutMode, or when currentRow + i reaches maxRows.
     * It then records max(i, 1) lines and complete = true. If every line fits, complete stays
     * false. Example: top 50, lines of 20, cellHeight 100 → 70, 90, then 110 stops with 2 lines
     * and fitHeight 90.
     */
    private LineFit fitLayoutLines(StaticLayout layout, int desiredHeight, int currentRow,
                                   LineFit fit) {
        if (fit == null) {
            fit = new LineFit();
        }

        fit.reset();
        int lineCount = layout.getLineCount();
        boolean defaultLayout = isDefaultLayout(layoutMode);
        int count = desiredHeight;

        for (int i = 0; i < lineCount; i++) {
            int scanValue = count + layout.getLineDescent(i) - layout.getLineAscent(i);
            if (scanValue > cellHeight
                    || (!defaultLayout && i == layoutMode)
                    || currentRow + i >= maxRows) {
                fit.fitHeight = count;
                if (i <= 1) {
                    fit.singleLine = true;
                    fit.lineCount = 1;
                } else {
                    fit.singleLine = false;
                    fit.lineCount = i;
                }
                fit.complete = true;
                break;
            } else {
                count = scanValue;
            }
        }

        if (!fit.complete) {
            fit.singleLine = lineCount <= 1;
            fit.lineCount = lineCount;
        }

        fit.fitHeight = count;
        // A height no larger than one line is raised to desiredHeight + minLinePadding, so an
        // event placed below the last row gets a fitHeight above cellHeight and is counted as
        // hidden.
        if (count <= desiredHeight + minLinePadding) {
            fit.fitHeight = desiredHeight + minLinePadding;
        }

        return fit;
    }

    /**
     * Creates a fresh occupancy map with maxRows free rows for each Julian day of the row, and
     * resets both per-column counters. It must run after onDraw has set firstJulianDay, cellHeight
     * and rowHeight.
     */
    private void initSpaceMatrix() {
        spaceMatrix = new HashMap<Integer, SparseBooleanArray>();
        maxRows = computeMaxRows(getContext());
        int day = firstJulianDay;
        for (int i = 0; i < weekDayCount; i++, day++) {
            SparseBooleanArray sparse = new SparseBooleanArray();
            for (int j = 0; j < maxRows; j++) {
                sparse.put(j, false);
            }
            spaceMatrix.put(day, sparse);
        }

        overflowCounts = new int[weekDayCount];
        shownCounts = new int[weekDayCount];
    }

    /**
     * Throws IllegalArgumentException with no message when the condition is false; the colour
     * conversions use it for range checks.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    private void applyTextSize() {
        dayTextPaint.setTextSize(textSize);
    }

    /**
     * Returns hue, saturation and value, each from 0 to 1.
     */
    private static float[] colorToHsv(int color) {
        float[] hsv = new float[3];
        rgbToHsv(Color.red(color), Color.green(color), Color.blue(color), hsv);
        return hsv;
    }

    private void initGridPaint() {
        gridPaint.setDither(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(0xFFE8E8E8);
    }

    /**
     * Returns the x of a column's start edge. Left to right: day × usable width / column count,
     * plus the strip width, which spreads rounding over the columns. Example: width 720, strip 48
     * → day 3 at 3 × 672 / 7 + 48 = 336. Right to left, columns run from the right: width - strip
     * - (day + 1) × cellWidth, so day 0 is at 576. getDayX(7) (left to right) and getDayX(-1)
     * (right to left) give the row's end edge.
     */
    private int getDayX(int day) {
        int initialWidth = getWidth();

        if (showWeekNumber) {
            initialWidth -= getWeekNumberSpacing();
        }

        if (isRtl) {
            return (getWidth() - getWeekNumberSpacing()) - ((day + 1) * getCellWidth());
        } else {
            return ((day * initialWidth) / weekDayCount) + getWeekNumberSpacing();
        }
    }

    public static boolean isDarkTheme() {
        return darkTheme;
    }

    public static void setAdapterFactory(AdapterFactory value) {
        adapterFactory = value;
    }

    public static void setDarkTheme(boolean theme) {
        darkTheme = theme;
    }

    public static void setEditLabel(String editLabel) {
        WeeklyTask.editLabel = editLabel;
    }

    public static void setEventController(EventController eventController) {
        WeeklyTask.eventController = eventController;
    }

    public static void setLongPressItems(String[] longPressItems) {
        WeeklyTask.longPressItems = longPressItems;
    }

    public static void setLongPressListener(LongPressListener longPressListener) {
        WeeklyTask.longPressListener = longPressListener;
    }

    public static void setLongPressTitle(String longPressTitle) {
        WeeklyTask.longPressTitle = longPressTitle;
    }

    public static void setNewEventLabel(String newEventLabel) {
        WeeklyTask.newEventLabel = newEventLabel;
    }

    public static void setShowWeekNumber(boolean value) {
        showWeekNumber = value;
    }

    public static void setUntitledLabel(String untitledLabel) {
        WeeklyTask.untitledLabel = untitledLabel;
    }

    /**
     * Draws a stroke rectangle around today's cell, inset by half the border width so the stroke
     * stays inside. Example: a border of 4 puts the top at topOffset + 2 and the bottom at
     * cellHeight - 2. The right edge comes from the next column's x in the layout direction.
     */
    private void drawTodayOutline(Canvas c) {
        if (todayRect == null) {
            todayRect = new Rect();
        }

        todayRect.top = topOffset + todayBorderWidth / 2;
        todayRect.bottom = cellHeight - (int) Math.ceil(todayBorderWidth / 2.0f);

        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(todayBorderWidth);

        todayRect.left = getDayX(todayIndex) + todayBorderWidth / 2;
        if (Calendar.isRtl()) {
            todayRect.right = getDayX(todayIndex - 1) - (int) Math.ceil(todayBorderWidth / 2.0f);
        } else {
            todayRect.right = getDayX(todayIndex + 1) - (int) Math.ceil(todayBorderWidth / 2.0f);
        }

        textPaint.setColor(accentColor);
        c.drawRect(todayRect, textPaint);

        // textPaint is shared with drawTodayFill and drawDayHighlight, so its style goes back to
        // FILL.
        textPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Standard RGB to HSV conversion, with hue divided by 6 to lie in [0, 1). Greys get hue and
     * saturation 0. Example: (255, 0, 0) → hue 0, saturation 1; (0, 0, 255) → (0 + 4) / 6 ≈ 0.667.
     * Adding 6 when green is below blue wraps negative hues in the red sector.
     */
    public static void rgbToHsv(int r, int g, int b, float[] hsv) {
        checkArgument(r > -1 && r < 256);
        checkArgument(g > -1 && g < 256);
        checkArgument(b > -1 && b < 256);
        float rf = r / 255.0f;
        float gf = g / 255.0f;
        float bf = b / 255.0f;
        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        hsv[2] = max;
        if (max == min) {
            hsv[1] = 0.0f;
            hsv[0] = 0.0f;
            return;
        }
        float delta = max - min;
        hsv[1] = delta / max;
        hsv[0] = (max == rf ? (gf - bf) / delta + (gf < bf ? 6 : 0)
                : max == gf ? (bf - rf) / delta + 2.0f : (rf - gf) / delta + 4.0f) / 6.0f;
    }

    /**
     * Draws a layout inside r. The height is mMaxHeight when it is not -1, capped at r's height.
     * Nothing is drawn when the height is 0 or r lies outside eventTop..eventBottom. When center
     * is set, the text is centred vertically. Left to right, it is moved 2dp right, or 4dp when
     * indent leaves room for a colour bar. r is overwritten with local coordinates and clipped to
     * background's height, so callers pass a scratch rectangle.
     */
    private void drawLayout(StaticLayout mLayout, Rect r, Rect background,
                            int mMaxHeight, Canvas canvas, boolean center, boolean indent) {
        int rectangleWidth = r.right - r.left;
        int rectangleHeight = r.bottom - r.top;

        if (mLayout == null) {
            return;
        }

        int height = mLayout.getHeight();

        if (mMaxHeight != -1) {
            height = mMaxHeight;
        }

        // check height
        if (height > r.height()) {
            height = r.height();
        }

        if (height == 0) {
        } else if (r.top > eventBottom || r.top + height < eventTop) {
            // if not in bounds don't draw
        } else {
            canvas.save();

            int ty = 0;
            if (center) {
                ty = (rectangleHeight - height) / 2;
            }

            if (cachedTextGap == -1) {
                cachedTextGap = DimensionUtil.dpToPx(getContext(), 2);
            }

            if (Calendar.isRtl()) {
                canvas.translate(r.left, r.top + ty);
            } else {
                if (indent) {
                    canvas.translate(r.left + cachedTextGap * 2, r.top + ty);
                    rectangleWidth -= cachedTextGap * 2;
                } else {
                    canvas.translate(r.left + cachedTextGap, r.top + ty);
                    rectangleWidth -= cachedTextGap;
                }
            }

            r.left = 0;
            r.right = rectangleWidth;
            r.top = 0;
            r.bottom = background.height();
            canvas.clipRect(r);
            mLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Converts an sp value to pixels with the display metrics. The size is static, so every row
     * picks it up when updateTextSizes sees it differ from its cached size.
     */
    public static void setTextSize(Context context, int newSize) {
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                newSize, context.getResources().getDisplayMetrics());
    }

    /**
     * Draws the text of a bar with arrow edges without centring it. The layout's top and bottom
     * padding are added to y. Left to right, the text moves right by half the bar height when the
     * start has an arrow, so it clears the point, and by eventLeftInset otherwise. Right to left,
     * only a bar with an arrow on the right side alone is moved. The clip height is mMaxHeight.
     */
    private void drawSpanLayout(StaticLayout mLayout, Rect r,
                                int mMaxHeight, boolean leftSpan, boolean rightSpan, Canvas canvas) {
        int rectangleWidth = r.right - r.left;

        if (mLayout == null) {
            return;
        }

        int height = mLayout.getHeight();

        if (mMaxHeight != -1) {
            height = mMaxHeight;
        }

        // check height
        if (height > r.height()) {
            height = r.height();
        }

        if (height == 0) {
        } else if (r.top > eventBottom || r.top + height < eventTop) {
            // if not in bounds don't draw
        } else {
            canvas.save();

            int padding = mLayout.getTopPadding() + mLayout.getBottomPadding();
            if (isRtl) {
                if (rightSpan && leftSpan) {
                    canvas.translate(r.left, r.top + padding);
                } else if (rightSpan) {
                    canvas.translate(r.left + r.height() / 2, r.top + padding);
                } else if (leftSpan) {
                    canvas.translate(r.left, r.top + padding);
                } else {
                    canvas.translate(r.left, r.top + padding);
                }
            } else {
                if (leftSpan) {
                    canvas.translate(r.left + r.height() / 2, r.top + padding);
                } else {
                    canvas.translate(r.left + eventLeftInset, r.top + padding);
                }
            }

            r.left = 0;
            r.top = 0;
            r.right = rectangleWidth;
            r.bottom = mMaxHeight;
            canvas.clipRect(r);
            mLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Event text size counterpart of setTextSize, converting sp to pixels.
     */
    public static void setEventTextSize(Context context, int newSize) {
        eventTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                newSize, context.getResources().getDisplayMetrics());
    }

    /**
     * Covers today's whole cell with the accent colour at alpha 128. setColor runs first, so the
     * alpha does not carry over from earlier uses of textPaint.
     */
    private void drawDayHighlight(Canvas canvas) {
        int xx = getDayX(todayIndex);

        if (todayRect == null) {
            todayRect = new Rect();
        }

        todayRect.left = xx;
        todayRect.top = 0;
        todayRect.right = todayRect.left + getCellWidth();
        todayRect.bottom = todayRect.top + cellHeight;

        textPaint.setColor(accentColor);
        textPaint.setAlpha(128);
        canvas.drawRect(todayRect, textPaint);
    }

    /**
     * Tints the pressed column with selectionColor. After a long press (isPressed) it also draws a
     * "+" whose size is min(smaller cell side - 2 × cellMargin, maxIconSize), centred in the cell.
     * Example: a 96×120 cell with margin 8 and maxIconSize 32 gives a 32px cross starting (96 -
     * 32) / 2 = 32px from each side.
     */
    public void drawPressedDay(Canvas canvas) {
        if (pressedIndex != -1) {
            eventTextPaint.setColor(selectionColor);
            eventTextPaint.setAlpha(selectionAlpha);
            Rect pressedRect = new Rect();

            pressedRect.left = getDayX(pressedIndex);
            pressedRect.right = pressedRect.left + getCellWidth();
            pressedRect.top = 0;
            pressedRect.bottom = cellHeight;

            canvas.drawRect(pressedRect, eventTextPaint);

            if (isPressed) {
                // draw a "+" in the middle of the pressed day
                eventTextPaint.setColor(0xff000000);
                eventTextPaint.setStrokeWidth(strokeWidth);
                int pressedWidth = pressedRect.right - pressedRect.left;
                int centerX = pressedRect.left + pressedWidth / 2;
                int centerY = pressedRect.top + pressedRect.height() / 2;

                int cellMin = Math.min(pressedRect.height(), pressedWidth)
                        - cellMargin * 2;
                int pressedHeight = Math.min(cellMin, maxIconSize);

                int pressedHeightSpacing = (pressedRect.height() - pressedHeight) / 2;
                int pressedWidthSpacing = (pressedWidth - pressedHeight) / 2;

                canvas.drawLine(pressedRect.left + pressedWidthSpacing, centerY,
                        pressedRect.right - pressedWidthSpacing,
                        centerY, eventTextPaint);
                canvas.drawLine(centerX, pressedRect.top + pressedHeightSpacing,
                        centerX,
                        pressedRect.bottom - pressedHeightSpacing, eventTextPaint);
            }
        }
    }

    /**
     * A negative value makes getCellHeight divide the parent's height instead.
     */
    public void setCellHeight(int mCellHeight) {
        this.explicitCellHeight = mCellHeight;
    }

    /**
     * Draws each column's lunar date as "month.day" at 70% of the day-number size in grey, on the
     * baseline of the day numbers, at the cell corner opposite the number. The text is computed
     * once per Julian day with LunarCalendar and cached in the static map. It is drawn only in the
     * first column or on days marked in lunarDateDrawMap.
     */
    public void drawLunarDates(Canvas canvas) {
        if (textSize == 0) return;
        if (showLunarDates) {
            dayTextPaint.setTextSize((float) (textSize * 0.7));

            int day = firstJulianDay;
            Rect bounds = null;
            // A UTC Time with setJulianDay gives the Gregorian date of the Julian day without a
            // zone shift; Time.month counts from 0, hence the + 1 below.
            Time time = new Time("UTC");

            for (int c = 0; c < weekDayCount; c++) {
                int x;
                if (Calendar.isRtl()) {
                    x = getDayX(c) + horizontalPadding;
                } else {
                    x = getDayX(c + 1) - horizontalPadding;
                }

                String dateText = getLunarDateMap().get(day);
                time.setJulianDay(day);
                time.normalize(true);

                if (dateText == null) {
                    LunarCalendar lunar = LunarCalendar.getInstance();
                    lunar.setSolarDate(time.year, time.month + 1, time.monthDay);
                    dateText = String.valueOf(lunar.getLunarMonth()) + "." + String.valueOf(lunar.getLunarDay());
                    getLunarDateMap().put(day, dateText);

                    // first day of a lunar month is always shown
                    if (lunar.getLunarDay() == 1) {
                        getLunarDateDrawMap().put(day, Boolean.TRUE);
                    }
                }

                if (c == 0 || getLunarDateDrawMap().get(day) != null) {
                    dayTextPaint.setColor(Color.GRAY);
                    if (Calendar.isRtl()) {
                        canvas.drawText(
                                dateText,
                                x,
                                getInitialPadding() + textHeight,
                                dayTextPaint);
                    } else {
                        if (bounds == null) {
                            bounds = new Rect();
                        }
                        TextBoundsUtil.getTextBounds(dayTextPaint, dateText, bounds);
                        canvas.drawText(
                                dateText,
                                x - bounds.width(),
                                getInitialPadding() + textHeight,
                                dayTextPaint);
                    }
                }

                day += 1;
            }
        }
    }

    /**
     * Refills inMonthDays and dayNumberStrings by stepping viewTime one day at a time from
     * weekStartTime; normalize handles month and year rollover. It then collects the multi-day
     * events overlapping weekStartTime..rangeEnd and calls splitEvents for the rest. viewTime must
     * already exist, which initView guarantees. Example: a row starting Jan 29 with month set to
     * February gives false, false, false, then true for Feb 1 onward.
     */
    public void reloadMonthData() {
        if (this.monthDataProvider == null) {
            this.monthDataProvider = CalendarFragment.events;
        }
        monthEvents = null;

        if (inMonthDays == null) {
            inMonthDays = new boolean[weekDayCount];
        }

        viewTime.set(weekStartTime);
        if (dayNumberStrings == null) {
            dayNumberStrings = new String[weekDayCount];
        }
        for (int i = 0; i < weekDayCount; i++) {
            inMonthDays[i] = viewTime.month == month;
            dayNumberStrings[i] = String.valueOf(viewTime.monthDay);
            viewTime.monthDay = viewTime.monthDay + 1;
            viewTime.normalize(true);
        }

        if (this.monthDataProvider != null && this.monthDataProvider.size() > 0) {
            for (CalendarEvent2 item : this.monthDataProvider) {
                CalendarEvent event = (CalendarEvent) item;

                if (event.getBegin() <= rangeEnd && event.getEnd() >= weekStartTime
                        && spansMultipleDays(event)) {
                    if (monthEvents == null) {
                        monthEvents = new ArrayList<CalendarEvent2>();
                    }

                    monthEvents.add(event);
                }
            }

            checkMonthEvents();
        }

        splitEvents();

        // Only compact layout needs per-day event counts, for getEventRowLimit.
        if (isCompactLayout(layoutMode)) {
            countEventsPerDay();
        }
    }

    /**
     * Allocates a new layout slot per multi-day event on every draw and draws them in list order,
     * so earlier events take rows first. The list index is also the layout slot.
     */
    public void drawMultiDayEvents(Canvas canvas) {
        List<CalendarEvent2> events = monthEvents;

        if (events == null) {
            return;
        }

        if (monthEvents != null) { // multiday
            eventTextPaint.setColor(eventTextColor);
            multiDayLayouts = null;

            final int size = monthEvents == null ? 0 : monthEvents.size();
            multiDayLayouts = new StaticLayout[size];
            for (int i = 0; i < size; i++) {
                if (monthEvents == null) {
                    return;
                }
                if (monthEvents.size() > i) {
                    CalendarEvent event = (CalendarEvent) monthEvents.get(i);
                    currentTitle = event.getTitle();
                    if (TextUtils.isEmpty(currentTitle)) {
                        currentTitle = untitledLabel;
                    }

                    drawMultiDayEvent(canvas, i, event, currentTitle, initY);
                }
            }
        }
    }

    /**
     * Rebuilds singleDayEvents from the provider. The first item alone decides whether all items
     * are treated as CalendarEvent. The result is sorted by start so earlier events claim the
     * upper free rows; an exception from the sort is ignored and leaves the list as built.
     */
    public void splitEvents() {
        singleDayEvents = null;
        if (this.monthDataProvider != null && this.monthDataProvider.size() > 0) {
            isCalendarEvents = this.monthDataProvider.get(0) instanceof CalendarEvent;
            for (CalendarEvent2 item : this.monthDataProvider) {
                if (isCalendarEvents) {
                    addSingleDayEvent(item);
                } else {
                    touchDisplayDate(item);
                }
            }

            // sort the single day events by start time
            if (singleDayEvents != null) {
                try {
                    Collections.sort(singleDayEvents, new EventStartComparator());
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Right-to-left version of drawBackground. The week-number strip is on the right, and in the
     * 6-week view out-of-month days are shaded with the secondary colour. Leading days: x ends at
     * the last out-of-month column, and the cells from getDayX(x) to the strip are shaded; the
     * method returns, so only one side is shaded. Trailing days: shading runs from the left edge
     * to the start of the last in-month column. With no out-of-month day, the row gets the primary
     * colour.
     */
    public void drawBackgroundRtl(Canvas canvas) {
        if (isShowWeekNumber()) {
            if (weekNumberRect == null) {
                weekNumberRect = new Rect();
            }
            weekNumberRect.left = viewWidth - getWeekNumberSpacing();
            weekNumberRect.right = viewWidth;
            weekNumberRect.top = 0;
            weekNumberRect.bottom = cellHeight;
            if (darkTheme) {
                backgroundPaint.setColor(0xff353535);
            } else {
                backgroundPaint.setColor(0xffffffff);
            }
            canvas.drawRect(weekNumberRect, backgroundPaint);
        }

        if (Calendar.getNumOfWeeks() == 6) {
            weekendRect.top = topOffset;
            weekendRect.bottom = cellHeight;

            if (!inMonthDays[0]) {
                int x = 0;

                // Finds the first in-month column. If no column is in the month, x reaches 7 and
                // the step back to 6 shades the whole row.
                do {
                    x += 1;
                } while (x < inMonthDays.length && !inMonthDays[x]);

                weekendRect.right = viewWidth - getWeekNumberSpacing();
                x -= 1;
                weekendRect.left = getDayX(x);
                backgroundPaint.setColor(secondaryBackgroundColor);
                canvas.drawRect(weekendRect, backgroundPaint);

                weekendRect.left = 0;
                weekendRect.right = getDayX(x);
                backgroundPaint.setColor(primaryBackgroundColor);
                canvas.drawRect(weekendRect, backgroundPaint);
                return;
            }

            int x = inMonthDays.length - 1;
            if (!inMonthDays[x]) {
                while (--x >= 0 && !inMonthDays[x]) {
                }
                x += 1;

                weekendRect.right = viewWidth - getWeekNumberSpacing();
                weekendRect.left = getDayX(x - 1);
                backgroundPaint.setColor(primaryBackgroundColor);
                canvas.drawRect(weekendRect, backgroundPaint);

                weekendRect.left = 0;
                weekendRect.right = getDayX(x - 1);
                backgroundPaint.setColor(secondaryBackgroundColor);
                canvas.drawRect(weekendRect, backgroundPaint);
            } else {
                weekendRect.right = viewWidth - getWeekNumberSpacing();
                weekendRect.left = 0;
                backgroundPaint.setColor(primaryBackgroundColor);
                canvas.drawRect(weekendRect, backgroundPaint);
            }
        }
    }

    /**
     * Draws "+N" in grey at 70% size, on the day-number baseline, for each column where N events
     * did not fit. A column is skipped when the lunar date takes its spot: with showLunarDates on,
     * that means the first column and any day marked in lunarDateDrawMap. The full text size is
     * restored at the end.
     */
    public void drawOverflowCounts(Canvas canvas) {
        if (textSize == 0) return;
        dayTextPaint.setTextSize((float) (textSize * 0.7));

        StringBuilder sb = new StringBuilder();
        Rect bounds = null;
        int day = firstJulianDay;

        for (int c = 0; c < 7; c++) {
            // the lunar date takes this spot when it is shown
            if (!showLunarDates || c != 0 && getLunarDateDrawMap().get(day) == null) {
                int count = overflowCounts[c];
                if (count > 0) {
                    sb.setLength(0);
                    int x;
                    if (Calendar.isRtl()) {
                        x = getDayX(c) - horizontalPadding;
                    } else {
                        x = getDayX(c + 1) - horizontalPadding;
                    }

                    sb.append("+");
                    sb.append(count);

                    if (bounds == null) {
                        bounds = new Rect();
                    }
                    TextBoundsUtil.getTextBounds(dayTextPaint, sb.toString(), bounds);
                    dayTextPaint.setColor(Color.GRAY);

                    if (Calendar.isRtl()) {
                        canvas.drawText(
                                sb.toString(),
                                x + bounds.width(),
                                getInitialPadding() + textHeight,
                                dayTextPaint);
                    } else {
                        canvas.drawText(
                                sb.toString(),
                                x - bounds.width(),
                                getInitialPadding() + textHeight,
                                dayTextPaint);
                    }
                }
            }

            day += 1;
        }

        dayTextPaint.setTextSize(textSize);
    }

    public void refreshLayout() {
        applyLayout();
    }

    /**
     * Places one single-day event in the first free row of its day; if no row is free, the row
     * index maxRows + 1 pushes it past the cell, so it is counted as hidden. It measures the text
     * lines, limits them by the occupied rows and layoutMode, marks the rows as taken, then draws
     * the fill or colour bar and the text.
     */
    public void drawSingleDayEvent(Canvas canvas, CalendarEvent event, int i,
                                   String string, int y) {
        if (spaceMatrix == null) {
            return;
        }

        int day = event.startDay;

        SparseBooleanArray sparse = spaceMatrix.get(day);
        if (sparse == null) {
            return;
        }

        int layer = maxRows + 1;
        for (int c = 0; c < maxRows; c++) {
            if (!sparse.get(c)) {
                layer = c;
                break;
            }
        }

        eventTop = y + (rowHeight + CellMetrics.getRowGap(getContext())) * layer;
        // This provisional bottom only bounds the first layout pass; it is replaced once the line
        // count is known.
        eventBottom = cellHeight - eventTop;

        int dayIndex = day - firstJulianDay;

        eventLeft = getDayX(dayIndex);

        int initWidth = showWeekNumber ? viewWidth - getWeekNumberSpacing() : viewWidth;
        int cellWidth = initWidth / weekDayCount;

        // The last column in the layout direction stretches to the view edge (minus the strip in
        // right-to-left layouts), so integer division does not leave a gap; other columns use the
        // cell width minus 1.
        if (isEdgeDay(dayIndex, true)) {
            eventWidth = viewWidth - eventLeft - 1;
            if (Calendar.isRtl()) {
                eventWidth -= getWeekNumberSpacing();
            }
        } else {
            eventWidth = cellWidth - 1;
        }

        eventRect.set(eventLeft, eventTop, eventWidth + eventLeft,
                eventBottom);

        StaticLayout mLayout;

        // With rounded fills, the text is measured at the inset width, then the rectangle is
        // restored for drawing the fill.
        if (showEventFill && roundEventCorners) {
            eventRect.left += eventInset;
            eventRect.right -= eventInset;
            mLayout = getEventLayout(singleDayLayouts, i, event,
                    eventTextPaint, eventRect, false);
            eventRect.left -= eventInset;
            eventRect.right += eventInset;
        } else {
            mLayout = getEventLayout(singleDayLayouts, i, event,
                    eventTextPaint, eventRect, false);
        }

        if (mLayout == null) {
            return;
        }

        lineFit = fitLayoutLines(mLayout, eventTop, layer, lineFit);

        // An event whose measured bottom is past the cell is counted in overflowCounts for "+N"
        // and not drawn.
        if (lineFit.fitHeight > cellHeight) {
            incrementRange(overflowCounts, dayIndex, dayIndex);
            return;
        }

        incrementRange(shownCounts, dayIndex, dayIndex);

        int linesNeeded = lineFit.lineCount;
        boolean blocked = false;
        // If any of the rows the text would need is already taken, for example by a multi-day bar,
        // the event shrinks to one line.
        for (int c = layer; c < layer + linesNeeded; c++) {
            if (sparse.get(c)) {
                blocked = true;
                break;
            }
        }

        if (blocked) {
            linesNeeded = 1;
        } else {
            // space is available, clamp to the rows allowed by the layout mode
            if (linesNeeded > 1 && !isDefaultLayout(layoutMode) && !isCompactLayout(layoutMode) && linesNeeded > layoutMode) {
                linesNeeded = layoutMode;
                lineFit.lineCount = linesNeeded;
                lineFit.complete = true;
            } else if (linesNeeded > 1 && isCompactLayout(layoutMode)) {
                int rowLimit = getEventRowLimit(dayIndex, day);
                if (linesNeeded > rowLimit) {
                    linesNeeded = rowLimit;
                    lineFit.lineCount = linesNeeded;
                    lineFit.complete = true;
                }
            }
        }

        for (int c = layer; c < layer + linesNeeded; c++) {
            if (!sparse.get(c)) {
                sparse.put(c, true);
            }
        }

        // Bottom of the event's rows without the trailing gap. Example: top 52, rowHeight 30, gap
        // 4, 2 lines → 52 + 68 - 4 = 116.
        int segmentBottom = eventTop + lineFit.lineCount
                * (rowHeight + CellMetrics.getRowGap(getContext()))
                - CellMetrics.getRowGap(getContext());
        int layoutHeight;

        // When lines were cut, the text height is the sum of the kept lines' heights; otherwise
        // the event fills its rows.
        if (lineFit.complete) {
            layoutHeight = getLayoutHeight(mLayout, linesNeeded);
            eventBottom = eventTop + layoutHeight;
        } else {
            eventBottom = segmentBottom;
            layoutHeight = -1;
        }

        boolean mEventSegmented = lineFit.singleLine;
        if (eventBottom > cellHeight) {
            eventBottom = lineFit.fitHeight;
        }

        // Sets the default text colour: customEventColor when it is set, otherwise the event's
        // colour. The fill branch below switches the text to eventTextColor.
        if (customEventColor != -1) {
            eventTextPaint.setColor(customEventColor);
        } else {
            eventTextPaint.setColor(getEventColor(event));
        }

        // Single-line events are exactly one row tall, and their text is truncated in the second
        // layout pass.
        if (blocked || linesNeeded == 1) {
            segmentBottom = eventTop + rowHeight;
            eventBottom = segmentBottom;
            mEventSegmented = true;
        }

        eventRect.bottom = segmentBottom;

        if (showEventFill) {
            eventFillPaint.setColor(getEventColor(event));
            // Declined events get a fill at 102 alpha.
            if (event.isDeclined()) {
                eventFillPaint.setAlpha(102);
            } else {
                eventFillPaint.setAlpha(255);
            }

            if (roundEventCorners) {
                roundRect.left = eventRect.left + eventInset;
                roundRect.right = eventRect.right - eventInset;
                roundRect.top = eventRect.top;
                roundRect.bottom = eventRect.bottom;

                // When the rounded bar would touch the cell bottom, its bottom is lifted by the
                // inset.
                if (eventRect.bottom + eventInset > cellHeight) {
                    roundRect.bottom = eventRect.bottom - eventInset;
                }

                canvas.drawRoundRect(roundRect, eventInset, eventInset,
                        eventFillPaint);

                eventRect.left += eventInset;
                eventRect.right -= eventInset;
            } else {
                canvas.drawRect(eventRect, eventFillPaint);
            }

            eventTextPaint.setColor(eventTextColor);
        } else if (customEventColor != -1) {
            // draw a small color bar beside the text
            eventFillPaint.setColor(getEventColor(event));

            if (Calendar.isRtl()) {
                int eventRight = getDayX(dayIndex - 1) - cachedTextGap;
                if (roundEventCorners) {
                    eventRight = (int) (eventRight - eventInset);
                }
                eventRect.set(eventRight - getNonAlldayGap(), eventTop,
                        eventRight, eventBottom);
            } else {
                int eventLeft1 = eventLeft;
                if (roundEventCorners) {
                    eventLeft1 = (int) (eventLeft1 + eventInset);
                }
                eventRect.set(eventLeft1, eventTop,
                        getNonAlldayGap() + eventLeft1, eventBottom);
            }

            canvas.drawRect(eventRect, eventFillPaint);

            eventRect.set(eventLeft, eventTop, eventLeft + eventWidth
                    - 1, eventBottom);
        } else {
            eventTextPaint.setColor(getEventColor(event));
        }

        // reuse rectangle object
        eventRectBackup.top = eventRect.top;
        eventRectBackup.bottom = eventRect.bottom;
        eventRectBackup.left = eventRect.left;
        eventRectBackup.right = eventRect.right;
        eventRect.bottom = eventBottom;

        // Second layout pass at the final size, truncating to a prefix when the event is one line;
        // the layout from the first pass is reused if its width matches.
        mLayout = getEventLayout(singleDayLayouts, i, event,
                eventTextPaint, eventRect, mEventSegmented);

        // indent moves the text past the colour bar, which exists only in custom-colour mode
        // without fill.
        drawInset = !showEventFill && customEventColor != -1;

        drawLayout(mLayout, eventRectBackup, eventRect, layoutHeight, canvas,
                true, drawInset);
    }

    /**
     * Sets the row's start and rangeEnd to start plus weekDayCount days, and recomputes today's
     * column. The events are not reloaded here, so this must come before setMonthDataProvider or
     * reloadMonthData, which filter on these values.
     */
    public void setWeekStartTime(long startTime) {
        updateTimeZones();
        anchorTime = startTime;
        lookaheadEnd = weekDayCount * DateUtils.DAY_IN_MILLIS + startTime;
        weekStartTime = startTime;
        nowTime.setToNow();
        Time.getJulianDay(nowTime.toMillis(true), nowTime.gmtoff);
        rangeEnd = lookaheadEnd;
        todayIndex = getTodayIndex();
    }

    /**
     * Recomputes today's column and draws the marker chosen by viewMode; nothing is drawn when
     * today is outside the row.
     */
    public void drawToday(Canvas canvas) {
        todayIndex = getTodayIndex();

        if (todayIndex != -1) {
            if (WeeklyTask.viewMode == 0) {
                drawTodayBitmap(canvas);
            } else if (WeeklyTask.viewMode == 1) {
                drawTodayOutline(canvas);
            } else if (WeeklyTask.viewMode == 2) {
                drawTodayCircle(canvas);
            } else if (WeeklyTask.viewMode == 3) {
                drawTodayFill(canvas);
            } else if (WeeklyTask.viewMode == 4) {
                drawDayHighlight(canvas);
            }
        }
    }

    /**
     * Draws the week number in the strip, with its baseline at the top padding plus the rounded
     * ascent of the week-number paint.
     */
    public void drawWeekNumber(Canvas canvas) {
        if (isShowWeekNumber()) {
            int x = horizontalPadding;
            if (Calendar.isRtl()) {
                x = viewWidth - getWeekNumberSpacing() + horizontalPadding;
            }
            int weekNum = getWeekNumber(weekStartTime, getContext());
            int y = getInitialPadding() + weekNumberBaseline;
            canvas.drawText(Integer.toString(weekNum), x, y, weekNumberPaint);
        }
    }

    /**
     * In compact layout, returns how many rows an event on this day may take. A lone event gets
     * the full share (maxRows / 1). When fewer events than maxRows touch the day and all of them
     * have been placed (shownCounts is incremented before this call), the last one gets maxRows
     * minus one row per other event: maxRows 5 and 3 events → 3. Otherwise each gets an equal
     * share.
     */
    public int getEventRowLimit(int dayIndex, int julianDay) {
        if (eventCounts.get(julianDay) == 1) {
            return computeRowLimit(julianDay);
        } else if (eventCounts.get(julianDay) < maxRows && shownCounts[dayIndex] == eventCounts.get(julianDay)) {
            return maxRows - (eventCounts.get(julianDay) - 1);
        } else {
            return computeRowLimit(julianDay);
        }
    }

    /**
     * Caches maxRows / events-on-day, at least 1, per Julian day; a stored 0 reads as not yet
     * computed. A day with no counted events counts as one. Example: maxRows 4 and 3 events → 1.
     */
    public int computeRowLimit(int julianDay) {
        if (rowLimits.get(julianDay) == 0) {
            int mEventCount = eventCounts.get(julianDay) == 0 ? 1 : eventCounts.get(julianDay);
            int max = maxRows / mEventCount;
            max = max < 1 ? 1 : max;
            rowLimits.put(julianDay, max);
        }

        return rowLimits.get(julianDay);
    }

    /**
     * Returns local midnight of the tapped column's Julian day, or null on the week-number strip.
     */
    public Time getDayIndexFromTime(float touchX) {
        int index = getDayIndexAt(touchX);

        if (index == -1) {
            return null;
        }

        if (index > 6) {
            index = 6;
        }

        Time time = new Time(timeZone);
        time.setJulianDay(firstJulianDay + index);
        return time;
    }

    /**
     * Weekday of the row's first day, with 0 for Sunday through 6 for Saturday as Time counts
     * them.
     */
    public int getWeekStartDay(Context context) {
        viewTime.set(weekStartTime);
        return viewTime.weekDay;
    }

    /**
     * Collects the events shown on the given day. dayStart and dayEnd are that day's local
     * midnight and the next midnight minus one second, found by adding the column offset to
     * weekStartTime so normalize handles month ends and clock changes. It returns null when
     * nothing overlaps.
     */
    public List<CalendarEvent2> getEventsForDay(Time time) {
        List<CalendarEvent2> listEvents = null;
        if (time == null) {
            return null;
        }

        int currentJulianDay = Time.getJulianDay(
                time.toMillis(true), time.gmtoff);
        int offset = currentJulianDay - firstJulianDay;

        if (rangeTime == null) {
            rangeTime = new Time(timeZone);
        }

        rangeTime.timezone = timeZone;
        rangeTime.set(weekStartTime);
        rangeTime.monthDay = rangeTime.monthDay + offset;
        rangeTime.normalize(true);
        long dayStart = rangeTime.toMillis(true);
        rangeTime.monthDay = rangeTime.monthDay + 1;
        rangeTime.normalize(true);
        long dayEnd = rangeTime.toMillis(true) - 1000L;

        if (this.eventEndTime == null) {
            eventEndTime = new Time(timeZone);
        }

        eventEndTime.timezone = timeZone;
        int c;

        if (this.monthEvents != null) {
            c = 0;
            for (int count = this.monthEvents.size(); c < count; c++) {
                CalendarEvent event = (CalendarEvent) this.monthEvents
                        .get(c);

                boolean result;
                // All-day events are tested on UTC Julian days with an exclusive end, so an event
                // ending at Thursday 00:00 UTC is not listed on Thursday.
                if (event.isAllday()) {
                    int julianDay = Time.getJulianDay(event.getBegin(), 0L);
                    int mLastJulianDay = Time.getJulianDay(event.getEnd(), 0L);
                    result = julianDay <= currentJulianDay
                            && mLastJulianDay > currentJulianDay;
                } else {
                    // Timed events must begin by dayEnd and either begin inside the day or still
                    // be running after dayStart.
                    result = event.getBegin() <= dayEnd
                            && (event.getBegin() >= dayStart || event
                            .getEnd() > dayStart);
                }

                if (result) {
                    if (listEvents == null) {
                        listEvents = new ArrayList<CalendarEvent2>();
                    }

                    listEvents.add(event);
                }
            }
        }

        if (this.singleDayEvents != null) {
            c = 0;
            for (int count = this.singleDayEvents.size(); c < count; c++) {
                CalendarEvent event = (CalendarEvent) this.singleDayEvents
                        .get(c);

                boolean result = event.getBegin() <= dayEnd
                        && (event.getBegin() >= dayStart || event.getEnd() > dayStart);
                if (result) {
                    if (listEvents == null) {
                        listEvents = new ArrayList<CalendarEvent2>();
                    }

                    eventEndTime.timezone = timeZone;
                    eventEndTime.set(event.getEnd());
                    int mLastJulianDay = Time.getJulianDay(
                            eventEndTime.toMillis(true), eventEndTime.gmtoff);

                    // An overlapping event whose end Julian day is before the current day is not
                    // added, though the list has already been created, so the result can be an
                    // empty list instead of null.
                    if (mLastJulianDay > currentJulianDay) {
                        listEvents.add(event);
                    } else if (mLastJulianDay == currentJulianDay) {
                        // skip events from an earlier day that end exactly at midnight
                        if (event.getBegin() < dayStart
                                && eventEndTime.hour == 0
                                && eventEndTime.minute == 0) {
                            continue;
                        }
                        listEvents.add(event);
                    }
                }
            }
        }

        return listEvents;
    }

    /**
     * Same selection as getEventsForDay, for the column under a touch. Single-day events that end
     * on the touched day are kept unless they end at exactly 00:00, whenever they began.
     */
    public List<CalendarEvent2> getEventsAtTouch(MotionEvent event) {
        int touchIndex = getDayIndexFromTouch(event);
        int mCurrentJulianDay = firstJulianDay + touchIndex;

        if (rangeTime == null) {
            rangeTime = new Time(timeZone);
        }
        rangeTime.timezone = timeZone;
        rangeTime.set(weekStartTime);
        rangeTime.monthDay += touchIndex;
        rangeTime.normalize(true);
        long dayStart = rangeTime.toMillis(true);
        rangeTime.monthDay += 1;
        rangeTime.normalize(true);
        long dayEnd = rangeTime.toMillis(true) - DateUtils.SECOND_IN_MILLIS;

        List<CalendarEvent2> listEvents = null;

        if (eventEndTime == null) {
            eventEndTime = new Time(timeZone);
        }

        eventEndTime.timezone = timeZone;
        int i;

        if (monthEvents != null) {
            i = 0;
            for (int count = monthEvents.size(); i < count; i++) {
                CalendarEvent event1 = (CalendarEvent) monthEvents
                        .get(i);

                boolean result;
                if (event1.isAllday()) {
                    int startDay = Time.getJulianDay(event1.getBegin(), 0L);
                    int endDay = Time.getJulianDay(event1.getEnd(), 0L);
                    result = startDay <= mCurrentJulianDay
                            && endDay > mCurrentJulianDay;
                } else {
                    result = event1.getBegin() <= dayEnd
                            && (event1.getBegin() >= dayStart || event1
                            .getEnd() > dayStart);
                }
                if (result) {
                    if (listEvents == null) {
                        listEvents = new ArrayList<CalendarEvent2>();
                    }
                    listEvents.add(event1);
                }
            }
        }

        if (singleDayEvents != null) {
            i = 0;
            for (int count = singleDayEvents.size(); i < count; i++) {
                CalendarEvent event1 = (CalendarEvent) singleDayEvents
                        .get(i);

                boolean result = event1.getBegin() <= dayEnd
                        && (event1.getBegin() >= dayStart || event1.getEnd() > dayStart);
                if (result) {
                    if (listEvents == null) {
                        listEvents = new ArrayList<CalendarEvent2>();
                    }

                    eventEndTime.timezone = timeZone;
                    eventEndTime.set(event1.getEnd());
                    int mEndingJulianDay = Time.getJulianDay(
                            eventEndTime.toMillis(true), eventEndTime.gmtoff);

                    if (mEndingJulianDay > mCurrentJulianDay) {
                        listEvents.add(event1);
                    } else if (mEndingJulianDay == mCurrentJulianDay) {
                        if (eventEndTime.hour != 0 || eventEndTime.minute != 0) {
                            listEvents.add(event1);
                        }
                    }
                }
            }
        }

        return listEvents;
    }

    protected int getDayIndexFromTouch(MotionEvent event) {
        return getDayIndexAt(event.getX());
    }

    /**
     * Time.getWeekNumber counts weeks from Monday. A row starting on Sunday is measured from the
     * next day and a row starting on Saturday from two days later, so Monday is used and the
     * number matches most of the row's days. Example: a row starting on a Sunday takes the week
     * number of the Monday after it.
     */
    public int getWeekNumber(long startTime, Context context) {
        if (this.weekNumberTime == null) {
            this.weekNumberTime = new Time(timeZone);
        }

        this.weekNumberTime.timezone = timeZone;
        this.weekNumberTime.set(startTime);
        this.weekNumberTime.normalize(true);
        // getWeekStartDay reads weekStartTime, so for the row's own start this equals the weekDay
        // checked below.
        int curWeekStartMode = getWeekStartDay(context);
        if (this.weekNumberTime.weekDay == 0
                && (curWeekStartMode == 0 || curWeekStartMode == 6)) {
            this.weekNumberTime.monthDay = this.weekNumberTime.monthDay + 1;
            this.weekNumberTime.normalize(true);
        } else if (this.weekNumberTime.weekDay == 6
                && curWeekStartMode == 6) {
            this.weekNumberTime.monthDay = this.weekNumberTime.monthDay + 2;
            this.weekNumberTime.normalize(true);
        }

        return this.weekNumberTime.getWeekNumber();
    }

    /**
     * Opens a list dialog of the given events, titled with the day formatted by
     * Calendar.formatDateRange. Choosing an event asks eventController to open it, passing half
     * the view width and half of the row height times the number of weeks as coordinates;
     * exceptions from that call are ignored. Cancelling or dismissing clears the pressed state,
     * and dismissing also tells the adapter.
     */
    public void showEventsDialog(Time time, List<CalendarEvent2> events) {
        if (time == null) {
            return;
        }

        long millis = time.toMillis(true);
        int julianDay = Time.getJulianDay(
                time.toMillis(true), time.gmtoff);

        AlertDialog.Builder dayDialog = new AlertDialog.Builder(getContext());

        dayDialog.setTitle(Calendar.formatDateRange(getContext(), millis, millis, 294934));
        final EventListAdapter adapter;

        if (adapterFactory != null) {
            adapter = adapterFactory.createAdapter(getContext(),
                    R.layout.calendar_event_layout, events, false, julianDay);
        } else {
            adapter = new EventListAdapter(getContext(),
                    R.layout.calendar_event_layout, events, false, julianDay);
        }

        dayDialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int position) {
                CalendarEvent calendarEvent = (CalendarEvent) adapter.getItem(position);

                try {
                    int height = WeeklyTask.this.getHeight()
                            * Calendar.getNumOfWeeks() / 2;
                    int width = WeeklyTask.this.getWidth() / 2;

                    eventController.openEvent(WeeklyTask.this,
                            2L,
                            calendarEvent.getEventId(),
                            calendarEvent.getBegin(),
                            calendarEvent.getEnd(), width,
                            height, 0L);
                } catch (Exception e) {
                }
            }
        });

        dayDialog.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // The dialog is kept in the field as well, so the row holds the most recent one.
        AlertDialog alertDialog = (AlertDialog) (dialog = dayDialog.create());

        if (adapter != null) {
            adapter.setDialog(alertDialog);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetPressState();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resetPressState();
                adapter.onDialogDismissed();
            }
        });

        dialog.setCanceledOnTouchOutside(true);

        // On API 28 and above, the window type is set to an attached application dialog before
        // showing.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            window.setAttributes(layoutParams);
        }

        dialog.show();
    }

    /**
     * Recomputes text metrics only when a static size differs from the one this row last used.
     * textHeight, the rounded ascent, is the day-number baseline offset. rowHeight and
     * minLinePadding come from the event paint. viewWidth must be set first, since the sample
     * layout is one column wide.
     */
    protected void updateTextSizes() {
        if (cachedTextSize != textSize) {
            cachedTextSize = textSize;
            if (dayTextPaint != null) {
                dayTextPaint.setTextSize(textSize);
                textHeight = (int) (-dayTextPaint.ascent() + .5f);
                dayTextPaint.descent();
                dayTextPaint.ascent();
            }
            initY = getInitY();
        }

        if (cachedEventTextSize != eventTextSize) {
            cachedEventTextSize = eventTextSize;
            if (eventTextPaint != null) {
                eventTextPaint.setTextSize(eventTextSize);
                eventTextPaint.ascent();
                // sample text used to measure the height of one event row
                StringBuilder dummyText = new StringBuilder();
                dummyText.append("\uac08\ub0a0\ub2ec\ub784\ub9d0\ubc1c\uc0b4\uc54c\uc798\ucc30\uce7c\ud0c8\ud314\ud560");
                StaticLayout layout1 = new StaticLayout(dummyText, 0,
                        dummyText.length(), eventTextPaint, viewWidth / 7,
                        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true,
                        TextUtils.TruncateAt.END, viewWidth / 7);
                // The bottom of the sample's first line, one line's full height with its padding,
                // becomes the height of every event row.
                rowHeight = layout1.getLineBottom(0);

                minLinePadding = (int) (eventTextPaint.descent()
                        - eventTextPaint.ascent() + .5f);
            }
        }
    }

    /**
     * An explicit height wins when it is 0 or more. Otherwise the parent's height is split evenly
     * among its children. With neither, the result is -1, and onDraw then draws nothing.
     */
    public int getCellHeight() {
        if (explicitCellHeight < 0 && getParent() != null) {
            return ((ViewGroup) this.getParent()).getHeight()
                    / ((ViewGroup) getParent()).getChildCount();
        }
        return explicitCellHeight;
    }

    /**
     * Integer division; the leftover pixels are taken up by stretching edge events in the draw
     * methods. Example: (720 - 48) / 7 = 96.
     */
    protected int getCellWidth() {
        int weekNumberSpacing = CellMetrics.getWeekNumberWidth(isShowWeekNumber());

        return (getWidth() - weekNumberSpacing) / weekDayCount;
    }

    protected int getEffectiveWidth() {
        return viewWidth - getWeekNumberSpacing();
    }

    /**
     * Converts 3dp on every call rather than caching.
     */
    public int getFirstItemPadding() {
        return DimensionUtil.dpToPx(getContext(), 3);
    }

    public int getIndex() {
        return index;
    }

    public int getInitialPadding() {
        if (cachedInitialPadding == -1) {
            cachedInitialPadding = DimensionUtil.dpToPx(getContext(), 5);
        }

        return cachedInitialPadding;
    }

    public int getMonth() {
        return month;
    }

    public List<CalendarEvent2> getMonthDataProvider() {
        return monthDataProvider;
    }

    public HashMap<Integer, SparseBooleanArray> getSpaceMatrix() {
        return spaceMatrix;
    }

    public long getWeekStartTime() {
        return weekStartTime;
    }

    public int getfilledRectPadding() {
        if (cachedFilledRectPadding == -1) {
            cachedFilledRectPadding = DimensionUtil.dpToPx(getContext(), 6);
        }

        return cachedFilledRectPadding;
    }

    /**
     * Loads the background and text colours, reads the zone and layout direction, creates the
     * paints, and records the day-number metrics. The first row created in the process also scales
     * the static pixel sizes by density; later rows see density is no longer 0 and skip it. It
     * ends in initWeekNumberPaint, which also sets the row's time range.
     */
    public void initView() {
        primaryBackgroundColor = getContext().getResources().getColor(R.color.primary_month_background);
        secondaryBackgroundColor = getContext().getResources().getColor(R.color.secondary_month_background);
        TypedValue tv = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, tv, true);
        TypedArray styled = getContext().obtainStyledAttributes(tv.data, new int[]{
                android.R.attr.textColorPrimary});
        // Falls back to -1 (opaque white) when the theme attribute has no colour.
        textColor = styled.getColor(0, -1);
        styled.recycle();

        timeZone = Calendar.getTimeZone(getContext(), refreshRunnable);
        viewTime = new Time(timeZone);
        isRtl = Calendar.isRtl();
        if (density == 0) {
            density = getResources().getDisplayMetrics().density;
            // A density of exactly 1 needs no scaling.
            if (density != 1) {
                cellMargin = (int) (cellMargin * density);
                strokeWidth = (int) (strokeWidth * density);
                maxIconSize = (int) (maxIconSize * density);
                lunarTextSize = (int) (lunarTextSize * density);
                eventInset *= density;
                todayBorderWidth = (int) (todayBorderWidth * density);
            }
        }

        if (todayHighlight == null) {
            todayHighlight = (BitmapDrawable) getResources().getDrawable(R.drawable.today_highlight);
        }

        eventTextPaint = new TextPaint();
        eventTextPaint.setFakeBoldText(true);
        eventTextPaint.setAntiAlias(true);
        eventTextPaint.setTextSize(eventTextSize);
        eventTextPaint.setColor(Color.BLACK);

        nowTime = new Time(timeZone);

        long millis = System.currentTimeMillis();
        nowTime.set(millis);

        Time.getJulianDay(millis, nowTime.gmtoff);

        horizontalPadding = getInitialPadding();
        eventLeftInset = DimensionUtil.dpToPx(getContext(), 2);
        dayTextPaint.setFakeBoldText(false);
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setStyle(Paint.Style.FILL);
        dayTextPaint.setTextAlign(Paint.Align.LEFT);
        dayTextPaint.setTypeface(Typeface.DEFAULT);
        dayTextPaint.setTextSize(textSize);
        dayTextPaint.descent();
        dayTextPaint.ascent();
        textHeight = (int) (-dayTextPaint.ascent() + .5f);
        initY = getInitY();
        initWeekNumberPaint();
    }

    /**
     * Adds the heights (descent - ascent) of the first rowsRemaining lines. Example: two 20px
     * lines → 40.
     */
    protected int getLayoutHeight(StaticLayout mLayout, int rowsRemaining) {
        int fitHeight = 0; // desired height to display the event
        for (int i = 0; i < rowsRemaining; i++) {
            fitHeight += mLayout.getLineDescent(i) - mLayout.getLineAscent(i);
        }

        return fitHeight;
    }

    /**
     * Besides setting up the week-number paint, it sets weekStartTime from anchorTime and rangeEnd
     * to 7 days later (6 days to lookaheadEnd, plus one).
     */
    public void initWeekNumberPaint() {
        weekNumberPaint = new Paint();
        weekNumberPaint.setFakeBoldText(false);
        weekNumberPaint.setAntiAlias(true);
        weekNumberPaint.setTextSize(lunarTextSize);
        if (darkTheme) {
            weekNumberPaint.setColor(Color.WHITE);
        } else {
            weekNumberPaint.setColor(Color.GRAY);
        }
        weekNumberPaint.setStyle(Paint.Style.FILL);
        weekNumberPaint.setTextAlign(Paint.Align.LEFT);
        weekNumberBaseline = (int) (-weekNumberPaint.ascent() + .5f);

        long start = this.anchorTime;
        long end = lookaheadEnd = 6 * DateUtils.DAY_IN_MILLIS + start;
        weekStartTime = start;
        rangeEnd = end + DateUtils.DAY_IN_MILLIS;

        viewTime.set(start);

        applyTextSize();
        initGridPaint();
    }

    /**
     * The order matters. firstJulianDay, cellHeight and viewWidth are set before updateTextSizes
     * and initSpaceMatrix, which read them. Backgrounds go under events. Multi-day bars are placed
     * before single-day events so they claim the top rows. The pressed tint goes over the events.
     * The lunar dates and "+N" counts come last, because the counts are filled while events are
     * drawn.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getCellHeight() < 0) {
            return;
        }

        if (drawTime == null) {
            drawTime = new Time(timeZone);
        }

        // Row limits depend on maxRows, which can change from one draw to the next.
        rowLimits.clear();

        drawTime.timezone = timeZone;
        drawTime.set(weekStartTime);
        firstJulianDay = Time.getJulianDay(weekStartTime,
                drawTime.gmtoff);

        cellHeight = getCellHeight();
        viewWidth = getWidth();
        updateTextSizes();
        initSpaceMatrix();
        drawBackground(canvas);
        drawGridLines(canvas);
        drawToday(canvas);
        drawDayNumbers(canvas);
        drawWeekNumber(canvas);
        // getInitY reads dayTextPaint's current metrics, so it is recomputed after drawDayNumbers
        // has set the full day-number size.
        initY = getInitY();
        drawMultiDayEvents(canvas);
        drawSingleDayEvents(canvas);
        drawPressedDay(canvas);
        drawLunarDates(canvas);
        drawOverflowCounts(canvas);
    }

    @Override
    protected void onSizeChanged(int width, int height, int ow, int oh) {
        super.onSizeChanged(width, height, ow, oh);

        viewRect.set(0, 0, width, height);
    }

    public void resetPressState() {
        pressedIndex = -1;
        isPressed = false;
        invalidate();
    }

    /**
     * Places one multi-day event in the first row that is free on every day it covers, and draws
     * it as one bar. The bar has arrow edges when it runs past either end of the row and
     * showMultiDayArrows is on. It then marks its rows taken across the span and draws the text,
     * limited to one line for arrowed bars.
     */
    public void drawMultiDayEvent(Canvas canvas, int k, CalendarEvent event,
                                  String title, int y) {
        if (spaceMatrix == null) {
            return;
        }

        boolean startsBefore;
        int startDay = event.startDay;
        // An event that begins before the row starts in the first column; startsBefore records
        // that for the arrow.
        if (startDay < firstJulianDay) {
            startDay = firstJulianDay;
            startsBefore = true;
        } else {
            startsBefore = false;
        }

        int day = startDay - firstJulianDay;

        SparseBooleanArray sparseArray = spaceMatrix.get(startDay);
        if (sparseArray == null) {
            return;
        }

        int reversePadding = maxRows + 1;

        eventDayCount = getEventDaySpan(startDay, event);
        if (eventDayCount <= 0) {
            return;
        }

        // True when the event's last day lies beyond the last column. Example: starting in column
        // 5 and lasting 4 days gives 4 + 5 = 9 > 7.
        boolean endsAfter = (event.endDay - startDay + 1 + day) > 7;

        if (!showMultiDayArrows) {
            startsBefore = false;
            endsAfter = false;
        }

        for (int i = 0; i < maxRows; i++) {
            if (!sparseArray.get(i) && isSpaceFree(i, eventDayCount, startDay)) {
                reversePadding = i;
                break;
            }
        }

        eventTop = y + (rowHeight + CellMetrics.getRowGap(getContext())) * reversePadding;
        eventBottom = cellHeight - eventTop;

        // Left to right, lastDay is the column after the bar, so getDayX(lastDay) is its right
        // edge; columns 2 to 4 end at getDayX(5). Right to left, lastDay is the last covered
        // column, capped at 6, and the right edge comes from getDayX(day - 1).
        int lastDay = Calendar.isRtl() ? eventDayCount + day - 1 : eventDayCount + day;
        if (Calendar.isRtl() && lastDay > 6) {
            lastDay = 6;
        }

        int rightX;
        if (Calendar.isRtl()) {
            eventLeft = getDayX(lastDay);
            rightX = getDayX(day - 1);
        } else {
            eventLeft = getDayX(day);
            rightX = getDayX(lastDay);
        }

        eventWidth = Math.abs(rightX - eventLeft);

        // A bar reaching the row's end stretches to the view edge (in right-to-left layouts, only
        // when no week number is shown); other bars lose 1px so neighbours do not touch.
        if (isEdgeDay(Calendar.isRtl() ? day : lastDay, false)) {
            if (Calendar.isRtl()) {
                if (!showWeekNumber) {
                    eventWidth = viewWidth - eventLeft - getWeekNumberSpacing() - 1;
                }
            } else {
                eventWidth = viewWidth - eventLeft - 1;
            }
        } else {
            eventWidth -= 1;
        }

        eventRect.set(eventLeft, eventTop, eventLeft + eventWidth, eventBottom);

        StaticLayout eventLayout;
        if (!startsBefore && !endsAfter) {
            if (WeeklyTask.roundEventCorners) {
                eventRect.left += eventInset;
                eventRect.right -= eventInset;
                eventLayout = getEventLayout(multiDayLayouts, k, event, eventTextPaint,
                        eventRect, false);
                eventRect.left -= eventInset;
                eventRect.right += eventInset;
            } else {
                eventLayout = getEventLayout(multiDayLayouts, k, event, eventTextPaint,
                        eventRect, false);
            }
        } else {
            // leave room for the arrow edges
            int halfHeight = eventRect.height() / 2;
            eventRectBackup.top = eventRect.top;
            eventRectBackup.bottom = eventRect.bottom;
            eventRectBackup.left = eventRect.left;
            eventRectBackup.right = eventRect.right;

            if (startsBefore && endsAfter) {
                eventRectBackup.left += halfHeight;
                eventRectBackup.right -= halfHeight;
            } else if (startsBefore) {
                eventRectBackup.left += halfHeight;
            } else if (endsAfter) {
                eventRectBackup.right -= halfHeight;
            }

            if (WeeklyTask.roundEventCorners) {
                eventRectBackup.left += eventInset;
                eventRectBackup.right -= eventInset;
            }

            eventLayout = getEventLayout(multiDayLayouts, k, event, eventTextPaint,
                    eventRectBackup, false);
        }

        if (eventLayout == null) {
            return;
        }

        lineFit = fitLayoutLines(eventLayout, eventTop, reversePadding, lineFit);

        // Arrowed bars are always one line, however long the text is.
        if (startsBefore || endsAfter) {
            // segment multi-day event
            lineFit.lineCount = 1;
            lineFit.singleLine = true;
        }

        // A bar that does not fit counts as hidden on every column it covers, not just its first.
        if (lineFit.fitHeight > cellHeight) {
            incrementRange(overflowCounts, day, eventDayCount + day - 1);
            return;
        }

        incrementRange(shownCounts, day, eventDayCount + day - 1);

        int remainingLines = lineFit.lineCount;
        boolean segmented = false;

        // If any covered day already uses one of the rows the text would need, the bar shrinks to
        // one line.
        for (int i = startDay, d = 0; d < eventDayCount; d++, i++) {
            SparseBooleanArray sba = spaceMatrix.get(i);
            if (sba == null) continue;
            for (int row = reversePadding; row < reversePadding + remainingLines; row++) {
                if (sba.get(row)) {
                    segmented = true;
                    break;
                }
            }
            if (segmented) {
                break;
            }
        }

        if (segmented) {
            remainingLines = 1;
        } else {
            // Same line caps as single-day events: a fixed layoutMode, or the compact share of the
            // start day.
            if (remainingLines > 1 && !isDefaultLayout(layoutMode) && !isCompactLayout(layoutMode) && remainingLines > layoutMode) {
                remainingLines = layoutMode;
                lineFit.lineCount = remainingLines;
                lineFit.complete = true;
            } else if (remainingLines > 1 && isCompactLayout(layoutMode)) {
                int cap = getEventRowLimit(day, startDay);
                if (remainingLines > cap) {
                    remainingLines = cap;
                    lineFit.lineCount = remainingLines;
                    lineFit.complete = true;
                }
            }
        }

        // Marks the rows as taken on every covered day so later events avoid the whole span.
        for (int i = startDay, d = 0; d < eventDayCount; d++, i++) {
            SparseBooleanArray sba = spaceMatrix.get(i);
            if (sba == null) continue;
            for (int row = reversePadding; row < reversePadding + remainingLines; row++) {
                if (!sba.get(row)) {
                    sba.put(row, true);
                }
            }
        }

        // Multi-day bars are always filled with the event colour, and declined events use 102
        // alpha, whatever showEventFill is.
        int color = lastEventColor = getEventColor(event);
        eventFillPaint.setColor(color);

        if (event.isDeclined()) {
            eventFillPaint.setAlpha(102);
        } else {
            eventFillPaint.setAlpha(255);
        }

        int segmentBottom = eventTop + lineFit.lineCount * (rowHeight + CellMetrics.getRowGap(getContext()))
                - CellMetrics.getRowGap(getContext());

        int layoutHeight = getLayoutHeight(eventLayout, lineFit.lineCount);

        if (lineFit.complete) {
            eventBottom = eventTop + layoutHeight;
        } else {
            eventBottom = segmentBottom;
        }

        boolean eventSegmented = lineFit.singleLine;

        if (eventBottom > cellHeight) {
            eventBottom = lineFit.fitHeight;
        }

        if (segmented || remainingLines == 1) {
            segmentBottom = eventTop + rowHeight;
            eventBottom = segmentBottom;
            eventSegmented = true;
        }

        eventRect.bottom = segmentBottom;

        if (WeeklyTask.roundEventCorners) {
            RectF rect = roundRect;
            rect.left = eventRect.left + eventInset;
            rect.right = eventRect.right - eventInset;
            rect.top = eventRect.top;
            rect.bottom = segmentBottom;

            // A rounded bar that would touch the cell bottom has its bottom lifted by the inset.
            if (segmentBottom + eventInset > cellHeight) {
                rect.bottom = segmentBottom - eventInset;
            }

            if (!endsAfter && !startsBefore) {
                canvas.drawRoundRect(rect, eventInset, eventInset, eventFillPaint);
            } else {
                // Arrowed bars are drawn by EventSpanDrawable; with rounded corners its arrow size
                // is 5dp when showSpanEdges is on and 2dp otherwise.
                int arrowSize = DimensionUtil.dpToPx(getContext(), showSpanEdges ? 5 : 2);
                EventSpanDrawable drawable =
                        new EventSpanDrawable((int) rect.left, eventRect.top, (int) rect.right,
                                eventRect.bottom, arrowSize, eventInset,
                                true, showSpanEdges, Calendar.isRtl());
                drawable.startsBefore = startsBefore;
                drawable.endsAfter = endsAfter;
                drawable.draw(canvas, eventFillPaint);
            }
        } else if (!endsAfter && !startsBefore) {
            canvas.drawRect(eventRect, eventFillPaint);
        } else {
            int arrowSize = DimensionUtil.dpToPx(getContext(), 5);
            EventSpanDrawable drawable = new EventSpanDrawable(eventRect.left,
                    eventRect.top, eventRect.right, eventRect.bottom, arrowSize, eventInset,
                    false, true, Calendar.isRtl());
            drawable.startsBefore = startsBefore;
            drawable.endsAfter = endsAfter;
            drawable.draw(canvas, eventFillPaint);
        }

        eventRectBackup.top = eventRect.top;
        eventRectBackup.bottom = eventRect.bottom;

        eventRect.bottom = eventBottom;

        if (WeeklyTask.roundEventCorners) {
            eventRect.left += eventInset;
            eventRect.right -= eventInset;
        }

        eventRectBackup.left = eventRect.left;
        eventRectBackup.right = eventRect.right;

        eventTextPaint.setColor(eventTextColor);

        int halfHeight = 0;

        // The text of an arrowed bar is again narrowed by half the bar height at each arrowed end,
        // this time at the bar's final height.
        if (startsBefore || endsAfter) {
            halfHeight = eventRect.height() / 2;
        }

        if (startsBefore && endsAfter) {
            eventRectBackup.left += halfHeight;
            eventRectBackup.right -= halfHeight;
            eventLayout = getEventLayout(multiDayLayouts, k, event, eventTextPaint,
                    eventRectBackup, eventSegmented);
            if (!isRtl) {
                eventRectBackup.left -= halfHeight;
            }
        } else if (startsBefore) {
            eventRectBackup.left += halfHeight;
            eventLayout = getEventLayout(multiDayLayouts, k, event, eventTextPaint,
                    eventRectBackup, eventSegmented);
            eventRectBackup.left -= halfHeight;
        } else if (endsAfter) {
            eventRectBackup.left += eventLeftInset;
            eventRectBackup.right -= halfHeight;
            eventLayout = getEventLayout(multiDayLayouts, k, event, eventTextPaint,
                    eventRectBackup, eventSegmented);
            eventRectBackup.left -= eventLeftInset;
        } else {
            eventLayout = getEventLayout(multiDayLayouts, k, event, eventTextPaint,
                    eventRectBackup, eventSegmented);
        }

        // Plain bars get vertically centred text; arrowed bars use drawSpanLayout with flags
        // naming their arrowed ends.
        if (!startsBefore && !endsAfter) {
            drawLayout(eventLayout, eventRectBackup, eventRect, layoutHeight, canvas, true, false);
        } else if (startsBefore && endsAfter) {
            drawSpanLayout(eventLayout, eventRectBackup, layoutHeight, true, true, canvas);
        } else if (startsBefore) {
            drawSpanLayout(eventLayout, eventRectBackup, layoutHeight, true, false, canvas);
        } else if (endsAfter) {
            drawSpanLayout(eventLayout, eventRectBackup, layoutHeight, false, true, canvas);
        }
    }

    /**
     * Tells whether a column reaches the view edge at the end of the row. Right to left, that is
     * column 0. Left to right, single-day callers (first = true) pass the column itself, 6.
     * Multi-day callers pass the exclusive column after the bar, so the test is > 6: columns 4 to
     * 6 give lastDay 7.
     */
    protected boolean isEdgeDay(int day, boolean first) {
        if (Calendar.isRtl()) {
            return day == 0;
        }
        if (first) {
            return day == 6;
        }
        return day > 6;
    }

    public void setIndex(int mIndex) {
        this.index = mIndex;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Clears the per-day counts and row limits before reloading, because countEventsPerDay adds to
     * eventCounts. The row's time range must already be set.
     */
    public void setMonthDataProvider(List<CalendarEvent2> monthDataProvider) {
        this.monthDataProvider = monthDataProvider;
        eventCounts.clear();
        rowLimits.clear();
        reloadMonthData();
    }

    /**
     * Draws the week-number strip on the left. In the 6-week view, it also shades out-of-month
     * days with the secondary colour and the rest with the primary colour. Leading days: x is the
     * first in-month column, and the shading runs from the strip to getDayX(x); for example, Jan
     * 29–31 before Feb 1 shade columns 0–2. Trailing days: x is the first out-of-month column,
     * shaded from getDayX(x) to the right edge. Outside the 6-week view, no day shading is drawn.
     */
    public void drawBackground(Canvas canvas) {
        if (Calendar.isRtl()) {
            drawBackgroundRtl(canvas);
            return;
        }

        if (isShowWeekNumber()) {
            if (weekNumberRect == null) {
                weekNumberRect = new Rect();
            }
            weekNumberRect.left = 0;
            weekNumberRect.right = getWeekNumberSpacing();
            weekNumberRect.top = 0;
            weekNumberRect.bottom = cellHeight;
            if (darkTheme) {
                backgroundPaint.setColor(0xff353535);
            } else {
                backgroundPaint.setColor(0xffffffff);
            }
            canvas.drawRect(weekNumberRect, backgroundPaint);
        }

        if (Calendar.getNumOfWeeks() == 6) {
            weekendRect.top = topOffset;
            weekendRect.bottom = cellHeight;

            if (!inMonthDays[0]) {
                int x = 0;

                do {
                    x += 1;
                } while (x < inMonthDays.length && !inMonthDays[x]);

                weekendRect.right = getDayX(x);
                weekendRect.left = CellMetrics.getWeekNumberWidth(isShowWeekNumber());
                backgroundPaint.setColor(secondaryBackgroundColor);
                canvas.drawRect(weekendRect, backgroundPaint);

                weekendRect.left = getDayX(x);
                weekendRect.right = viewWidth;
                backgroundPaint.setColor(primaryBackgroundColor);
                canvas.drawRect(weekendRect, backgroundPaint);
                return;
            }

            int x = inMonthDays.length - 1;
            if (!inMonthDays[x]) {
                while (--x >= 0 && !inMonthDays[x]) {
                }
                x += 1;

                weekendRect.right = viewWidth;
                weekendRect.left = getDayX(x);
                backgroundPaint.setColor(secondaryBackgroundColor);
                canvas.drawRect(weekendRect, backgroundPaint);

                weekendRect.left = CellMetrics.getWeekNumberWidth(isShowWeekNumber());
                weekendRect.right = getDayX(x);
                backgroundPaint.setColor(primaryBackgroundColor);
                canvas.drawRect(weekendRect, backgroundPaint);
            } else {
                weekendRect.right = viewWidth;
                weekendRect.left = getDayX(0);
                backgroundPaint.setColor(primaryBackgroundColor);
                canvas.drawRect(weekendRect, backgroundPaint);
            }
        }
    }

    /**
     * Allocates a layout slot per single-day event on each draw and places the events in start
     * order after the multi-day bars.
     */
    public void drawSingleDayEvents(Canvas canvas) {
        List<CalendarEvent2> events = singleDayEvents;

        if (events != null) { // single events
            final int size = events.size();
            singleDayLayouts = new StaticLayout[size];
            for (int i = 0; i < size; i++) {
                List<CalendarEvent2> current = singleDayEvents;
                if (current == null) {
                    return;
                }

                CalendarEvent event = (CalendarEvent) current.get(i);
                currentTitle = event.getTitle();
                if (TextUtils.isEmpty(currentTitle)) {
                    currentTitle = untitledLabel;
                }

                drawSingleDayEvent(canvas, event, i, currentTitle, initY);
            }
        }
    }

    /**
     * Draws each column's day-of-month, stepping viewTime one day at a time. The colour is the
     * Sunday or Saturday colour when the wrapping weekday counter is 0 or 6, and textColor
     * otherwise. Out-of-month numbers get alpha 70 in the 6-week view. Today's number is white in
     * circle and fill modes so it shows on the accent colour. Left to right, the number sits at
     * the cell's left plus padding; right to left, it is right-aligned.
     */
    public void drawDayNumbers(Canvas canvas) {
        viewTime.set(weekStartTime);
        if (nowDayTime == null) {
            nowDayTime = new Time(timeZone);
        }

        nowDayTime.setToNow();
        int todayPosition = getTodayIndex();
        boolean todayThisWeek = todayPosition != -1;

        dayTextPaint.setTextSize(textSize);
        int y = getInitialPadding() + textHeight;

        // The counter starts one below DayOfWeekConstants.firstDayOfWeek and wraps at 7, so 0
        // marks a Sunday column for isSunday.
        int currentDayOfWeek = DayOfWeekConstants.firstDayOfWeek - 1;

        for (int i = 0; i < weekDayCount; i++) {
            boolean inMonth = inMonthDays[i];

            if (isSunday(currentDayOfWeek)) {
                dayTextPaint.setColor(sundayColor);
            } else if (isSaturday(currentDayOfWeek)) {
                dayTextPaint.setColor(saturdayColor);
            } else {
                dayTextPaint.setColor(textColor);
            }

            if (Calendar.getNumOfWeeks() == 6) {
                if (!inMonth) {
                    dayTextPaint.setAlpha(70);
                } else {
                    dayTextPaint.setAlpha(255);
                }
            }

            if (todayThisWeek) {
                if (viewTime.year == nowDayTime.year
                        && viewTime.month == nowDayTime.month
                        && viewTime.monthDay == nowDayTime.monthDay) {
                    if (viewMode == 2 || viewMode == 3) {
                        dayTextPaint.setColor(Color.WHITE);
                    }
                }
            }

            int x;

            if (Calendar.isRtl()) {
                if (textBoundsRect == null) {
                    textBoundsRect = new Rect();
                }
                TextBoundsUtil.getTextBounds(dayTextPaint, Integer.toString(viewTime.monthDay), textBoundsRect);
                x = getDayX(i) - horizontalPadding - textBoundsRect.width();
                x += getCellWidth();
            } else {
                x = getDayX(i);
                x += horizontalPadding;
            }

            canvas.drawText(Integer.toString(viewTime.monthDay), x, y, dayTextPaint);
            viewTime.monthDay = viewTime.monthDay + 1;
            viewTime.normalize(true);
            currentDayOfWeek++;

            if (currentDayOfWeek >= 7) {
                currentDayOfWeek -= 7;
            }
        }
    }

    /**
     * Highlights the pressed column. A second long press on a column already long-pressed asks
     * eventController to create an event at that day's local midnight and clears the press state.
     * Any other press sets isPressed to whether it was a long press. Example: long press column 3,
     * then long press column 3 again → create; a short tap in between resets isPressed, so the
     * next long press only highlights.
     */
    public void handlePress(float pointX, boolean isLongPress) {
        int index = getDayIndexAt(pointX);
        pressedIndex = index;

        if (index != -1 && lastPressedIndex == index && isPressed && isLongPress) {
            // second long press on the same day creates a new event
            int julianDay = firstJulianDay + index;
            Time time = new Time(timeZone);
            time.setJulianDay(julianDay);
            time.normalize(true);
            long startMillis = time.toMillis(true);
            if (eventController != null) {
                eventController.createEvent(this, 1L, -1L, timeZone, julianDay,
                        0, 0, 0L, startMillis);
            }

            pressedIndex = -1;
            lastPressedIndex = -1;
            isPressed = false;
        } else {
            isPressed = isLongPress;
        }

        lastPressedIndex = pressedIndex;
        invalidate();
    }

    protected void applyLayout() {
        initLayoutParams();
    }

    public static boolean isDefaultLayout(int mLayoutMode) {
        return mLayoutMode == 0;
    }

    /**
     * Wraps h into [0, 1] with one step of ±1, then reads a piecewise ramp: rising from lchan to
     * hchan below 1/6, hchan up to 1/2, falling until 2/3, and lchan after that. Example: lchan 0,
     * hchan 1 and h 0.1 give 0.6.
     */
    private static float hueToChannel(float lchan, float hchan, float h) {
        if (h >= 0) {
            if (h > 1) {
                h -= 1f;
            }
        } else {
            h += 1f;
        }
        if (h >= 0.16666667f) {
            if (h < 0.5f) {
                return hchan;
            }
            if (h < 0.6666667f) {
                lchan += (hchan - lchan) * (0.6666667f - h) * 6.0f;
            }
        } else {
            lchan += (hchan - lchan) * h * 6.0f;
        }
        return lchan;
    }

    public static boolean isCompactLayout(int mLayoutMode) {
        return mLayoutMode == 5;
    }

    public boolean isSaturday(int day) {
        return day == 6;
    }

    public boolean isSunday(int day) {
        return day == 0;
    }

    /**
     * Result of fitLayoutLines. singleLine makes callers truncate the text to one row. complete
     * marks that fitting stopped early or was capped, so the height comes from the kept lines'
     * layout heights. fitHeight is the bottom reached, which the callers compare with cellHeight.
     */
    private static class LineFit {
        public boolean singleLine = false;
        public int fitHeight = 0; // desired height to display the event
        public int lineCount = 1; // number of lines fit
        public boolean complete = false; // layout complete

        public void reset() {
            this.singleLine = false;
            this.fitHeight = 0;
            this.lineCount = 1;
            this.complete = false;
        }
    }

    /**
     * Lets callers supply the adapter used by showEventsDialog, built with the dialog's layout id,
     * events and Julian day.
     */
    public interface AdapterFactory {
        EventListAdapter createAdapter(Context context, int layoutId, List<CalendarEvent2> events,
                                       boolean multiSelect, int julianDay);
    }

    public interface LongPressListener {
        void onLongPress(WeeklyTask view, long time);
    }

    /**
     * Orders events by begin time, ascending, with equal starts comparing as 0. The fields hold
     * the last pair compared.
     */
    public class EventStartComparator implements Comparator<CalendarEvent2> {
        CalendarEvent first = null;
        CalendarEvent second = null;

        @Override
        public int compare(CalendarEvent2 lhs, CalendarEvent2 rhs) {
            CalendarEvent event = first = (CalendarEvent) lhs;
            second = (CalendarEvent) rhs;
            if (event.getBegin() == second.getBegin()) {
                return 0;
            }
            if (first.getBegin() > second.getBegin()) {
                return 1;
            }
            return -1;
        }
    }

    /**
     * Sets nowTime and todayJulianDay to the current time, redraws, and reposts itself at the next
     * five-minute boundary: the delay is five minutes minus now mod five minutes, so at 12:03:20
     * it waits 100 seconds.
     */
    class TimeTicker implements Runnable {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            nowTime.set(now);
            // run again at the next five minute boundary
            handler.postDelayed(timeTicker,
                    DateUtils.MINUTE_IN_MILLIS * 5 - now
                            % (DateUtils.MINUTE_IN_MILLIS * 5));
            todayJulianDay = Time.getJulianDay(now, nowTime.gmtoff);
            invalidate();
        }
    }
}
