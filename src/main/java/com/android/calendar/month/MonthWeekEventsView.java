/*
 * Draws one week row of a month calendar and turns taps, long presses and accessibility hovers on
 * it into dialogs or calendar-controller requests. setEvents stores one event list per displayed
 * column, and rebuildEventLists splits those into a multi-day list and a single-day list, each
 * with a StaticLayout array. Every onDraw rebuilds a per-day map of row slots, paints backgrounds,
 * grid, today's marker and day numbers, then places multi-day bars before single-day items so
 * spanning bars claim rows first. Events that do not fit are tallied per column and drawn as "+n"
 * labels at the end. Sizes, settings and dp caches are static and shared by every instance.
 */
package com.android.calendar.month;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.app.AlertDialog;

import app.calendar.data.EventClipboard;
import app.calendar.dialog.EventDialogFactory;
import app.calendar.editevent.RecurrenceBuilder;
import app.calendar.event.CalendarController;
import app.calendar.event.PreferenceDefaults;
import com.jalvivex.calendar.common.R;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.view.WeekView;

import app.calendar.ui3.EventActionsMenu;
import app.calendar2.EventInstanceView;
import settings.CalendarSettings;
import preferences.CalendarPreferences;
import core.DisplayEvent;
import device.DeviceUtils;
import dialog.DialogBuilder;
import lunar.LunarCalendar;
import com.jalvivex.vera.domain.CalendarEvent;
import month.EventShapeDrawer;
import grid.LayoutUtils;
import state.ExtraSettings;
import app.calendar4.DpConverter;
import ui.TextMetrics;
import utils.ColorUtils;
import utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Extends SimpleWeekView; inherited fields such as viewWidth, viewHeight, numDays, firstJulianDay,
 * dayLabels, weekendFlags, drawRect and bgPaint are read and written directly by the drawing code
 * here.
 */
public class MonthWeekEventsView extends SimpleWeekView {
    /**
     * Base sizes and margins shared by all instances. When density is not 1, initPaints multiplies
     * most of them by SimpleWeekView.density once per process, guarded by initialized, so these
     * defaults are in density-independent units.
     */
    private static int mDayNumberMarginBase = 1;
    private static int mDayLabelBase;
    private static int mCellHeightMoreBase = 2;
    private static int mWeekNumberGapBase;
    private static int mLunarTextBase = 1;
    private static int mBorderWidth = 2;
    private static int weekNumberWidth = 24;
    /**
     * Set at the end of the first initPaints; it keeps the density scaling and resource reads from
     * running again for later instances, which would scale the shared values a second time.
     */
    private static boolean initialized;
    private static boolean mShowEventDetails;
    private static int mHourBackground;
    /**
     * Day number text size in pixels; setDayTextSize replaces it from an sp value, and
     * drawTodayCircle and drawOverflowCounts draw nothing while it is 0.
     */
    private static int mDayTextSizeBase = 32;
    /**
     * Event text size in pixels, replaced by setEventTextSize; setParams reapplies it to the event
     * and declined paints and measures the row height again.
     */
    private static int mEventTextSizeBase = 14;
    private static int mLunarTextSizeBase = 12;
    private static int mWeekNumTextSizeBase = 12;
    private static int mSmallPaddingBase = 4;
    private static int mEventGapBase = 4;
    private static int mBoxGapBase = 4;
    private static int mEventMarginBase = 8;
    private static int mLayoutPaddingBase = 32;
    private static int mCellPaddingBase = 6;
    private static int sConflictColor = 0xff000000;
    private static int sEventTextColor = 0xffffffff;
    private static int mSidePaddingBase;
    private static int mDayNumberMargin = 5;
    private static int mRowGapBase = 3;
    private static int mDayNumberGap = 3;
    private static int mCellTopBase = 20;
    private static int mHeaderBase;
    private static int mGridStrokeBase = 1;
    private static int mWeekNumColumnWidth = 53;
    private static int mTodayCircleBase = 64;
    private static int mOutlineWidth = 1;
    private static int mTodayRadiusBase = 38;
    private static int mTodayPaddingBase = 5;
    private static int mTodayOffsetBase;
    /**
     * Shared by all instances: getEventLayout clears formatBuilder before each formatDateRange
     * call, because the Formatter appends to it and the previous text would otherwise be kept.
     */
    protected static StringBuilder formatBuilder = new StringBuilder(50);
    protected static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    /**
     * Fallback day number color, written by initPaints from a color resource and then by initTheme
     * from the theme's primary text color; drawDayNumbers uses it when no day text color is set.
     */
    protected static int DEFAULT_DAY_NUMBER_COLOR = 0xffffffff;
    /**
     * Settings read on every draw; color fields equal to Integer.MIN_VALUE are treated as unset
     * and replaced by defaults or other colors.
     */
    private static CalendarSettings settings;
    /**
     * The fields set to -1 in the static block are lazily filled pixel values, converted from dp
     * through DpConverter with whichever context asks first and then kept for all instances.
     */
    private static int cachedInitY;
    /**
     * Corner radius for rounded chips, read from a dimension resource in initPaints; event
     * rectangles are narrowed by it on both sides before text is laid out.
     */
    public static float chipCornerRadius;
    private static int cachedNonAllDayGap;
    private static int cachedSmallGap;
    private static int mExtraPaddingBase;
    private static int mExtraGapBase;
    private static int mExtraHeightBase;
    private static int cachedInitialPadding;
    private static int cachedFilledRect;

    static {
        // Fetched once when the class loads, so every view reads the same CalendarSettings
        // instance.
        settings = null;
        settings = CalendarSettings.getInstance();
        cachedInitY = -1;
        chipCornerRadius = -1.0f;
        cachedNonAllDayGap = -1;
        cachedSmallGap = -1;
        mExtraPaddingBase = 4;
        mExtraGapBase = 2;
        mExtraHeightBase = 16;
        cachedInitialPadding = -1;
        cachedFilledRect = -1;
    }

    protected TextPaint extraTextPaint;
    int eventLeft;
    protected TextPaint declinedWherePaint;
    int eventWidth;
    protected TextPaint accentPaint;
    protected Paint weekNumberPaint;
    protected int dateTextHeight;
    /**
     * Reused result holder passed to fitLayoutLines and overwritten by each event drawn.
     */
    LineInfo lineInfo;
    protected int dateAscent;
    protected int eventLineHeight;
    int eventColorValue;
    protected int eventAscent;
    protected int extraTextHeight;
    /**
     * Scratch state for truncateToWidth, rewritten on every call.
     */
    char[] textChars;
    protected int extraAscent;
    int textLength;
    protected int extraDescent;
    protected int weekNumberBaseline;
    protected int primaryBgColor;
    protected int secondaryBgColor;
    boolean textCentered;
    protected int defaultPrimaryBg;
    protected int defaultSecondaryBg;
    protected int mTodayHighlightColor;
    protected int mDayNumColor;
    protected int mDayNumOtherColor;
    protected int mTodayNumberColor;
    protected int mCurrentDayColor;
    private Calendar startCal;
    protected int mCurrentOtherDayColor;
    private Calendar endCal;
    protected int mMonthEventColor;
    /**
     * Row occupancy for the week: the key is a Julian day and the value maps a row slot index to
     * taken. initSlotMap rebuilds it at the start of each onDraw, and both event drawers mark the
     * rows they use.
     */
    private HashMap<Integer, SparseBooleanArray> slotOccupancy;
    protected int mMonthDeclinedColor;
    /**
     * Number of event rows that fit below the day number, from getMaxItemCount; slot indexes run
     * from 0 to maxItemCount - 1.
     */
    private int maxItemCount;
    protected int mMonthDeclinedTextColor;
    protected int mMonthExtraColor;
    protected int mMonthOtherMonthEventColor;
    protected int mMonthExtraOtherColor;
    protected int mWeekNumberColor;
    private int defaultBgColor;
    protected int gridColor;
    protected int todayBaseColor;
    /**
     * True while the today border animation runs; onDraw draws the fading border only while this
     * is set and today is in this week.
     */
    private boolean animatingToday;
    /**
     * Julian day of today in the view's time zone, set by updateTodayFlags and compared by
     * isPastEvent with all-day end days.
     */
    protected int todayJulianDay;
    /**
     * Rebuilt by rebuildEventLists together with singleDayEventsList; getEventsForDay and the draw
     * passes read both.
     */
    private List<DisplayEvent> multiDayEventsList;
    private List<DisplayEvent> singleDayEventsList;
    private Calendar todayCal;
    protected TextPaint eventTextPaint;
    protected Calendar eventCal;
    protected TextPaint shapePaint;
    int dayCount;
    protected TextPaint highlightPaint;
    int eventTop;
    protected TextPaint declinedPaint;
    int eventBottom;
    protected Calendar mToday = Calendar.getInstance();
    protected boolean todayInRange = false;
    protected int todayColumn = -1;
    protected int mOrientation = 2;
    /**
     * One list per displayed column, index 0 being firstJulianDay; setEvents sets it to null
     * unless its size equals numDays.
     */
    protected List<ArrayList<DisplayEvent>> eventsByDay = null;
    protected ArrayList mDayEvents = null;
    HashMap mEventDayList = null;
    protected LayoutCache layoutCache = new LayoutCache(1120);
    /**
     * From the full_month parameter; when true the background is split into primary and secondary
     * areas and day numbers of unflagged columns are faded.
     */
    protected boolean fullMonth = true;
    private int mLastWeek = -1;
    private int eventTextLineHeight = 0;
    protected int mSelectedDayIndex = -1;
    /**
     * Alpha, 0 to 255, of the animated today border; driven by todayAnimator through
     * setAnimateTodayAlpha.
     */
    private int animateTodayAlpha = 0;
    private ObjectAnimator todayAnimator = null;
    /**
     * One listener reused for both animation phases; setParams and onAnimationEnd synchronize on
     * it when they swap animators.
     */
    private final TodayAnimationListener todayListener = new TodayAnimationListener();
    /**
     * Cached layouts parallel to singleDayEventsList and multiDayEventsList, indexed by event
     * position; the draw passes allocate fresh arrays on every frame.
     */
    private StaticLayout[] singleDayLayouts = null;
    private StaticLayout[] multiDayLayouts = null;
    /**
     * Event count per Julian day for the auto line mode; rebuildEventLists stores 0 for empty days
     * in every mode.
     */
    private SparseIntArray eventCountPerDay = new SparseIntArray();
    /**
     * Per-day result of columnCountFor; cleared at the start of each onDraw and by
     * rebuildEventLists in auto mode.
     */
    private SparseIntArray columnCountCache = new SparseIntArray();
    /**
     * Top of the first event row, -1 until computed by getInitY.
     */
    private int initY = -1;
    String lastEventText = null;
    private Rect mEventRect = new Rect();
    private Rect textBounds = new Rect();
    private boolean isRtl = false;
    StringBuilder textBuilder = null;
    float measuredWidth = 0f;
    Calendar startDayCal = null;
    private RectF roundRect = new RectF();
    private Rect todayBitmapRect = null;
    private Rect dayNumberBounds = null;
    private Rect cellRect = null;
    private Paint todayCirclePaint = null;
    float mScaleFactor = 1.9f;
    private Rect mTempRect = new Rect();
    /**
     * Per column tallies filled while events are drawn: allDayOverflowCounts counts events of any
     * kind that did not fit and feeds the +n labels, timedOverflowCounts counts events that were
     * placed and feeds maxColumnsAt. initSlotMap replaces both each frame.
     */
    private int[] allDayOverflowCounts = new int[7];
    private int[] timedOverflowCounts = new int[7];
    /**
     * Horizontal text inset in pixels, 2dp, filled lazily by the first text draw.
     */
    private int mEventInset = -1;

