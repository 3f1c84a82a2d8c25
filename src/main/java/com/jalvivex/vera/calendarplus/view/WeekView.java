/*
 * Draws one week row of a month calendar onto a Canvas and turns taps on per-day button views into
 * EventHandler callbacks. Callers set the month and week start (setMonthAndStart runs init;
 * setWeekStart needs the calendars init creates), then pass the month's events to
 * setMonthDataProvider, which splits them into this week's multi-day and single-day lists. Each
 * onDraw rebuilds a per-day table of occupied event rows, paints background, grid, today mark and
 * numbers, and places multi-day bars before single-day entries. Lunar dates and "+n" counts come
 * last. Sizes, caches and the settings object are static and shared by all rows.
 */
package com.jalvivex.vera.calendarplus.view;

import settings.CalendarSettings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;

import com.jalvivex.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import preferences.CalendarPreferences;

import app.calendar4.DpConverter;
import ui.TextMetrics;
import week.CalendarPrefs;
import utils.ColorUtils;
import utils.DateTimeUtils;
import dates.CalendarUtils;
import event.EventData;
import com.jalvivex.vera.domain.CalendarEvent;
import grid.LayoutUtils;
import config.CalendarConfig;
import lunar.LunarCalendar;
import month.EventShapeDrawer;

/**
 * Draws one week row of a month grid: backgrounds, day numbers, the today highlight
 * and the multi-day and single-day events of that week.
 */