    public MonthWeekEventsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws a prepared layout at the rect's top-left plus an inset, clipped to the rect width and
     * to bounds' height. A textHeight of -1 means the full layout height; the height is capped at
     * rect's height, and nothing is drawn when it is 0 or when rect lies outside the eventTop to
     * eventBottom band set by the caller. rect is rewritten in local coordinates, so callers must
     * not reuse it afterwards.
     */
    private void drawEventText(StaticLayout layout, Rect rect, Rect bounds, int textHeight,
            Canvas canvas, boolean centered, boolean withSlop) {
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;

        if (layout == null) {
            return;
        }

        // getHeight is the layout's total pixel height, used when the caller passes -1.
        int lineCount = layout.getHeight();

        if (textHeight == -1) {
            textHeight = lineCount;
        }

        if (textHeight > rect.height()) {
            textHeight = rect.height();
        }

        if (textHeight == 0) {
            return;
        }

        // If the event is outside the boundaries of the current view then
        // don't bother.
        if (rect.top > eventBottom || rect.top + textHeight < eventTop) {
            return;
        }

        canvas.save();

        int yOffset = 0;

        // Vertical centering: a 40px rect holding 28px of text gets a 6px offset.
        if (centered) {
            yOffset = (height - textHeight) / 2;
        }

        int xShift = 0;

        if (mEventInset == -1) {
            mEventInset = DpConverter.toPx(getContext(), 2);
        }

        // withSlop doubles the inset so text clears the color bar drawn beside timed events.
        if (withSlop) {
            xShift = mEventInset * 2;
            canvas.translate(rect.left + xShift, rect.top + yOffset);
        } else {
            xShift = mEventInset;
            canvas.translate(rect.left + xShift, rect.top + yOffset);
        }

        // After the translate the clip is measured from the new origin; its right edge gives back
        // the shift so text stays inside the original right edge.
        rect.left = 0;
        rect.right = width - xShift;
        rect.top = 0;
        rect.bottom = bounds.height();

        canvas.clipRect(rect);

        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Draws text for a bar cut off at a week edge. The layout is moved right by half the bar
     * height on the side that has a continuation shape: in left-to-right when centered, which the
     * caller passes for a clipped start; in right-to-left when capAll is set without centered.
     * Other cases start at the left edge or the plain inset. The clip is reset to width by
     * textHeight in local coordinates, so bounds is rewritten.
     */
    private void drawAllDayText(StaticLayout layout, Rect bounds, int textHeight, boolean centered,
            boolean capAll, Canvas canvas) {
        int width = bounds.right - bounds.left;

        if (layout == null) {
            return;
        }

        int lineCount = layout.getHeight();

        // A caller's textHeight replaces the layout height; it is capped at the bounds' height and
        // 0 means nothing to draw.
        if (textHeight != -1) {
            lineCount = textHeight;
        }

        if (lineCount > bounds.height()) {
            lineCount = bounds.height();
        }

        if (lineCount == 0) {
            return;
        }

        // If the event is outside the boundaries of the current view
        // then don't bother.
        if (bounds.top > eventBottom || bounds.top + lineCount < eventTop) {
            return;
        }

        canvas.save();

        int xShift = 0;
        // The layout's top and bottom padding together form the vertical offset.
        int yOffset = layout.getTopPadding() + layout.getBottomPadding();

        if (isRtl) {
            if (capAll && centered) {
                canvas.translate(bounds.left, bounds.top + yOffset);
            } else if (capAll) {
                canvas.translate(bounds.left + bounds.height() / 2, bounds.top + yOffset);
            } else if (centered) {
                canvas.translate(bounds.left, bounds.top + yOffset);
            } else {
                canvas.translate(bounds.left, bounds.top + yOffset);
            }
        } else {
            if (centered) {
                canvas.translate(bounds.left + bounds.height() / 2, bounds.top + yOffset);
            } else {
                xShift = mEventInset;
                canvas.translate(bounds.left + xShift, bounds.top + yOffset);
            }
        }

        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = textHeight;

        canvas.clipRect(bounds);

        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Draws a filled circle behind today's date.
     */
    private void drawTodayCircle(Canvas canvas) {
        int dateSize = mDayTextSizeBase;

        if (dateSize == 0) {
            return;
        }

        dayNumberPaint.setTextSize(dateSize);

        // todayCal is reused across calls and refreshed to the current time; the date inside the
        // circle is measured from it.
        if (todayCal == null) {
            todayCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        }

        todayCal.setTimeInMillis(System.currentTimeMillis());

        if (dayNumberBounds == null) {
            dayNumberBounds = new Rect();
        }

        dayNumberBounds = TextMetrics.getBounds(dayNumberPaint, String.valueOf(todayCal.get
                (Calendar.DATE)),
                dayNumberBounds);

        int x;

        // In right-to-left the number is right-aligned in the cell, so x starts at the column's
        // right edge less padding and text width; left-to-right starts after the padding.
        // dayNumberBounds.left corrects for the glyph's side bearing.
        if (isRtl) {
            x = getColumnX(todayColumn) - getInitialPadding() -
                    dayNumberBounds.width() + getCellWidth() +
                    dayNumberBounds.left;
        } else {
            x = getColumnX(todayColumn) + getInitialPadding() +
                    dayNumberBounds.left;
        }

        int textWidth = dayNumberBounds.width();
        int textHeight = (int) (dayNumberPaint.descent() -
                dayNumberPaint.ascent() + 0.5f);

        if (cellRect == null) {
            cellRect = new Rect();
        }

        int rowTop = getInitialPadding();
        // The circle's diameter is 1.2 times the line height and it is centered on the text: with
        // text 30 wide and 40 high, radius is 24, dx is 9 so cx is x + 15, the middle of the text,
        // and dy is 4 so cy is rowTop + 20.
        int radius = (int) (textHeight * 0.6);
        int widthWithPadding = radius * 2;
        float dx = (widthWithPadding - textWidth) / 2;

        if (dx < 0) {
            dx = 0;
        }

        float cx = x - dx + radius;
        float dy = (widthWithPadding - textHeight) / 2;

        if (dy < 0) {
            dy = 0;
        }

        float cy = rowTop - dy + radius;

        if (todayCirclePaint == null) {
            todayCirclePaint = new Paint();
            todayCirclePaint.setFakeBoldText(true);
            todayCirclePaint.setAntiAlias(true);
            todayCirclePaint.setTextAlign(Paint.Align.CENTER);
            todayCirclePaint.setStyle(Paint.Style.FILL);
        }

        todayCirclePaint.setColor(settings.todayLineColor);
        canvas.drawCircle(cx, cy, radius, todayCirclePaint);
    }

    /**
     * Draws a simple color background behind today's date
     */
    private void drawTodayBackground(Canvas canvas) {
        dayNumberPaint.setTextSize(mDayTextSizeBase);

        int x = getColumnX(todayColumn);
        int y = 0;

        if (dayNumberBounds == null) {
            dayNumberBounds = new Rect();
        }

        dayNumberBounds = TextMetrics.getBounds(dayNumberPaint, "11", dayNumberBounds);

        if (cellRect == null) {
            cellRect = new Rect();
        }

        cellRect.left = x;
        cellRect.top = y;

        // Day area without side padding and week numbers; each cell gets width / numDays less one
        // pixel. The strip height is the date ascent plus getfilledRectPadding, so it covers only
        // the day number row.
        int width = (viewWidth - sidePadding * 2);

        if (showWeekNumbers) {
            width -= weekNumberWidth;
        }

        // accentPaint is shared with drawSelectedBorder, so its style is set before drawing.
        accentPaint.setStyle(Paint.Style.FILL);

        int mEventsWidth = width / numDays - 1;
        cellRect.right = cellRect.left + mEventsWidth;
        cellRect.bottom = cellRect.top + dateAscent + getfilledRectPadding();

        accentPaint.setColor(settings.todayLineColor);
        canvas.drawRect(cellRect, accentPaint);
    }

    /**
     * Draws the shared today_highlight bitmap behind today's number, scaled to a box derived from
     * the width of a two-digit sample. The drawable is loaded once into the static
     * SimpleWeekView.todayHighlight, and its full bounds are kept in todayBitmapRect as the source
     * rectangle.
     */
    private void drawTodayBitmap(Canvas canvas) {
        dayNumberPaint.setTextSize(mDayTextSizeBase);

        if (SimpleWeekView.todayHighlight == null) {
            SimpleWeekView.todayHighlight = (BitmapDrawable)
                    getResources().getDrawable(R.drawable.today_highlight);
        }

        int x;

        // In right-to-left the box starts left of today's number: getColumnX(todayColumn - 1) is
        // the right edge of today's column, and the padding and the measured width of today's date
        // are taken off.
        if (isRtl) {
            if (todayCal == null) {
                todayCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            }

            todayCal.setTimeInMillis(System.currentTimeMillis());
            int textWidth = (int) dayNumberPaint.measureText(String.valueOf(todayCal.get
                    (Calendar.DATE)));
            x = getColumnX(todayColumn - 1) - getInitialPadding() - textWidth;
        } else {
            x = getInitialPadding() + getColumnX(todayColumn);
        }

        if (todayBitmapRect == null) {
            todayBitmapRect = new Rect(0, 0, SimpleWeekView.todayHighlight
                    .getIntrinsicWidth(), SimpleWeekView.todayHighlight
                    .getIntrinsicHeight());
        }

        // "27" is used as sample text for sizing the highlight.
        if (dayNumberBounds == null) {
            dayNumberBounds = new Rect();
        }

        dayNumberBounds = TextMetrics.getBounds(dayNumberPaint, "27", dayNumberBounds);

        if (cellRect == null) {
            cellRect = new Rect();
        }

        // Box from sample width w: it starts w/3 left of the number, is 1.61w wide and 0.879 of
        // that high; for w = 33 that is x - 11, 53 wide and 46 high, its top one small gap above
        // the padding.
        cellRect.left = x - (dayNumberBounds.width() / 3);
        cellRect.right = cellRect.left + (int) (dayNumberBounds.width() * 1.61);
        cellRect.top = getInitialPadding() - getSmallGap(getContext());
        cellRect.bottom = cellRect.top + (int) (cellRect.width() * 0.8787878788);

        canvas.drawBitmap(SimpleWeekView.todayHighlight.getBitmap(), todayBitmapRect,
                cellRect, null);
    }

    /**
     * Paints a rectangle from the column's left edge down the full view height; its width is the
     * day area less side padding and week number width, divided by numDays.
     */
    private void drawTodayMarker(Canvas canvas) {
        // Fills today's whole column.
        int x = getColumnX(todayColumn);
        int y = 0;

        if (cellRect == null) {
            cellRect = new Rect();
        }

        cellRect.left = x;
        cellRect.top = y;

        int width = (viewWidth - sidePadding * 2);

        if (showWeekNumbers) {
            width -= weekNumberWidth;
        }

        cellRect.right = x + width / numDays;
        cellRect.bottom = viewHeight;

        accentPaint.setColor(settings.todayLineColor);
        canvas.drawRect(cellRect, accentPaint);
    }

    /**
     * Caps a Julian day at firstJulianDay + 7, the day after the last column, which callers treat
     * as an exclusive end. With firstJulianDay 2460000, 2460010 becomes 2460007 and 2460003 is
     * kept.
     */
    private int clampToWeek(int dayJulian) {
        if (dayJulian > firstJulianDay + 7) {
            return firstJulianDay + 7;
        }

        return dayJulian;
    }

    /**
     * Returns the longest prefix of builder whose measured width is at most maxPos pixels, or the
     * whole text when it fits. Each step measures the prefix from the first character, so the cost
     * grows with the square of the length. An empty builder gives back its empty text.
     */
    private CharSequence truncateToWidth(int maxPos, StringBuilder builder) {
        textLength = builder.length();
        textChars = builder.toString().toCharArray();

        for (int i = 0; i < textLength; i++) {
            measuredWidth = eventTextPaint.measureText(textChars, 0, i + 1);

            if (measuredWidth > maxPos) {
                return builder.subSequence(0, i);
            }
        }

        return builder.toString();
    }

    /**
     * Shape color for an event: when isPastEvent holds, ColorUtils.contrastColor of the event
     * color passed through ColorUtils.withAlpha; otherwise ColorUtils.baseColor of the event
     * color.
     */
    private int eventColor(CalendarEvent item) {
        if (isPastEvent(item)) {
            return ColorUtils.contrastColor(ColorUtils.withAlpha(0, true, item.getColor()));
        }

        return ColorUtils.baseColor(item.getColor());
    }

    // Number of days of this week covered by the event, counted from startDay.
    private int eventDaySpan(int startDay, DisplayEvent event) {
        int dayIndex;

        // All-day end times are taken as an exclusive UTC Julian day: an event on days 2460001 to
        // 2460003 ends on 2460004, so from startDay 2460001 the span is 3. An end before the week
        // gives 0, which makes the caller skip the event, and a zero-length event counts as one
        // day.
        if (event.allDay) {
            int endDay = clampToWeek(Time.getJulianDay(event.endMillis, 0));
            dayIndex = endDay - startDay;

            if (endDay < firstJulianDay) {
                dayIndex = 0;
            } else if (event.startMillis == event.endMillis) {
                dayIndex = 1;
            }
        } else {
            // Timed events use the local end day plus one, less one when the end is exactly
            // midnight: from day D, an end at D+2 10:00 gives 3 and an end at D+2 00:00 gives 2.
            if (startDayCal == null) {
                startDayCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            }

            startDayCal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            startDayCal.setTimeInMillis(event.endMillis);

            dayIndex = clampToWeek(DateTimeUtils.getJulianDay(startDayCal)) - startDay;

            dayIndex++;

            if (startDayCal.get(Calendar.HOUR_OF_DAY) == 0 && startDayCal.get(Calendar.MINUTE) ==
                    0) {
                dayIndex--;
            }
        }

        return dayIndex;
    }

    /**
     * Returns the layout stored at index i, building and storing a new one when the slot is empty
     * or its width differs from r's width; an index outside the array gives null. The text is the
     * start time when the event is timed and showTimeRange is on, then the title, then the
     * location when enabled. Layouts are as wide as r less getInitialPadding, ellipsized at the
     * end, and aligned opposite in right-to-left; canOneLine first cuts the text with
     * truncateToWidth.
     */
    private StaticLayout getEventLayout(StaticLayout[] layouts, int i, DisplayEvent event,
            Paint paint, Rect r, boolean canOneLine) {
        if (i < 0 || i >= layouts.length) {
            return null;
        }

        StaticLayout layout = layouts[i];

        // Rebuild when the layout is missing or the width has changed.
        if (layout == null || r.width() != layout.getWidth()) {
            String text;

            if (textBuilder == null) {
                textBuilder = new StringBuilder();
            }

            textBuilder.setLength(0);

            if (!event.allDay && settings.showTimeRange) {
                // Both ends of the range are the start time, so only the start is shown, in 24- or
                // 12-hour form per use24Hour.
                int flags = settings.use24Hour
                        ? DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_24HOUR | DateUtils.FORMAT_ABBREV_ALL
                        : DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_ABBREV_ALL;

                formatBuilder.setLength(0);
                textBuilder.append(DateUtils.formatDateRange(getContext(), formatter,
                        event.startMillis, event.startMillis, flags, timeZoneId));
                textBuilder.append(" ");
            }

            if (!TextUtils.isEmpty(event.title)) {
                textBuilder.append(event.title);
            }

            if (settings.showLocation && !TextUtils.isEmpty(event.location)) {
                textBuilder.append(' ');
                textBuilder.append(event.location);
            }

            CharSequence tText;
            if (canOneLine) {
                tText = truncateToWidth(r.width() - getInitialPadding(), textBuilder);
            } else {
                tText = textBuilder.toString();
            }

            text = tText.toString();
            if (isRtl) {
                layout = new StaticLayout(text, 0, text.length(),
                        (TextPaint) paint, r.width() - getInitialPadding(),
                        Layout.Alignment.ALIGN_OPPOSITE,
                        1.0f, 0f, true,
                        TextUtils.TruncateAt.END,
                        r.width() - getInitialPadding());
            } else {
                layout = new StaticLayout(text, 0, text.length(),
                        (TextPaint) paint, r.width() - getInitialPadding(),
                        Layout.Alignment.ALIGN_NORMAL,
                        1.0f, 0f, true,
                        TextUtils.TruncateAt.END,
                        r.width() - getInitialPadding());
            }

            layouts[i] = layout;
        }

        return layout;
    }

    /**
     * 2dp in pixels, cached statically after the first call.
     */
    private static int getSmallGap(Context context) {
        if (cachedSmallGap == -1) {
            cachedSmallGap = DpConverter.toPx(context, 2);
        }

        return cachedSmallGap;
    }

    /**
     * Adds one to each entry from startDay to endDay inclusive, with endDay capped at the array's
     * last index; startDay must not be negative. On a 7-entry array, 5 to 9 touches indexes 5 and
     * 6. A null array is ignored.
     */
    private void incrementCounts(int[] eventCounts, int startDay, int endDay) {
        if (eventCounts == null) {
            return;
        }

        if (endDay > eventCounts.length - 1) {
            endDay = eventCounts.length - 1;
        }

        int i = startDay;

        while (i <= endDay) {
            eventCounts[i]++;
            i++;
        }
    }

    /**
     * Starts each frame with empty rows: seven Julian days from firstJulianDay, each with
     * maxItemCount slots set to false, and both per-column tallies replaced by zeroed arrays.
     * maxItemCount is recomputed here, so a height change since the last frame is picked up. Slot
     * indexes beyond maxItemCount are absent and read as false.
     */
    private void initSlotMap() {
        slotOccupancy = new HashMap<Integer, SparseBooleanArray>();
        maxItemCount = getMaxItemCount();

        int jInc = firstJulianDay;

        for (int i = 0; i < 7; i++) {
            SparseBooleanArray slots = new SparseBooleanArray();

            for (int j = 0; j < maxItemCount; j++) {
                slots.put(j, false);
            }

            slotOccupancy.put(jInc, slots);
            jInc++;
        }

        allDayOverflowCounts = new int[7];
        timedOverflowCounts = new int[7];
    }

    /**
     * Decides which list an event joins. All-day events count as multi-day. A timed event whose
     * start and end fall on different days of the month is multi-day unless it ends at 00:00 of
     * the next day; the month and year checks catch equal day numbers in different months, such as
     * the 5th of one month to the 5th of the next.
     */
    private boolean spansMultipleDays(DisplayEvent event) {
        if (event.allDay) {
            return true;
        }

        if (startCal == null) {
            startCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            endCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        }

        // The reused calendars are given the current timeZoneId each time, since it may differ
        // from when they were created.
        startCal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        endCal.setTimeZone(TimeZone.getTimeZone(timeZoneId));

        startCal.setTimeInMillis(event.startMillis);
        endCal.setTimeInMillis(event.endMillis);

        if (startCal.get(Calendar.DATE) != endCal.get(Calendar.DATE)) {
            // 하루가 아닌 두군데에 걸치는 경우 멀티데이로 처리하되
            // 다음날 00:00까지 해당하는 경우 단일데이로 처리한다.
            if (endCal.get(Calendar.HOUR_OF_DAY) == 0 && endCal.get(Calendar.MINUTE) == 0) {
                int startDay = DateTimeUtils.getJulianDay(startCal);
                int endDay = DateTimeUtils.getJulianDay(endCal);

                if (endDay - startDay == 1) {
                    return false;
                }
            }

            return true;
        }

        if (startCal.get(Calendar.MONTH) != endCal.get(Calendar.MONTH)) {
            return true;
        }

        if (startCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR)) {
            return true;
        }

        return false;
    }

    /**
     * Returns whether an event has already ended, when past events are dimmed.
     */
    private boolean isPastEvent(CalendarEvent item) {
        // Returns true only when dimPastEvents is on. All-day events compare their exclusive end
        // Julian day (in UTC) with today's, so one that has not reached its end day is ongoing.
        // Timed events compare their end with the current time.
        if (settings.dimPastEvents) {
            if (item.isAllday()) {
                if (Time.getJulianDay(item.getEnd(), 0) <= todayJulianDay) {
                    return true;
                }

                return false;
            }

            return item.getEnd() < System.currentTimeMillis() ? true : false;
        }

        return false;
    }

    /**
     * Sends a request to the shared CalendarController with the tapped day's Calendar as all three
     * time arguments.
     */
    private void createEventAt(Calendar clickedDayCal) {
        CalendarController.getInstance(getContext()).sendEvent(this, 32L,
                clickedDayCal, clickedDayCal, clickedDayCal, -1L, 2, 2L, null, null, true);
    }

    /**
     * Width of one day column: view width less any week number column, divided by numDays; 1080
     * pixels over 7 days gives 154.
     */
    private int getCellWidth() {
        int effectiveWidth = viewWidth - getWeekNumberSpacing();
        return effectiveWidth / numDays;
    }

    /**
     * Top of the first event row: initial padding, the day number's line height and 2dp. It reads
     * dayNumberPaint's current text size, so it is called right after that size is set to the day
     * text size; drawLunarDates and drawOverflowCounts shrink the size while drawing.
     */
    private int getInitY() {
        if (cachedInitY == -1) {
            cachedInitY = DpConverter.toPx(getContext(), 2);
        }

        return getInitialPadding() + (int) (dayNumberPaint.descent()
                - dayNumberPaint.ascent()) + cachedInitY;
    }

    /**
     * Width of the color bar beside timed events when nonAllDayColor is set: 2dp, cached
     * statically.
     */
    private int getNonAlldayGap() {
        if (cachedNonAllDayGap == -1) {
            cachedNonAllDayGap = DpConverter.toPx(getContext(), 2);
        }

        return cachedNonAllDayGap;
    }

    /**
     * Pixels reserved for the week number column, or 0 when it is hidden.
     */
    private int getWeekNumberSpacing() {
        return showWeekNumbers ? weekNumberWidth : 0;
    }

    /**
     * Changes the day number size for all instances, converting sp to pixels with the display
     * metrics, so 14sp at a scale of 2 gives 28. Views pick it up when setParams or initPaints
     * next sets the paint size.
     */
    public static void setDayTextSize(Context context, int textSize) {
        mDayTextSizeBase = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize, context.getResources().getDisplayMetrics());
    }

    /**
     * Same as setDayTextSize for event text; setParams reapplies it and measures the event line
     * height again.
     */
    public static void setEventTextSize(Context context, int textSize) {
        mEventTextSizeBase = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSize, context.getResources().getDisplayMetrics());
    }

    /**
     * Shows a dialog titled with the tapped date whose new-event button opens event creation for
     * that day and then closes the dialog. The view's context must be an Activity, since it is
     * cast to one.
     */
    private void showNoEventDialog(final Calendar day) {
        Activity activity = ((Activity) getContext());
        DialogBuilder builder = new DialogBuilder(activity);

        long dateLong = day.getTimeInMillis();
        builder.setTitle(DateUtils.formatDateRange(getContext(), dateLong, dateLong, DateUtils.FORMAT_SHOW_WEEKDAY
                | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_RELATIVE));

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View newView = layoutInflater.inflate(R.layout.no_event_dialog_layout, null, false);

        builder.setView(newView);

        final AlertDialog dialog = builder.create();

        newView.findViewById(R.id.new_event_button).setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                openEventCreation(day);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Lists the day's events in a dialog; each element of events must be a DisplayEvent, whose
     * instance is handed to the adapter. Picking an item sets pendingOpen and asks the controller
     * to open that event with its begin and end; any exception from that request is caught and
     * dropped. On dismiss, the context is told the dialog closed when it is of the checked
     * activity class.
     */
    private void showEventListDialog(int julianDay, Calendar day, List events) {
        final Context context = getContext();
        long dateLong = day.getTimeInMillis();
        String title = DateUtils.formatDateRange(context, dateLong, dateLong, DateUtils.FORMAT_SHOW_WEEKDAY
                | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_ABBREV_RELATIVE);

        List<EventInstanceView> instances = new ArrayList<EventInstanceView>();
        for (Object event : events) {
            instances.add(((DisplayEvent) event).instance);
        }
        final EventActionsMenu adapter = new EventActionsMenu(context,
                com.jalvivex.R.layout.common_event_layout, instances, julianDay);

        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(title);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventInstanceView event = (EventInstanceView) adapter.getItem(which);
                try {
                    ExtraSettings.getInstance().pendingOpen = true;
                    CalendarController.getInstance(context).sendEventRelatedEvent(this, 2L, event.getEventId(),
                            event.getBegin(), event.getEnd(), 0L, -1L);
                } catch (Exception e) {
                }
            }
        });
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog d = builder.create();
        // The adapter receives the dialog only after create, because the dialog exists only from
        // that point.
        adapter.dialog = d;

        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (context instanceof CalendarPlusActivity) {
                    ((CalendarPlusActivity) context).onEventListDialogDismissed();
                }
            }
        });

        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });

        d.setCanceledOnTouchOutside(true);

        // When DeviceUtils asks for it, the window type is changed to an attached application
        // dialog before the dialog is shown.
        if (DeviceUtils.useAttachedDialogWindow()) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = d.getWindow();
            params.copyFrom(window.getAttributes());
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            window.setAttributes(params);
        }

        d.show();
    }

    /**
     * Asks the controller to create an event at the tapped day. RecurrenceBuilder turns the day's
     * time into start and end; pendingCreate is set before the request, and the extra argument is
     * 16 for an all-day range and 0 otherwise.
     */
    private void openEventCreation(Calendar day) {
        Calendar clickedDayCal =
                Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        clickedDayCal.setTimeInMillis(day.getTimeInMillis());
        RecurrenceBuilder ret = new RecurrenceBuilder();
        ret.setTime(clickedDayCal.getTimeInMillis(), timeZoneId);

        long begin = ret.getStart();
        long end = ret.getEnd();

        ExtraSettings.getInstance().pendingCreate = true;

        long extraLong = ret.isAllDay() ? 16L : 0L;

        CalendarController.getInstance(getContext()).sendEventRelatedEvent(this,
                1L, -1L, begin,
                end,
                extraLong, -1L);
    }

    /**
     * Checks that slot firstSlot is free on the days after day within the span; day itself is
     * checked by the caller. A day with no map entry, past the week's end, ends the check with
     * true. From day D with span 3, D+1 and D+2 are checked.
     */
    private boolean isRowFree(int firstSlot, int eventSpan, int day) {
        for (int i = 1; i < eventSpan; i++) {
            int mapDay = day + i;

            if (!slotOccupancy.containsKey(mapDay)) {
                return true;
            }

            SparseBooleanArray slots = slotOccupancy.get(mapDay);

            if (slots.get(firstSlot)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Counts how many of the layout's lines fit when stacked from top. It stops at the first line
     * that would pass viewHeight, that reaches settings.maxEventLines (skipped when isFixedLines
     * holds), or that would need a slot at or past maxItemCount, and marks the result truncated.
     * Three 20px lines from top 100 with viewHeight 150 and no line limit give 2 lines ending at
     * 140. bottom is never less than top plus one text line height.
     */
    private LineInfo fitLayoutLines(StaticLayout layout, int top,
            int firstAvailableSlot,
            LineInfo lineInfo) {
        if (lineInfo == null) {
            lineInfo = new LineInfo();
        }

        lineInfo.reset();

        int lineCount = layout.getLineCount();
        boolean noLimit = CalendarSettings.isFixedLines(settings.maxEventLines);
        int lineTop = top;

        for (int i = 0; i < lineCount; i++) {
            int lineAscent = layout.getLineAscent(i);
            int lineDescent = layout.getLineDescent(i);
            int bottom = lineTop + lineDescent - lineAscent;

            if (bottom > viewHeight || (!noLimit && i == settings.maxEventLines) ||
                    (firstAvailableSlot + i >= maxItemCount)) {
                lineInfo.bottom = lineTop;

                // Stopping at the first or second line still reports one line, so an event gets at
                // least one row even when none fits; the caller finds that case through bottom.
                if (i <= 1) {
                    lineInfo.oneLine = true;
                    lineInfo.lines = 1;
                } else {
                    lineInfo.oneLine = false;
                    lineInfo.lines = i;
                }

                lineInfo.truncated = true;
                break;
            }

            lineTop = bottom;
        }

        if (!lineInfo.truncated) {
            lineInfo.oneLine = lineCount <= 1;
            lineInfo.lines = lineCount;
        }

        lineInfo.bottom = lineTop;
        int minHeight = eventTextLineHeight;

        if (lineTop <= top + minHeight) {
            lineInfo.bottom = top + minHeight;
        }

        return lineInfo;
    }

    /**
     * Left edge x of a column. Left-to-right adds the week number width and side padding when
     * numbers show: with 1080 pixels and none, column 3 starts at 3*1080/7 = 462. Right-to-left
     * counts columns from the right using whole cell widths: column 3 starts at 1080 - 4*154 =
     * 464, and column c - 1 gives the right edge of column c, which callers use for right bounds.
     */
    private int getColumnX(int column) {
        int effectiveWidth = viewWidth;
        int rowStart = 0;

        if (showWeekNumbers) {
            rowStart = weekNumberWidth + sidePadding;
            effectiveWidth -= rowStart;
        }

        return isRtl ? effectiveWidth - ((column + 1) *
                (effectiveWidth / numDays)) : (column * effectiveWidth) / numDays + rowStart;
    }

    /**
     * Strokes today's column outline in the today color. The rectangle is inset by half the stroke
     * width, rounded up on the bottom and right, so a 4px border stays within the column.
     * accentPaint is shared, so its style goes back to FILL afterwards.
     */
    private void drawSelectedBorder(Canvas canvas) {
        if (cellRect == null) {
            cellRect = new Rect();
        }

        cellRect.top = mGridStrokeBase + mBorderWidth / 2;
        cellRect.bottom = viewHeight - (int) Math.ceil(mBorderWidth / 2f);

        accentPaint.setStyle(Paint.Style.STROKE);
        accentPaint.setStrokeWidth(mBorderWidth);

        cellRect.left = getColumnX(todayColumn) + mBorderWidth / 2;

        if (isRtl) {
            cellRect.right = getColumnX(todayColumn - 1) -
                    (int) Math.ceil(mBorderWidth / 2f);
        } else {
            cellRect.right = getColumnX(todayColumn + 1) -
                    (int) Math.ceil(mBorderWidth / 2f);
        }

        accentPaint.setColor(settings.todayLineColor);
        canvas.drawRect(cellRect, accentPaint);
        accentPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * When lunar dates are on, writes a month.day lunar label at the top corner of the first
     * column and of each day that begins a lunar month. Labels are cached per Julian day in
     * WeekView's static map, and first days are recorded in its draw map when computed. Text is
     * drawn at 0.7 of the day size and left at that size; drawOverflowCounts and drawDayNumbers
     * set their own size before use.
     */
    public void drawLunarDates(Canvas canvas) {
        if (settings.showLunar) {
            dayNumberPaint.setTextSize((float) (mDayTextSizeBase * 0.7));

            int jDay = this.firstJulianDay;

            Calendar.getInstance(TimeZone.getTimeZone("UTC"));

            for (int column = 0; column < numDays; column++) {
                String lunarDay;
                int xPos;

                // Right-to-left places the label at the column's left edge plus padding;
                // left-to-right right-aligns it against the next column's edge.
                if (isRtl) {
                    xPos = getColumnX(column) + getInitialPadding();
                } else {
                    xPos = getColumnX(column + 1) - getInitialPadding();
                }

                lunarDay = (String) WeekView.getLunarDateMap().get(jDay);
                Calendar jCal = DateTimeUtils.getCalendarForDay(jDay, "UTC");

                if (lunarDay == null) {
                    LunarCalendar lunarCal = LunarCalendar.getInstance();
                    // Calendar months are zero-based, hence the + 1; the date is read in UTC to
                    // match getCalendarForDay.
                    lunarCal.setDate(jCal.get(Calendar.YEAR), jCal
                            .get(Calendar.MONTH) + 1, jCal
                            .get(Calendar.DAY_OF_MONTH));

                    lunarDay = String.valueOf(lunarCal.getLunarMonth()) + "."
                            + String.valueOf(lunarCal.getLunarDay());
                    WeekView.getLunarDateMap().put(jDay, lunarDay);

                    if (lunarCal.getLunarDay() == 1) {
                        WeekView.getLunarDateDrawMap().put(jDay, Boolean.TRUE);
                    }
                }

                if (column != 0 && WeekView.getLunarDateDrawMap().get(jDay) == null) {
                    jDay++;
                    continue;
                }

                Rect rect = TextMetrics.getBounds(dayNumberPaint, lunarDay, new Rect());
                dayNumberPaint.setColor(0xff888888);

                if (isRtl) {
                    canvas.drawText(lunarDay, xPos, getInitialPadding() + dateAscent,
                            dayNumberPaint);
                } else {
                    if (rect == null) {
                        rect = new Rect();
                    }

                    TextMetrics.getBounds(dayNumberPaint, lunarDay, rect);

                    canvas.drawText(lunarDay, xPos - rect.width(), getInitialPadding() +
                            dateAscent, dayNumberPaint);
                }

                jDay++;
            }
        }
    }

    // Background for right-to-left layouts.
    public void drawWeekBackground(Canvas canvas) {
        // Paints the week background split between primaryBgColor and secondaryBgColor by runs of
        // weekendFlags, then the week number strip; unset colors fall back to the settings
        // defaults.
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

        drawRect.top = mGridStrokeBase;
        drawRect.bottom = viewHeight;

        if (fullMonth) {
            int firstColumn = showWeekNumbers ? 1 : 0;

            // When the first day column is unflagged, colIndex walks to the last unflagged column
            // of that leading run; with flags F, F, T and no week numbers it stops at 1.
            if (!weekendFlags[firstColumn]) {
                int colIndex = firstColumn;

                while (true) {
                    int next = colIndex + 1;

                    if (next >= weekendFlags.length || weekendFlags[next]) {
                        break;
                    }

                    colIndex = next;
                }

                // secondary
                drawRect.right = viewWidth - getWeekNumberSpacing();
                drawRect.left = getColumnX(colIndex - firstColumn);
                bgPaint.setColor(secondaryBgColor);
                canvas.drawRect(drawRect, bgPaint);

                // primary
                drawRect.left = 0;
                drawRect.right = getColumnX(colIndex);
                bgPaint.setColor(primaryBgColor);
                canvas.drawRect(drawRect, bgPaint);
            } else {
                // Otherwise a trailing run of unflagged columns is searched from the end; when the
                // last column is flagged the whole week is primary.
                int colIndex = weekendFlags.length - 1;

                if (!weekendFlags[colIndex]) {
                    int previous;

                    while (true) {
                        previous = colIndex - 1;

                        if (previous < firstColumn || weekendFlags[previous]) {
                            break;
                        }

                        colIndex = previous;
                    }

                    if (showWeekNumbers) {
                        colIndex = previous;
                    }

                    drawRect.right = viewWidth - getWeekNumberSpacing();
                    colIndex--;

                    // primary
                    drawRect.left = getColumnX(colIndex);
                    bgPaint.setColor(primaryBgColor);
                    canvas.drawRect(drawRect, bgPaint);

                    // secondary
                    drawRect.left = 0;
                    drawRect.right = getColumnX(colIndex);
                    bgPaint.setColor(secondaryBgColor);
                    canvas.drawRect(drawRect, bgPaint);
                } else {
                    // primary
                    drawRect.right = viewWidth - getWeekNumberSpacing();
                    drawRect.left = 0;
                    bgPaint.setColor(primaryBgColor);
                    canvas.drawRect(drawRect, bgPaint);
                }
            }
        } else {
            // primary
            drawRect.right = viewWidth - getWeekNumberSpacing();
            drawRect.left = 0;
            bgPaint.setColor(primaryBgColor);
            canvas.drawRect(drawRect, bgPaint);
        }

        // The week number strip sits at the right edge in this layout.
        if (showWeekNumbers) {
            drawRect.left = viewWidth - getWeekNumberSpacing();
            drawRect.right = viewWidth;

            if (settings.weekNumberBgColor != Integer.MIN_VALUE) {
                bgPaint.setColor(settings.weekNumberBgColor);
            } else {
                bgPaint.setColor(settings.defaultWeekNumberBg);
            }

            canvas.drawRect(drawRect, bgPaint);
        }
    }

    // Draws "+n" for the events of each day that did not fit.
    protected void drawOverflowCounts(Canvas canvas) {
        int textSize = mDayTextSizeBase;

        if (textSize == 0) {
            return;
        }

        dayNumberPaint.setTextSize((float) (textSize * 0.7));

        StringBuilder overflowStringBuilder = new StringBuilder();
        int jDay = this.firstJulianDay;
        Rect rect = null;

        for (int column = 0; column < 7; column++) {
            // Skip cells where a lunar date is drawn.
            if (!settings.showLunar
                    || column != 0 && WeekView.getLunarDateDrawMap().get(jDay) == null) {
                int overflowCount = allDayOverflowCounts[column];

                if (overflowCount > 0) {
                    overflowStringBuilder.setLength(0);

                    int xPos;

                    // Right-to-left anchors at the column's left x less padding and draws the text
                    // one width to the right of it; left-to-right ends the text at the next
                    // column's edge less padding.
                    if (isRtl) {
                        xPos = getColumnX(column) - getInitialPadding();
                    } else {
                        xPos = getColumnX(column + 1) - getInitialPadding();
                    }

                    overflowStringBuilder.append("+");
                    overflowStringBuilder.append(overflowCount);

                    if (rect == null) {
                        rect = new Rect();
                    }

                    rect = TextMetrics.getBounds(dayNumberPaint, overflowStringBuilder
                            .toString(), rect);
                    dayNumberPaint.setColor(0xff888888);

                    if (isRtl) {
                        canvas.drawText(overflowStringBuilder.toString(), xPos + rect.width(),
                                getInitialPadding() + dateAscent, dayNumberPaint);
                    } else {
                        canvas.drawText(overflowStringBuilder.toString(), xPos - rect.width(),
                                getInitialPadding() + dateAscent, dayNumberPaint);
                    }
                }
            }

            jDay++;
        }
    }

    /**
     * Places and draws one event that stays within a day. It takes the first free row of the
     * event's start day, fits the text below it, and then either counts it as hidden for the +n
     * label or reserves the rows it uses and draws its shape and text. A start day outside this
     * week draws nothing. The look depends on the outline flag and on filledEvents, roundedCorners
     * and nonAllDayColor.
     */
    public void drawSingleDayEvent(Canvas canvas, DisplayEvent event, int eventIndex,
            String eventKey, int top) {
        if (slotOccupancy == null || eventLineHeight == 0) {
            return;
        }

        int day = event.startDay;
        SparseBooleanArray slots = slotOccupancy.get(day);

        if (slots == null) {
            return;
        }

        boolean withSlop = true;
        int slotsCount = maxItemCount + 1;
        int firstAvailableSlot = 0;

        // When every row is taken, the slot becomes maxItemCount + 1, which places the event below
        // the view so fitLayoutLines reports it as not fitting.
        while (true) {
            if (firstAvailableSlot >= maxItemCount) {
                firstAvailableSlot = slotsCount;
                break;
            }

            if (!slots.get(firstAvailableSlot)) {
                break;
            }

            firstAvailableSlot++;
        }

        // Rows are eventLineHeight plus the vertical gap tall: with initY 60, 30px lines and a 4px
        // gap, slot 2 starts at 128. eventBottom here is provisional and is set again before
        // drawing.
        eventTop = top + (eventLineHeight + LayoutUtils.getVerticalGap(getContext()))
                * firstAvailableSlot;
        eventBottom = viewHeight - eventTop;

        int astDayOfCurrentEvent = day - firstJulianDay;
        eventLeft = getColumnX(astDayOfCurrentEvent);
        int effectiveWidth = viewWidth - sidePadding * 2;

        if (showWeekNumbers) {
            effectiveWidth -= weekNumberWidth;
        }

        int cellWidth = effectiveWidth / numDays;

        // The last column stretches to the view's edge less one pixel, and less the week number
        // width in right-to-left; other columns are one pixel narrower than a cell so neighbors do
        // not touch.
        if (isLastColumn(astDayOfCurrentEvent, true)) {
            eventWidth = viewWidth - eventLeft - 1;

            if (isRtl) {
                eventWidth = eventWidth - getWeekNumberSpacing();
            }

        } else {
            eventWidth = cellWidth - 1;
        }

        mEventRect.set(eventLeft, eventTop, eventLeft + eventWidth - 1, eventBottom);

        final StaticLayout mLayout;

        // For rounded filled or outline chips, text is laid out for the rectangle narrowed by the
        // corner radius on each side, then the rectangle is restored for the shape.
        if ((settings.filledEvents && settings.roundedCorners) ||
                (event.isOutline() && settings.roundedCorners)) {
            mEventRect.left += chipCornerRadius;
            mEventRect.right -= chipCornerRadius;

            mLayout = getEventLayout(singleDayLayouts, eventIndex, event, eventTextPaint,
                    mEventRect, false);

            mEventRect.left -= chipCornerRadius;
            mEventRect.right += chipCornerRadius;
        } else {
            mLayout = getEventLayout(singleDayLayouts, eventIndex, event,
                    eventTextPaint, mEventRect, false);
        }

        lineInfo = fitLayoutLines(mLayout, eventTop, firstAvailableSlot, lineInfo);

        // An event whose text does not fit below its row is only counted for the +n label; it
        // reserves no rows and draws nothing.
        if (lineInfo.bottom > viewHeight) {
            incrementCounts(allDayOverflowCounts, astDayOfCurrentEvent, astDayOfCurrentEvent);
            return;
        }

        // Counted as placed; maxColumnsAt compares this tally with the day's event count.
        incrementCounts(timedOverflowCounts, astDayOfCurrentEvent,
                astDayOfCurrentEvent);

        int eventSpan = lineInfo.lines;
        int index;
        boolean outOfSpace = false;

        for (index = firstAvailableSlot; index < firstAvailableSlot + eventSpan; index++) {
            if (slots.get(index)) {
                outOfSpace = true;
                break;
            }
        }

        //  It didn't fit, try for less lines
        if (outOfSpace) {
            eventSpan = 1;
        } else if (eventSpan > 1 && !CalendarSettings.isFixedLines(settings.maxEventLines)
                && !CalendarSettings.isAutoLines(settings.maxEventLines)) {
            if (eventSpan > settings.maxEventLines) {
                eventSpan = settings.maxEventLines;
                lineInfo.lines = eventSpan;
                lineInfo.truncated = true;
            }
        } else if (eventSpan > 1 && CalendarSettings.isAutoLines(settings.maxEventLines)) {
            int columns = maxColumnsAt(astDayOfCurrentEvent, day);

            if (eventSpan > columns) {
                eventSpan = columns;
                lineInfo.lines = eventSpan;
                lineInfo.truncated = true;
            }
        }

        // Reserve the slots used by this event.
        index = firstAvailableSlot;

        while (index < firstAvailableSlot + eventSpan) {
            if (!slots.get(index)) {
                slots.put(index, true);
            }

            index++;
        }

        // Bottom of the rows used, less the trailing gap: two 30px rows with a 4px gap end 64px
        // below eventTop.
        int viewableBottom = eventTop + lineInfo.lines * (eventLineHeight
                + LayoutUtils.getVerticalGap(getContext())) - LayoutUtils.getVerticalGap(getContext());

        int textHeight;

        // When truncated, the bottom follows the height of the lines that fit; otherwise -1 tells
        // drawEventText to use the whole layout.
        if (lineInfo.truncated) {
            textHeight = layoutHeight(mLayout, eventSpan);
            eventBottom = eventTop + textHeight;
        } else {
            eventBottom = viewableBottom;
            textHeight = -1;
        }

        boolean oneLine = lineInfo.oneLine;

        if (eventBottom > viewHeight) {
            eventBottom = lineInfo.bottom;
        }

        // Text starts in nonAllDayColor when set, else the event color; the outline and filled
        // branches below pick their own color.
        if (settings.nonAllDayColor != Integer.MIN_VALUE) {
            eventTextPaint.setColor(settings.nonAllDayColor);
        } else {
            eventTextPaint.setColor(eventColor(event));
        }

        // A one-row event, or one whose rows are partly taken, is drawn as a single-line row.
        if (outOfSpace || eventSpan == 1) {
            viewableBottom = eventTop + eventLineHeight;
            eventBottom = viewableBottom;
            oneLine = true;
        }

        mEventRect.bottom = viewableBottom;

        if (event.isOutline()) {
            shapePaint.setColor(eventColor(event));
            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setStrokeWidth(mOutlineWidth);

            // Rounded shapes are inset by the radius horizontally and pulled up by it near the
            // view bottom so the corners are not cut off; the text rectangle is narrowed to match.
            if (settings.roundedCorners) {
                roundRect.left = mEventRect.left + chipCornerRadius;
                roundRect.right = mEventRect.right - chipCornerRadius;
                roundRect.top = mEventRect.top;
                roundRect.bottom = mEventRect.bottom;

                // Keep the round rect inside the view
                if ((roundRect.bottom + chipCornerRadius) > viewHeight) {
                    roundRect.bottom -= chipCornerRadius;
                }

                canvas.drawRoundRect(roundRect, chipCornerRadius, chipCornerRadius,
                        shapePaint);

                mEventRect.left += chipCornerRadius;
                mEventRect.right -= chipCornerRadius;
            } else {
                canvas.drawRect(mEventRect, shapePaint);
            }

            // Past events get one fixed text color; with contrastEvents, text that would match the
            // shape color gets another fixed color; otherwise settings.eventTextColor is used.
            if (isPastEvent(event)) {
                eventTextPaint.setColor(0x77000000);
            } else if (settings.contrastEvents && ColorUtils.colorsMatch(shapePaint.getColor(),
                    settings.eventTextColor)) {
                eventTextPaint.setColor(-14804202);
            } else {
                eventTextPaint.setColor(settings.eventTextColor);
            }

        } else if (settings.filledEvents) {
            shapePaint.setColor(eventColor(event));
            shapePaint.setStyle(Paint.Style.FILL);

            if (settings.roundedCorners) {
                roundRect.left = mEventRect.left + chipCornerRadius;
                roundRect.right = mEventRect.right - chipCornerRadius;
                roundRect.top = mEventRect.top;
                roundRect.bottom = mEventRect.bottom;

                // Keep the round rect inside the view
                if ((roundRect.bottom + chipCornerRadius) > viewHeight) {
                    roundRect.bottom -= chipCornerRadius;
                }

                canvas.drawRoundRect(roundRect, chipCornerRadius, chipCornerRadius,
                        shapePaint);

                mEventRect.left += chipCornerRadius;
                mEventRect.right -= chipCornerRadius;
            } else {
                canvas.drawRect(mEventRect, shapePaint);
            }

            if (isPastEvent(event)) {
                eventTextPaint.setColor(0x77000000);
            } else if (settings.contrastEvents && ColorUtils.colorsMatch(shapePaint.getColor(),
                    settings.eventTextColor)) {
                eventTextPaint.setColor(-14804202);
            } else {
                eventTextPaint.setColor(settings.eventTextColor);
            }
        } else {
            if (settings.nonAllDayColor != Integer.MIN_VALUE) {
                // Thin color bar beside the event text
                shapePaint.setStyle(Paint.Style.FILL);
                shapePaint.setColor(eventColor(event));

                // The bar sits at the column's right edge in right-to-left, found as the edge of
                // the previous column index, and at the left edge otherwise; the rectangle is then
                // reset to the full event box for the text.
                if (isRtl) {
                    int rightX = getColumnX(astDayOfCurrentEvent - 1);
                    mEventRect.set(rightX - getNonAlldayGap(),
                            eventTop, rightX, eventBottom);
                } else {
                    mEventRect.set(eventLeft, eventTop,
                            eventLeft + getNonAlldayGap(), eventBottom);
                }

                canvas.drawRect(mEventRect, shapePaint);

                mEventRect.set(eventLeft, eventTop, eventLeft +
                        eventWidth - 1, eventBottom);

            } else {
                eventTextPaint.setColor(eventColor(event));
            }
        }

        // textBounds keeps the box used to place text; mEventRect's bottom becomes eventBottom and
        // serves as the clip height.
        textBounds.top = mEventRect.top;
        textBounds.bottom = mEventRect.bottom;
        textBounds.left = mEventRect.left;
        textBounds.right = mEventRect.right;

        mEventRect.bottom = eventBottom;

        // Outline events draw their text in the event color, overriding the choices above.
        if (event.isOutline()) {
            eventTextPaint.setColor(eventColor(event));
        }

        // eventTextPaint is shared by every event, so strike-through is set or cleared each time.
        if (event.isDeclined()) {
            eventTextPaint.setStrikeThruText(true);
        } else {
            eventTextPaint.setStrikeThruText(false);
        }

        // The layout is fetched again because oneLine may now call for a truncated single line; a
        // width change also rebuilds it.
        StaticLayout l = getEventLayout(singleDayLayouts, eventIndex, event,
                eventTextPaint, mEventRect, oneLine);

        boolean filled = settings.filledEvents;

        // withSlop stays true only when filledEvents is off and nonAllDayColor is set, doubling
        // the text inset; filled chips center their text vertically.
        if (filled || settings.nonAllDayColor == Integer.MIN_VALUE) {
            withSlop = false;
        }

        textCentered = withSlop;
        drawEventText(l, textBounds, mEventRect, textHeight, canvas, filled,
                withSlop);
    }

    /**
     * Draws single-day events in list order, so earlier ones get the upper rows. The layout array
     * is reallocated every frame, so each layout is built on its first use. Each title must be
     * non-null, since it is converted to a string for lastEventText.
     */
    protected void drawSingleDayEvents(Canvas canvas) {
        if (singleDayEventsList == null) {
            return;
        }

        int len = singleDayEventsList.size();
        singleDayLayouts = new StaticLayout[len];

        if (initY == -1) {
            initY = getInitY();
        }

        for (int eventIndex = 0; eventIndex < len; eventIndex++) {
            DisplayEvent e = singleDayEventsList.get(eventIndex);
            drawSingleDayEvent(canvas, e, eventIndex, (lastEventText = e.title.toString()),
                    initY);
        }
    }

    // Border around today while the today animation runs.
    protected void drawSelectedBorderStroke(Canvas canvas) {
        // Same geometry as drawSelectedBorder, drawn with the shared bgPaint, whose style is put
        // back to FILL afterwards.
        drawRect.top = mGridStrokeBase + mBorderWidth / 2;
        drawRect.bottom = viewHeight - (int) Math.ceil(mBorderWidth / 2f);

        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(mBorderWidth);

        drawRect.left = getColumnX(todayColumn) + mBorderWidth / 2;

        if (isRtl) {
            drawRect.right = getColumnX(todayColumn - 1) -
                    (int) Math.ceil(mBorderWidth / 2f);
        } else {
            drawRect.right = getColumnX(todayColumn + 1) -
                    (int) Math.ceil(mBorderWidth / 2f);
        }

        // The base color's own alpha is replaced by the animated alpha.
        bgPaint.setColor((todayBaseColor & 0x00ffffff) | (animateTodayAlpha << 24));

        canvas.drawRect(drawRect, bgPaint);
        bgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Picks the today marker by settings.todayStyle: 0 bitmap highlight, 1 column border, 2
     * circle, 3 filled strip, 4 whole column; any other value draws none. Nothing is drawn unless
     * today is in this week and the paint and labels exist.
     */
    protected void drawTodayStyle(Canvas canvas) {
        if (todayColumn == -1 || dayNumberPaint == null ||
                dayLabels == null) {
            return;
        }

        int style = settings.todayStyle;

        switch (style) {
            case 0:
                drawTodayBitmap(canvas);
                break;

            case 1:
                drawSelectedBorder(canvas);
                break;

            case 2:
                drawTodayCircle(canvas);
                break;

            case 3:
                drawTodayBackground(canvas);
                break;

            case 4:
                drawTodayMarker(canvas);
                break;
        }
    }

    /**
     * Rows an event may use in auto line mode. A day's only event gets all rows through
     * columnCountFor. When the day has fewer events than rows and the number placed in its column
     * equals the day's event count, this event gets what the others left: 6 rows and 3 events give
     * 6 - 2 = 4. Otherwise rows are shared evenly.
     */
    public int maxColumnsAt(int index, int day) {
        if (eventCountPerDay.get(day) == 1) {
            return columnCountFor(day);
        }

        if (eventCountPerDay.get(day) < maxItemCount &&
                timedOverflowCounts[index] == eventCountPerDay.get(day)) {
            return maxItemCount - (eventCountPerDay.get(day) - 1);
        } else {
            return columnCountFor(day);
        }
    }

    /**
     * Even share of rows per event for a day, at least 1, cached until the next draw: 6 rows over
     * 4 events gives 1. The day must have a nonzero entry in eventCountPerDay.
     */
    public int columnCountFor(int day) {
        if (columnCountCache.get(day) == 0) {
            int count = maxItemCount / eventCountPerDay.get(day);

            if (count < 1) {
                count = 1;
            }

            columnCountCache.put(day, count);
        }

        return columnCountCache.get(day);
    }

    /**
     * Maps a touch x to a column index, or -1 outside the day area. Right-to-left divides by the
     * integer cell width and mirrors: with 1080 pixels and no week numbers, x = 1000 is cell 6 and
     * returns 0. Left-to-right scales across the area between the left offset and the right
     * padding: x = 500 gives 500*7/1080 = 3.
     */
    public int getColumnAt(float x) {
        int currentPos = 0;

        if (isRtl) {
            int effectiveWidth = viewWidth - getWeekNumberSpacing();

            if (x > effectiveWidth) {
                return -1;
            }

            int col = (int) x / (effectiveWidth / numDays);
            return 6 - (col > 6 ? 6 : col);
        } else {
            if (showWeekNumbers) {
                currentPos = weekNumberWidth + sidePadding;
            } else {
                currentPos = sidePadding;
            }

            // 0보다 작거나 뷰의 가장 뒤를 넘었을 경우 -1 return
            if (x < currentPos || x > viewWidth - sidePadding) {
                return -1;
            }

            return (int) ((x - currentPos) * numDays / (viewWidth - currentPos - sidePadding));
        }
    }

    /**
     * Get the events for a particular day.
     *
     * @param day the Calendar object for the specified day
     * @return A list of all the events on the specified day, or null if there are none.
     */
    public List getEventsForDay(Calendar day) {
        // The day's window is a fixed 24 hours less one second from the Calendar's time.
        if (day == null) {
            return null;
        }

        int startDay = DateTimeUtils.getJulianDay(day);
        long startMillisUtc = day.getTimeInMillis();
        long endMillisUtc = startMillisUtc + 86400000 - 1000;

        List list = null;

        if (eventCal == null) {
            eventCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        }

        eventCal.setTimeZone(TimeZone.getTimeZone(timeZoneId));

        // get multi days events
        if (multiDayEventsList != null) {
            int size = multiDayEventsList.size();

            for (int i = 0; i < size; i++) {
                DisplayEvent event = multiDayEventsList.get(i);

                // All-day events are matched by UTC Julian day: the start equals this day, or the
                // event starts earlier and its exclusive end is later.
                if (event.allDay) {
                    int eventStartDay = Time.getJulianDay(event.startMillis,
                            0);

                    if (eventStartDay == startDay) {
                        if (list == null) {
                            list = new ArrayList<DisplayEvent>();
                        }

                        list.add(event);
                    } else {
                        int eventEndDay = Time.getJulianDay(event.endMillis,
                                0);
                        if (eventStartDay <= startDay && eventEndDay > startDay) {
                            if (list == null) {
                                list = new ArrayList<DisplayEvent>();
                            }

                            list.add(event);
                        }
                    }

                } else {
                    // Timed events match when they start before the window ends and either start
                    // inside it or end after it begins.
                    if (event.startMillis <= endMillisUtc &&
                            (event.startMillis >= startMillisUtc || event.endMillis >
                                    startMillisUtc)) {
                        if (list == null) {
                            list = new ArrayList<DisplayEvent>();
                        }

                        list.add(event);
                    }
                }
            }
        }

        // get single day events
        if (singleDayEventsList != null) {
            int size = singleDayEventsList.size();

            for (int i = 0; i < size; i++) {
                DisplayEvent event = singleDayEventsList.get(i);

                if (event.startMillis <= endMillisUtc &&
                        (event.startMillis >= startMillisUtc || event.endMillis >
                                startMillisUtc)) {
                    if (list == null) {
                        list = new ArrayList<DisplayEvent>();
                    }

                    eventCal.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                    eventCal.setTimeInMillis(event.endMillis);

                    int endJday = DateTimeUtils.getJulianDay(eventCal);

                    // A single-day event ending on this day is kept if it started within the
                    // window, and dropped if it started earlier and ends at exactly 00:00, such as
                    // 22:00 to 00:00 from the day before.
                    if (endJday > startDay) {
                        list.add(event);
                    } else if (endJday == startDay) {
                        if (event.startMillis >= startMillisUtc) {
                            list.add(event);
                        } else if (eventCal.get(Calendar.HOUR_OF_DAY) == 0 && eventCal.get
                                (Calendar.MINUTE) == 0) {
                            continue;
                        } else {
                            list.add(event);
                        }
                    }
                }
            }
        }

        // null, not an empty list, when nothing matches; onClick uses that to choose the empty-day
        // action.
        return list;
    }

    /**
     * Whether an index touches the view's trailing edge. Right-to-left: column 0, which getColumnX
     * puts at the right. Left-to-right with useNextColumn: column 6; without it the index is an
     * exclusive end, so an end past 6, such as 7, counts.
     */
    protected boolean isLastColumn(int columnIndex, boolean useNextColumn) {
        if (isRtl) {
            return columnIndex == 0;
        } else if (useNextColumn) {
            return columnIndex == 6;
        } else {
            return columnIndex > 6;
        }
    }

    /**
     * Draws the grid with one drawLines call, four floats per line: a top edge line, six column
     * separators when grid lines are on, and a week number separator when numbers and grid lines
     * are both shown. Without week numbers that is 28 floats, seven lines; with them 32. When grid
     * lines are off the separator slots stay zero.
     */
    @Override
    protected void drawGrid(Canvas canvas) {
        float[] lines = new float[32];

        int count;
        int index;
        int startCol;

        if (showWeekNumbers && settings.showGridLines) {
            float xPos;

            if (isRtl) {
                xPos = viewWidth - weekNumberWidth;
            } else {
                xPos = weekNumberWidth + sidePadding;
            }

            lines[0] = xPos;
            lines[1] = 0;
            lines[2] = xPos;
            lines[3] = viewHeight;
            count = 28;
            index = 4;
            startCol = 1;
        } else {
            count = 24;
            index = 0;
            startCol = 0;
        }

        int total = count + 4;
        lines[index] = 0;
        lines[index + 1] = 0;
        lines[index + 2] = viewWidth;
        lines[index + 3] = 0;
        int endIndex = index + 4;

        if (settings.showGridLines) {
            while (endIndex < total) {
                int column;

                if (isRtl) {
                    // Separator k sits at the left edge of column k in left-to-right; in
                    // right-to-left the left edges of columns 0 to 5 are used, each lying between
                    // two neighbors.
                    column = getColumnX(endIndex / 4 - startCol - 1);
                } else {
                    column = getColumnX(endIndex / 4 - startCol);
                }

                lines[endIndex] = column;
                lines[endIndex + 1] = 0;
                lines[endIndex + 2] = column;
                lines[endIndex + 3] = viewHeight;
                endIndex += 4;
            }
        }

        bgPaint.setColor(gridColor);
        bgPaint.setStrokeWidth(mGridStrokeBase);

        canvas.drawLines(lines, 0, total, bgPaint);
    }

    /**
     * Checks the 0 to 6 counter that drawDayNumbers advances from firstDayOfWeek.
     */
    public boolean isSaturday(int column) {
        return column == 6;
    }

    public boolean isSunday(int column) {
        return column == 0;
    }

    /**
     * Loads colors from resources and settings. DEFAULT_DAY_NUMBER_COLOR is read from the theme's
     * textColorPrimary, falling back to the literal when no color is found. gridColor and
     * todayBaseColor are copied from settings only here, so a later settings change shows after
     * initTheme runs again.
     */
    protected void initTheme(Context context) {
        Resources res = context.getResources();

        mWeekNumberColor = res.getColor(R.color.month_week_num_color);
        mDayNumColor = res.getColor(R.color.month_day_number);
        mDayNumOtherColor = res.getColor(R.color.month_day_number_other);
        mTodayNumberColor = res.getColor(R.color.month_today_number);
        mCurrentDayColor = mDayNumColor;
        mCurrentOtherDayColor = mDayNumOtherColor;
        mMonthEventColor = res.getColor(R.color.month_event_color);
        mMonthDeclinedColor = res.getColor(R.color.agenda_item_declined_color);
        mMonthDeclinedTextColor = res.getColor(R.color.agenda_item_where_declined_text_color);
        mMonthExtraColor = res.getColor(R.color.month_event_extra_color);
        mMonthOtherMonthEventColor = res.getColor(R.color.month_event_other_color);
        mMonthExtraOtherColor = res.getColor(R.color.month_event_extra_other_color);

        mTodayHighlightColor = 0xffffffff;

        primaryBgColor = res.getColor(R.color.primary_month_background);
        secondaryBgColor = res.getColor(R.color.secondary_month_background);

        defaultPrimaryBg = primaryBgColor;
        defaultSecondaryBg = secondaryBgColor;

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);

        TypedArray a = context.obtainStyledAttributes(typedValue.data,
                new int[]{ android.R.attr.textColorPrimary });
        DEFAULT_DAY_NUMBER_COLOR = a.getColor(0, 0xffffffff);
        a.recycle();

        gridColor = settings.gridColor;

        this.todayBaseColor = settings.todayLineColor;
        defaultBgColor = -855053;
    }

    /**
     * Turns a touch x into the Calendar of that column's day in timeZoneId, or null outside the
     * columns. When dayIndexOffset is 0, days before the epoch are moved one later, and the epoch
     * day itself is set field by field on a current Calendar, which keeps the current time of day.
     */
    @Override
    public Calendar getDateAt(float x) {
        int column = getColumnAt(x);

        if (column == -1) {
            return null;
        }

        int jumpJulianDay = firstJulianDay + column;
        Calendar jumpDay = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));

        if (dayIndexOffset == 0) {
            // julian day for the day 1,1,1970 is 2440588
            if (jumpJulianDay < 2440588) {
                jumpJulianDay++;
            } else if (jumpJulianDay == 2440588) {
                jumpDay.set(Calendar.YEAR, 1970);
                jumpDay.set(Calendar.MONTH, 0);
                jumpDay.set(Calendar.DAY_OF_MONTH, 1);
                return jumpDay;
            }
        }

        return DateTimeUtils.getCalendarForDay(jumpJulianDay, timeZoneId);
    }

    /**
     * Action for a tap on a day without events, from the emptyDayTapAction preference: 0 shows the
     * no-event dialog, 1 sends createEventAt, 2 opens creation; other values do nothing.
     */
    public void handleEmptyDayTap(Calendar day) {
        int emptyDayTapAction = CalendarPreferences.getPrefs(getContext())
                .getInt("emptyDayTapAction", 0);

        switch (emptyDayTapAction) {
        case 0:
            showNoEventDialog(day);
            break;

        case 1:
            createEventAt(day);
            break;

        case 2:
            openEventCreation(day);
            break;

        default:
            break;
        }
    }

    /**
     * 5dp in pixels, cached statically; used as inner padding for day numbers, labels and text
     * widths.
     */
    public int getInitialPadding() {
        if (cachedInitialPadding == -1) {
            cachedInitialPadding = DpConverter.toPx(getContext(), 5);
        }

        return cachedInitialPadding;
    }

    /**
     * Number of rows below initY: with viewHeight 300, initY 60, 30px lines and a 4px gap, 240 /
     * 34 gives 7. It returns 1 while the line height is 0.
     */
    protected int getMaxItemCount() {
        if (initY == -1) {
            initY = getInitY();
        }

        if (eventLineHeight == 0) {
            return 1;
        }

        return (viewHeight - initY) / (eventLineHeight + LayoutUtils.getVerticalGap(getContext()));
    }

    /**
     * 6dp in pixels added below the date ascent for the today strip.
     */
    public int getfilledRectPadding() {
        if (cachedFilledRect == -1) {
            cachedFilledRect = DpConverter.toPx(getContext(), 6);
        }

        return cachedFilledRect;
    }

    /**
     * Action for a tap on a day with events, from the preference key as written: 0 lists the
     * events, 1 opens creation, 2 sends createEventAt, the reverse order of handleEmptyDayTap's 1
     * and 2.
     */
    public void handleEventTap(int julianDay, Calendar day, List list) {
        int eventTapAction = CalendarPreferences.getPrefs(getContext())
                .getInt("eventDapTapAction", 0);

        switch (eventTapAction) {
        case 0:
            showEventListDialog(julianDay, day, list);
            break;

        case 1:
            openEventCreation(day);
            break;

        case 2:
            createEventAt(day);
            break;

        default:
            break;
        }

    }

    /**
     * Builds all paints and text metrics for this view. The first call in the process also reads
     * shared resources and scales the static sizes by density. The theme is read before the paints
     * because they take its colors, and initY is computed after the day paint's size is set
     * because getInitY measures it.
     */
    @Override
    protected void initPaints() {
        super.initPaints();

        if (!initialized) {
            Resources resources = getContext().getResources();

            mShowEventDetails = CalendarPreferences.getBoolean(getContext(),
                    R.bool.show_details_in_month);

            mDayNumberMargin = resources.getInteger(R.integer.month_day_number_margin);
            sConflictColor = resources.getColor(R.color.month_dna_conflict_time_color);
            sEventTextColor = resources.getColor(R.color.calendar_event_text_color);

            chipCornerRadius = resources.getDimensionPixelOffset(R.dimen.chip_corner_radius);

            float density = SimpleWeekView.density;

            if (density != 1.0f) {
                mRowGapBase = (int) (mRowGapBase * density);
                mDayNumberGap = (int) (mDayNumberGap * density);
                mDayNumberMargin = (int) (mDayNumberMargin * density);
                mCellTopBase = (int) (mCellTopBase * density);
                weekNumberWidth = (int) (weekNumberWidth * density);
                mLunarTextSizeBase = (int) (mLunarTextSizeBase * density);
                mWeekNumTextSizeBase = (int) (mWeekNumTextSizeBase * density);
                mHeaderBase = (int) (mHeaderBase * density);
                mWeekNumColumnWidth = (int) (mWeekNumColumnWidth * density);
                mTodayCircleBase = (int) (mTodayCircleBase * density);
                mTodayRadiusBase = (int) (mTodayRadiusBase * density);
                mTodayPaddingBase = (int) (mTodayPaddingBase * density);
                mTodayOffsetBase = (int) (mTodayOffsetBase * density);
                mDayNumberMarginBase = (int) (mDayNumberMarginBase * density);
                mDayLabelBase = (int) (mDayLabelBase * density);
                mCellHeightMoreBase = (int) (mCellHeightMoreBase * density);
                mLunarTextBase = (int) (mLunarTextBase * density);
                mWeekNumberGapBase = (int) (mWeekNumberGapBase * density);
                mSmallPaddingBase = (int) (mSmallPaddingBase * density);
                mEventMarginBase = (int) (mEventMarginBase * density);
                mEventGapBase = (int) (mEventGapBase * density);
                mBoxGapBase = (int) (mBoxGapBase * density);
                mCellPaddingBase = (int) (mCellPaddingBase * density);
                mSidePaddingBase = (int) (mSidePaddingBase * density);
                mLayoutPaddingBase = (int) (mLayoutPaddingBase * density);
                mBorderWidth = (int) (mBorderWidth * density);
                mExtraPaddingBase = (int) (mExtraPaddingBase * density);
                mExtraGapBase = (int) (mExtraGapBase * density);
                mExtraHeightBase = (int) (mExtraHeightBase * density);
                mOutlineWidth = (int) (mOutlineWidth * density);
            }

            // Hiding event details widens the row gap by the event gap and small padding.
            if (!mShowEventDetails) {
                mRowGapBase += mEventGapBase + mSmallPaddingBase;
            }

            mHourBackground = resources.getColor(R.color.calendar_hour_background);
            // initTheme, called below, replaces this with the theme's text color.
            DEFAULT_DAY_NUMBER_COLOR = resources.getColor(R.color.month_day_number);

            initialized = true;
        }

        sidePadding = mSidePaddingBase;

        initTheme(getContext());

        dayNumberPaint = new Paint();
        dayNumberPaint.setFakeBoldText(false);
        dayNumberPaint.setAntiAlias(true);
        dayNumberPaint.setTextSize(mDayTextSizeBase);
        dayNumberPaint.setColor(mDayNumColor);
        dayNumberPaint.setStyle(Paint.Style.FILL);
        dayNumberPaint.setTextAlign(Paint.Align.LEFT);
        dayNumberPaint.setTypeface(Typeface.DEFAULT);

        // Adding 0.5 before the cast rounds the measured metrics to the nearest pixel.
        dateAscent = (int) (-dayNumberPaint.ascent() + 0.5f);
        dateTextHeight = (int) (dayNumberPaint.descent() - dayNumberPaint.ascent() + 0.5f);

        eventTextPaint = new TextPaint();
        eventTextPaint.setFakeBoldText(true);
        eventTextPaint.setAntiAlias(true);
        eventTextPaint.setTextSize(mEventTextSizeBase);
        eventTextPaint.setColor(mMonthEventColor);
        // shapePaint and accentPaint start as copies of the event paint and are used for shapes
        // and today markers; highlightPaint copies shapePaint.
        shapePaint = new TextPaint(eventTextPaint);
        accentPaint = new TextPaint((eventTextPaint));
        shapePaint.setColor(sEventTextColor);
        highlightPaint = new TextPaint((shapePaint));

        declinedPaint = new TextPaint();
        declinedPaint.setFakeBoldText(true);
        declinedPaint.setAntiAlias(true);
        declinedPaint.setTextSize(mEventTextSizeBase);
        declinedPaint.setColor(mMonthDeclinedColor);

        eventAscent = (int) (-eventTextPaint.ascent() + 0.5f);

        // Sample text for measuring the height of one event line.
        StringBuilder hi = new StringBuilder();
        hi.append("\uac08\ub0a0\ub2ec\ub784\ub9d0\ubc1c\uc0b4\uc54c\uc798\ucc30\uce7c\ud0c8\ud314\ud560");

        // eventLineHeight is the bottom of the first line of a layout one seventh of the view
        // wide; it sets row height, slot count and row positions.
        eventLineHeight = new StaticLayout(hi, 0, hi.length(), eventTextPaint,
                viewWidth / 7, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true,
                TextUtils.TruncateAt.END, viewWidth / 7).getLineBottom(0);

        eventTextLineHeight = (int) (eventTextPaint.descent() - eventTextPaint.ascent() + 0.5f);

        initY = getInitY();

        extraTextPaint = new TextPaint();
        extraTextPaint.setFakeBoldText(false);
        extraTextPaint.setAntiAlias(true);
        extraTextPaint.setStrokeWidth(mDayLabelBase);
        extraTextPaint.setTextSize(mLunarTextSizeBase);
        extraTextPaint.setColor(mMonthExtraColor);
        extraTextPaint.setStyle(Paint.Style.FILL);
        extraTextPaint.setTextAlign(Paint.Align.LEFT);

        extraTextHeight = (int) (extraTextPaint.descent() - extraTextPaint.ascent() + 0.5f);
        extraAscent = (int) (-extraTextPaint.ascent() + 0.5f);
        extraDescent = (int) (extraTextPaint.descent() + 0.5f);

        declinedWherePaint = new TextPaint();
        declinedWherePaint.setFakeBoldText(false);
        declinedWherePaint.setAntiAlias(true);
        declinedWherePaint.setStrokeWidth(mDayLabelBase);
        declinedWherePaint.setTextSize(mLunarTextSizeBase);
        declinedWherePaint.setColor(mMonthDeclinedTextColor);
        declinedWherePaint.setStyle(Paint.Style.FILL);
        declinedWherePaint.setTextAlign(Paint.Align.LEFT);

        weekNumberPaint = new Paint();
        weekNumberPaint.setFakeBoldText(false);
        weekNumberPaint.setAntiAlias(true);
        weekNumberPaint.setTextSize(mWeekNumTextSizeBase);
        weekNumberPaint.setStyle(Paint.Style.FILL);
        weekNumberPaint.setTextAlign(Paint.Align.LEFT);

        weekNumberBaseline = (int) (-weekNumberPaint.ascent() + 0.5f);
    }

    /**
     * Applies new view parameters and, when requested, starts the today animation. Today's column
     * depends on firstJulianDay and numDays as they stand after super.setParams, so
     * updateTodayFlags runs after it. numCells counts the days plus one.
     */
    @Override
    public void setParams(HashMap params, String tz) {
        super.setParams(params, tz);

        if (params.containsKey("orientation")) {
            mOrientation = (Integer) params.get("orientation");
        }

        if (params.containsKey("full_month")) {
            fullMonth = ((Integer) params.get("full_month")).intValue() == 1;
        }

        updateTodayFlags(tz);

        numCells = numDays + 1;

        // The border fades in from the current alpha, at least 80, to 255 over 150ms; the listener
        // then starts a 600ms fade to 0. Any running animator is cancelled first so only one
        // drives the alpha, which ObjectAnimator sets through setAnimateTodayAlpha by the property
        // name.
        if (params.containsKey("animate_today") && todayInRange) {
            synchronized (todayListener) {
                if (todayAnimator != null) {
                    todayAnimator.removeAllListeners();
                    todayAnimator.cancel();
                }

                todayAnimator =
                        ObjectAnimator.ofInt(this, "animateTodayAlpha", Math.max(animateTodayAlpha,
                                80), 255);
                todayAnimator.setDuration(150L);
                todayListener.setAnimator(todayAnimator);
                todayListener.setRestart(true);
                todayAnimator.addListener(todayListener);

                animatingToday = true;
                todayAnimator.start();
            }
        }

        // Paints exist only after initPaints; the static text sizes may have changed through
        // setDayTextSize or setEventTextSize, so metrics, line height and initY are measured
        // again.
        if (eventTextPaint != null) {
            dayNumberPaint.setTextSize(mDayTextSizeBase);
            dateAscent = (int) (-dayNumberPaint.ascent() + 0.5f);
            dateTextHeight = (int) (dayNumberPaint.descent() - dayNumberPaint.ascent() + 0.5f);

            eventTextPaint.setTextSize(mEventTextSizeBase);
            declinedPaint.setTextSize(mEventTextSizeBase);

            eventAscent = (int) (-eventTextPaint.ascent() + 0.5f);

            StringBuilder hi = new StringBuilder();
            hi.append("\uac08\ub0a0\ub2ec\ub784\ub9d0\ubc1c\uc0b4\uc54c\uc798\ucc30\uce7c\ud0c8\ud314\ud560");

            eventLineHeight = new StaticLayout(hi, 0, hi.length(), eventTextPaint,
                    viewWidth / 7, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true,
                    TextUtils.TruncateAt.END, viewWidth / 7).getLineBottom(0);

            eventTextLineHeight = (int) (eventTextPaint.descent() - eventTextPaint.ascent() +
                    0.5f);

            initY = getInitY();
        }
    }

    /**
     * Stores the per-day lists through setEvents and splits them into the multi-day and single-day
     * lists.
     */
    public void setEventLists(List events, ArrayList eventsPerDay) {
        setEvents(events);
        rebuildEventLists();
    }

    /**
     * When useRange is set, finds the x range of the startDayOfWeek column relative to the week's
     * first day, wrapping a negative offset by 7. With offset 3, 7 days, 1000 pixels available and
     * no side padding, it spans 428 to 571 before the week number width is added to both ends.
     */
    @Override
    protected void calculateDayRange() {
        if (useRange) {
            int dayOffset = startDayOfWeek - firstDayOfWeek;

            if (dayOffset < 0) {
                dayOffset += 7;
            }

            int availableWidth = viewWidth - sidePadding * 2 - weekNumberWidth;
            int startX = dayStartX = dayOffset * availableWidth / numDays + sidePadding;
            dayOffset++;
            int endX = dayOffset * availableWidth / numDays + sidePadding;

            dayStartX = startX + weekNumberWidth;
            dayEndX = endX + weekNumberWidth;
        }
    }

    /**
     * Splits the events of each displayed day into multi-day and single-day lists.
     */
    public void rebuildEventLists() {
        // Auto line mode recounts events per day, and the cached row shares depend on those
        // counts.
        if (CalendarSettings.isAutoLines(settings.maxEventLines)) {
            eventCountPerDay.clear();
            columnCountCache.clear();
        }

        multiDayEventsList = new ArrayList<DisplayEvent>();
        singleDayEventsList = new ArrayList<DisplayEvent>();

        if (eventsByDay != null && eventsByDay.size() != 0) {
            int len = eventsByDay.size();
            int jDay = firstJulianDay;

            // Entry i belongs to Julian day firstJulianDay + i. An event listed under several days
            // is added once, found by contains, a linear search.
            for (int i = 0; i < len; i++) {
                ArrayList<DisplayEvent> events = eventsByDay.get(i);

                if (events == null || events.size() == 0) {
                    eventCountPerDay.put(jDay, 0);
                    jDay++;
                    continue;
                }

                int eventCount = events.size();

                for (int ii = 0; ii < eventCount; ++ii) {
                    DisplayEvent event = events.get(ii);

                    if (spansMultipleDays(event)) {
                        if (!multiDayEventsList.contains(event)) {
                            multiDayEventsList.add(event);
                        }
                    } else {
                        if (!singleDayEventsList.contains(event)) {
                            singleDayEventsList.add(event);
                        }
                    }
                }

                if (CalendarSettings.isAutoLines(settings.maxEventLines)) {
                    eventCountPerDay.put(jDay, eventCount);
                }

                jDay++;
            }

            // Layout arrays are sized to the new lists; the draw passes allocate them again each
            // frame.
            if (multiDayEventsList != null) {
                multiDayLayouts = new StaticLayout[multiDayEventsList.size()];
            }

            if (singleDayEventsList != null) {
                singleDayLayouts = new StaticLayout[singleDayEventsList.size()];
            }
        }
    }

    /**
     * Finds the tapped column from the clicked child view, gets that day's events, and runs the
     * event-tap action when there are any or the empty-day action otherwise.
     */
    @Override
    public void onClick(View v) {
        int position = indexOfClickButton(v);
        int clickedDayJd = firstJulianDay + position;
        Calendar clickedDayCal = DateTimeUtils.getCalendarForDay(clickedDayJd, timeZoneId);
        List list = getEventsForDay(clickedDayCal);

        if (list != null) {
            handleEventTap(clickedDayJd, clickedDayCal, list);
        } else {
            handleEmptyDayTap(clickedDayCal);
        }
    }

    /**
     * Order matters: the slot map and row caches are reset first; backgrounds, grid, today marker
     * and day numbers go under the events; multi-day events are placed before single-day ones so
     * bars claim rows across days; the +n labels come last because event drawing fills their
     * counts.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        updateTodayFlags(timeZoneId);

        columnCountCache.clear();
        initSlotMap();

        drawWeekBackgroundLtr(canvas);
        drawGrid(canvas);
        drawTodayStyle(canvas);
        drawDayNumbers(canvas);

        if (todayInRange && animatingToday) {
            drawSelectedBorderStroke(canvas);
        }

        drawMultiDayEvents(canvas);
        drawSingleDayEvents(canvas);
        drawLunarDates(canvas);

        drawOverflowCounts(canvas);
    }

    /**
     * With touch exploration on, announces the hovered date and, when event details are shown,
     * each event's label and time range. A repeated date or an x outside the columns is consumed
     * without a new announcement, and hover exit sends nothing.
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        // only for Accessibility
        final Context context = getContext();

        final AccessibilityManager manager = (AccessibilityManager) context.getSystemService
                (Context.ACCESSIBILITY_SERVICE);

        if (!manager.isEnabled() || !manager.isTouchExplorationEnabled()) {
            return super.onHoverEvent(event);
        }

        if (event.getAction() != MotionEvent.ACTION_HOVER_EXIT) {
            final Calendar date = getDateAt(event.getX());

            if (date == null || (lastHoverDate != null && date
                    .getTimeInMillis() - lastHoverDate.getTimeInMillis
                            () == 0)) {
                return true;
            }

            final long millis = date.getTimeInMillis();
            final String dayJulianString =
                    CalendarPreferences.formatDateRange(
                            context, millis, millis, DateUtils.FORMAT_SHOW_DATE);

            AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
            e.getText().add(dayJulianString);

            // getColumnAt gives a valid index here, since getDateAt returned a date for the same
            // x.
            if (mShowEventDetails && eventsByDay != null) {
                int columnIndex = getColumnAt(event.getX());
                ArrayList<DisplayEvent> dayList = eventsByDay.get(columnIndex);

                List text = e.getText();

                for (DisplayEvent singleEvent : dayList) {
                    String title = singleEvent.getLabel() + ". ";
                    text.add(title);

                    int flags;

                    // All-day ranges are formatted in UTC with dates only; timed events add the
                    // time in the user's 12- or 24-hour setting.
                    if (singleEvent.allDay) {
                        flags = DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_UTC;
                    } else {
                        final boolean is24Hour = PreferenceDefaults.is24HourFormat(context);

                        flags = is24Hour
                                ? DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_24HOUR
                                : DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_12HOUR;
                    }

                    String when = CalendarPreferences.formatDateRange(
                            context, singleEvent.startMillis,
                            singleEvent.endMillis, flags) + ". ";

                    text.add(when);
                }
            }

            sendAccessibilityEventUnchecked(e);
            lastHoverDate = date;
        }

        return true;
    }

    /**
     * Long press on a day: with nothing on the event clipboard it opens the new-event dialog for a
     * range from RecurrenceBuilder; otherwise it asks whether to create an event or paste the
     * clipboard event on that day, after passing the day through adjustToClipboardTimeZone.
     * Returns true to consume the press.
     */
    @Override
    public boolean onLongClick(View v) {
        final int position = indexOfClickButton(v);
        final Calendar clickedDayCal = DateTimeUtils.getCalendarForDay(firstJulianDay +
                position, timeZoneId);
        final Context context = getContext();
        final boolean clipboard = EventClipboard.INSTANCE.getClipboardEvent() != null;
        final long time = clickedDayCal.getTimeInMillis();
        Calendar.getInstance(TimeZone.getTimeZone(timeZoneId)).setTimeInMillis(time);

        if (!clipboard) {
            RecurrenceBuilder ret = new RecurrenceBuilder();
            ret.setTime(time, timeZoneId);

            long begin = ret.getStart();
            long end = ret.getEnd();
            boolean allDay = ret.isAllDay();
            EventDialogFactory.createEventDialog(context, begin, end, allDay, timeZoneId).show();
        } else {
            DialogBuilder dialogBuilder = new DialogBuilder(context);
            String[] items = new String[2];
            Resources resources = context.getResources();
            items[0] = resources.getString(R.string.new_event_dialog_label);
            items[1] = resources.getString(android.R.string.paste);
            dialogBuilder.setItems(items,
                    -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            switch (which) {
                            case 0:
                                RecurrenceBuilder ret = new RecurrenceBuilder();
                                ret.setTime(time, timeZoneId);

                                long begin = ret.getStart();
                                long end = ret.getEnd();
                                boolean allDay = ret.isAllDay();
                                EventDialogFactory.createEventDialog(context, begin, end,
                                        allDay, timeZoneId).show();

                                break;

                            case 1:
                                Calendar calendar =
                                        Calendar.getInstance(
                                                TimeZone.getTimeZone(timeZoneId));
                                calendar.setTimeInMillis(time);

                                EventClipboard.INSTANCE.adjustToClipboardTimeZone(calendar);

                                EventClipboard.INSTANCE.pasteClipboard(calendar);
                                break;
                            }
                        }
                    });
            dialogBuilder.create().show();
        }

        return true;
    }

    /**
     * Sets todayJulianDay and, when today falls in this week, todayColumn counted from
     * firstJulianDay, else -1; returns whether today is shown.
     */
    public boolean updateTodayFlags(String tz) {
        mToday.setTimeZone(TimeZone.getTimeZone(tz));
        mToday.setTimeInMillis(System.currentTimeMillis());
        todayJulianDay = DateTimeUtils.getJulianDay(mToday);
        int topJulianDay = firstJulianDay;
        int viewSpan = numDays;

        if (todayJulianDay >= topJulianDay && todayJulianDay < topJulianDay + viewSpan) {
            todayInRange = true;
            todayColumn = todayJulianDay - topJulianDay;
        } else {
            todayInRange = false;
            todayColumn = -1;
        }

        return todayInRange;
    }

    /**
     * Property setter for the today animator; invalidates so each animation step redraws the
     * border.
     */
    public void setAnimateTodayAlpha(int todayAlpha) {
        this.animateTodayAlpha = todayAlpha;
        invalidate();
    }

    /**
     * Requires one list per displayed day; a list of another size is rejected by setting
     * eventsByDay to null, with a log entry when ERROR logging is on for the tag.
     */
    @Override
    public void setEvents(List<ArrayList<DisplayEvent>> events) {
        eventsByDay = events;

        if (events == null) {
            return;
        }

        if (events.size() != numDays) {
            if (Log.isLoggable("MonthView", Log.ERROR)) {
                Log.wtf("MonthView", "Events size must be same as days displayed: size="
                        + events.size() + " days=" + numDays);
            }

            eventsByDay = null;
        }
    }

    /**
     * Switches all geometry and text alignment to right-to-left.
     */
    public void setIsRTL(boolean isRTL) {
        this.isRtl = isRTL;
    }

    /**
     * Sum of the heights of the first lines of the layout; lines must not exceed its line count.
     */
    protected int layoutHeight(StaticLayout staticLayout, int lines) {
        int height = 0;

        for (int line = 0; line < lines; line++) {
            int lineAscent = staticLayout.getLineAscent(line);
            int lineDescent = staticLayout.getLineDescent(line);
            height += lineDescent - lineAscent;
        }

        return height;
    }

    /**
     * Places and draws a multi-day or all-day event as a bar across its days in this week. It
     * finds a row free on every covered day, fits the text, then either counts it as hidden on
     * each covered column or reserves that row range on every day and draws the bar. A bar that
     * starts before or runs past the week is drawn with EventShapeDrawer continuation edges and
     * kept to one row.
     */
    public void drawAllDayEvent(Canvas canvas, int eventIndex, DisplayEvent event,
            String eventKey, int top) {
        if (slotOccupancy == null || eventLineHeight == 0) {
            return;
        }

        int day = event.startDay;
        boolean clippedStart = false;

        // An event starting before this week begins at the first column and is marked as clipped.
        if (day < firstJulianDay) {
            day = firstJulianDay;
            clippedStart = true;
        }

        // The local column of the beginning of the event
        int astDayOfCurrentEvent = day - firstJulianDay;
        SparseBooleanArray slots = slotOccupancy.get(day);

        if (slots == null) {
            return;
        }

        int slotsCount = maxItemCount + 1;

        dayCount = eventDaySpan(day, event);

        if (dayCount <= 0) {
            return;
        }

        // Marks events that continue past the end of this week.
        boolean capAll = event.endDay - day + 1 + astDayOfCurrentEvent > 7;

        // capAll counts the days from day through event.endDay and adds the start column: starting
        // in column 5 with endDay three days later gives 4 + 5 = 9, past 7. With multiDayEnabled
        // off both flags are cleared and the bar is drawn as a plain shape.
        if (!settings.multiDayEnabled) {
            clippedStart = false;
            capAll = false;
        }

        int firstAvailableSlot = 0;

        // The row must be free on the start day and, through isRowFree, on the following covered
        // days; when none is, the slot moves past the last row so the event counts as hidden.
        while (true) {
            if (firstAvailableSlot >= maxItemCount) {
                firstAvailableSlot = slotsCount;
                break;
            }

            if (!slots.get(firstAvailableSlot) &&
                    isRowFree(firstAvailableSlot, dayCount, day)) {
                break;
            }

            firstAvailableSlot++;
        }

        eventTop = top + (eventLineHeight +
                LayoutUtils.getVerticalGap(getContext())) * firstAvailableSlot;
        eventBottom = viewHeight - eventTop;

        int dayIndex;
        int rtlAdjustment;

        // dayIndex is the exclusive end column in left-to-right and the inclusive end column in
        // right-to-left, capped at 6. Left-to-right from column 2 over 3 days: left is
        // getColumnX(2), right getColumnX(5). Right-to-left the left edge belongs to the end
        // column and the right edge is getColumnX(start - 1).
        if (isRtl) {
            dayIndex = dayCount + astDayOfCurrentEvent - 1;
        } else {
            dayIndex = dayCount + astDayOfCurrentEvent;
        }

        if (isRtl && dayIndex > 6) {
            dayIndex = 6;
        }

        if (isRtl) {
            eventLeft = getColumnX(dayIndex);
            rtlAdjustment = getColumnX(astDayOfCurrentEvent - 1);
        } else {
            eventLeft = getColumnX(astDayOfCurrentEvent);
            rtlAdjustment = getColumnX(dayIndex);
        }

        eventWidth = Math.abs(rtlAdjustment - eventLeft);

        // A bar reaching the trailing edge extends to the view edge less one pixel; in
        // right-to-left this happens only without week numbers. Other bars lose one pixel so
        // neighbors do not touch.
        if (isLastColumn(isRtl ? astDayOfCurrentEvent : dayIndex, false)) {
            if (isRtl) {
                if (!showWeekNumbers) {
                    eventWidth = viewWidth - eventLeft -
                            getWeekNumberSpacing() - 1;
                }
            } else {
                eventWidth = viewWidth - eventLeft - 1;
            }
        } else {
            eventWidth -= 1;
        }

        if (isRtl) {
            mEventRect.set(eventLeft, eventTop, eventLeft + eventWidth,
                    eventBottom);
        } else {
            mEventRect.set(eventLeft, eventTop, eventLeft + eventWidth,
                    eventBottom);
        }

        final StaticLayout mLayout;

        if (settings.roundedCorners) {
            mEventRect.left += chipCornerRadius;
            mEventRect.right -= chipCornerRadius;
            mLayout = getEventLayout(multiDayLayouts, eventIndex, event,
                    eventTextPaint, mEventRect, false);
            mEventRect.left -= chipCornerRadius;
            mEventRect.right += chipCornerRadius;
        } else {
            mLayout =
                    getEventLayout(multiDayLayouts, eventIndex, event,
                            eventTextPaint, mEventRect, false);
        }

        lineInfo = fitLayoutLines(mLayout, eventTop, firstAvailableSlot, lineInfo);

        // Continuation shapes are one line tall (see the EventShapeDrawer bottom below), so clipped
        // events never take more than one row.
        if (clippedStart || capAll) {
            lineInfo.lines = 1;
            lineInfo.oneLine = true;
        }

        //  See if we fit in the space we've got
        if (lineInfo.bottom > viewHeight) {
            // A bar that does not fit is counted as hidden on every covered column, from the start
            // column to the end column.
            incrementCounts(allDayOverflowCounts, astDayOfCurrentEvent,
                    dayCount + astDayOfCurrentEvent - 1);
            return;
        }

        incrementCounts(timedOverflowCounts, astDayOfCurrentEvent,
                dayCount + astDayOfCurrentEvent - 1);

        // Check whether any of the days already uses the slots this event needs.
        boolean outOfSpace = false;
        int span = lineInfo.lines;

        int checkDay = day;

        // outOfSpace is set when any covered day already uses any row in the range; setting i to
        // dayCount ends the outer loop too.
        for (int i = 0; i < dayCount; i++) {
            SparseBooleanArray daySlots = slotOccupancy.get(checkDay);

            if (daySlots != null) {
                for (int index = firstAvailableSlot; index <
                        firstAvailableSlot + span; index++) {
                    if (daySlots.get(index)) {
                        i = dayCount;
                        outOfSpace = true;
                        break;
                    }
                }
            }

            checkDay++;
        }

        //  It didn't fit, try for less lines
        if (outOfSpace) {
            span = 1;
        } else if (span > 1 && !CalendarSettings.isFixedLines(settings.maxEventLines)
                && !CalendarSettings.isAutoLines(settings.maxEventLines)) {
            if (span > settings.maxEventLines) {
                span = settings.maxEventLines;
                lineInfo.lines = span;
                lineInfo.truncated = true;
            }
        } else if (span > 1 && CalendarSettings.isAutoLines(settings.maxEventLines)) {
            int columns = maxColumnsAt(astDayOfCurrentEvent, day);

            if (span > columns) {
                span = columns;
                lineInfo.lines = span;
                lineInfo.truncated = true;
            }
        }

        // Reserves the rows on each covered day; day advances here, so it no longer holds the
        // start day after this loop.
        for (int i = 0; i < dayCount; i++) {
            SparseBooleanArray daySlots = slotOccupancy.get(day);

            if (daySlots != null) {
                //  Fill in each of the slots
                for (int index = firstAvailableSlot; index <
                        firstAvailableSlot + span; index++) {
                    if (!daySlots.get(index)) {
                        daySlots.put(index, true);
                    }
                }
            }

            day++;
        }

        eventColorValue = eventColor(event);

        mEventRect.set(eventLeft, eventTop, eventLeft + eventWidth,
                eventBottom);

        shapePaint.setColor(eventColorValue);

        if (event.isOutline()) {
            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setStrokeWidth(mOutlineWidth);
        } else {
            shapePaint.setStyle(Paint.Style.FILL);
        }

        // Rows used less the trailing gap; text height covers the layout lines that fit.
        int viewableBottom = eventTop + lineInfo.lines * (eventLineHeight +
                LayoutUtils.getVerticalGap(getContext())) - LayoutUtils.getVerticalGap(getContext());
        int textHeight = layoutHeight(mLayout, lineInfo.lines);

        if (lineInfo.truncated) {
            eventBottom = eventTop + textHeight;
        } else {
            eventBottom = viewableBottom;
        }

        boolean oneLine = lineInfo.oneLine;

        //  This can occur due to minimum size for small squares
        if (eventBottom > viewHeight) {
            eventBottom = lineInfo.bottom;
        }

        if (outOfSpace || span == 1) {
            viewableBottom = eventTop + eventLineHeight;
            eventBottom = viewableBottom;
            oneLine = true;
        }

        mEventRect.bottom = viewableBottom;

        // Rounded bars are inset by the radius and pulled up near the bottom; continuation bars
        // use EventShapeDrawer one row tall, with 2dp or 5dp padding by squareCorners, marking the
        // clipped start and capped end sides.
        if (settings.roundedCorners) {
            roundRect.left = mEventRect.left + chipCornerRadius;
            roundRect.right = mEventRect.right - chipCornerRadius;
            roundRect.top = mEventRect.top;
            roundRect.bottom = viewableBottom;

            // Keep the round rect inside the view
            if ((roundRect.bottom + chipCornerRadius) > viewHeight) {
                roundRect.bottom -= chipCornerRadius;
            }

            if (!capAll && !clippedStart) {
                canvas.drawRoundRect(roundRect, chipCornerRadius, chipCornerRadius,
                        shapePaint);
            } else {
                int dpSize = !settings.squareCorners ? 2 : 5;

                int chipPadding = DpConverter.toPx(getContext(), dpSize);
                int bottomTemp = (int) roundRect.top + eventLineHeight;
                EventShapeDrawer chip =
                        new EventShapeDrawer((int) roundRect.left,
                                mEventRect.top,
                                (int) roundRect.right,
                                bottomTemp, chipPadding, chipCornerRadius, true,
                                settings.squareCorners, isRtl);

                chip.isStartSide = clippedStart;
                chip.isEndSide = capAll;
                chip.draw(canvas, shapePaint);
            }

        } else {
            // Square bars use the full rectangle, or EventShapeDrawer with 5dp padding and square
            // corners for continuation edges.
            if (!capAll && !clippedStart) {
                canvas.drawRect(mEventRect, shapePaint);
            } else {
                int chipPadding = DpConverter.toPx(getContext(), 5);
                int bottomTemp = mEventRect.top + eventLineHeight;
                EventShapeDrawer chip = new EventShapeDrawer(mEventRect.left,
                        mEventRect.top,
                        mEventRect.right,
                        bottomTemp, chipPadding, chipCornerRadius, false, true, isRtl);
                chip.isStartSide = clippedStart;
                chip.isEndSide = capAll;
                chip.draw(canvas, shapePaint);
            }
        }

        // Prepare the text:
        textBounds.top = mEventRect.top;
        textBounds.bottom = mEventRect.bottom;
        mEventRect.bottom = eventBottom;

        if (settings.roundedCorners) {
            mEventRect.left += chipCornerRadius;
            mEventRect.right -= chipCornerRadius;
        }

        textBounds.left = mEventRect.left;
        textBounds.right = mEventRect.right;

        // Bar text color: a fixed color for past events, a fixed contrast color when
        // contrastEvents is on and the text would match the bar, otherwise
        // settings.eventTextColor; outline bars then switch to the event color.
        if (isPastEvent(event)) {
            eventTextPaint.setColor(0x77000000);
        } else if (settings.contrastEvents && ColorUtils
                .colorsMatch(shapePaint.getColor(), settings.eventTextColor)) {
            eventTextPaint.setColor(-14804202);
        } else {
            eventTextPaint.setColor(settings.eventTextColor);
        }

        if (event.isOutline()) {
            eventTextPaint.setColor(eventColor(event));
        }

        if (event.isDeclined()) {
            eventTextPaint.setStrikeThruText(true);
        } else {
            eventTextPaint.setStrikeThruText(false);
        }

        // Continuation edges take half the bar height from the text area on the shaped sides; the
        // layout is built for the narrowed box and the box is widened back before drawing, since
        // drawAllDayText applies its own offset.
        int textInset = 0;

        if (clippedStart || capAll) {
            textInset = mEventRect.height() / 2;
        }

        // Clipped on both sides: both ends are narrowed for the layout, and in left-to-right the
        // left side is widened back.
        if (clippedStart && capAll) {
            textBounds.left += textInset;
            textBounds.right -= textInset;

            StaticLayout layout =
                    getEventLayout(multiDayLayouts, eventIndex, event,
                            eventTextPaint, textBounds, oneLine);

            if (!isRtl) {
                textBounds.left -= textInset;
            }

            drawAllDayText(layout, textBounds, textHeight, true, true, canvas);
            return;
        } else if (clippedStart) {
            textBounds.left += textInset;

            StaticLayout layout =
                    getEventLayout(multiDayLayouts, eventIndex, event,
                            eventTextPaint, textBounds, oneLine);

            textBounds.left -= textInset;

            drawAllDayText(layout, textBounds, textHeight, true, false, canvas);
            return;
        } else if (capAll) {
            if (mEventInset == -1) {
                mEventInset = DpConverter.toPx(getContext(), 2);
            }

            textBounds.left += mEventInset;
            textBounds.right -= textInset;

            StaticLayout layout =
                    getEventLayout(multiDayLayouts, eventIndex, event,
                            eventTextPaint, textBounds, oneLine);

            textBounds.left -= mEventInset;

            drawAllDayText(layout, textBounds, textHeight, false, true, canvas);
            return;
        } else {
            StaticLayout layout =
                    getEventLayout(multiDayLayouts, eventIndex, event,
                            eventTextPaint, textBounds, oneLine);

            drawEventText(layout, textBounds, mEventRect, textHeight,
                    canvas, true, false);
            return;
        }

    }

    /**
     * Draws multi-day and all-day events in list order, before the single-day pass, reallocating
     * their layout array each frame; titles must be non-null.
     */
    protected void drawMultiDayEvents(Canvas canvas) {
        if (multiDayEventsList == null) {
            return;
        }

        int len = multiDayEventsList.size();
        multiDayLayouts = new StaticLayout[len];

        if (initY == -1) {
            initY = getInitY();
        }

        for (int eventIndex = 0; eventIndex < len; eventIndex++) {
            DisplayEvent e = multiDayEventsList.get(eventIndex);
            drawAllDayEvent(canvas, eventIndex, e, (lastEventText = e.title.toString()),
                    initY);
        }
    }

    // Draws the week background; right-to-left layouts are handled by drawWeekBackground.
    protected void drawWeekBackgroundLtr(Canvas canvas) {
        if (isRtl) {
            drawWeekBackground(canvas);
            return;
        }

        // Colors equal to Integer.MIN_VALUE in settings fall back to the default primary and
        // secondary backgrounds.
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

        drawRect.top = mGridStrokeBase;
        drawRect.bottom = viewHeight;

        int firstColumn = showWeekNumbers ? 1 : 0;

        if (fullMonth) {
            // With fullMonth, a leading run of unflagged columns is painted secondary up to the
            // first flagged column and the rest primary: flags F, F, T and no week numbers put the
            // split at getColumnX(2).
            if (!weekendFlags[firstColumn]) {
                int colIndex = firstColumn;

                do {
                    colIndex++;
                } while (colIndex < weekendFlags.length && !weekendFlags[colIndex]);

                int column = colIndex - firstColumn;

                // secondary
                drawRect.right = getColumnX(column);
                drawRect.left = 0;
                bgPaint.setColor(secondaryBgColor);
                canvas.drawRect(drawRect, bgPaint);

                // primary
                drawRect.left = getColumnX(column);
                drawRect.right = viewWidth;
                bgPaint.setColor(primaryBgColor);
                canvas.drawRect(drawRect, bgPaint);
            } else {
                // Otherwise a trailing run of unflagged columns at the end is painted secondary
                // and the rest primary; a week whose last column is flagged is all primary.
                int colIndex = weekendFlags.length - 1;

                if (!weekendFlags[colIndex]) {
                    int previous;

                    while (true) {
                        previous = colIndex - 1;

                        if (previous < firstColumn || weekendFlags[previous]) {
                            break;
                        }

                        colIndex = previous;
                    }

                    if (showWeekNumbers) {
                        colIndex = previous;
                    }

                    // secondary
                    drawRect.right = viewWidth;
                    drawRect.left = getColumnX(colIndex - firstColumn);
                    bgPaint.setColor(secondaryBgColor);
                    canvas.drawRect(drawRect, bgPaint);

                    // primary
                    drawRect.left = 0;
                    drawRect.right = getColumnX(colIndex);
                    bgPaint.setColor(primaryBgColor);
                    canvas.drawRect(drawRect, bgPaint);
                } else {
                    drawRect.right = viewWidth;
                    drawRect.left = getColumnX(0);
                    bgPaint.setColor(primaryBgColor);
                    canvas.drawRect(drawRect, bgPaint);
                }
            }
        } else {
            drawRect.right = viewWidth;
            drawRect.left = getColumnX(0);
            bgPaint.setColor(primaryBgColor);
            canvas.drawRect(drawRect, bgPaint);
        }

        // The week number strip sits at the left edge in this layout.
        if (showWeekNumbers) {
            drawRect.left = 0;
            drawRect.right = weekNumberWidth;

            if (settings.weekNumberBgColor != Integer.MIN_VALUE) {
                bgPaint.setColor(settings.weekNumberBgColor);
            } else {
                bgPaint.setColor(settings.defaultWeekNumberBg);
            }

            canvas.drawRect(drawRect, bgPaint);
        }
    }

    /**
     * Writes the week number label, when shown, and each day's number at the top of its column.
     * Indexes into dayLabels and weekendFlags shift by one when the week number comes first, and
     * dayOffset2 removes that shift for column positions. Today is bold and, for styles 2 and 3,
     * gets a color meant for the marker; otherwise the dayOfWeek counter picks the Saturday,
     * Sunday or day color.
     */
    protected void drawDayNumbers(Canvas canvas) {
        int todayIndex = todayColumn;
        int endLoop = numDays;
        int dayOfWeek = firstDayOfWeek;

        int dayOffset;
        int dayOffset2;
        dayNumberPaint.setTextSize(mDayTextSizeBase);

        if (showWeekNumbers) {
            int xPos;

            if (isRtl) {
                xPos = viewWidth - getWeekNumberSpacing() + getInitialPadding();
            } else {
                xPos = getInitialPadding();
            }

            int yPos = getInitialPadding() + weekNumberBaseline;

            if (settings.weekNumberColor != Integer.MIN_VALUE) {
                weekNumberPaint.setColor(settings.weekNumberColor);
            } else {
                weekNumberPaint.setColor(settings.defaultWeekNumberColor);
            }

            canvas.drawText(dayLabels[0], xPos, yPos,
                    weekNumberPaint);

            endLoop++;
            todayIndex++;
            dayOffset = 1;
            dayOffset2 = 1;
        } else {
            dayOffset = 0;
            dayOffset2 = 0;
        }

        int yPos = getInitialPadding() + dateAscent;

        boolean isWeekend = weekendFlags[dayOffset];

        if (isWeekend) {
            dayNumberPaint.setColor(mDayNumColor);
        } else {
            dayNumberPaint.setColor(mDayNumOtherColor);
        }

        boolean hasToday = false;

        for (; dayOffset < endLoop; dayOffset++) {
            boolean findToday;

            if (todayInRange && todayIndex == dayOffset) {
                int style = settings.todayStyle;

                if (style != 2 && style != 3) {
                    findToday = false;
                } else {
                    if (settings.todayTextColor == Integer.MIN_VALUE) {
                        if (settings.darkMode) {
                            dayNumberPaint.setColor(-14738666);
                        } else {
                            dayNumberPaint.setColor(-397337);
                        }
                    } else {
                        dayNumberPaint.setColor(settings.todayTextColor);
                    }

                    findToday = true;
                }

                dayNumberPaint.setFakeBoldText(true);

                if (dayOffset + 1 < endLoop) {
                    isWeekend = !weekendFlags[dayOffset + 1];
                }

                hasToday = true;
            } else {
                if (weekendFlags[dayOffset] != isWeekend) {
                    isWeekend = weekendFlags[dayOffset];
                }

                findToday = false;
            }

            if (!findToday) {
                if (isSaturday(dayOfWeek)) {
                    dayNumberPaint.setColor(settings.saturdayColor);
                } else if (isSunday(dayOfWeek)) {
                    dayNumberPaint.setColor(settings.sundayColor);
                } else {
                    if (settings.dayTextColor != Integer.MIN_VALUE) {
                        dayNumberPaint.setColor(settings.dayTextColor);
                    } else {
                        dayNumberPaint.setColor(DEFAULT_DAY_NUMBER_COLOR);
                    }
                }
            }

            // Full opacity for flagged days, today, and every day when fullMonth is off; other
            // days are faded to alpha 70.
            if (fullMonth && (isWeekend || todayIndex == dayOffset) || !fullMonth) {
                dayNumberPaint.setAlpha(255);
            } else {
                dayNumberPaint.setAlpha(70);
            }

            if (++dayOfWeek >= 7) {
                dayOfWeek -= 7;
            }

            int x;
            // Right-to-left right-aligns the number in its cell using its measured width.
            if (isRtl) {
                if (dayNumberBounds == null) {
                    dayNumberBounds = new Rect();
                }

                dayNumberBounds = TextMetrics.getBounds(dayNumberPaint, dayLabels[dayOffset],
                                dayNumberBounds);
                x = getColumnX(dayOffset - dayOffset2)
                        - getInitialPadding()
                        - dayNumberBounds.width()
                        + getCellWidth();
            } else {
                x = getColumnX(dayOffset - dayOffset2) + getInitialPadding();
            }

            canvas.drawText(dayLabels[dayOffset], x, yPos, dayNumberPaint);

            // Bold is switched off right after today's number so later days are drawn normal.
            if (hasToday) {
                dayNumberPaint.setFakeBoldText(false);
                hasToday = false;
            }

        }
    }

    /**
     * Holds a float buffer of the given size, allocated once per view.
     */
    private class LayoutCache {
        float[] values;

        public LayoutCache(int size) {
            values = new float[size];
        }
    }

    /**
     * Runs the today border animation in two steps. When the tracked animator ends with restart
     * set, it starts a 600ms fade from 255 to 0 with itself as listener; when that ends, it clears
     * the animation state and redraws without the border. An end from an animator it no longer
     * tracks is detached and cancelled. The work is synchronized on this listener, as in
     * setParams.
     */
    class TodayAnimationListener extends AnimatorListenerAdapter {
        private volatile Animator animator = null;
        private volatile boolean restart = false;

        public void setAnimator(Animator animator) {
            this.animator = animator;
        }

        public void setRestart(boolean restart) {
            this.restart = restart;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            synchronized (this) {
                if (this.animator != animation) {
                    animation.removeAllListeners();
                    animation.cancel();
                } else {
                    if (restart) {
                        if (todayAnimator != null) {
                            todayAnimator.removeAllListeners();
                            todayAnimator.cancel();
                        }

                        todayAnimator =
                                ObjectAnimator.ofInt(MonthWeekEventsView.this,
                                        "animateTodayAlpha", 255, 0);
                        this.animator = todayAnimator;
                        restart = false;
                        todayAnimator.addListener(this);
                        todayAnimator.setDuration(600L);
                        todayAnimator.start();
                    } else {
                        animatingToday = false;
                        animateTodayAlpha = 0;
                        animator.removeAllListeners();
                        this.animator = null;
                        todayAnimator = null;
                        invalidate();
                    }
                }
            }
        }
    }

    /**
     * Result of fitLayoutLines: lines is the number of layout lines that fit, at least 1; oneLine
     * marks a single line; bottom is the y where they end; truncated means the text was cut short.
     */
    private static class LineInfo {
        public boolean truncated;
        public boolean oneLine = false;
        public int bottom = 0;
        public int lines = 1;

        public void reset() {
            oneLine = false;
            bottom = 0;
            lines = 1;
            truncated = false;
        }
    }
}