public class WeekView extends View implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Loaded from resources the first time the bitmap today highlight is drawn, then kept for
     * every row, since the field is static.
     */
    private static BitmapDrawable todayDrawable;
    /**
     * Shared settings singleton read throughout drawing; init and onDraw also write defaults into
     * it, so those writes reach every other row.
     */
    private static CalendarSettings settings = CalendarSettings.getInstance();

    /**
     * Zero marks that the size fields below have not been scaled yet. init multiplies them by the
     * display density only while this is still zero, so the first row to run init fixes them for
     * all rows. With density 2, eventInset becomes 8 and gridStrokeWidth becomes 4.
     */
    private static float density = 0.0f;
    private static int eventInset = 4;
    private static int innerGap = 2;
    private static int minCellHeight = 16;
    /**
     * Scaled by density in init before initWeekNumberPaint applies it to the week number paint.
     */
    protected static int weekNumberTextSize = 12;
    /**
     * Columns per row; spaceMatrix keys, inMonthFlags, dayLabels and the overflow arrays are sized
     * from it.
     */
    protected static int weekDayCount = 7;

    /**
     * Per julian day, the lunar "month.day" text built in drawLunarDates; static, so every row
     * reuses what earlier rows computed, and nothing in this class removes entries.
     */
    private static HashMap<Integer, String> lunarDateMap = null;
    /**
     * Holds TRUE only for julian days that are the first day of a lunar month; a missing key means
     * the day gets no lunar label unless it sits in column 0.
     */
    private static HashMap<Integer, Boolean> lunarDateDrawMap = null;
    /**
     * Buffer behind the shared formatter; getEventLayout empties it before each formatDateRange
     * call because the formatter appends to it.
     */
    protected static StringBuilder formatBuilder = new StringBuilder(50);
    protected static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    public static int outlineWidth = 1;
    /**
     * A value of -1 in these cached pixel sizes means not yet converted; the getters fill them on
     * first use, once for all rows since they are static.
     */
    private static int cachedInitialPadding = -1;
    /**
     * Backgrounds and the today rectangle start at this y, below the top grid line that
     * drawGridLines puts at y 0.
     */
    private static int topMargin = 1;
    /**
     * Stroke width of the today rectangle outline; scaled by density in init.
     */
    private static int gridStrokeWidth = 2;
    private static int cachedSmallGap = -1;
    private static int cachedRectPadding = -1;
    private static int cachedNonAllDayGap = -1;
    /**
     * Radius for rounded event shapes and also the horizontal inset applied to text inside them;
     * scaled by density in init.
     */
    public static float cornerRadius = 2.0f;
    private static int cachedTopGap = -1;

    /**
     * Pixel size of the day numbers, set from sp by setDayTextSize. Zero hides day numbers, the
     * today marks that measure them, lunar dates and overflow counts.
     */
    private static int dayTextSize = 32;

    /**
     * Pixel size of event labels; updateTextMetrics notices a change on the next draw by comparing
     * with lastEventTextSize.
     */
    private static int eventTextSize = 14;

    /**
     * Week start in milliseconds as given by setMonthAndStart or setWeekStart; initWeekNumberPaint
     * derives the week's time range from it.
     */
    private long anchorMillis;
    /**
     * initWeekNumberPaint sets this to start plus six days and setWeekStart to start plus
     * weekDayCount days; setWeekStart also copies it into rangeEnd.
     */
    private long periodEnd;
    /**
     * Events of this week that are all-day or cross a day boundary, in monthEvents order; null
     * when there are none.
     */
    private List<CalendarEvent> multiDayEvents;
    /**
     * Timed events lying fully inside this week and within one day, sorted by begin; null when
     * there are none.
     */
    private List<CalendarEvent> singleDayEvents;
    /**
     * Day number ascent and full line height, rounded to whole pixels by adding 0.5 before the int
     * cast.
     */
    private int dateAscent;
    private int eventAscent;
    private int dateTextHeight;
    private int lastEventColor;

    // Begin and end of the week shown by this view
    private long rangeStart;
    private long rangeEnd;

    /**
     * Paint for the week number, rebuilt on every init by initWeekNumberPaint; weekNumberBaseline
     * is its rounded ascent, so text drawn at padding plus baseline has its top at the padding.
     */
    protected Paint weekNumberPaint;
    protected int weekNumberBaseline;
    /**
     * Row occupancy per day of this week: the key is the julian day, the inner key the event row,
     * and the value turns true once an event claims that row. Rebuilt empty on every onDraw.
     */
    private HashMap<Integer, SparseBooleanArray> spaceMatrix;
    /**
     * Left text offset in pixels for end-capped bars and uncapped chopped text; set once in init.
     */
    private int smallGap;
    /**
     * Month in Calendar.MONTH numbering, where January is 0; prepareEvents compares each day of
     * the week against it.
     */
    private int month;
    /**
     * Scratch calendars reused by spansMultipleDays so classifying events allocates nothing per
     * event.
     */
    private Calendar tmpStart;
    private Calendar tmpEnd;
    private int index;
    /**
     * Geometry of the event being drawn, written by drawMultiDayEvent and drawSingleDayEvent;
     * drawEventText and drawChoppedEventText read eventTop and eventBottom to skip text outside
     * the event.
     */
    int eventSpanDays;
    int eventTop;
    int eventBottom;
    int eventLeft;
    int eventWidth;
    /**
     * Julian day of now in timeZoneId, refreshed by init, setWeekStart and TimeUpdater;
     * isPastEvent compares all-day end days against it.
     */
    private int todayJulianDay;
    Calendar todayCalendar;
    /**
     * Reused by getEventsForDay to find the end day of each single-day event.
     */
    protected Calendar listCalendar;
    /**
     * Per column, true when that day falls in month; filled by prepareEvents and read by both
     * background painters and drawDayNumbers, so prepareEvents has to run before the first draw.
     */
    protected boolean[] inMonthFlags;
    /**
     * Julian day of column 0; setWeekStart sets it for taps made before drawing, and onDraw
     * recomputes it from rangeStart.
     */
    private int firstJulianDay;
    /**
     * Scratch state of truncateToWidth.
     */
    char[] textChars;
    int textLength;
    /**
     * How many event rows fit under the day number, recomputed by initSpaceMatrix on each draw.
     */
    private int rowCount;
    /**
     * Receiver of tap callbacks; taps are dropped while it is null.
     */
    private EventHandler eventHandler;
    /**
     * Layouts cached per position in singleDayEvents and multiDayEvents; the draw loops allocate
     * fresh arrays each pass, so slot i belongs to list item i.
     */
    private StaticLayout[] singleDayLayouts = null;
    private StaticLayout[] multiDayLayouts = null;
    /**
     * When true, column 0 is the rightmost column and the week number strip sits on the right.
     */
    private boolean isRtl = false;
    /**
     * Height and width are copied from the view at the start of each onDraw; -1 before the first
     * draw.
     */
    private int viewHeight = -1;
    private Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used for the today marks; drawTodayBackground draws with whatever style it holds, so it has
     * to be left in FILL style.
     */
    protected Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Event label paint created in init; color and strike-through are set on it per event before
     * the label is drawn.
     */
    private TextPaint eventTextPaint = null;
    private TextPaint dayTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    private TextPaint gridPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    private Rect eventRect = new Rect();
    private Rect labelRect = new Rect();
    /**
     * All events of the shown month as handed to setMonthDataProvider; every entry is cast to
     * CalendarEvent.
     */
    private List<EventData> monthEvents = null;
    /**
     * Horizontal day number padding, copied from getInitialPadding in init; -1 until then.
     */
    private int dayPadding = -1;
    /**
     * Y where the first event row starts, recomputed by getInitY whenever the day text size may
     * have changed.
     */
    private int initY = -1;
    /**
     * Height of one event text line, taken as the bottom of the first line of a sample layout one
     * column wide; each row takes this plus LayoutUtils.getVerticalGap.
     */
    private int eventLineHeight = -1;
    /**
     * Column of today in this week, or -1 when today lies outside it.
     */
    private int todayIndex = -1;
    private Calendar weekCalendar = null;
    private final boolean initialized = false;
    /**
     * Resource string used for events without a title, looked up once.
     */
    private String untitledLabel = null;

    // Days per column whose events did not fit / did fit into the row
    private int[] allDayOverflow = new int[7];
    private int[] timedOverflow = new int[7];
    private Calendar nowCalendar = null;
    /**
     * Runnable that re-posts itself on handler at each five-minute boundary and redraws the row.
     */
    private final TimeUpdater timeUpdater = new TimeUpdater();
    private Handler handler = new Handler();
    /**
     * Time zone id from CalendarPreferences; Calendar instances here are switched to it before
     * their fields are read.
     */
    private String timeZoneId = null;

    // Number of events per julian day and the cached rows allowed per event
    private SparseIntArray eventCounts = new SparseIntArray();
    /**
     * A cached value of 0 means not yet computed; onDraw and setMonthDataProvider clear the whole
     * cache.
     */
    private SparseIntArray columnCache = new SparseIntArray();
    /**
     * Tap targets, one per column; the position of a view in this list is the column its taps
     * refer to.
     */
    private List<View> clickButtons = null;
    protected Calendar currentCalendar = Calendar.getInstance();
    /**
     * Scratch builder for event labels in getEventLayout.
     */
    StringBuilder labelBuilder = null;
    float measuredWidth = 0.0f;
    /**
     * Pixel value of 2 dp, filled lazily by drawEventText and also read by the right-to-left
     * marker bar in drawSingleDayEvent.
     */
    private int cachedPaddingDp = -1;
    /**
     * Reused by onDraw to derive firstJulianDay from rangeStart.
     */
    Calendar dayCalendar = null;
    private int viewWidth = -1;
    protected Calendar weekNumberCalendar = null;
    /**
     * Calendar day-of-week constant of column 0, where Calendar.SUNDAY is 1; drawDayNumbers steps
     * it per column and getWeekNumber passes it on.
     */
    private int firstDayOfWeek = 1;
    private Rect weekNumberRect = null;
    /**
     * Reused rectangle and paint for day backgrounds and the week number strip.
     */
    protected Rect backgroundRect = new Rect();
    protected Paint backgroundPaint = new Paint();
    /**
     * Background colors of days inside and outside the shown month, overwritten from settings at
     * each draw.
     */
    private int primaryBgColor = -1;
    private int secondaryBgColor = -1118482;
    private int primaryColor = -1;
    private int secondaryColor = -1118482;
    /**
     * Fallback day number color, resolved from the theme's textColorPrimary in init.
     */
    private int textColor = Color.BLACK;
    /**
     * Six turns on the split in-month and out-of-month backgrounds and the dimming of days outside
     * the month.
     */
    private int weeksPerPage = 6;
    /**
     * Day-of-month strings per column from prepareEvents, measured by drawTodayCircle and
     * drawTodayFilledRect.
     */
    private String[] dayLabels = null;
    Calendar nowDate = null;
    private StaticLayout measureLayout = null;
    /**
     * Rounded height of one event text line; fitLayoutLines reports at least this much height
     * below its start y.
     */
    private int eventTextLineHeight = 0;
    /**
     * Source rectangle covering the whole today bitmap, built once per row.
     */
    private Rect todayBitmapRect = null;
    private Rect textBounds = null;
    private Rect cellRect = null;
    Calendar nowTimeCalendar = null;
    private Paint todayCirclePaint = null;
    private RectF roundRect = new RectF();
    private boolean lastTextCentered = false;
    String currentTitle = null;
    Calendar endCalendar = null;
    /**
     * LineFit reused across events; fitLayoutLines resets it each time.
     */
    private LineFit lineInfo = null;
    /**
     * Scratch calendar for the day bounds in getEventsForDay.
     */
    protected Calendar rangeCalendar = null;
    private int pendingGap = 0;
    Dialog dialog = null;
    /**
     * -1 forces the first updateTextMetrics call to compute metrics for both sizes.
     */
    private int lastDayTextSize = -1;
    private int lastEventTextSize = -1;

    /**
     * Only passes the arguments to View; setMonthAndStart or init has to run before drawing, since
     * eventTextPaint, weekCalendar and nowCalendar are created there.
     */
    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawTodayBackground(Canvas canvas) {
        // Fills today's whole column over the full view height in todayLineColor.
        int x = getColumnX(todayIndex);
        if (cellRect == null) {
            cellRect = new Rect();
        }
        cellRect.left = x;
        cellRect.top = 0;

        int w = getCellWidth();
        cellRect.right = cellRect.left + w;
        cellRect.bottom = cellRect.top + viewHeight;

        shapePaint.setColor(settings.todayLineColor);

        canvas.drawRect(cellRect, shapePaint);
    }

    /**
     * Clamps the given julian day so that it stays inside the current week.
     *
     * @param day
     *            the julian day to clamp to this week
     * @return the clamped day
     */
    private int clampToWeek(int day) {
        // Only an upper bound: anything past firstJulianDay + 7, the day after column 6, is cut to
        // it. With firstJulianDay 100, day 110 becomes 107 while day 95 comes back unchanged.
        if (day > firstJulianDay + 7) {
            return firstJulianDay + 7;
        } else {
            return day;
        }
    }

    private int indexOfClickButton(View view) {
        // Compares by identity and returns -1 when the list is null or the view is not in it;
        // onClick then asks getDayForColumn for column -1, the day before the week.
        if (clickButtons != null) {
            int size = clickButtons.size();
            for (int i = 0; i < size; i++) {
                if (clickButtons.get(i) == view) {
                    return i;
                }
            }
        }
        return -1;
    }

    // Cuts the text to the longest prefix that fits into the given width
    private CharSequence truncateToWidth(int maxWidth, StringBuilder builder) {
        // Measures ever longer prefixes and returns the longest one within maxWidth: if 4
        // characters fit but 5 do not, the first 4 come back. When the whole text fits, including
        // an empty builder, it is returned as a String.
        textLength = builder.length();
        textChars = builder.toString().toCharArray();
        for (int i = 0; i < textLength; i++) {
            measuredWidth = eventTextPaint.measureText(textChars, 0, i + 1);
            if (measuredWidth > maxWidth) {
                return builder.subSequence(0, i);
            }
        }
        return builder.toString();
    }

    private int eventColor(CalendarEvent event) {
        // Past events, which exist only while dimming is on, get ColorUtils.contrastColor of the
        // color passed through ColorUtils.withAlpha(0, true, ...); all others get
        // ColorUtils.baseColor of it.
        int color = event.getColor();
        if (isPastEvent(event)) {
            color = ColorUtils.contrastColor(ColorUtils.withAlpha(0, true, color));
        } else {
            color = ColorUtils.baseColor(color);
        }

        return color;
    }

    private int eventDaySpan(int startDay, CalendarEvent event) {
        int jday;

        // Returns how many columns the event covers from startDay, which drawMultiDayEvent has
        // already moved to column 0 for events starting before the week; 0 or less makes the
        // caller skip the event.
        if (event.isAllday()) {

            // it's an all-day event

            int monthDay = Time.getJulianDay(event.getEnd(), 0);
            // The all-day end is read as a julian day with zero offset and capped at the day after
            // column 6. Example: startDay 100 with end day 103 gives a span of 3; end day 110 with
            // firstJulianDay 100 and startDay 104 gives 107 - 104 = 3.
            monthDay = clampToWeek(monthDay);
            jday = monthDay - startDay;

            // An end before the week yields 0 so the caller skips it, and a zero-length all-day
            // event still takes one column.
            if (monthDay < firstJulianDay) {
                jday = 0;
            } else if (event.getBegin() == event.getEnd()) {
                jday = 1;
            }
        } else {

            // it's a normal event

            if (endCalendar == null) {
                // Created lazily, then switched to timeZoneId on every call so a zone change
                // between draws is honored.
                endCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            }

            endCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            endCalendar.setTimeInMillis(event.getEnd());

            // For timed events the end day counts inclusively, hence the +1 below. Example: begin
            // on day 100, end on day 102 at 15:00 gives 102 - 100 + 1 = 3 columns.
            int monthDay = CalendarUtils.getJulianDay(endCalendar);
            monthDay = clampToWeek(monthDay);
            jday = monthDay - startDay;

            jday = jday + 1;

            // An end at exactly 00:00 does not occupy that day: ending on day 102 at 00:00 gives 2
            // columns instead of 3.
            if (endCalendar.get(Calendar.HOUR_OF_DAY) == 0
                    && endCalendar.get(Calendar.MINUTE) == 0) {
                jday = jday - 1;
            }
        }

        return jday;
    }

    private StaticLayout getEventLayout(StaticLayout[] layouts, int index, CalendarEvent event,
            Paint paint, Rect r, boolean singleMessage) {

        // An index outside the cache yields null, which every caller treats as nothing to draw.
        if (index < 0 || index >= layouts.length) {
            return null;
        }

        StaticLayout layout = layouts[index];

        // Rebuild the layout when it is missing or the width has changed
        if (layout == null || r.width() != layout.getWidth()) {

            if (labelBuilder == null) {
                labelBuilder = new StringBuilder();
            }

            // The label is an optional start time, then the title or the untitled text, then an
            // optional location, separated by single spaces.
            labelBuilder.setLength(0);

            if (!event.isAllday() && settings.showTimeRange) {

                // Time-only, abbreviated format in 24-hour or 12-hour style per settings; begin is
                // passed as both ends of the range so a single time is printed.
                int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL;
                if (settings.use24Hour) {
                    flags |= DateUtils.FORMAT_24HOUR;
                } else {
                    flags |= DateUtils.FORMAT_12HOUR;
                }

                // The shared formatter appends into formatBuilder, so it is emptied first;
                // otherwise the previous label's time would be carried into this one.
                formatBuilder.setLength(0);
                labelBuilder.append(DateUtils.formatDateRange(getContext(), formatter,
                        event.getBegin(), event.getBegin(), flags, timeZoneId));
                labelBuilder.append(" ");
            }

            if (!TextUtils.isEmpty(event.getTitle())) {
                labelBuilder.append(event.getTitle());
            } else {
                labelBuilder.append(getUntitledLabel());
            }

            if (settings.showLocation && !TextUtils.isEmpty(event.getLocation())) {
                labelBuilder.append(' ');
                labelBuilder.append(event.getLocation().toString());
            }

            // In single-line mode the text is cut to the prefix that fits r.width() - dayPadding
            // before layout, so it occupies one line of the layout.
            CharSequence newLine = singleMessage ? truncateToWidth(r.width() - dayPadding,
                    labelBuilder) : labelBuilder.toString();

            // Layout width leaves out the initial padding; a rectangle no wider than that padding
            // yields null and nothing is drawn.
            int width = r.width() - getInitialPadding();
            if (width <= 0) {
                return null;
            }

            // Right-to-left rows align text to the opposite side; both variants ellipsize at the
            // end within the same width.
            if (isRtl) {
                layout = new StaticLayout(newLine, 0, newLine.length(), (TextPaint) paint, width,
                        Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, true, TextUtils.TruncateAt.END, width);
            } else {
                layout = new StaticLayout(newLine, 0, newLine.length(), (TextPaint) paint, width,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true, TextUtils.TruncateAt.END, width);
            }
            // Stored so later calls at the same width reuse the layout.
            layouts[index] = layout;
        }

        return layout;
    }

    // Number of event rows that fit below the day number
    private int computeRowCount(Context context) {

        // The day text size is set first because getInitY measures with dayTextPaint. Example:
        // viewHeight 200, initY 44, eventLineHeight 30 and a vertical gap of 2 give (200 - 44) /
        // 32 = 4 rows; a zero line height falls back to 1 row.
        dayTextPaint.setTextSize(dayTextSize);

        int y = initY = getInitY();
        if (eventLineHeight == 0) {
            return 1;
        }

        return (viewHeight - y)
                / (eventLineHeight + LayoutUtils.getVerticalGap(context));
    }

    private static int getSmallGap(Context context) {

        // Computed once for all rows, since the cache is static.
        if (cachedSmallGap == -1) {
            cachedSmallGap = DpConverter.toPx(context, 2);
        }

        return cachedSmallGap;
    }

    private void incrementCounts(int[] counts, int startDay, int endDay) {
        // Adds one to every index from startDay through endDay inclusive, capping endDay at the
        // last index: with 7 entries, start 5 and end 9 raise only indices 5 and 6.
        if (counts == null) {
            return;
        }

        if (endDay > counts.length - 1) {
            endDay = counts.length - 1;
        }

        for (int i = startDay; i <= endDay; i++) {
            counts[i]++;
        }
    }

    private void initSpaceMatrix() {

        // Builds fresh occupancy for the seven julian days from firstJulianDay, each with rowCount
        // free rows, and zeroes both overflow arrays; onDraw runs it after firstJulianDay and the
        // text metrics are current, so the row count matches this draw.
        spaceMatrix = new HashMap<>();

        rowCount = computeRowCount(getContext());

        int newDay = firstJulianDay;

        for (int i = 0; i < weekDayCount; i++) {

            SparseBooleanArray row = new SparseBooleanArray();
            for (int j = 0; j < rowCount; j++) {
                row.put(j, false);
            }

            spaceMatrix.put(newDay, row);

            newDay++;
        }

        allDayOverflow = new int[weekDayCount];
        timedOverflow = new int[weekDayCount];
    }

    private void applyDayTextSize() {
        dayTextPaint.setTextSize(dayTextSize);
    }

    private void initGridPaint() {
        // Thin stroke in settings.gridColor; the color is read only when init runs, through
        // initWeekNumberPaint.
        gridPaint.setDither(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1.0f);
        gridPaint.setColor(settings.gridColor);
    }

    private boolean spansMultipleDays(CalendarEvent event) {

        // All-day events count as multi-day in every case and are drawn as bars.
        if (event.isAllday()) {
            return true;
        }

        if (tmpStart == null) {
            tmpStart = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            tmpEnd = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        }

        // The fields below are read in timeZoneId, so whether an event crosses midnight depends on
        // that zone.
        tmpStart.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        tmpEnd.setTimeZone(TimeZone.getTimeZone(timeZoneId));

        tmpStart.setTimeInMillis(event.getBegin());
        tmpEnd.setTimeInMillis(event.getEnd());

        // A different day of month means the event crosses a day boundary, with one exception
        // below; a change of month or year on the same day of month is caught by the checks after
        // this block.
        if (tmpStart.get(Calendar.DAY_OF_MONTH) != tmpEnd.get(Calendar.DAY_OF_MONTH)) {

            // An event ending at exactly 00:00 of the very next julian day stays single-day, e.g.
            // 22:00 to midnight; ending at midnight two days later is still multi-day.
            if (tmpEnd.get(Calendar.HOUR_OF_DAY) == 0 && tmpEnd.get(Calendar.MINUTE) == 0) {

                int startJulian = CalendarUtils.getJulianDay(tmpStart);
                int endJulian = CalendarUtils.getJulianDay(tmpEnd);

                // ends at midnight of the following day
                if (endJulian - startJulian == 1) {
                    return false;
                }
            }
            return true;
        }

        // The same day of month in different months, e.g. the 5th to the following month's 5th, is
        // multi-day.
        if (tmpStart.get(Calendar.MONTH) != tmpEnd.get(Calendar.MONTH)) {
            return true;
        }

        return tmpStart.get(Calendar.YEAR) != tmpEnd.get(Calendar.YEAR);
    }

    private boolean isPastEvent(CalendarEvent event) {
        // Only with dimPastEvents on: all-day events are past once their endDay is before today's
        // julian day, timed events once their end is before now.
        if (settings.dimPastEvents) {
            if (event.isAllday()) {
                return event.endDay < todayJulianDay;
            }
            return event.getEnd() < System.currentTimeMillis();
        }

        return false;
    }

    public static void setDayTextSize(Context context, int fontSize) {
        // Converts sp to pixels with the current display metrics and truncates; static, so every
        // row uses the new size after its next updateTextMetrics.
        float scaledVal = fontSize;
        scaledVal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, scaledVal, context.getResources().getDisplayMetrics());
        dayTextSize = (int) scaledVal;
    }

    public static void setEventTextSize(Context context, int fontSize) {
        // Same conversion for event text; the new size also changes eventLineHeight and with it
        // the number of rows.
        float scaledVal = fontSize;
        scaledVal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, scaledVal, context.getResources().getDisplayMetrics());
        eventTextSize = (int) scaledVal;
    }

    private void addSingleDayEvent(EventData data) {
        CalendarEvent event = (CalendarEvent) data;
        // Keeps only timed single-day events fully inside the week; one starting before rangeStart
        // or ending after rangeEnd is not added.
        if (!spansMultipleDays(event) && event.getBegin() >= rangeStart && event.getEnd() <= rangeEnd) {
            if (singleDayEvents == null) {
                singleDayEvents = new ArrayList<>();
            }
            singleDayEvents.add(event);
        }
    }

    // Checks that the row is free on every following day the event covers
    private boolean isRowFree(int row, int span, int startDay) {
        // Starts at d = 1 because callers test the start day themselves. A day without a table,
        // past the week, ends the check as free.
        for (int d = 1; d < span; d++) {
            SparseBooleanArray array = spaceMatrix.get(startDay + d);
            if (array == null) {
                return true;
            }
            if (array.get(row)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Updates time specific variables (time-zone, today's Julian day).
     */
    private void updateTimeZones() {
        // Re-reads the zone id and moves only the calendars whose zone differs; the other scratch
        // calendars set the zone themselves on each use.
        timeZoneId = CalendarPreferences.getTimeZoneId(getContext(), null);

        if (nowCalendar != null && !nowCalendar.getTimeZone().getID().equals(timeZoneId)) {
            nowCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }

        if (weekCalendar != null && !weekCalendar.getTimeZone().getID().equals(timeZoneId)) {
            weekCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        if (tmpStart != null && !tmpStart.getTimeZone().getID().equals(timeZoneId)) {
            tmpStart.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
        if (tmpEnd != null && !tmpEnd.getTimeZone().getID().equals(timeZoneId)) {
            tmpEnd.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }

        if (todayCalendar != null && !todayCalendar.getTimeZone().getID().equals(timeZoneId)) {
            todayCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }
    }

    private LineFit fitLayoutLines(StaticLayout layout, int startY, int startRow,
            LineFit fitInfo) {
        // Walks layout lines from startY, adding each line's descent minus ascent, and stops at
        // the first line that would pass viewHeight, that reaches settings.maxEventLines when
        // CalendarSettings.isFixedLines is false, or whose row index startRow + line reaches
        // rowCount.
        if (fitInfo == null) {
            fitInfo = new LineFit();
        }

        fitInfo.reset();

        final int totalLines = layout.getLineCount();
        int heightPx = startY;

        boolean hasMoreLines = false;
        boolean isFixedLines = CalendarSettings.isFixedLines(settings.maxEventLines);
        for (int line = 0; line < totalLines; line++) {
            final int next = heightPx + (layout.getLineDescent(line) - layout.getLineAscent(line));
            if (next > viewHeight || (!isFixedLines && line == settings.maxEventLines)
                    || startRow + line >= rowCount) {
                fitInfo.heightPx = heightPx;

                if (line <= 1) {
                    fitInfo.singleLine = true;
                    fitInfo.visibleLines = 1;
                } else {
                    fitInfo.singleLine = false;
                    fitInfo.visibleLines = line;
                }
                fitInfo.wasTruncated = true;
                hasMoreLines = true;
                break;
            }
            heightPx = next;
        }

        // When every line fit, the layout's own line count is reported.
        if (!hasMoreLines) {
            fitInfo.singleLine = totalLines <= 1;
            fitInfo.visibleLines = totalLines;
        }

        fitInfo.heightPx = heightPx;
        // Height is raised to at least one text line below startY, so even a fit that stopped at
        // its first line reports one line of height.
        if (heightPx <= startY + eventTextLineHeight) {
            fitInfo.heightPx = startY + eventTextLineHeight;
        }

        return fitInfo;
    }

    private void collectMultiDayEvents() {
        // Adds events overlapping the week span that spansMultipleDays accepts; it appends to the
        // existing list, so prepareEvents nulls it first.
        if (monthEvents != null && monthEvents.size() > 0) {
            for (EventData data : monthEvents) {

                CalendarEvent event = (CalendarEvent) data;
                if (event.getBegin() > rangeEnd || event.getEnd() < rangeStart
                        || !spansMultipleDays(event)) {
                    continue;
                }

                if (multiDayEvents == null) {
                    multiDayEvents = new ArrayList<>();
                }

                multiDayEvents.add(event);
            }
        }
    }

    private int getInitY() {
        // The result is padding plus rounded day text height plus a 2 dp gap. Example: padding 10,
        // ascent-to-descent 29.6 rounded to 30 and gap 4 give 44. It uses dayTextPaint's current
        // size, so callers set it first; with size 0 the text height is left out.
        if (cachedTopGap == -1) {
            // for date text and gap
            cachedTopGap = DpConverter.toPx(getContext(), 2);
        }

        int y;
        if (dayTextSize == 0) {
            y = getInitialPadding() + cachedTopGap;
        } else {
            y = getInitialPadding()
                    + (int) (dayTextPaint.descent() - dayTextPaint.ascent() + 0.5f)
                    + cachedTopGap;
        }

        return y;
    }

    public static HashMap<Integer, Boolean> getLunarDateDrawMap() {
        // Created on first request and shared by all rows.
        if (lunarDateDrawMap == null) {
            lunarDateDrawMap = new HashMap<Integer, Boolean>();
        }
        return lunarDateDrawMap;
    }

    public static HashMap<Integer, String> getLunarDateMap() {
        if (lunarDateMap == null) {
            lunarDateMap = new HashMap<Integer, String>();
        }
        return lunarDateMap;
    }

    private int getNonAlldayGap() {

        // Width of the colored marker bar beside single-day events, computed once for all rows.
        if (cachedNonAllDayGap == -1) {
            cachedNonAllDayGap = DpConverter.toPx(getContext(), 2);
        }

        return cachedNonAllDayGap;
    }

    private int getNumberOfWeeks() {
        return weeksPerPage;
    }

    private int getTodayIndex() {

        currentCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        int todayJulianDay = CalendarUtils.getJulianDay(currentCalendar);

        int firstDay = firstJulianDay;

        for (int i = 0; i < weekDayCount; i++) {

            if (todayJulianDay == firstDay) {
                return i;
            }
            firstDay++;
        }

        return -1;
    }

    private String getUntitledLabel() {

        if (untitledLabel == null) {
            untitledLabel = getContext().getString(com.jalvivex.vera.calendarplus.library.R.string.no_title_label);
        }
        return untitledLabel;
    }

    public static int getWeekDayCount() {
        return weekDayCount;
    }

    private int getWeekNumberSpacing() {
        // Width of the week number strip as LayoutUtils reports it for the current setting.
        return LayoutUtils.getWeekNumberWidth(settings.showWeekNumber);
    }

    private int getColumnX(int column) {
        // Left edge of a column. Left-to-right: column * effectiveWidth / 7 + strip width,
        // multiplied before dividing; with width 700 and strip width 0, column 3 starts at 300 and
        // column 7 gives the right edge. Right-to-left: width - strip - (column + 1) * cellWidth,
        // so column 0 is rightmost at 600 and column -1 gives 700, used as a right edge.
        int x;
        int effectiveWidth = getWidth();
        if (settings.showWeekNumber) {
            effectiveWidth = effectiveWidth - getWeekNumberSpacing();
        }

        if (isRtl) {
            x = getWidth() - getWeekNumberSpacing() - (column + 1) * getCellWidth();
        } else {
            x = column * effectiveWidth / weekDayCount + getWeekNumberSpacing();
        }
        return x;
    }

    private void countEventsPerDay() {

        int spannedDay;

        // multi-day events
        if (multiDayEvents != null) {

            int eventArraySize = multiDayEvents.size();

            for (int i = 0; i < eventArraySize; i++) {

                CalendarEvent event = multiDayEvents.get(i);

                int jday = event.startDay;
                int endDay = event.endDay;

                while (jday <= endDay) {

                    spannedDay = jday;

                    int span1 = eventCounts.get(spannedDay) == 0 ? 0 : eventCounts.get(spannedDay);
                    eventCounts.put(spannedDay, span1 + 1);

                    jday++;
                }
            }
        }

        // single-day events
        if (singleDayEvents != null) {
            int eventArraySize = singleDayEvents.size();

            for (int i = 0; i < eventArraySize; i++) {
                int jday = singleDayEvents.get(i).startDay;

                spannedDay = jday;

                int span1 = eventCounts.get(spannedDay) == 0 ? 0 : eventCounts.get(spannedDay);
                eventCounts.put(spannedDay, span1 + 1);
            }
        }
    }

    private void drawTodayRectangle(Canvas canvas) {

        if (cellRect == null) {
            cellRect = new Rect();
        }
        cellRect.top = topMargin + gridStrokeWidth / 2;
        cellRect.bottom = viewHeight - (int) Math.ceil(gridStrokeWidth / 2f);
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setStrokeWidth(gridStrokeWidth);

        cellRect.left = getColumnX(todayIndex) + gridStrokeWidth / 2;
        if (isRtl) {
            cellRect.right = getColumnX(todayIndex - 1) - (int) Math.ceil(gridStrokeWidth / 2f);
        } else {
            cellRect.right = getColumnX(todayIndex + 1) - (int) Math.ceil(gridStrokeWidth / 2f);
        }

        shapePaint.setColor(settings.todayLineColor);

        canvas.drawRect(cellRect, shapePaint);

        // Restores FILL, the style drawTodayBackground depends on.
        shapePaint.setStyle(Paint.Style.FILL);
    }

    private void drawEventText(StaticLayout layout, Rect r, Rect eventRect, int textHeight, Canvas canvas,
            boolean centerVertically, boolean isChopped) {

        // Text height -1 means the full layout height, and it is capped at the rectangle height.
        // Text is skipped when it has no height or lies outside eventTop to eventBottom.
        int width = r.right - r.left;
        int height = r.bottom - r.top;

        if (layout == null) {
            return;
        }

        int layoutHeight = layout.getHeight();
        if (textHeight == -1) {
            textHeight = layoutHeight;
        }

        if (textHeight > r.height()) {
            textHeight = r.height();
        }

        // skip text that lies outside the event's vertical range
        if (textHeight == 0 || r.top > eventBottom || r.top + textHeight < eventTop) {
            return;
        } else {
            // Moves to the label origin, optionally centered vertically; left-to-right text shifts
            // in by 2 dp, or twice that when isChopped is set, while right-to-left text is not
            // shifted.
            canvas.save();

            int yOffset = 0;

            if (centerVertically) {
                // Example: rectangle height 40 and text height 20 move the text down by 10.
                yOffset = (height - textHeight) / 2;
            }

            if (cachedPaddingDp == -1) {
                cachedPaddingDp = DpConverter.toPx(getContext(), 2);
            }

            if (isRtl) {
                canvas.translate(r.left, r.top + yOffset);
            } else {
                if (isChopped) {
                    canvas.translate(r.left + cachedPaddingDp * 2, r.top + yOffset);
                    width = width - cachedPaddingDp * 2;
                } else {
                    canvas.translate(r.left + cachedPaddingDp, r.top + yOffset);
                    width = width - cachedPaddingDp;
                }
            }

            // The caller's rectangle r is reused as the clip in translated coordinates, so its
            // bounds are overwritten; both callers set labelRect afresh for each event.
            r.left = 0;
            r.right = width;
            r.top = 0;
            r.bottom = eventRect.height();
            canvas.clipRect(r);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawChoppedEventText(StaticLayout layout, Rect r, int textHeight, boolean hasStartCap,
            boolean hasEndCap, Canvas canvas) {
        // Draws the text of bars cut at week edges. Left-to-right, a start cap shifts text right
        // by half the bar height to clear the pointed end, otherwise by smallGap; right-to-left
        // shifts only with an end cap and no start cap.
        int width = r.right - r.left;

        if (layout == null) {
            return;
        }

        int layoutHeight = layout.getHeight();
        if (textHeight != -1) {
            layoutHeight = textHeight;
        }

        if (layoutHeight > r.height()) {
            layoutHeight = r.height();
        }

        // skip text that lies outside the event's vertical range
        if (layoutHeight == 0 || r.top > eventBottom || r.top + layoutHeight < eventTop) {
            return;
        } else {
            canvas.save();

            // Vertical offset is the layout's top and bottom padding combined.
            int y = layout.getTopPadding() + layout.getBottomPadding();
            if (isRtl) {
                if (hasEndCap && hasStartCap) {
                    canvas.translate(r.left, r.top + y);
                } else if (hasEndCap) {
                    canvas.translate(r.left + r.height() / 2, r.top + y);
                } else if (hasStartCap) {
                    canvas.translate(r.left, r.top + y);
                } else {
                    canvas.translate(r.left, r.top + y);
                }
            } else {
                if (hasStartCap) {
                    canvas.translate(r.left + r.height() / 2, r.top + y);
                } else {
                    canvas.translate(r.left + smallGap, r.top + y);
                }
            }

            // As in drawEventText, r is overwritten to serve as the clip, here textHeight tall.
            r.left = 0;
            r.top = 0;
            r.right = width;
            r.bottom = textHeight;
            canvas.clipRect(r);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Draws a circle behind today's day number.
     */
    private void drawTodayCircle(Canvas canvas) {
        // Skipped when day numbers are hidden.
        if (dayTextSize == 0) {
            return;
        }

        dayTextPaint.setTextSize(dayTextSize);

        if (nowTimeCalendar == null) {
            nowTimeCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        }
        nowTimeCalendar.setTimeInMillis(System.currentTimeMillis());

        if (textBounds == null) {
            textBounds = new Rect();
        }
        textBounds = TextMetrics.measure(dayTextPaint, dayLabels[todayIndex], textBounds);

        int x;
        // x is where today's number starts: after the padding in left-to-right rows, or padding
        // plus text width back from the cell's right edge in right-to-left rows, corrected by the
        // measured bounds' left.
        if (isRtl) {
            x = getColumnX(todayIndex) - getInitialPadding() - textBounds.width() + getCellWidth();
            x = x + textBounds.left;
        } else {
            x = getColumnX(todayIndex) + getInitialPadding();
            x = x + textBounds.left;
        }

        int textWidth = textBounds.width();
        int textHeight = (int) (dayTextPaint.descent() - dayTextPaint.ascent() + 0.5f);
        if (cellRect == null) {
            cellRect = new Rect();
        }
        int y = getInitialPadding();

        // The radius is 0.6 of the text height. Example: height 30 gives radius 18 and diameter
        // 36; a number 20 wide gives widthOffset 8 and centerX x + 10, its middle, while
        // heightOffset 3 gives centerY y + 15.
        int radius = (int) (textHeight * 0.6);
        int diameter = radius * 2;

        // Offsets use integer division; a number wider than the circle gets offset 0, so the
        // circle starts at x.
        float widthOffset = (diameter - textWidth) / 2;
        float centerX = x - (widthOffset < 0 ? 0 : widthOffset) + radius;

        float heightOffset = (diameter - textHeight) / 2;
        float centerY = y - (heightOffset < 0 ? 0 : heightOffset) + radius;

        if (todayCirclePaint == null) {
            todayCirclePaint = new Paint();
            todayCirclePaint.setFakeBoldText(true);
            todayCirclePaint.setAntiAlias(true);
            todayCirclePaint.setTextAlign(Paint.Align.CENTER);
            todayCirclePaint.setStyle(Paint.Style.FILL);
        }

        todayCirclePaint.setColor(settings.todayLineColor);

        canvas.drawCircle(centerX, centerY, radius, todayCirclePaint);
    }

    /**
     * Fills a rectangle behind today's day number.
     */
    private void drawTodayFilledRect(Canvas canvas) {
        // Fills across today's whole column from the top down to the day number ascent plus the
        // filled-rect padding.
        if (dayTextSize == 0) {
            return;
        }

        dayTextPaint.setTextSize(dayTextSize);

        int x = getColumnX(todayIndex);

        if (textBounds == null) {
            textBounds = new Rect();
        }
        textBounds = TextMetrics.measure(dayTextPaint, dayLabels[todayIndex], textBounds);

        if (cellRect == null) {
            cellRect = new Rect();
        }
        cellRect.left = x;
        cellRect.top = 0;

        shapePaint.setStyle(Paint.Style.FILL);

        int w = getCellWidth();
        cellRect.right = cellRect.left + w;
        cellRect.bottom = cellRect.top + dateAscent + getfilledRectPadding();

        shapePaint.setColor(settings.todayLineColor);
        canvas.drawRect(cellRect, shapePaint);
    }

    /**
     * Draws the highlight bitmap behind today's day number.
     */
    private void drawTodayHolo(Canvas canvas) {
        // Draws the today bitmap scaled over today's number; skipped when day numbers are hidden.
        if (dayTextSize == 0) {
            return;
        }

        dayTextPaint.setTextSize(dayTextSize);

        if (todayDrawable == null) {
            todayDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.today_highlight);
        }

        int x;
        // Right-to-left, x starts from the right edge of today's column, getColumnX(todayIndex -
        // 1), minus padding and the width of today's day-of-month text.
        if (isRtl) {
            if (nowTimeCalendar == null) {
                nowTimeCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            }
            nowTimeCalendar.setTimeInMillis(System.currentTimeMillis());
            int textWidth = (int) dayTextPaint.measureText(String.valueOf(nowTimeCalendar.get(Calendar.DAY_OF_MONTH)));
            x = getColumnX(todayIndex - 1) - getInitialPadding() - textWidth;
        } else {
            x = getColumnX(todayIndex) + getInitialPadding();
        }

        if (todayBitmapRect == null) {
            todayBitmapRect = new Rect(0, 0, todayDrawable.getIntrinsicWidth(), todayDrawable.getIntrinsicHeight());
        }
        if (textBounds == null) {
            textBounds = new Rect();
        }
        // a two-digit sample sizes the highlight independently of the actual date
        textBounds = TextMetrics.measure(dayTextPaint, "27", textBounds);
        if (cellRect == null) {
            cellRect = new Rect();
        }
        // The bitmap starts a third of the sample width before x and is 1.61 sample widths wide,
        // with its height a fixed factor of its width. A sample 30 wide puts it at x - 10 and
        // makes it 48 wide.
        cellRect.left = x - textBounds.width() / 3;
        cellRect.right = cellRect.left + (int) (textBounds.width() * 1.61);
        // Its top sits 2 dp above the day number's top padding.
        cellRect.top = getInitialPadding() - getSmallGap(getContext());
        cellRect.bottom = cellRect.top + (int) (cellRect.width() * 0.8787878788);
        canvas.drawBitmap(todayDrawable.getBitmap(), todayBitmapRect, cellRect, null);
        // Leaves innerGap as eventTextPaint's stroke width for the event drawing that follows.
        eventTextPaint.setStrokeWidth(innerGap);
    }

    private void drawGridLines(Canvas canvas) {
        // The line at y 0 is drawn in every case and vertical lines only when enabled.
        // Left-to-right they sit on each column's left edge; right-to-left, getColumnX(i - 1) is
        // column i's right edge, so i = 0 marks the grid's right end.
        canvas.drawLine(0.0f, 0.0f, getWidth(), 0.0f, gridPaint);
        if (settings.showGridLines) {
            for (int i = 0; i < 7; i++) {
                if (isRtl) {
                    float x = getColumnX(i - 1);
                    canvas.drawLine(x, 0.0f, x, viewHeight, gridPaint);
                } else {
                    float x = getColumnX(i);
                    canvas.drawLine(x, 0.0f, x, viewHeight, gridPaint);
                }
            }
        }
    }

    public void drawWeekNumber(Canvas canvas) {
        if (settings.showWeekNumber) {
            // Drawn at dayPadding inside the left strip, or inside the right strip for
            // right-to-left rows, with its top at the initial padding.
            int x = dayPadding;
            if (isRtl) {
                x = viewWidth - getWeekNumberSpacing() + dayPadding;
            }
            // Week number of the week's first instant.
            int weekNumber = getWeekNumber(rangeStart);
            int y = getInitialPadding() + weekNumberBaseline;
            // Integer.MIN_VALUE in a settings color means none chosen, which selects the default
            // color.
            if (settings.weekNumberColor != Integer.MIN_VALUE) {
                weekNumberPaint.setColor(settings.weekNumberColor);
            } else {
                weekNumberPaint.setColor(settings.defaultWeekNumberColor);
            }
            canvas.drawText(Integer.toString(weekNumber), x, y, weekNumberPaint);
        }
    }

    // Rows an event may use on the given day when the line count is automatic
    public int getAutoLineAllowance(int column, int julianDay) {
        // With a single event on the day it gets the even share of rows.
        if (eventCounts.get(julianDay) == 1) {
            return getRowsPerEvent(julianDay);
        }
        // With fewer events than rows, once timedOverflow counts all the day's events, the current
        // one included, this is the day's last event and gets the rows left after one per earlier
        // event. Example: rowCount 5 and 3 events give 5 - 2 = 3 rows.
        if (eventCounts.get(julianDay) < rowCount
                && timedOverflow[column] == eventCounts.get(julianDay)) {
            return rowCount - (eventCounts.get(julianDay) - 1);
        }
        return getRowsPerEvent(julianDay);
    }

    public int getRowsPerEvent(int julianDay) {
        // Even split of rows among the day's events, at least 1, cached per julian day; an
        // uncounted day is treated as one event. Example: rowCount 5 with 2 events gives 2 rows
        // each; with 7 events the 0 is raised to 1.
        if (columnCache.get(julianDay) == 0) {
            int count = eventCounts.get(julianDay);
            int divisor = count == 0 ? 1 : count;
            int rows = rowCount / divisor;
            columnCache.put(julianDay, rows >= 1 ? rows : 1);
        }
        return columnCache.get(julianDay);
    }

    public Calendar getDayForColumn(int column) {
        // Midnight of the column's day in timeZoneId; column -1 or 7 gives the day just outside
        // the week.
        Calendar calendar = DateTimeUtils.getCalendarForDay(firstJulianDay + column, timeZoneId);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    /**
     * Collects the events shown on the given day: events inside the day, events spanning
     * the whole day and events starting on it.
     */
    public List getEventsForDay(Calendar calendar) {

        // Returns null rather than an empty list when nothing matches, which onClick reads as an
        // empty day.
        List dayEvents = null;

        if (calendar == null) {
            return null;
        }

        int julianDay = CalendarUtils.getJulianDay(calendar);
        // Column offset of the day, used to step rangeStart's day of month.
        int dayIndex = julianDay - firstJulianDay;

        if (rangeCalendar == null) {
            rangeCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        }

        rangeCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        rangeCalendar.setTimeInMillis(rangeStart);

        // Calendar is lenient, so a day of month past the end rolls into the next month: day 30
        // plus 3 in a 31-day month becomes the 2nd. fromTime keeps rangeStart's time of day.
        int rangeDate = rangeCalendar.get(Calendar.DAY_OF_MONTH);
        rangeDate += dayIndex;
        rangeCalendar.set(Calendar.DAY_OF_MONTH, rangeDate);
        long fromTime = rangeCalendar.getTimeInMillis();

        // Next day minus one second closes the day, so an event beginning exactly at the next
        // day's start is left out.
        rangeCalendar.set(Calendar.DAY_OF_MONTH, rangeCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        long toTime = rangeCalendar.getTimeInMillis();
        toTime -= 1000;

        if (listCalendar == null) {
            listCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        }

        listCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));

        // multi-day events
        if (multiDayEvents != null) {
            int arraySize = multiDayEvents.size();
            for (int i = 0; i < arraySize; i++) {
                CalendarEvent event = multiDayEvents.get(i);

                if (event.isAllday()) {
                    // All-day bars match when they start on the day, or start earlier and their
                    // UTC end day lies after it; an end on the day itself does not count.
                    int startMonthDay = Time.getJulianDay(event.getBegin(), 0);
                    if (startMonthDay == julianDay || startMonthDay <= julianDay
                            && Time.getJulianDay(event.getEnd(), 0) > julianDay) {
                        // ok
                    } else {
                        continue;
                    }
                } else {
                    // Timed bars match when they overlap the day; one ending exactly at fromTime
                    // is left out.
                    if (event.getBegin() > toTime) {
                        continue;
                    } else if (event.getBegin() < fromTime
                            && event.getEnd() <= fromTime) {
                        continue;
                    }
                }

                if (dayEvents == null) {
                    dayEvents = new ArrayList<CalendarEvent>();
                }

                dayEvents.add(event);
            }
        }

        // single-day events
        if (singleDayEvents != null) {

            int arraySize = singleDayEvents.size();

            for (int i = 0; i < arraySize; i++) {

                CalendarEvent event = singleDayEvents.get(i);

                // Same overlap test for single-day events, followed by a check of the end day.
                if (event.getBegin() > toTime) {
                    continue;
                }

                if (event.getBegin() < fromTime && event.getEnd() <= fromTime) {
                    continue;
                }

                if (dayEvents == null) {
                    dayEvents = new ArrayList<CalendarEvent>();
                }

                listCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                listCalendar.setTimeInMillis(event.getEnd());

                int endJulian = CalendarUtils.getJulianDay(listCalendar);

                // An end on a later julian day means the event reaches through this day, so it is
                // kept.
                if (endJulian > julianDay) {
                    dayEvents.add(event);
                } else if (endJulian == julianDay) {

                    // add only if begin >= fromTime or endTime is not 00:00
                    if (event.getBegin() >= fromTime
                            || !(listCalendar.get(Calendar.HOUR_OF_DAY) == 0 && listCalendar
                                    .get(Calendar.MINUTE) == 0)) {
                        dayEvents.add(event);
                    }
                }
            }
        }

        return dayEvents;
    }

    public int getWeekNumber(long millis) {
        // Week number of millis in timeZoneId from CalendarPrefs, with firstDayOfWeek and the
        // numbering standard from CalendarConfig.
        if (weekNumberCalendar == null) {
            weekNumberCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        }
        weekNumberCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        weekNumberCalendar.setTimeInMillis(millis);
        int standard = CalendarConfig.getInstance().weekNumberStandard;
        return CalendarPrefs.getWeekNumber(firstDayOfWeek, weekNumberCalendar, standard);
    }

    // Recomputes text metrics when the configured text sizes have changed
    protected void updateTextMetrics() {
        // Each branch runs only when its static size changed since the last call; the day branch
        // also moves initY.
        if (lastDayTextSize != dayTextSize) {
            lastDayTextSize = dayTextSize;
            if (dayTextPaint != null) {
                dayTextPaint.setTextSize(dayTextSize);
                // Example: ascent -23.6 gives (int) 24.1 = 24.
                dateAscent = (int) (-dayTextPaint.ascent() + 0.5f);
                dateTextHeight = (int) (dayTextPaint.descent() - dayTextPaint.ascent() + 0.5f);
            }
            initY = getInitY();
        }
        if (lastEventTextSize != eventTextSize) {
            lastEventTextSize = eventTextSize;
            if (eventTextPaint != null) {
                eventTextPaint.setTextSize(eventTextSize);
                eventAscent = (int) (-eventTextPaint.ascent() + 0.5f);
                // sample text used to measure the height of one event line
                StringBuilder sample = new StringBuilder();
                // Sample text laid out one column wide, viewWidth / 7; the bottom of its first
                // line becomes the row height, so viewWidth has to be set already, as onDraw does
                // before calling.
                sample.append("\uac08\ub0a0\ub2ec\ub784\ub9d0\ubc1c\uc0b4\uc54c\uc798\ucc30\uce7c\ud0c8\ud314\ud560");
                Layout layout = new StaticLayout(sample, 0, sample.length(), eventTextPaint, viewWidth / 7,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true, TextUtils.TruncateAt.END, viewWidth / 7);
                eventLineHeight = layout.getLineBottom(0);
                eventTextLineHeight = (int) (eventTextPaint.descent() - eventTextPaint.ascent() + 0.5f);
            }
        }
    }

    public void init() {
        // Resolves theme colors, time zone and paints; initWeekNumberPaint at the end also sets
        // the week range from anchorMillis, so anchorMillis should be set first, as
        // setMonthAndStart does.
        primaryBgColor = getContext().getResources().getColor(R.color.primary_month_background);
        secondaryBgColor = getContext().getResources().getColor(R.color.secondary_month_background);
        // The rows' shared settings take the theme's backgrounds (values-night has the dark ones) and night mode.
        settings.defaultPrimaryBg = primaryBgColor;
        settings.defaultSecondaryBg = secondaryBgColor;
        settings.darkMode = (getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        primaryColor = primaryBgColor;
        secondaryColor = secondaryBgColor;
        TypedValue value = new TypedValue();
        // Reads textColorPrimary through obtainStyledAttributes with -1 as fallback and recycles
        // the TypedArray afterwards.
        getContext().getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true);
        android.content.res.TypedArray textColorArray = getContext().obtainStyledAttributes(value.data, new int[]{android.R.attr.textColorPrimary});
        textColor = textColorArray.getColor(0, -1);
        textColorArray.recycle();
        timeZoneId = CalendarPreferences.getTimeZoneId(getContext(), null);
        weekCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        // Scaling runs only while density is still 0, so once for all rows; density 1 leaves the
        // base values as they are.
        if (density == 0.0f) {
            density = getResources().getDisplayMetrics().density;
            if (density != 1.0f) {
                eventInset = (int) (eventInset * density);
                innerGap = (int) (innerGap * density);
                minCellHeight = (int) (minCellHeight * density);
                weekNumberTextSize = (int) (weekNumberTextSize * density);
                cornerRadius *= density;
                gridStrokeWidth = (int) (gridStrokeWidth * density);
                outlineWidth = (int) (outlineWidth * density);
            }
        }
        // A new event paint on every init, sized from eventTextSize directly.
        eventTextPaint = new TextPaint();
        eventTextPaint.setFakeBoldText(true);
        eventTextPaint.setAntiAlias(true);
        eventTextPaint.setTextSize(eventTextSize);
        eventTextPaint.setColor(Color.BLACK);
        nowCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        // Today's julian day for isPastEvent before the first setWeekStart.
        todayJulianDay = CalendarUtils.getJulianDay(nowCalendar);
        dayPadding = getInitialPadding();
        smallGap = DpConverter.toPx(getContext(), 2);
        dayTextPaint.setFakeBoldText(false);
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setStyle(Paint.Style.FILL);
        dayTextPaint.setTextAlign(Paint.Align.LEFT);
        dayTextPaint.setTypeface(Typeface.DEFAULT);
        dayTextPaint.setTextSize(dayTextSize);
        dateTextHeight = (int) (dayTextPaint.descent() - dayTextPaint.ascent() + 0.5f);
        dateAscent = (int) (-dayTextPaint.ascent() + 0.5f);
        initY = getInitY();
        initWeekNumberPaint();
    }

    public void initWeekNumberPaint() {
        // Rebuilt with the density-scaled weekNumberTextSize.
        weekNumberPaint = new Paint();
        weekNumberPaint.setFakeBoldText(false);
        weekNumberPaint.setAntiAlias(true);
        weekNumberPaint.setTextSize(weekNumberTextSize);
        weekNumberPaint.setStyle(Paint.Style.FILL);
        weekNumberPaint.setTextAlign(Paint.Align.LEFT);
        weekNumberBaseline = (int) (-weekNumberPaint.ascent() + 0.5f);
        // Derives the week span from anchorMillis: rangeEnd one week later, periodEnd six days
        // later, with weekCalendar positioned at the start.
        long start = anchorMillis;
        periodEnd = 6 * DateUtils.DAY_IN_MILLIS + start;
        rangeStart = start;
        rangeEnd = DateUtils.WEEK_IN_MILLIS + start;
        weekCalendar.setTimeInMillis(start);
        applyDayTextSize();
        initGridPaint();
    }

    protected boolean isSixWeekMode() {
        // Six weeks per page turns on the month-boundary split of the backgrounds and the dimmed
        // out-of-month numbers.
        return weeksPerPage == 6;
    }

    protected boolean isLastColumn(int column, boolean label) {
        // Decides when an event stretches to the view edge. Right-to-left: column 0. Left-to-right
        // labels: column 6. Otherwise only values past 6, since drawMultiDayEvent passes an
        // exclusive end: start column 4 with span 3 gives 7.
        boolean isRtl = this.isRtl;
        if (isRtl) {
            return column == 0;
        }

        if (label) {
            return column == 6;
        } else {
            return column > 6;
        }
    }

    public boolean isSaturday(int day) {
        return day == Calendar.SATURDAY;
    }

    public boolean isSunday(int day) {
        return day == Calendar.SUNDAY;
    }

    public void setMonthAndStart(int month, long startMillis) {
        // Sets month and start, then runs the full init so paints, calendars and ranges follow the
        // new start.
        setMonth(month);
        anchorMillis = startMillis;
        init();
    }

    protected int getCellWidth() {
        // Integer width per column: view width 705 with a strip width of 0 gives 100, leaving 5
        // pixels after the last column.
        int gap = LayoutUtils.getWeekNumberWidth(settings.showWeekNumber);
        return (getWidth() - gap) / weekDayCount;
    }

    protected int getEffectiveWidth() {
        return viewWidth - getWeekNumberSpacing();
    }

    public int getFirstDayOfWeek() {
        return firstDayOfWeek;
    }

    public int getFirstItemPadding() {
        // 3 dp in pixels, converted on each call.
        return DpConverter.toPx(getContext(), 3);
    }

    public int getIndex() {
        return index;
    }

    public int getInitialPadding() {
        // 5 dp in pixels, computed once for all rows; used as day number padding and subtracted
        // from layout widths.
        if (cachedInitialPadding == -1) {
            cachedInitialPadding = DpConverter.toPx(getContext(), 5);
        }
        return cachedInitialPadding;
    }

    public int getMonth() {
        return month;
    }

    public List<EventData> getMonthDataProvider() {
        return monthEvents;
    }

    public HashMap<Integer, SparseBooleanArray> getSpaceMatrix() {
        return spaceMatrix;
    }

    public long getWeekStartTime() {
        return rangeStart;
    }

    public int getfilledRectPadding() {
        // 6 dp in pixels, computed once; extends the filled today rectangle below the day number
        // ascent.
        if (cachedRectPadding == -1) {
            cachedRectPadding = DpConverter.toPx(getContext(), 6);
        }
        return cachedRectPadding;
    }

    protected int getLinesHeight(StaticLayout layout, int visibleLines) {
        // Sums descent minus ascent of the first visibleLines lines; visibleLines must not exceed
        // the layout's line count.
        int height = 0;
        for (int line = 0; line < visibleLines; line++) {
            height += (layout.getLineDescent(line) - layout.getLineAscent(line));
        }
        return height;
    }

    public void prepareEvents() {

        // Rebuilds this week's derived data: month flags and day labels for seven days from
        // rangeStart, then the event lists, then per-day counts in automatic line mode. Needs
        // weekCalendar from init and rangeStart from setWeekStart or init.
        multiDayEvents = null;

        if (inMonthFlags == null) {
            inMonthFlags = new boolean[weekDayCount];
        }

        weekCalendar.setTimeInMillis(rangeStart);

        if (dayLabels == null) {
            dayLabels = new String[weekDayCount];
        }

        for (int i = 0; i < weekDayCount; i++) {
            inMonthFlags[i] = weekCalendar.get(Calendar.MONTH) == month;

            dayLabels[i] = String.valueOf(weekCalendar.get(Calendar.DAY_OF_MONTH));

            // Calendar is lenient, so day 31 plus 1 moves to the next month's 1st.
            weekCalendar.set(Calendar.DAY_OF_MONTH, weekCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        }

        collectMultiDayEvents();
        collectSingleDayEvents();

        if (CalendarSettings.isAutoLines(settings.maxEventLines)) {
            countEventsPerDay();
        }
    }

    public void drawMultiDayEvent(Canvas canvas, int index, CalendarEvent event, String sTitle, int top) {

        // Places one multi-day bar: finds the first row free on every covered day, trims its lines
        // to the allowed rows, marks the rows taken, then draws the shape and its label.
        if (spaceMatrix == null) {
            return;
        }

        int startDay = event.startDay;
        boolean hasStartCap = false;
        // Bars starting before the week begin at column 0 and get a start cap marking the
        // continuation.
        if (startDay < firstJulianDay) {
            startDay = firstJulianDay;
            hasStartCap = true;
        }
        final int startOffset = startDay - firstJulianDay;
        SparseBooleanArray displayMatrix = spaceMatrix.get(startDay);

        if (displayMatrix == null) {
            return;
        }

        // rowCount + 1 stays when no row is free; fitLayoutLines then stops at its first line
        // because the row index is already past rowCount.
        int row = rowCount + 1;

        // Span 0 or less, for an event ending before the week, leaves nothing to draw.
        eventSpanDays = eventDaySpan(startDay, event);
        if (eventSpanDays <= 0) {
            return;
        }

        // the event continues into the next week
        boolean hasEndCap = event.endDay - startDay + 1 + startOffset > 7;
        // Example for the end cap: startOffset 2 and an event lasting 6 days from startDay give 6
        // + 2 = 8 > 7. With multi-day caps disabled, neither cap is drawn.
        if (!settings.multiDayEnabled) {
            hasStartCap = false;
            hasEndCap = false;
        }

        // find first free row
        for (int i = 0; i < rowCount; i++) {
            // A row qualifies only when free on the start day and on every following covered day,
            // so a bar keeps one row across its span.
            if (!displayMatrix.get(i) && isRowFree(i, eventSpanDays, startDay)) {
                row = i;
                break;
            }
        }

        // Example: initY 44, row 2, line height 30 and gap 2 give eventTop 44 + 2 * 32 = 108.
        // eventBottom here is provisional until the line fit is known.
        eventTop = top + row * (eventLineHeight + LayoutUtils.getVerticalGap(getContext()));
        eventBottom = viewHeight - eventTop;

        // Left-to-right the end column is exclusive, right-to-left inclusive and capped at 6,
        // matching how getColumnX yields edges in each direction.
        int columnEnd = isRtl ? startOffset + eventSpanDays - 1 : startOffset + eventSpanDays;
        if (isRtl && columnEnd > 6) {
            columnEnd = 6;
        }
        int right;
        if (isRtl) {
            eventLeft = getColumnX(columnEnd);
            right = getColumnX(startOffset - 1);
        } else {
            eventLeft = getColumnX(startOffset);
            right = getColumnX(columnEnd);
        }
        // Example left-to-right, width 700, strip width 0: startOffset 1 and span 3 give left 100,
        // right 400 and width 300, then 299 after the 1-pixel gap below.
        eventWidth = Math.abs(right - eventLeft);

        // A bar ending in the last column stretches to one pixel short of the view edge instead of
        // the computed column edge.
        if (isLastColumn(isRtl ? startOffset : columnEnd, false)) {
            if (isRtl) {
                if (!settings.showWeekNumber) {
                    eventWidth = viewWidth - eventLeft - getWeekNumberSpacing() - 1;
                }
            } else {
                eventWidth = viewWidth - eventLeft - 1;
            }
        } else {
            --eventWidth;
        }

        if (isRtl) {
            eventRect.set(eventLeft, eventTop, eventLeft + eventWidth, eventBottom);
        } else {
            eventRect.set(eventLeft, eventTop, eventLeft + eventWidth, eventBottom);
        }
        StaticLayout layout;

        // Without caps the label is laid out in a rectangle narrowed by cornerRadius on both
        // sides, then eventRect is widened back for the shape.
        if (!hasStartCap && !hasEndCap) {
            if (settings.roundedCorners) {
                eventRect.left = (int) (eventRect.left + cornerRadius);
                eventRect.right = (int) (eventRect.right - cornerRadius);
                layout = getEventLayout(multiDayLayouts, index, event, eventTextPaint,
                        eventRect, false);
                eventRect.left = (int) (eventRect.left - cornerRadius);
                eventRect.right = (int) (eventRect.right + cornerRadius);
            } else {
                layout = getEventLayout(multiDayLayouts, index, event, eventTextPaint,
                        eventRect, false);
            }
        } else {
            // Leave room for the pointed ends of events that continue from or into other weeks.
            int insetSize = eventLineHeight / 2;

            // labelRect copies the bar and loses half a line height at each capped end, plus
            // cornerRadius on both sides when corners are rounded.
            labelRect.top = eventRect.top;
            labelRect.bottom = eventRect.bottom;
            labelRect.left = eventRect.left;
            labelRect.right = eventRect.right;
            if (hasStartCap && hasEndCap) {
                labelRect.left += insetSize;
                labelRect.right -= insetSize;
            } else if (hasStartCap) {
                labelRect.left += insetSize;
            } else if (hasEndCap) {
                labelRect.right -= insetSize;
            }

            if (settings.roundedCorners) {
                labelRect.left = (int) (labelRect.left + cornerRadius);
                labelRect.right = (int) (labelRect.right - cornerRadius);
            }

            layout = getEventLayout(multiDayLayouts, index, event, eventTextPaint,
                    labelRect, false);
        }

        if (layout == null) {
            return;
        }

        // Lines are fitted from the bar's top; capped bars are then forced to one line.
        lineInfo = fitLayoutLines(layout, eventTop, row, lineInfo);

        if (hasStartCap || hasEndCap) {
            lineInfo.visibleLines = 1;
            lineInfo.singleLine = true;
        }

        // The dropped bar shows up later through drawOverflowCounts as part of "+n" in each column
        // it covers.
        if (lineInfo.heightPx > viewHeight) {
            // no room left: count it as overflow for the covered days
            incrementCounts(allDayOverflow, startOffset, eventSpanDays + startOffset - 1);
            return;
        }

        // Drawn bars are counted per column in timedOverflow, which getAutoLineAllowance compares
        // with the day's event count.
        incrementCounts(timedOverflow, startOffset, eventSpanDays + startOffset - 1);

        // allowed starts as the lines that fit; if any row below the first is taken on a covered
        // day, the bar falls back to one line.
        int allowed = lineInfo.visibleLines;
        boolean rowsTaken = false;

        // Check whether the rows below are already used on any covered day
        for (int j = 0; j < eventSpanDays; j++) {
            SparseBooleanArray arr = spaceMatrix.get(startDay + j);
            if (arr == null) {
                continue;
            }

            for (int k = row; k < row + allowed; k++) {
                if (arr.get(k)) {
                    rowsTaken = true;
                    // Setting j ends the outer loop once the inner break runs.
                    j = eventSpanDays; // force quit outer
                    break;
                }
            }
        }

        if (rowsTaken) {
            allowed = 1;
        } else {
            // With a numeric line limit, more lines than settings.maxEventLines are cut to that
            // limit.
            if (allowed > 1
                    && !CalendarSettings.isFixedLines(settings.maxEventLines)
                    && !CalendarSettings.isAutoLines(settings.maxEventLines)
                    && allowed > settings.maxEventLines) {
                allowed = settings.maxEventLines;
                lineInfo.visibleLines = allowed;
                lineInfo.wasTruncated = true;
            } else if (allowed > 1
                    && CalendarSettings.isAutoLines(settings.maxEventLines)) {
                // In automatic mode the limit is the start day's allowance.
                int daysAllowance = getAutoLineAllowance(startOffset, startDay);

                if (allowed > daysAllowance) {
                    allowed = daysAllowance;
                    lineInfo.visibleLines = allowed;
                    lineInfo.wasTruncated = true;
                }
            }
        }

        // Mark the rows used by this event
        for (int j = 0; j < eventSpanDays; j++) {
            SparseBooleanArray arr = spaceMatrix.get(startDay + j);
            if (arr == null) {
                continue;
            }

            for (int k = row; k < row + allowed; k++) {
                if (!arr.get(k)) {
                    arr.put(k, true);
                }
            }
        }

        // Bar color is the event color, adjusted for past events; outline events get a stroked
        // frame of outlineWidth.
        final int color = eventColor(event);
        lastEventColor = color;

        eventPaint.setColor(color);
        if (event.isOutline()) {
            eventPaint.setStyle(Paint.Style.STROKE);
            eventPaint.setStrokeWidth(outlineWidth);
        } else {
            eventPaint.setStyle(Paint.Style.FILL);
        }

        // The bar spans visibleLines rows without the trailing gap: two lines at height 30 with
        // gap 2 end 62 below eventTop.
        int bottom = eventTop + lineInfo.visibleLines * (eventLineHeight + LayoutUtils.getVerticalGap(getContext())) - LayoutUtils.getVerticalGap(getContext());
        int eventTextHeight = getLinesHeight(layout, lineInfo.visibleLines);

        // eventBottom, used to clip text, is the exact text height when lines were cut, otherwise
        // the row bottom, and is pulled back to the fit height if it would pass the view.
        if (lineInfo.wasTruncated) {
            eventBottom = eventTop + eventTextHeight;
        } else {
            eventBottom = bottom;
        }
        boolean singleLine = lineInfo.singleLine;
        if (eventBottom > viewHeight) {
            eventBottom = lineInfo.heightPx;
        }

        // A one-line bar is exactly one line high whatever the fit said.
        if (rowsTaken || allowed == 1) {
            bottom = eventTop + eventLineHeight;
            eventBottom = bottom;
            singleLine = true;
        }

        eventRect.bottom = bottom;

        if (settings.roundedCorners) {
            roundRect.left = eventRect.left + cornerRadius;
            roundRect.right = eventRect.right - cornerRadius;
            roundRect.top = eventRect.top;
            float bottomF = bottom;
            roundRect.bottom = bottomF;

            // A rounded bar reaching within cornerRadius of the view bottom is shortened by
            // cornerRadius.
            if (bottomF + cornerRadius > viewHeight) {
                roundRect.bottom = bottomF - cornerRadius;
            }

            if (!hasEndCap && !hasStartCap) {
                canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, eventPaint);
            } else {
                // Capped bars are drawn by EventShapeDrawer one line high, with a cap size of 2
                // dp, or 5 dp with square corners.
                int capInset = !settings.squareCorners ? 2 : 5;

                int endCapRadius = DpConverter.toPx(getContext(), capInset);
                EventShapeDrawer shape = new EventShapeDrawer((int) roundRect.left,
                        eventRect.top, (int) roundRect.right, (int) roundRect.top
                                + eventLineHeight, endCapRadius, cornerRadius, true,
                        settings.squareCorners, isRtl);
                shape.isStartSide = hasStartCap;
                shape.isEndSide = hasEndCap;
                shape.draw(canvas, eventPaint);
            }
        } else if (!hasEndCap && !hasStartCap) {
            canvas.drawRect(eventRect, eventPaint);
        } else {
            int endCapRadius = DpConverter.toPx(getContext(), 5);
            EventShapeDrawer shape = new EventShapeDrawer(eventRect.left,
                    eventRect.top, eventRect.right, eventRect.top + eventLineHeight,
                    endCapRadius, cornerRadius, false, true, isRtl);
            shape.isStartSide = hasStartCap;
            shape.isEndSide = hasEndCap;
            shape.draw(canvas, eventPaint);
        }

        // The label box takes the shape's vertical extent; eventRect then gets the clipping bottom
        // for text.
        labelRect.top = eventRect.top;
        labelRect.bottom = eventRect.bottom;

        eventRect.bottom = eventBottom;

        // Draw text here.
        if (settings.roundedCorners) {
            eventRect.left = (int) (eventRect.left + cornerRadius);
            eventRect.right = (int) (eventRect.right - cornerRadius);
        }
        labelRect.left = eventRect.left;
        labelRect.right = eventRect.right;
        // Label color: a fixed color for past events, a fixed alternate when contrastEvents is on
        // and the bar color matches the text color, otherwise settings.eventTextColor; outline
        // events switch to the event color below.
        if (isPastEvent(event)) {
            eventTextPaint.setColor(0x77000000);
        } else if (settings.contrastEvents && ColorUtils.colorsMatch(eventPaint.getColor(), settings.eventTextColor)) {
            eventTextPaint.setColor(-14804202);
        } else {
            eventTextPaint.setColor(settings.eventTextColor);
        }

        if (event.isOutline()) {
            eventTextPaint.setColor(eventColor(event));
        }

        // Declined events are struck through; the flag is reset for the others because the paint
        // is shared by all events.
        if (event.isDeclined()) {
            eventTextPaint.setStrikeThruText(true);
        } else {
            eventTextPaint.setStrikeThruText(false);
        }

        // Caps take half a line height off each capped end of the label, and end-cap-only bars
        // also move in by smallGap on the left while laying out. Left insets are undone after
        // layout except in right-to-left rows with both caps; right insets stay.
        int chopInset = (hasStartCap || hasEndCap) ? eventLineHeight / 2 : 0;
        if (hasStartCap && hasEndCap) {
            labelRect.left += chopInset;
            labelRect.right -= chopInset;
            layout = getEventLayout(multiDayLayouts, index, event, eventTextPaint, labelRect, singleLine);
            if (!isRtl) {
                labelRect.left -= chopInset;
            }
        } else if (hasStartCap) {
            labelRect.left += chopInset;
            layout = getEventLayout(multiDayLayouts, index, event, eventTextPaint, labelRect, singleLine);
            labelRect.left -= chopInset;
        } else if (hasEndCap) {
            labelRect.left += smallGap;
            labelRect.right -= chopInset;
            layout = getEventLayout(multiDayLayouts, index, event, eventTextPaint, labelRect, singleLine);
            labelRect.left -= smallGap;
        } else {
            layout = getEventLayout(multiDayLayouts, index, event, eventTextPaint, labelRect, singleLine);
        }

        // Uncapped bars get centered text; capped bars go through drawChoppedEventText with their
        // cap flags.
        if (!hasStartCap && !hasEndCap) {
            drawEventText(layout, labelRect, eventRect, eventTextHeight, canvas, true, false);
        } else if (hasStartCap && hasEndCap) {
            drawChoppedEventText(layout, labelRect, eventTextHeight, true, true, canvas);
        } else if (hasStartCap) {
            drawChoppedEventText(layout, labelRect, eventTextHeight, true, false, canvas);
        } else if (hasEndCap) {
            drawChoppedEventText(layout, labelRect, eventTextHeight, false, true, canvas);
        }
    }

    public void collectSingleDayEvents() {

        // Rebuilds the single-day list from monthEvents and sorts it by begin, so earlier events
        // claim the upper rows first.
        singleDayEvents = null;

        if (monthEvents != null && monthEvents.size() > 0) {
            for (EventData event : monthEvents) {
                addSingleDayEvent(event);
            }
            if (singleDayEvents != null) {
                try {
                    Collections.sort(singleDayEvents, new EventStartComparator());
                } catch (Exception ignore) {
                }
            }
        }
    }

    public void drawMultiDayEvents(Canvas canvas) {
        // Draws bars in list order from initY, so earlier bars take upper rows; a fresh layout
        // array per pass keeps index i tied to multiDayEvents item i.
        if (multiDayEvents == null) {
            return;
        }

        eventTextPaint.setColor(settings.eventTextColor);

        multiDayLayouts = null;
        int arrayLength = 0;
        if (multiDayEvents != null) {
            arrayLength = multiDayEvents.size();
        }

        multiDayLayouts = new StaticLayout[arrayLength];

        for (int i = 0; i < arrayLength; i++) {
            if (multiDayEvents == null) {
                return;
            }
            if (multiDayEvents.size() > i) {
                CalendarEvent event = multiDayEvents.get(i);
                currentTitle = event.getTitle();

                if (TextUtils.isEmpty(currentTitle)) {
                    currentTitle = getUntitledLabel();
                }

                drawMultiDayEvent(canvas, i, event, currentTitle, initY);
            }
        }
    }

    public void setWeekStart(long millis) {
        // Moves the row to a new week: the range covers weekDayCount days from millis,
        // firstJulianDay is set at once for taps, and today's column is refreshed. nowCalendar
        // comes from init, which therefore has to run first.
        updateTimeZones();
        anchorMillis = millis;
        periodEnd = weekDayCount * DateUtils.DAY_IN_MILLIS + millis;

        rangeStart = millis;
        // Taps read the week's first day before the row is first drawn.
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        start.setTimeInMillis(millis);
        firstJulianDay = CalendarUtils.getJulianDay(start);

        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        todayJulianDay = CalendarUtils.getJulianDay(nowCalendar);
        rangeEnd = periodEnd;
        todayIndex = getTodayIndex();
    }

    public void drawBackground(Canvas canvas) {

        if (isRtl) {
            drawBackgroundRtl(canvas);
            return;
        }

        // Integer.MIN_VALUE in a color setting means none chosen, so the defaults stored by init
        // apply.
        if (settings.primaryWeekColor != Integer.MIN_VALUE) {
            primaryBgColor = settings.primaryWeekColor;
        } else {
            primaryBgColor = settings.defaultPrimaryBg;
        }

        if (settings.secondaryWeekColor != Integer.MIN_VALUE) {
            secondaryBgColor = settings.secondaryWeekColor;
        } else {
            secondaryBgColor = settings.defaultSecondaryBg;
        }

        if (settings.showWeekNumber) {
            if (weekNumberRect == null) {
                weekNumberRect = new Rect();
            }
            weekNumberRect.left = 0;
            weekNumberRect.right = getWeekNumberSpacing();
            weekNumberRect.top = 0;
            weekNumberRect.bottom = viewHeight;

            if (settings.weekNumberBgColor == Integer.MIN_VALUE) {
                backgroundPaint.setColor(settings.defaultWeekNumberBg);
            } else {
                backgroundPaint.setColor(settings.weekNumberBgColor);
            }

            canvas.drawRect(weekNumberRect, backgroundPaint);
        }

        backgroundRect.top = topMargin;
        backgroundRect.bottom = viewHeight;
        // In six-week mode a week crossing a month boundary is split at the first in-month column:
        // secondary color before it, primary from there.
        if (isSixWeekMode()) {
            if (!inMonthFlags[0]) {

                // first day of the shown month
                int boundaryDay = 0;
                // Column 0 is known to be outside the month, so the search starts at 1. Example:
                // flags F,F,T,T,T,T,T stop at 2, giving columns 0 and 1 secondary and 2 to 6
                // primary. With no in-month day it stops at 7, the right edge.
                do {
                    boundaryDay++;
                } while (boundaryDay < inMonthFlags.length && !inMonthFlags[boundaryDay]);

                backgroundRect.right = getColumnX(boundaryDay);
                backgroundRect.left = LayoutUtils.getWeekNumberWidth(settings.showWeekNumber);

                backgroundPaint.setColor(secondaryBgColor);
                canvas.drawRect(backgroundRect, backgroundPaint);

                backgroundRect.left = getColumnX(boundaryDay);
                backgroundRect.right = viewWidth;

                backgroundPaint.setColor(primaryBgColor);
                canvas.drawRect(backgroundRect, backgroundPaint);

                return;
            }

            // Trailing days outside the month: the loop backs up to the first of them. Flags
            // T,T,T,F,F,F,F give 3, so columns 0 to 2 are primary and 3 to 6 secondary.
            if (!inMonthFlags[inMonthFlags.length - 1]) {

                // first day after the shown month
                int boundaryDay = inMonthFlags.length - 1;
                while (boundaryDay - 1 >= 0 && !inMonthFlags[boundaryDay - 1]) {
                    boundaryDay--;
                }

                backgroundRect.right = viewWidth;
                backgroundRect.left = getColumnX(boundaryDay);

                backgroundPaint.setColor(secondaryBgColor);
                canvas.drawRect(backgroundRect, backgroundPaint);

                backgroundRect.left = LayoutUtils.getWeekNumberWidth(settings.showWeekNumber);
                backgroundRect.right = getColumnX(boundaryDay);
                backgroundPaint.setColor(primaryBgColor);
                canvas.drawRect(backgroundRect, backgroundPaint);

                return;
            }

            backgroundRect.right = viewWidth;
            backgroundRect.left = getColumnX(0);

            backgroundPaint.setColor(primaryBgColor);
            canvas.drawRect(backgroundRect, backgroundPaint);

        } else {

            backgroundRect.right = viewWidth;
            backgroundRect.left = getColumnX(0);

            backgroundPaint.setColor(primaryBgColor);
            canvas.drawRect(backgroundRect, backgroundPaint);
        }
    }

    public void drawDayNumbers(Canvas canvas) {
        // Walks the seven days from rangeStart, drawing each number with its top at the initial
        // padding.
        weekCalendar.setTimeInMillis(rangeStart);

        if (nowDate == null) {
            nowDate = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        }
        nowDate.setTimeInMillis(System.currentTimeMillis());

        // Today's column for this pass; -1 turns off the today color override.
        int todayIndex = getTodayIndex();
        boolean shouldHighlightToday = todayIndex != -1;

        dayTextPaint.setTextSize(dayTextSize);
        int y = getInitialPadding() + dateAscent;

        int day = getFirstDayOfWeek();
        for (int i = 0; i < weekDayCount; i++) {
            boolean inMonth = inMonthFlags[i];
            // Color precedence: Sunday or Saturday color when set, then settings.dayTextColor,
            // then the theme color.
            if (isSunday(day) && settings.sundayColor != Integer.MIN_VALUE) {
                dayTextPaint.setColor(settings.sundayColor);
            } else if (isSaturday(day) && settings.saturdayColor != Integer.MIN_VALUE) {
                dayTextPaint.setColor(settings.saturdayColor);
            } else {
                if (settings.dayTextColor != Integer.MIN_VALUE) {
                    dayTextPaint.setColor(settings.dayTextColor);
                } else {
                    dayTextPaint.setColor(textColor);
                }
            }

            // Only in six-week mode are out-of-month numbers dimmed to alpha 70 and the others
            // reset to 255; other modes leave the paint's alpha as it was.
            if (weeksPerPage == 6) {
                if (!inMonth) {
                    dayTextPaint.setAlpha(70);
                } else {
                    dayTextPaint.setAlpha(255);
                }
            }

            // Today is matched by year, month and day against now in timeZoneId.
            if (shouldHighlightToday && weekCalendar.get(Calendar.YEAR) == nowDate.get(Calendar.YEAR)
                    && weekCalendar.get(Calendar.MONTH) == nowDate.get(Calendar.MONTH)
                    && weekCalendar.get(Calendar.DAY_OF_MONTH) == nowDate.get(Calendar.DAY_OF_MONTH)) {

                // circle (2) and filled rectangle (3) styles draw today's number in its own color
                if (settings.todayStyle == 2 || settings.todayStyle == 3) {
                    // An unset today text color picks one of two fixed colors by darkMode.
                    int color;
                    if (settings.todayTextColor == Integer.MIN_VALUE) {
                        color = settings.darkMode ? -14738666 : -397337;
                    } else {
                        color = settings.todayTextColor;
                    }
                    dayTextPaint.setColor(color);
                }
            }

            int xOffset;

            // Right-to-left numbers end dayPadding before the cell's right edge, using the
            // measured text width.
            if (isRtl) {
                if (textBounds == null) {
                    textBounds = new Rect();
                }
                textBounds = TextMetrics.measure(dayTextPaint, Integer.toString(weekCalendar.get(Calendar.DAY_OF_MONTH)), textBounds);
                xOffset = getColumnX(i) - dayPadding - textBounds.width() + getCellWidth();
            } else {
                xOffset = getColumnX(i) + dayPadding;
            }

            canvas.drawText(Integer.toString(weekCalendar.get(Calendar.DAY_OF_MONTH)), xOffset, y, dayTextPaint);

            weekCalendar.set(Calendar.DAY_OF_MONTH, weekCalendar.get(Calendar.DAY_OF_MONTH) + 1);
            // Day-of-week counter wraps after 7: starting at 2, column 6 reaches 8 and becomes 1.
            day++;
            if (day > 7) {
                day -= 7;
            }
        }
    }

    /**
     * Maps the tapped view to its column and day. Days with events go to onDayWithEventsClicked
     * with the list; empty days go to onEmptyDayClicked with now when the day is today, otherwise
     * with the day at the current hour and the zero minutes from getDayForColumn.
     */
    @Override
    public void onClick(View v) {
        int index = indexOfClickButton(v);

        Calendar calendar = getDayForColumn(index);
        List dayEvents = getEventsForDay(calendar);

        if (dayEvents != null) {
            if (eventHandler != null) {
                eventHandler.onDayWithEventsClicked(calendar, dayEvents);
            }
        } else {
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            if (year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH)
                    && day == now.get(Calendar.DATE)) {
                calendar = now;
            } else {
                // use the current hour on the tapped day
                calendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
            }

            if (eventHandler != null) {
                eventHandler.onEmptyDayClicked(calendar);
            }
        }
    }

    /**
     * Each pass recomputes firstJulianDay and sizes, refreshes text metrics and the row table,
     * then draws in layers: background, grid, today mark, numbers, week number, multi-day bars
     * before single-day events so bars take the upper rows, then lunar dates and overflow counts,
     * which read the overflow arrays filled while placing events.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getHeight() < 0) {
            return;
        }

        if (dayCalendar == null) {
            dayCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        }

        // Row shares are cleared because rowCount can change with the height.
        columnCache.clear();

        dayCalendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        dayCalendar.setTimeInMillis(rangeStart);
        firstJulianDay = CalendarUtils.getJulianDay(dayCalendar);

        viewHeight = getHeight();
        viewWidth = getWidth();

        updateTextMetrics();
        initSpaceMatrix();

        drawBackground(canvas);

        drawGridLines(canvas);

        drawTodayHighlight(canvas);

        drawDayNumbers(canvas);

        drawWeekNumber(canvas);

        initY = getInitY();

        // An unset event text color is written into the shared settings as white, which every row
        // then sees.
        if (settings.eventTextColor == Integer.MIN_VALUE) {
            settings.eventTextColor = Color.WHITE;
        }

        drawMultiDayEvents(canvas);

        drawSingleDayEvents(canvas);

        drawLunarDates(canvas);

        drawOverflowCounts(canvas);
    }

    /**
     * Reports the long-pressed day's midnight in milliseconds and consumes the gesture by
     * returning true.
     */
    @Override
    public boolean onLongClick(View v) {
        int index = indexOfClickButton(v);
        Calendar calendar = getDayForColumn(index);

        if (eventHandler != null) {
            eventHandler.onDayLongPressed(calendar.getTimeInMillis());
        }

        return true;
    }

    /**
     * bounds keeps the full view rectangle for the new size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0.0f, 0.0f, w, h);
    }

    public void setClickButtons(List<View> buttons) {
        // Registers this view as click and long-click listener on each button; list order defines
        // the column each button stands for.
        clickButtons = buttons;
        if (buttons != null) {
            int totalNumberOfButtons = buttons.size();

            for (int i = 0; i < totalNumberOfButtons; i++) {
                View v = clickButtons.get(i);
                v.setOnClickListener(this);
                v.setOnLongClickListener(this);
            }
        }
    }

    public void setEventHandler(EventHandler handler) {
        eventHandler = handler;
    }

    public void setFirstDayOfWeek(int firstDay) {
        firstDayOfWeek = firstDay;
    }

    public void setIndex(int position)
    {
        index = position;
    }

    public void setIsRTL(boolean isRTL)
    {
        isRtl = isRTL;
    }

    public void setMonth(int targetMonth)
    {
        month = targetMonth;
    }

    public void setMonthDataProvider(List<EventData> events)
    {
        // New events discard the per-day counts and row shares before prepareEvents rebuilds the
        // lists; month, week start and init have to be set already.
        monthEvents = events;
        eventCounts.clear();
        columnCache.clear();
        prepareEvents();
    }

    public void setWeeksPerPage(int selectedWeeksPerPage)
    {
        weeksPerPage = selectedWeeksPerPage;
    }

    public void drawLunarDates(Canvas canvas) {
        // Draws lunar dates at 0.7 of the day text size in gray on the day number baseline,
        // right-aligned in left-to-right rows and left-aligned in right-to-left rows. The paint
        // keeps the smaller size until drawOverflowCounts restores it.
        if (dayTextSize == 0) {
            return;
        }

        if (settings.showLunar) {
            dayTextPaint.setTextSize((float) (dayTextSize * 0.7));

            int day = firstJulianDay;

            Calendar.getInstance(TimeZone.getTimeZone("UTC"));

            Rect lunarBound = null;
            for (int j = 0; j < weekDayCount; j++) {

                int dayXOffset;
                if (isRtl) {
                    dayXOffset = getColumnX(j) + dayPadding;
                } else {
                    dayXOffset = getColumnX(j + 1) - dayPadding;
                }

                String str = getLunarDateMap().get(day);

                // The lunar date is computed from the julian day's calendar date in the "UTC"
                // zone, month passed as 1 to 12, only when not cached, then stored as "month.day".
                Calendar cal = DateTimeUtils.getCalendarForDay(day, "UTC");

                if (str == null) {

                    LunarCalendar lunarCal = LunarCalendar.getInstance();
                    lunarCal.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                            cal.get(Calendar.DAY_OF_MONTH));

                    str = String.valueOf(lunarCal.getLunarMonth()) + "." + String.valueOf(lunarCal.getLunarDay());

                    getLunarDateMap().put(day, str);

                    // First days of lunar months are marked so they show a label in any column.
                    if (lunarCal.getLunarDay() == 1) {
                        getLunarDateDrawMap().put(day, Boolean.TRUE);
                    }
                }

                // the first column and the first day of a lunar month always show the date
                if (j == 0 || getLunarDateDrawMap().get(day) != null) {
                    dayTextPaint.setColor(Color.GRAY);

                    if (isRtl) {
                        canvas.drawText(str, dayXOffset, getInitialPadding() + dateAscent,
                                dayTextPaint);
                    } else {
                        if (lunarBound == null) {
                            lunarBound = new Rect();
                        }

                        lunarBound = TextMetrics.measure(dayTextPaint, str, lunarBound);

                        // Left-to-right text ends dayPadding before the column's right edge, using
                        // its measured width.
                        canvas.drawText(str, dayXOffset - lunarBound.width(),
                                getInitialPadding() + dateAscent, dayTextPaint);
                    }
                }

                day++;
            }
        }
    }

    public void drawBackgroundRtl(Canvas canvas) {

        if (settings.showWeekNumber) {
            if (weekNumberRect == null) {
                weekNumberRect = new Rect();
            }

            weekNumberRect.left = viewWidth - getWeekNumberSpacing();
            weekNumberRect.right = viewWidth;
            weekNumberRect.top = 0;
            weekNumberRect.bottom = viewHeight;

            if (settings.weekNumberBgColor == Integer.MIN_VALUE) {
                backgroundPaint.setColor(settings.defaultWeekNumberBg);
            } else {
                backgroundPaint.setColor(settings.weekNumberBgColor);
            }

            canvas.drawRect(weekNumberRect, backgroundPaint);
        }

        if (settings.primaryWeekColor != Integer.MIN_VALUE) {
            primaryBgColor = settings.primaryWeekColor;
        } else {
            primaryBgColor = settings.defaultPrimaryBg;
        }

        if (settings.secondaryWeekColor != Integer.MIN_VALUE) {
            secondaryBgColor = settings.secondaryWeekColor;
        } else {
            secondaryBgColor = settings.defaultSecondaryBg;
        }

        backgroundRect.top = topMargin;
        backgroundRect.bottom = viewHeight;

        if (isSixWeekMode()) {
            if (!inMonthFlags[0]) {

                // last day before the shown month
                int boundaryDay = 0;
                // Finds the last leading out-of-month column. Flags F,F,T,... give 1: the area
                // from column 1's left edge to the strip is secondary, everything left of it
                // primary.
                while (boundaryDay + 1 < inMonthFlags.length && !inMonthFlags[boundaryDay + 1]) {
                    boundaryDay++;
                }

                backgroundRect.right = viewWidth - getWeekNumberSpacing();
                backgroundRect.left = getColumnX(boundaryDay);

                backgroundPaint.setColor(secondaryBgColor);
                canvas.drawRect(backgroundRect, backgroundPaint);

                backgroundRect.left = 0;
                backgroundRect.right = getColumnX(boundaryDay);

                backgroundPaint.setColor(primaryBgColor);
                canvas.drawRect(backgroundRect, backgroundPaint);

                return;
            }

            if (!inMonthFlags[inMonthFlags.length - 1]) {

                // first day after the shown month
                int boundaryDay = inMonthFlags.length - 1;
                // Finds the first trailing out-of-month column; getColumnX(boundaryDay - 1) is its
                // right edge. Flags T,T,T,T,F,F,F give 4: from that edge to the strip is primary,
                // left of it secondary.
                while (boundaryDay - 1 >= 0 && !inMonthFlags[boundaryDay - 1]) {
                    boundaryDay--;
                }

                backgroundRect.right = viewWidth - getWeekNumberSpacing();
                backgroundRect.left = getColumnX(boundaryDay - 1);

                backgroundPaint.setColor(primaryBgColor);
                canvas.drawRect(backgroundRect, backgroundPaint);

                backgroundRect.left = 0;
                backgroundRect.right = getColumnX(boundaryDay - 1);
                backgroundPaint.setColor(secondaryBgColor);
                canvas.drawRect(backgroundRect, backgroundPaint);

                return;
            }

            backgroundRect.right = viewWidth - getWeekNumberSpacing();
            backgroundRect.left = 0;

            backgroundPaint.setColor(primaryBgColor);
            canvas.drawRect(backgroundRect, backgroundPaint);

        } else {

            backgroundRect.right = viewWidth - getWeekNumberSpacing();
            backgroundRect.left = 0;

            backgroundPaint.setColor(primaryBgColor);
            canvas.drawRect(backgroundRect, backgroundPaint);
        }
    }

    // Draws "+n" for days whose events did not fit into the cell
    public void drawOverflowCounts(Canvas canvas) {

        // Skipped when day numbers are hidden. Draws "+n" at 0.7 of the day text size in gray on
        // the day number baseline for each column with n dropped events; columns showing a lunar
        // label are left out.
        if (dayTextSize == 0) {
            return;
        }

        dayTextPaint.setTextSize((float) (dayTextSize * 0.7));
        StringBuilder overflowLabel = new StringBuilder();

        int day = firstJulianDay;
        Rect labelBound = null;

        for (int i = 0; i < 7; i++) {

            // skip the places where a lunar date is drawn
            if (!settings.showLunar || i != 0 && getLunarDateDrawMap().get(day) == null) {

                // Example: two dropped events in column 3 give "+2", ending dayPadding before
                // column 3's right edge in left-to-right rows.
                int count = allDayOverflow[i];
                if (count > 0) {

                    overflowLabel.setLength(0);
                    int dayXOffset;
                    int dayWidthOffset;
                    if (isRtl) {
                        dayXOffset = getColumnX(i);
                        dayWidthOffset = dayPadding;
                    } else {
                        dayXOffset = getColumnX(i + 1);
                        dayWidthOffset = dayPadding;
                    }

                    dayXOffset = dayXOffset - dayWidthOffset;
                    overflowLabel.append("+");
                    overflowLabel.append(count);

                    if (labelBound == null) {
                        labelBound = new Rect();
                    }

                    labelBound = TextMetrics.measure(dayTextPaint, overflowLabel.toString(), labelBound);

                    dayTextPaint.setColor(Color.GRAY);
                    // Right-to-left, x is the column's left edge minus padding plus the label
                    // width.
                    if (isRtl) {
                        canvas.drawText(overflowLabel.toString(), dayXOffset + labelBound.width(),
                                getInitialPadding() + dateAscent, dayTextPaint);
                    } else {
                        canvas.drawText(overflowLabel.toString(), dayXOffset - labelBound.width(),
                                getInitialPadding() + dateAscent, dayTextPaint);
                    }
                }
            }
            day++;
        }

        // Restores the full day text size after the lunar and overflow passes shrank it.
        dayTextPaint.setTextSize(dayTextSize);
    }

    public void drawSingleDayEvent(Canvas canvas, CalendarEvent event, int index, String sTitle, int top) {
        // Places one single-day event in its start column: first free row on that day, lines cut
        // to the allowed rows, rows marked taken, then shape and label according to settings.
        if (spaceMatrix == null) {
            return;
        }

        int startDay = event.startDay;

        SparseBooleanArray displayMatrix = spaceMatrix.get(startDay);

        if (displayMatrix == null) {
            return;
        }

        // rowCount + 1 stays when every row is taken; fitLayoutLines then stops at its first line
        // since the row index is past rowCount.
        int row = rowCount + 1;

        // find first free row
        for (int i = 0; i < rowCount; i++) {
            if (!displayMatrix.get(i)) {
                row = i;
                break;
            }
        }

        eventTop = top + row * (eventLineHeight + LayoutUtils.getVerticalGap(getContext()));
        eventBottom = viewHeight - eventTop;

        // Column from the start day; addSingleDayEvent keeps only events inside the week.
        int column = startDay - firstJulianDay;
        eventLeft = getColumnX(column);

        // Column width by integer division; the last column stretches to one pixel short of the
        // view edge, minus the strip in right-to-left rows, and other columns leave a 1-pixel gap.
        int colWidth = (settings.showWeekNumber ? viewWidth - getWeekNumberSpacing() : viewWidth) / weekDayCount;

        if (isLastColumn(column, true)) {
            eventWidth = viewWidth - eventLeft - 1;
            if (isRtl) {
                eventWidth -= getWeekNumberSpacing();
            }
        } else {
            eventWidth = colWidth - 1;
        }

        eventRect.set(eventLeft, eventTop, eventLeft + eventWidth, eventBottom);

        StaticLayout layout;

        // Rounded filled or outline events lay out their label inside the corner radius, then
        // eventRect is widened back.
        if ((settings.filledEvents && settings.roundedCorners) || (event.isOutline() && settings.roundedCorners)) {
            eventRect.left = (int) (eventRect.left + cornerRadius);
            eventRect.right = (int) (eventRect.right - cornerRadius);
            layout = getEventLayout(singleDayLayouts, index, event, eventTextPaint, eventRect, false);
            eventRect.left = (int) (eventRect.left - cornerRadius);
            eventRect.right = (int) (eventRect.right + cornerRadius);
        } else {
            layout = getEventLayout(singleDayLayouts, index, event, eventTextPaint, eventRect, false);
        }

        if (layout == null) {
            return;
        }

        lineInfo = fitLayoutLines(layout, eventTop, row, lineInfo);

        // Not drawn when the fit passes the view; the column's "+n" grows instead.
        if (lineInfo.heightPx > viewHeight) {
            incrementCounts(allDayOverflow, column, column);
            return;
        }

        // Counted as placed for getAutoLineAllowance.
        incrementCounts(timedOverflow, column, column);

        int allowed = lineInfo.visibleLines;
        boolean rowsTaken = false;
        // Check whether the rows below are already used
        for (int i = row; i < row + allowed; i++) {
            // Any taken row below the first shrinks the event to one line.
            if (displayMatrix.get(i)) {
                rowsTaken = true;
                break;
            }
        }

        if (rowsTaken) {
            allowed = 1;
        } else {
            // Same line limits as bars: numeric maxEventLines, or the day's automatic allowance.
            if (allowed > 1 && !CalendarSettings.isFixedLines(settings.maxEventLines)
                    && !CalendarSettings.isAutoLines(settings.maxEventLines)
                    && allowed > settings.maxEventLines) {
                allowed = settings.maxEventLines;
                lineInfo.visibleLines = allowed;
                lineInfo.wasTruncated = true;
            } else if (allowed > 1 && CalendarSettings.isAutoLines(settings.maxEventLines)) {
                int daysAllowance = getAutoLineAllowance(column, startDay);

                if (allowed > daysAllowance) {
                    allowed = daysAllowance;
                    lineInfo.visibleLines = allowed;
                    lineInfo.wasTruncated = true;
                }
            }
        }

        // Marks the rows now owned by this event on its day.
        for (int i = row; i < row + allowed; i++) {
            if (!displayMatrix.get(i)) {
                displayMatrix.put(i, true);
            }
        }

        int bottom = eventTop + lineInfo.visibleLines * (eventLineHeight + LayoutUtils.getVerticalGap(getContext())) - LayoutUtils.getVerticalGap(getContext());
        int eventTextHeight;
        // Cut text clips to the exact height of the allowed lines; otherwise -1 tells
        // drawEventText to use the full layout height.
        if (lineInfo.wasTruncated) {
            eventTextHeight = getLinesHeight(layout, allowed);
            eventBottom = eventTop + eventTextHeight;
        } else {
            eventBottom = bottom;
            eventTextHeight = -1;
        }

        boolean singleLine = lineInfo.singleLine;
        if (eventBottom > viewHeight) {
            eventBottom = lineInfo.heightPx;
        }

        // Default text color: settings.nonAllDayColor when set, else the event color; the drawing
        // branches below may override it.
        if (settings.nonAllDayColor != Integer.MIN_VALUE) {
            eventTextPaint.setColor(settings.nonAllDayColor);
        } else {
            eventTextPaint.setColor(eventColor(event));
        }

        if (rowsTaken || allowed == 1) {
            bottom = eventTop + eventLineHeight;
            eventBottom = bottom;
            singleLine = true;
        }

        eventRect.bottom = bottom;
        // Four looks: outline frame, filled box, a narrow colored bar beside the text when
        // nonAllDayColor is set, or colored text only.
        if (event.isOutline()) {
            eventPaint.setColor(eventColor(event));
            eventPaint.setStyle(Paint.Style.STROKE);
            eventPaint.setStrokeWidth(outlineWidth);

            if (settings.roundedCorners) {
                roundRect.left = eventRect.left + cornerRadius;
                roundRect.right = eventRect.right - cornerRadius;
                roundRect.top = eventRect.top;
                float rectBottom = eventRect.bottom;
                roundRect.bottom = rectBottom;

                if (rectBottom + cornerRadius > viewHeight) {
                    roundRect.bottom = rectBottom - cornerRadius;
                }

                canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, eventPaint);

                // The text area moves in by cornerRadius inside rounded shapes.
                eventRect.left = (int) (eventRect.left + cornerRadius);
                eventRect.right = (int) (eventRect.right - cornerRadius);
            } else {
                canvas.drawRect(eventRect, eventPaint);
            }

            if (isPastEvent(event)) {
                eventTextPaint.setColor(0x77000000);
            } else if (settings.contrastEvents && ColorUtils.colorsMatch(eventPaint.getColor(), settings.eventTextColor)) {
                eventTextPaint.setColor(-14804202);
            } else {
                eventTextPaint.setColor(settings.eventTextColor);
            }
        } else if (settings.filledEvents) {
            eventPaint.setColor(eventColor(event));
            eventPaint.setStyle(Paint.Style.FILL);

            if (settings.roundedCorners) {
                roundRect.left = eventRect.left + cornerRadius;
                roundRect.right = eventRect.right - cornerRadius;
                roundRect.top = eventRect.top;
                float rectBottom = eventRect.bottom;
                roundRect.bottom = rectBottom;

                if (rectBottom + cornerRadius > viewHeight) {
                    roundRect.bottom = rectBottom - cornerRadius;
                }

                canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, eventPaint);

                eventRect.left = (int) (eventRect.left + cornerRadius);
                eventRect.right = (int) (eventRect.right - cornerRadius);
            } else {
                canvas.drawRect(eventRect, eventPaint);
            }

            if (isPastEvent(event)) {
                eventTextPaint.setColor(0x77000000);
            } else if (settings.contrastEvents && ColorUtils.colorsMatch(eventPaint.getColor(), settings.eventTextColor)) {
                eventTextPaint.setColor(-14804202);
            } else {
                eventTextPaint.setColor(settings.eventTextColor);
            }

        } else if (settings.nonAllDayColor != Integer.MIN_VALUE) {
            // a narrow colored bar next to the text
            eventPaint.setStyle(Paint.Style.FILL);
            eventPaint.setColor(eventColor(event));
            if (isRtl) {
                // The right-to-left bar sits at the column's right edge, moved left by
                // cachedPaddingDp and, with rounded corners, by cornerRadius.
                int x = getColumnX(column - 1) - cachedPaddingDp;

                if (settings.roundedCorners) {
                    x = (int) (x - cornerRadius);
                }

                eventRect.set(x - getNonAlldayGap(), eventTop, x, eventBottom);
            } else {
                int x = eventLeft;

                if (settings.roundedCorners) {
                    x = (int) (x + cornerRadius);
                }

                eventRect.set(x, eventTop, getNonAlldayGap() + x, eventBottom);
            }

            canvas.drawRect(eventRect, eventPaint);

            // eventRect goes back to the full event area so the label lays out across the column.
            eventRect.set(eventLeft, eventTop, eventLeft + eventWidth - 1, eventBottom);
        } else {
            eventTextPaint.setColor(eventColor(event));
        }

        // Draw text here.
        labelRect.top = eventRect.top;
        labelRect.bottom = eventRect.bottom;
        labelRect.left = eventRect.left;
        labelRect.right = eventRect.right;

        eventRect.bottom = eventBottom;

        if (event.isOutline()) {
            eventTextPaint.setColor(eventColor(event));
        }

        if (event.isDeclined()) {
            eventTextPaint.setStrikeThruText(true);
        } else {
            eventTextPaint.setStrikeThruText(false);
        }

        // The layout uses eventRect's width, while labelRect, copied before, positions and clips
        // it.
        layout = getEventLayout(singleDayLayouts, index, event, eventTextPaint, eventRect, singleLine);

        // Text is centered vertically only for filled events and indented past the marker bar only
        // in bar mode.
        boolean filled = settings.filledEvents;
        boolean indent = !(filled || settings.nonAllDayColor == Integer.MIN_VALUE);
        lastTextCentered = indent;
        drawEventText(layout, labelRect, eventRect, eventTextHeight, canvas, filled, indent);
    }

    public void drawSingleDayEvents(Canvas canvas) {

        // Fresh layout array per pass; events are placed in begin order.
        if (singleDayEvents != null) {

            int arrayLength = singleDayEvents.size();

            singleDayLayouts = new StaticLayout[arrayLength];

            for (int i = 0; i < arrayLength; i++) {
                if (singleDayEvents == null) {
                    return;
                }
                CalendarEvent event = singleDayEvents.get(i);
                currentTitle = event.getTitle();

                if (TextUtils.isEmpty(currentTitle)) {
                    currentTitle = getUntitledLabel();
                }

                drawSingleDayEvent(canvas, event, i, currentTitle, initY);
            }
        }
    }

    public void drawTodayHighlight(Canvas canvas) {
        // Style numbers: 0 bitmap highlight, 1 outline, 2 circle, 3 filled top strip, 4 whole
        // column; any other value draws no today mark.
        todayIndex = getTodayIndex();

        if (todayIndex == -1) {
            return;
        }

        switch (settings.todayStyle) {
            case 0:
                drawTodayHolo(canvas);
                break;
            case 1:
                drawTodayRectangle(canvas);
                break;
            case 2:
                drawTodayCircle(canvas);
                break;
            case 3:
                drawTodayFilledRect(canvas);
                break;
            case 4:
                drawTodayBackground(canvas);
                break;
        }
    }

    /**
     * Refreshes now and today's julian day, re-posts itself for the next five-minute boundary and
     * redraws. Example: 2 minutes past a boundary, now % 300000 is 120000, so the next run comes
     * 180000 ms later.
     */
    class TimeUpdater implements Runnable {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            nowCalendar.setTimeInMillis(now);

            // run again at the next full five minutes
            handler.postDelayed(timeUpdater, 5 * 60 * 1000 - now % (5 * 60 * 1000));

            todayJulianDay = CalendarUtils.getJulianDay(nowCalendar);

            invalidate();
        }
    }

    /**
     * Result of fitting an event layout into the available rows.
     */
    private static class LineFit {
        /**
         * Outcome of fitLayoutLines: the visible line count, whether lines were cut, whether it is
         * one line, and the y reached.
         */
        public boolean singleLine = false;
        public int heightPx = 0;
        public int visibleLines = 1;
        public boolean wasTruncated = false;

        public void reset() {
            singleLine = false;
            heightPx = 0;
            visibleLines = 1;
            wasTruncated = false;
        }
    }

    public interface EventHandler {
        /**
         * Callbacks raised by onClick and onLongClick; day arguments are column days in
         * timeZoneId.
         */
        void onDayWithEventsClicked(Calendar day, List events);

        void onDayLongPressed(long millis);

        void onEmptyDayClicked(Calendar day);
    }

    /**
     * Orders events by begin, ascending; equal begins compare as 0. It implements the raw
     * Comparator type, so compare casts both arguments.
     */
    public class EventStartComparator implements Comparator {
        CalendarEvent first = null;
        CalendarEvent second = null;

        public int compareEvents(EventData lhs, EventData rhs) {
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

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareEvents((EventData) lhs, (EventData) rhs);
        }
    }
}
