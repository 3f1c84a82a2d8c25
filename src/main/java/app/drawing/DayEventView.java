/*
 * Renders a multi-day calendar page onto a Canvas: a day-of-week header, a band of rows for events
 * that shouldShowEvent accepts, hour lines and labels, per-column blocks for the other events with
 * overlapping ones placed side by side, and a now bar. setVisibleRange fixes the Julian day window
 * and millisecond range. setEvents then filters the list and calls layoutEvents, which splits it
 * into timedEvents for the band and spanningEvents for the grid and passes the latter to the
 * EventLayoutEngine. draw recomputes the shared layout state (gutter, band rows in gridState,
 * layoutHelper column edges) before painting anything that reads it.
 */
package app.drawing;

import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import org.koin.core.context.GlobalContext;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;

import appwidget.config.CanvasDrawable;
import app.calendar2.IndexedSlotTable;
import app.calendar2.EventInstanceView;
import app.calendar2.ConflictBlock;
import app.calendar2.SplitLayout;
import app.calendar2.DayOfWeekDrawingSettings;
import app.calendar2.EventLayoutEngine;
import app.calendar2.EventLayoutNode;
import app.calendar2.LayoutInfo;
import app.calendar2.WidgetSettings;
import colors.ColorProvider;
import app.background.HeaderBackgroundPainter;
import dates.CalendarUtils;
import app.events.EventListUtils;
import app.inject.factories.ObjectPoolFactory;
import app.theme.EventColors;
import app.theme.PaletteColors;
import app.calendar4.DpConverter;
import motion.DayOfWeekHeaderPainter;

import java.util.TimeZone;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

public final class DayEventView implements CanvasDrawable, KoinComponent {

    static {
        StringBuilder builder = new StringBuilder(50);
        new Formatter(builder, Locale.getDefault());
    }

    public final Context context;
    public WidgetSettings settings;
    public int width;
    public int height;
    public final String timeZoneId;
    public final boolean hasHeaderOffset;
    public final boolean compactMode;
    public ColorProvider themeOverride;
    /**
     * Events that shouldShowEvent accepts and that overlap both the millisecond range and the day
     * window, sorted by begin time with later end days first on ties. draw packs them into the
     * rows above the hour grid. The list is null when none qualify, which also turns the band off.
     */
    public ArrayList timedEvents;
    /**
     * The list from the last setEvents, after merging and after dropping items that are not
     * EventInstanceView. It is null when setEvents got null. layoutEvents reads it in both of its
     * passes.
     */
    public List allEvents;
    /**
     * Events inside the day window that shouldShowEvent rejects, in allEvents order. draw turns
     * each into one block per covered visible column. The list is null when none qualify.
     */
    public List spanningEvents;
    /**
     * Title layouts for the band, indexed by position in timedEvents. draw allocates a fresh array
     * before each band pass, so an entry lasts for one draw only.
     */
    public StaticLayout[] allDayLayouts;
    /**
     * Title layouts for grid blocks, indexed by position in spanningEvents and reallocated on each
     * draw. An event drawn in several columns reuses its entry while its text box keeps the same
     * width.
     */
    public StaticLayout[] timedLayouts;
    /**
     * Row occupancy for the band. slotCount starts at -1, and draw sets it to the number of rows
     * used. draw reads daySlotsUsed as the per-day number of band events and dayOffsets as the
     * per-day number already placed, both indexed by day minus firstDay.
     */
    public final IndexedSlotTable gridState;
    /**
     * Julian day numbers of the first and last visible columns. setVisibleRange keeps lastDay
     * equal to firstDay + daysPerPage - 1, so firstDay 100 with 7 days gives 106.
     */
    public int firstDay;
    public int lastDay;
    /**
     * Millisecond bounds from setVisibleRange. layoutEvents checks them only in its band pass, and
     * draw starts the header labels from rangeStartMillis.
     */
    public long rangeStartMillis;
    public long rangeEndMillis;
    /**
     * Lazily read float that the first draw multiplies the dp-count dimensions by. getDensity
     * unwraps it.
     */
    public final Lazy densityScale;
    /**
     * Lazily built text used in place of an empty or null event title, both in the band and in
     * grid blocks.
     */
    public final Lazy defaultTitle;
    /**
     * strokeWidth, contentInset, gridGap, eventPadding, minEventWidth and headerGap start as plain
     * dp counts. The first draw converts them to pixels once, guarded by layoutInitialized.
     */
    public float strokeWidth;
    public int contentInset;
    public int gridGap;
    public int eventPadding;
    public int minEventWidth;
    public int headerGap;
    /**
     * gutterWidth and rowHeight stay -1 until draw assigns them. getColumnWidth, getGridTop and
     * everything derived from them give meaningful values only once draw has set these.
     */
    public int gutterWidth;
    public int rowHeight;
    /**
     * Whether the band of rows above the hour grid is drawn. It also picks the formula getGridTop
     * uses, so every hour position shifts when it changes.
     */
    public boolean hasAllDayRow;
    /**
     * Lazily created EventLayoutEngine that lays out spanningEvents and returns each event's
     * EventLayoutNode to drawTimedEvent. setVisibleRange feeds it the last visible day.
     */
    public final Lazy dayStateLazy;
    public boolean isDark;
    /**
     * draw sets this true when the configuration is right-to-left. Nothing in this class sets it
     * back to false.
     */
    public boolean isRtl;
    /**
     * Chip corner radius in pixels, reloaded from resources on each draw. Block placement also
     * subtracts it from column edges, so it doubles as a horizontal gap.
     */
    public float cornerRadius;
    public final Paint gridLinePaint;
    public final Paint blockPaint;
    /**
     * eventFillPaint and eventTextPaint are reconfigured for each event (style, stroke width,
     * color, strike-through). Any drawing step sees whatever the previous event left on them
     * unless it sets that state itself.
     */
    public final Paint eventFillPaint;
    public final TextPaint eventTextPaint;
    /**
     * Hour-label paint with a fixed 40 px text size. getTimeLabelHeight measures with it.
     */
    public final TextPaint timeLabelPaint;
    /**
     * Outline drawn over a block that overlaps its precedent. draw sets its color from isDark each
     * time.
     */
    public final TextPaint outlinePaint;
    public final ColorProvider defaultTheme;
    /**
     * Lazily produced Number that caps the band row height in draw and in the band's line-capacity
     * checks.
     */
    public final Lazy maxRowsLazy;
    /**
     * Reused for every background rectangle and for the now bar. A later rectangle inherits any
     * side the code does not reassign, as the gutter fill does with left and bottom.
     */
    public final Rect scratchRect;
    /**
     * Column geometry rebuilt on each draw from width, daysPerPage and isRtl, with its offset set
     * to gutterWidth. drawTimedEvent and the band treat getDayEnd(col) as a column's left edge and
     * getDayOffset(col) as its right edge in both directions.
     */
    public SplitLayout layoutHelper;
    /**
     * Calendar for the current moment, built on first access and then kept. Today and the now-bar
     * position therefore stay fixed for the life of this instance, while isPast compares timed
     * events with the live clock instead.
     */
    public final Lazy todayLazy;
    public boolean layoutInitialized;

    /**
     * Per-style caches keyed by settings.theme, shared across all instances. A value computed with
     * one Context's density is reused by every later instance with the same style.
     */
    public static final HashMap styleWidths = new HashMap<>();
    public static final HashMap styleHeights = new HashMap<>();

    /**
     * Stores the inputs and sets dp-count defaults that the first draw scales to pixels. A density
     * of exactly 1.0 takes a separate branch in draw, which also sets headerGap to 3 dp rather
     * than scaling 2. Only the grid-line and outline paints get a stroke here; the others are
     * configured per event.
     */
    public DayEventView(
            Context context,
            WidgetSettings settings,
            int width,
            int height,
            String timeZoneId,
            boolean hasHeaderOffset,
            boolean compactMode
    ) {
        this.context = context;
        this.settings = settings;
        this.width = width;
        this.height = height;
        this.timeZoneId = timeZoneId;
        this.themeOverride = null;
        this.hasHeaderOffset = hasHeaderOffset;
        this.compactMode = compactMode;
        // A slotCount of -1 marks that draw has not yet counted band rows.
        IndexedSlotTable r2 = new IndexedSlotTable();
        r2.slotCount = -1;
        this.gridState = r2;
        this.densityScale = LazyKt.lazy(new ConfigValueSupplier(this, 0));
        this.defaultTitle = LazyKt.lazy(new ConfigValueSupplier(this, 1));
        this.gridGap = 1;
        this.headerGap = 2;
        this.eventPadding = 3;
        this.contentInset = 4;
        this.minEventWidth = 15;
        float textSize = 40.0f;
        TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        tp.setTextSize(textSize);
        this.timeLabelPaint = tp;
        this.eventFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.eventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        this.outlinePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        this.gridLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.scratchRect = new Rect();
        this.gutterWidth = -1;
        this.rowHeight = -1;
        this.hasAllDayRow = true;
        this.dayStateLazy = LazyKt.lazy(new ConfigValueSupplier(this, 2));
        this.strokeWidth = 1.0f;
        this.defaultTheme = new WidgetThemeColors(this);
        new HashMap<>();
        new HashMap<>();
        Calendar.getInstance();
        this.maxRowsLazy = LazyKt.lazy(new ObjectPoolFactory(1));
        this.todayLazy = LazyKt.lazy(new ConfigValueSupplier(this, 3));
        LazyKt.lazy(new ConfigValueSupplier(this, 4));
        this.gridLinePaint.setDither(true);
        this.gridLinePaint.setStyle(Paint.Style.STROKE);
        this.gridLinePaint.setStrokeWidth(1.0f);
        this.gridLinePaint.setColor(-1513240);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(2.0f);
    }

    /**
     * Always 20 dp. draw passes it to the day-of-week header as its margin, and the same 20 dp
     * reappears as the header strip height below the top padding in getGridTop and in the band
     * geometry.
     */
    public static int defaultMargin() {
        return DpConverter.dp(20);
    }

    /**
     * 48 dp in compact mode or with a two-line header, else 32 dp. It reaches the grid layout only
     * when hasHeaderOffset, through getTopPadding, and it also sizes the header background and the
     * day-of-week header.
     */
    public final int getTopInset() {
        int result;
        if (this.compactMode || this.settings.useDoubleLineHeader) {
            result = 48;
        } else {
            result = 32;
        }
        return DpConverter.dp(result);
    }

    /**
     * Theme-dependent side margin in pixels. Theme 1 gives 3 dp, and theme 2 gives 2.8 times the
     * display density rounded to the nearest pixel (density 2 gives 6); any other theme gives 0.
     * Hour lines run from this margin to width minus it, and in LTR the content's right edge is
     * width minus it.
     */
    public final int getLeftMargin() {
        HashMap cache = styleWidths;
        if (cache.get(settings.theme) != null) {
            Object v = cache.get(settings.theme);
            return ((Number) v).intValue();
        }

        int width = 0;
        int style = settings.theme;
        if (style != 0) {
            if (style != 1) {
                if (style == 2) {
                    Object conv = DpConverter.INSTANCE;
                    float scale = context.getResources().getDisplayMetrics().density;
                    width = (int) (2.8 * scale + 0.5f);
                }
            } else {
                width = DpConverter.dpToPx(context, 3);
            }
        }
        cache.put(settings.theme, width);
        return width;
    }

    /**
     * Alpha for the theme backgrounds. Themes 1, 5 and 6 use fixed values of 128, 51 and 153.
     * Every other theme uses 255 minus the configured transparency, so a settings.alpha of 55
     * gives 200.
     */
    public final int getEventAlpha() {
        int alpha = 255 - settings.alpha;
        int style = settings.theme;
        if (style != 1) {
            if (style != 5) {
                return style != 6 ? alpha : 153;
            }
            return 51;
        }
        return 128;
    }

    public final int getTopPadding() {
        if (hasHeaderOffset) {
            return getTopInset();
        }
        return 0;
    }

    /**
     * Bottom gap in pixels per theme: 4, 4, 6, 7, 1 and 1 dp for themes 1 to 6, and 0 otherwise.
     * It is cached in the shared static map. Block bottoms, background fills and column lines all
     * stop at height minus this value.
     */
    public final int getBottomInset() {
        HashMap cache = styleHeights;
        if (cache.get(settings.theme) != null) {
            Object v = cache.get(settings.theme);
            return ((Number) v).intValue();
        }

        int result = 0;
        int style = settings.theme;
        android.content.Context ctx = context;
        if (style == 1) {
            result = DpConverter.dpToPx(ctx, 4);
        } else if (style == 2) {
            result = DpConverter.dpToPx(ctx, 4);
        } else if (style == 3) {
            result = DpConverter.dpToPx(ctx, 6);
        } else if (style == 4) {
            result = DpConverter.dpToPx(ctx, 7);
        } else if (style == 5) {
            result = DpConverter.dpToPx(ctx, 1);
        } else if (style == 6) {
            result = DpConverter.dpToPx(ctx, 1);
        }

        cache.put(settings.theme, result);
        return result;
    }

    /**
     * Integer pixels per day column after the gutter, with the remainder dropped: width 1000,
     * gutter 84 and 7 days give 130. A daysPerPage of 0 makes this throw ArithmeticException.
     */
    public final int getColumnWidth() {
        return (width - gutterWidth) / settings.daysPerPage;
    }

    /**
     * Pixels from the grid top down to the bottom inset. getGridTop depends on hasAllDayRow and
     * rowHeight, so this value changes once draw has sized the band.
     */
    public final int getAvailableHeight() {
        return height - getGridTop() - getBottomInset();
    }

    /**
     * 0 unless time filtering is on. With filtering on, it returns the configured start hour, and
     * any start minute is ignored.
     */
    public final int getStartHour() {
        if (!settings.timeFilteringEnabled) {
            return 0;
        }
        int startHour = settings.startHour;
        return startHour;
    }

    /**
     * Returns the configured end hour only when filtering is on, the end time is not 00:00, and
     * the start and end hours are not both 0; otherwise it returns 24. Minutes are dropped, so an
     * end of 17:30 gives 17, while 00:30 with start hour 0 gives 24.
     */
    public final int getEndHour() {
        if ((settings.timeFilteringEnabled) && (settings.endHour != 0 || settings.endMinute != 0) && (settings.startHour != 0 || settings.endHour != 0)) {
            int endHour = settings.endHour;
            return endHour;
        }
        return 24;
    }

    /**
     * Whole pixels per visible hour: an available height of 965 over hours 8 to 18 gives 96. A
     * zero-hour range returns the whole available height instead of dividing by zero.
     */
    public final int getHourHeight() {
        int hours = getEndHour() - getStartHour();
        if (hours == 0) {
            return getAvailableHeight();
        }
        return getAvailableHeight() / hours;
    }

    public final Calendar getTodayCalendar() {
        Object v = todayLazy.getValue();
        return (Calendar) v;
    }

    /**
     * Julian day of the cached now-calendar. draw compares it with firstDay and lastDay to find
     * today's column.
     */
    public final int getTodayJulian() {
        return CalendarUtils.getJulianDay(getTodayCalendar());
    }

    @Override
    public final int getWidth() { return width; }

    @Override
    public final int getHeight() { return height; }

    public final void setEvents(List events) {
        allEvents = events;
        // Duplicates are merged first when the widget filters them; items that are
        // not EventInstanceView are then dropped so later casts in layoutEvents cannot fail.
        if (settings.filterDuplicateEvents) {
            List filtered = events;
            allEvents = EventListUtils.merge(null, filtered);
        }

        ArrayList sorted = allEvents == null ? null : new ArrayList(allEvents);
        ArrayList newAllEvents = null;
        // A null list leaves allEvents null, which makes layoutEvents produce no
        // events at all.
        if (sorted != null) {
            ArrayList result = new ArrayList();
            for (Object item : sorted) {
                if (item instanceof EventInstanceView) {
                    result.add(item);
                }
            }
            newAllEvents = result;
        }

        allEvents = newAllEvents;
        // layoutEvents filters by firstDay, lastDay and the millisecond range. setVisibleRange
        // must therefore run before this for the split to match the page.
        layoutEvents();
    }

    /**
     * Takes a Pair of Calendars. lastDay is derived from daysPerPage rather than from the range
     * end, and the engine's maxDay is updated to match. This does not call layoutEvents, so the
     * existing split stays until setEvents or layoutEvents runs again.
     */
    public final void setVisibleRange(Pair range) {
        Calendar rangeStart = (Calendar) range.getFirst();
        rangeStartMillis = rangeStart.getTimeInMillis();
        rangeEndMillis = ((Calendar) range.getSecond()).getTimeInMillis();
        int firstJulianDay = CalendarUtils.getJulianDay(rangeStart);
        firstDay = firstJulianDay;
        lastDay = settings.daysPerPage - 1 + firstJulianDay;
        getDayState().maxDay = lastDay;
    }

    /**
     * Sets the engine's clipToDayStart. It is true only when filtering is on with a nonzero start
     * hour and indentByOriginalStartTime is off; in every other case it is false.
     */
    public final void updateState() {
        EventLayoutEngine ds = getDayState();
        boolean hasHeaderStrip = settings.timeFilteringEnabled && settings.startHour != 0;
        ds.clipToDayStart = hasHeaderStrip ? !settings.indentByOriginalStartTime : false;
    }

    public final boolean shouldShowEvent(EventInstanceView event) {
        return shouldShowEvent(settings.timedEventAsAllDayCondition, event);
    }

    /** The same rule for a timed-as-all-day strategy given (the app's day and week views take it too). */
    public static boolean shouldShowEvent(int strategy, EventInstanceView event) {
        if (event.isAllDay()) {
            return true;
        }
        if (strategy == 1) {
            if (event.getEnd() - event.getBegin() < 86400000L) {
                return false;
            }
        } else if (strategy == 2) {
            int dur = event.getEndDay() - event.getStartDay();
            if (dur <= 0) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the two lists from allEvents. The first pass keeps events that overlap both the
     * millisecond range and the day window and that shouldShowEvent accepts. The second pass
     * checks only the day window and keeps the events it rejects. The engine then lays out
     * spanningEvents and receives null when none remain.
     */
    public final void layoutEvents() {
        Iterable entries = allEvents;
        List timedEventsList = null;
        if (entries != null) {
            for (Object entry : entries) {
                EventInstanceView event = (EventInstanceView) entry;

                if (event.getBegin() > rangeEndMillis) {
                    continue;
                }

                if (event.getEnd() < rangeStartMillis) {
                    continue;
                }

                if (event.getStartDay() > lastDay) {
                    continue;
                }

                if (event.getEndDay() < firstDay) {
                    continue;
                }

                if (!shouldShowEvent(event)) {
                    continue;
                }

                if (timedEventsList == null) {
                    timedEventsList = new ArrayList();
                }

                timedEventsList.add(event);
            }
        }

        ArrayList result = null;
        if (timedEventsList != null) {
            // Orders by begin time and, for equal begins, by end day descending, so of two events
            // starting together, the one ending on day 5 goes before the one ending on day 3. draw
            // places band events in this order, so among equal starts the longer ones claim rows
            // first.
            java.util.Comparator cmp = java.util.Comparator.comparingLong(e -> ((EventInstanceView) e).getBegin());
            result = new ArrayList(CollectionsKt.sortedWith(timedEventsList, cmp.thenComparing((a, b) -> Integer.compare(((EventInstanceView) b).getEndDay(), ((EventInstanceView) a).getEndDay()))));
        }
        timedEvents = result;

        spanningEvents = null;
        Iterable allEvents2 = allEvents;
        if (allEvents2 != null) {
            for (Object entry : allEvents2) {
                EventInstanceView event = (EventInstanceView) entry;

                if (event.getStartDay() > lastDay) {
                    continue;
                }

                if (event.getEndDay() < firstDay) {
                    continue;
                }

                if (shouldShowEvent(event)) {
                    continue;
                }

                List list = spanningEvents;
                if (list == null) {
                    list = new ArrayList();
                }

                list.add(event);
                spanningEvents = list;
            }
        }

        EventLayoutEngine ds = getDayState();
        ds.layoutEvents(spanningEvents);
    }

    /**
     * Fills the block, optionally outlines it, and draws its title. layout.left and layout.right
     * are set from the final rect first, because later blocks read a precedent's left and right
     * when placing themselves. isLastBlock stretches the bottom to the grid bottom. hasIcon, which
     * drawTimedEvent passes as hasLeftNeighbor, allows the outline only when overlapsPrecedent
     * also holds.
     */
    public final void drawEventBlock(Canvas canvas, EventLayoutNode layout, RectF rect, EventInstanceView event, int color, int offset, boolean isLastBlock, boolean hasIcon) {
        layout.left = (int) rect.left;
        layout.right = (int) rect.right;

        rect.width();

        if (isLastBlock) {
            rect.bottom = height - getBottomInset();
        }

        eventFillPaint.setColor(color);

        // Attendee status 2 or 3 draws only the outline at strokeWidth, and every other status
        // fills. draw applies the same rule to band events.
        int status = event.getAttendeeStatus();
        if (status != 0) {
            if (status != 1) {
                if (status != 2 && status != 3) {
                    if (status != 4) {
                        eventFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    } else {
                        eventFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    }
                } else {
                    eventFillPaint.setStyle(Paint.Style.STROKE);
                    eventFillPaint.setStrokeWidth(strokeWidth);
                }
            } else {
                eventFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
        } else {
            eventFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, eventFillPaint);

        if (hasIcon && layout.overlapsPrecedent()) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, outlinePaint);
        }

        // The text box is narrowed on the right by eventPadding for line wrapping. Its right side
        // goes back to rect.right before drawing, because drawLayoutClipped applies its own
        // padding in LTR.
        Rect textBounds = new Rect();
        textBounds.left = (int) rect.left;
        textBounds.right = (int) rect.right - eventPadding;
        textBounds.top = (int) rect.top;
        textBounds.bottom = (int) rect.bottom;

        // The text color is eventTextColor unless it holds the Integer.MIN_VALUE unset marker, in
        // which case it is -1. With adjustEventTextColor, a fixed alternative replaces it when
        // isCompatible returns true for the fill and text pair. Past events use 0x77000000,
        // applied last so it overrides both.
        int textColor;
        int customTextColor = settings.eventTextColor;
        if (customTextColor != Integer.MIN_VALUE) {
            textColor = customTextColor;
        } else {
            textColor = -1;
        }

        if (settings.adjustEventTextColor) {
            EventColors ec = EventColors.INSTANCE;
            if (EventColors.isCompatible(eventFillPaint.getColor(), textColor)) {
                textColor = -14804202;
            }
        }

        if (isPast(event)) {
            textColor = 0x7700_0000;
        }

        eventTextPaint.setColor(textColor);

        // The title layout is cached by offset, the event's position in spanningEvents. The result
        // is null when that index is out of range or the box has a negative width, and then no
        // text is drawn.
        StaticLayout[] layouts = timedLayouts;
        StaticLayout sl = getOrCreateLayout(
                layouts,
                offset,
                event,
                eventTextPaint,
                textBounds,
                false);

        if (sl == null) {
            return;
        }

        // Sums each line's descent minus ascent until the next line would overflow the box height.
        // The LayoutInfo copies made at that point and after the loop carry the outcome, and the
        // lineCount read back from them decides how many lines count toward drawHeight.
        LayoutInfo ellipsizeFallback = new LayoutInfo();
        int lineCount = sl.getLineCount();
        int maxHeight = textBounds.height();
        int accumulatedHeight = 0;
        for (int i = 0; i < lineCount; i++) {
            int lineHeight = sl.getLineDescent(i) - sl.getLineAscent(i);
            int totalHeight = lineHeight + accumulatedHeight;
            if (totalHeight > maxHeight) {
                LayoutInfo a = LayoutInfo.copy(ellipsizeFallback, false, accumulatedHeight, 0, 13);
                LayoutInfo b;
                if (i <= 1) {
                    b = LayoutInfo.copy(a, true, 0, 1, 10);
                } else {
                    b = LayoutInfo.copy(a, false, 0, i, 10);
                }
                ellipsizeFallback = LayoutInfo.copy(b, false, 0, 0, 7);
                break;
            }
            accumulatedHeight = totalHeight;
        }

        if (!ellipsizeFallback.clipBottom) {
            boolean useFullLines = lineCount <= 1;
            ellipsizeFallback = LayoutInfo.copy(ellipsizeFallback, useFullLines, 0, lineCount, 10);
        }
        ellipsizeFallback = LayoutInfo.copy(ellipsizeFallback, false, accumulatedHeight, 0, 13);

        if (ellipsizeFallback.bottom > textBounds.height()) {
            ellipsizeFallback = LayoutInfo.copy(ellipsizeFallback, false, 0, 0, 11);
        }

        int lineCountFinal = ellipsizeFallback.lineCount;

        // Recomputes the height of the chosen lines. If that height exceeds the box, no text is
        // drawn at all rather than a partial line.
        int drawHeight = 0;
        int idx = 0;
        for (; idx < lineCountFinal; idx++) {
            drawHeight += sl.getLineDescent(idx) - sl.getLineAscent(idx);
        }

        if (drawHeight > textBounds.height()) {
            return;
        }

        textBounds.right = (int) rect.right;
        drawLayoutClipped(sl, textBounds, drawHeight, canvas, false);
    }

    /**
     * Positions one event's block in one day column and draws it. The top is gridTop plus the
     * hours after getStartHour (floored at 0) times getHourHeight, and the height is the duration
     * minus any part before the start hour. Horizontally the engine's node decides: a fixed
     * sub-column in multi-column mode, otherwise space shared with its precedent or split among
     * its peers, mirrored for RTL.
     */
    public final void drawTimedEvent(Canvas canvas, int dayIndex, float startHour, float durationHours, EventInstanceView event, boolean reachedBottom, int layoutIndex) {
        if (startHour >= getEndHour()) {
            return;
        }

        float durationHoursClipped = 0.0f;
        // Worked case: with visible hours 8 to 18 and an event starting at 6.5 and lasting 2.5
        // hours, durationHoursClipped is -1.5. The block then starts at the grid top and is 1 hour
        // tall.
        if (startHour < getStartHour()) {
            float endHour = startHour + durationHours;
            if (endHour < getStartHour()) {
                return;
            }

            // negative offset of the part that lies before the first visible hour
            durationHoursClipped = startHour - getStartHour();
        }

        // col is the zero-based column index. Days outside the window draw nothing.
        int col = dayIndex - firstDay;
        if (dayIndex > lastDay || col < 0) {
            return;
        }

        if (isRtl) {
            // A missing node means the engine did not lay this event out for that day, so nothing
            // is drawn.
            EventLayoutNode layout = getDayState().findBlock(dayIndex, event);
            if (layout == null) {
                return;
            }

            EventLayoutNode previous = layout.precedent;
            boolean hasLeftNeighbor = previous != null;
            List overlaps = layout.peers;
            // Pair mode needs resolvePair to accept the peer list and exactly two peers; otherwise
            // the peers split the width equally. maxSlots stays 0 without peers, and it is used as
            // a divisor only inside the peer branch.
            boolean useSingleRect = EventLayoutEngine.resolvePair(overlaps);
            boolean hasOverlaps = layout.hasPeers();
            int maxSlots = 0;
            if (hasOverlaps) {
                maxSlots = overlaps.size();
            }

            int lastDayIndex = settings.daysPerPage - 1;
            boolean isRightMost = col == lastDayIndex;
            int colorInt = getEventColor(event);

            RectF iconRect = new RectF();
            int blockHeight = getHourHeight();

            // The top clamps to the grid top when the event starts before the first visible hour.
            // The bottom adds the truncated pixel height of the clipped duration. Both values are
            // stored on the node.
            float hoursVal = startHour - getStartHour();
            float f1 = hoursVal < 0.0f ? 0.0f : hoursVal;

            float gridTop = getGridTop();
            float hourHeightF = blockHeight;
            float topY = f1 * hourHeightF + gridTop;
            iconRect.top = topY;

            float bottomY = (int) ((durationHours + durationHoursClipped) * hourHeightF) + topY;
            iconRect.bottom = bottomY;

            layout.top = (int) topY;
            layout.bottom = (int) bottomY;

            int gap2 = gridGap * 2;

            // Single-column engine mode. minLeft is the column's left edge plus the corner radius,
            // or the left margin plus the radius for the last column. colRight is the column's
            // right edge, and a block with neither precedent nor peers spans minLeft to colRight.
            if (!getDayState().isMultiColumn()) {
                SplitLayout columns = layoutHelper;
                int minLeft = columns.getDayEnd(col) + (int) cornerRadius;
                if (isRightMost) {
                    int margin = getLeftMargin();
                    minLeft = (int) cornerRadius + margin;
                }
                int colRight = layoutHelper.getDayOffset(col);

                // Without peers, a block with a precedent shares the precedent's extent. When the
                // precedent is narrower than getTextScale of a column (10% at 7 days),
                // layoutInRange may supply a new range. Otherwise the block ends at the
                // precedent's right edge and starts at minLeft, or at the precedent's left when
                // hasNeighborBeyond(prevRight, false) is true.
                if (!hasOverlaps) {
                    if (hasLeftNeighbor) {
                        int prevRight = previous.right - contentInset;
                        int prevLeft = previous.left;
                        float columnWidth = getColumnWidth();
                        if (prevRight - prevLeft < (int) (getTextScale() * columnWidth)) {
                            if (layout.layoutInRange(minLeft, colRight, prevLeft, prevRight, gap2, maxSlots)) {
                                iconRect.left = layout.rangeStart;
                                iconRect.right = layout.rangeEnd;
                            } else {
                                layout.right = prevRight;
                                iconRect.left = !layout.hasNeighborBeyond(prevRight, false) ? minLeft : prevLeft;
                                iconRect.right = prevRight;
                            }
                        } else {
                            layout.right = prevRight;
                            iconRect.left = !layout.hasNeighborBeyond(prevRight, false) ? minLeft : prevLeft;
                            iconRect.right = prevRight;
                        }
                    } else {
                        iconRect.right = colRight;
                        iconRect.left = minLeft;
                    }
                } else {
                    // With peers, the available width comes from the head peer's precedent: from
                    // its right edge minus contentInset back to the smaller of its left and
                    // findLeftEdge's result. Without such a precedent, the whole column is
                    // available. slotWidth is the available width times getPeerShare in pair mode,
                    // else an equal split; 120 px over 3 peers with gap2 2 gives (120 - 4) / 3 =
                    // 38.
                    boolean pair = useSingleRect && maxSlots == 2;
                    EventLayoutNode head = layout.getPrimaryPeer();
                    float ratio = layout.getPeerShare(useSingleRect);
                    int available;
                    int rightEdge;
                    if (head.hasPrecedent()) {
                        EventLayoutNode headPrevious = head.precedent;
                        rightEdge = headPrevious.right - contentInset;
                        EventLayoutNode headPrevious2 = head.precedent;
                        int prevLeft = headPrevious2.left;
                        int start = EventLayoutNode.findLeftEdge(head, prevLeft, gap2, minLeft);
                        available = rightEdge - (start < prevLeft ? start : prevLeft);
                    } else {
                        available = colRight - minLeft;
                        rightEdge = colRight;
                    }

                    int slotWidth;
                    if (pair) {
                        slotWidth = (int) (available * ratio);
                    } else {
                        slotWidth = (available - (maxSlots - 1) * gap2) / maxSlots;
                    }
                    int slotLeft = rightEdge - slotWidth;
                    // When an equal share falls below minWidth (column width times getTextScale),
                    // layoutInRange may give the head a wider range before the widths are
                    // recomputed from it.
                    int perSlot = available / maxSlots;
                    int minWidth = (int) (getColumnWidth() * getTextScale());
                    if (perSlot < minWidth) {
                        if (head.layoutInRange(minLeft, colRight, slotLeft, rightEdge, gap2, maxSlots)) {
                            rightEdge = head.rangeEnd;
                            available = rightEdge - head.rangeStart - gap2;
                        }
                        int ratioWidth = (int) (available * ratio);
                        int ratioLeft = rightEdge - ratioWidth;
                        // Placement runs right to left. The first peer ends at rightEdge, a pair's
                        // second member sits gap2 to its left, and other peers step left by their
                        // width plus gap2 per peerIndex. The last peer stretches to minLeft when
                        // hasNeighborBeyond is false.
                        if (layout.isFirstPeer()) {
                            iconRect.right = rightEdge;
                            iconRect.left = ratioLeft;
                        } else if (pair) {
                            iconRect.left = (iconRect.right = ratioLeft - gap2) - ratioWidth;
                        } else {
                            int equalWidth = (available - (maxSlots - 1) * gap2) / maxSlots;
                            iconRect.right = rightEdge - gap2 - (equalWidth + gap2) * layout.peerIndex;
                            if (layout.isLastPeer() && !layout.hasNeighborBeyond((int) iconRect.right, false)) {
                                iconRect.left = minLeft;
                            } else {
                                iconRect.left = iconRect.right - equalWidth;
                            }
                        }
                    } else if (layout.isFirstPeer()) {
                        iconRect.left = (iconRect.right = rightEdge) - slotWidth;
                    } else if (pair) {
                        // In pair mode, the second member gets what the first leaves, minus gap2.
                        // If that remainder is below minWidth, layoutInRange may relocate it;
                        // failing that, it takes the same slot as the first member.
                        int remaining = available - slotWidth - gap2;
                        if (remaining < minWidth) {
                            int pairRight = slotLeft - gap2;
                            if (layout.layoutInRange(minLeft, colRight, pairRight - remaining, pairRight, gap2, maxSlots)) {
                                iconRect.left = layout.rangeStart;
                                iconRect.right = layout.rangeEnd;
                            } else {
                                iconRect.right = rightEdge;
                                iconRect.left = slotLeft;
                            }
                        } else {
                            iconRect.left = (iconRect.right = slotLeft - gap2) - remaining;
                        }
                    } else {
                        // Equal split without crowding. The node's left and right are stored here,
                        // before the last-peer check decides whether to stretch to minLeft.
                        int equalWidth = (available - (maxSlots - 1) * gap2) / maxSlots;
                        int slotRight = (int) (iconRect.right = rightEdge - (equalWidth + gap2) * layout.peerIndex);
                        layout.left = (int) (iconRect.left = slotRight - equalWidth);
                        layout.right = slotRight;
                        if (layout.isLastPeer() && !layout.hasNeighborBeyond((int) iconRect.left, false)) {
                            iconRect.left = minLeft;
                        } else {
                            iconRect.left = iconRect.right - equalWidth;
                        }
                    }
                }

                // The final clamp keeps the block inside minLeft and colRight, whichever branch
                // produced it.
                float left = iconRect.left;
                float minLeftF = minLeft;
                iconRect.left = left < minLeftF ? minLeftF : left;
                iconRect.right = RangesKt.coerceIn(iconRect.right, minLeftF, colRight);
                drawEventBlock(canvas, layout, iconRect, event, colorInt, layoutIndex, reachedBottom, hasLeftNeighbor);
                return;
            }

            // Multi-column engine mode. A ConflictBlock's endHour serves as the sub-column count
            // and startHour as its index, counted leftward from the column's right edge. Column
            // width 140, radius 8, three sub-columns and gap2 2 give (132 - 4) / 3 = 42, so index
            // 1 ends 44 px left of the edge. Other node types draw nothing here.
            ConflictBlock rtlLayout = layout instanceof ConflictBlock ? (ConflictBlock) layout : null;
            if (rtlLayout != null) {
                int v = rtlLayout.endHour;
                int slotWidthRtl = (getColumnWidth() - (int) cornerRadius - (v - 1) * gap2) / v;
                iconRect.left = (iconRect.right = layoutHelper.getDayOffset(col) - (gap2 + slotWidthRtl) * rtlLayout.startHour) - slotWidthRtl;
                drawEventBlock(canvas, layout, iconRect, event, colorInt, layoutIndex, reachedBottom, hasLeftNeighbor);
            }
            return;
        }

        // LTR branch
        EventLayoutNode ltrLayout = getDayState().findBlock(dayIndex, event);
        if (ltrLayout != null) {
            EventLayoutNode previous = ltrLayout.precedent;
            boolean hasLeftNeighbor = previous != null;
            List overlaps = ltrLayout.peers;
            boolean useSingleRect2 = EventLayoutEngine.resolvePair(overlaps);
            boolean hasOverlaps = ltrLayout.hasPeers();
            int maxSlots2 = 0;
            if (hasOverlaps) {
                maxSlots2 = overlaps.size();
            }
            boolean isRightMost2 = col + 1 >= settings.daysPerPage;
            int colorInt2 = getEventColor(event);

            RectF iconRect2 = new RectF();
            int blockLeft2 = 0;
            if (hasLeftNeighbor) {
                blockLeft2 = previous.left + contentInset;
            }

            int colLeft2 = layoutHelper.getDayEnd(col);
            int colEdge;
            if (isRightMost2) {
                colEdge = width - getLeftMargin();
            } else {
                colEdge = layoutHelper.getDayOffset(col);
            }
            int colRight = colEdge - (int) cornerRadius;

            int hoursVal = getHourHeight();

            float hoursVal2 = startHour - getStartHour();
            float f1 = hoursVal2 < 0.0f ? 0.0f : hoursVal2;

            float gridTop = getGridTop();
            float hourHeightF = hoursVal;
            float topY = f1 * hourHeightF + gridTop;
            iconRect2.top = topY;

            float bottomY = (int) ((durationHours + durationHoursClipped) * hourHeightF) + topY;
            iconRect2.bottom = bottomY;

            ltrLayout.top = (int) topY;
            ltrLayout.bottom = (int) bottomY;

            if (!hasLeftNeighbor) {
                blockLeft2 += colLeft2;
            }

            int gap2 = gridGap * 2;

            if (getDayState().isMultiColumn()) {
                // Sub-column i of n starts i times (slot + gap2) to the right of the column's left
                // edge. The slot width is (column width - radius - (n - 1) * gap2) / n.
                ConflictBlock ltrFixed = ltrLayout instanceof ConflictBlock ? (ConflictBlock) ltrLayout : null;
                if (ltrFixed == null) {
                    return;
                }

                int usableWidth = getColumnWidth() - (int) cornerRadius;
                int columnCount = ltrFixed.endHour;
                iconRect2.left = ((usableWidth - (columnCount - 1) * gap2) / columnCount + gap2) * ltrFixed.startHour + colLeft2;
                iconRect2.right = iconRect2.left + (usableWidth - (columnCount - 1) * gap2) / columnCount;
            } else if (!hasOverlaps) {
                // When sharing with a precedent, a narrow precedent may be re-ranged by
                // layoutInRange. Otherwise the block starts at the precedent's left plus
                // contentInset and runs to colRight, or stops at the precedent's right when
                // hasNeighborBeyond(prevLeft, true) is true.
                if (hasLeftNeighbor) {
                    int prevLeft = previous.left + contentInset;
                    int prevRight = previous.right;
                    float columnWidth = getColumnWidth();
                    if (prevRight - prevLeft < (int) (getTextScale() * columnWidth)) {
                        if (ltrLayout.layoutInRange(colLeft2, colRight, prevLeft, prevRight, gap2, maxSlots2)) {
                            iconRect2.left = ltrLayout.rangeStart;
                            iconRect2.right = ltrLayout.rangeEnd;
                        } else {
                            iconRect2.left = prevLeft;
                            iconRect2.right = !ltrLayout.hasNeighborBeyond(prevLeft, true) ? colRight : prevRight;
                        }
                    } else {
                        iconRect2.left = prevLeft;
                        iconRect2.right = !ltrLayout.hasNeighborBeyond(prevLeft, true) ? colRight : prevRight;
                    }
                } else {
                    iconRect2.left = blockLeft2;
                    iconRect2.right = colRight;
                }
            } else {
                boolean useSingleRect3 = useSingleRect2 && maxSlots2 == 2;
                EventLayoutNode head = ltrLayout.getPrimaryPeer();
                float ratio = ltrLayout.getPeerShare(useSingleRect2);
                int histLeft;
                int availWidth;
                // The head's available width ends at the left edge (minus gap2) of the follower
                // that findNextStart returns for the precedent's right minus gap2, or at colRight
                // when there is none. It is then capped at colRight minus histLeft.
                if (head.hasPrecedent()) {
                    EventLayoutNode headPrevious = head.precedent;
                    histLeft = headPrevious.left + contentInset;
                    EventLayoutNode headPrevious2 = head.precedent;
                    int limit = headPrevious2.right - gap2;
                    ArrayList followers = head.followers == null ? new ArrayList() : new ArrayList(head.followers);
                    EventLayoutNode next;
                    if (followers.isEmpty()) {
                        next = null;
                    } else {
                        next = EventLayoutNode.findNextStart(limit, followers);
                    }
                    availWidth = (next == null ? colRight : next.left - gap2) - histLeft;
                } else {
                    availWidth = colRight - blockLeft2;
                    histLeft = blockLeft2;
                }
                int maxWidth = colRight - histLeft;
                if (availWidth > maxWidth) {
                    availWidth = maxWidth;
                }

                int checkWidth;
                if (useSingleRect3) {
                    checkWidth = (int) (availWidth * ratio);
                } else {
                    checkWidth = (availWidth - (maxSlots2 - 1) * gap2) / maxSlots2;
                }
                int slotRight = histLeft + checkWidth;
                int perSlot = availWidth / maxSlots2;
                int minWidth = (int) (getColumnWidth() * getTextScale());
                // Same crowding check as in RTL. Peers then step right from histLeft, plus gap2 in
                // this branch, and the last peer stretches to colRight when hasNeighborBeyond is
                // false.
                if (perSlot < minWidth) {
                    if (head.layoutInRange(colLeft2, colRight, histLeft, slotRight, gap2, maxSlots2)) {
                        histLeft = head.rangeStart;
                        availWidth = head.rangeEnd - gap2 - histLeft;
                    }
                    int ratioWidth = (int) (availWidth * ratio);
                    int ratioRight = histLeft + ratioWidth;
                    if (ltrLayout.isFirstPeer()) {
                        iconRect2.left = histLeft;
                        iconRect2.right = ratioRight;
                    } else if (useSingleRect3) {
                        iconRect2.right = (iconRect2.left = ratioRight + gap2) + ratioWidth;
                    } else {
                        int equalWidth = (availWidth - (maxSlots2 - 1) * gap2) / maxSlots2;
                        iconRect2.left = (equalWidth + gap2) * ltrLayout.peerIndex + (histLeft + gap2);
                        if (ltrLayout.isLastPeer() && !ltrLayout.hasNeighborBeyond((int) iconRect2.left, true)) {
                            iconRect2.right = colRight;
                        } else {
                            iconRect2.right = iconRect2.left + equalWidth;
                        }
                    }
                } else if (ltrLayout.isFirstPeer()) {
                    iconRect2.right = (iconRect2.left = blockLeft2) + checkWidth;
                } else if (useSingleRect3) {
                    int remaining = availWidth - checkWidth - gap2;
                    if (remaining < minWidth) {
                        int pairLeft = blockLeft2 + checkWidth + gap2;
                        if (ltrLayout.layoutInRange(colLeft2, colRight, pairLeft, pairLeft + remaining, gap2, maxSlots2)) {
                            iconRect2.left = ltrLayout.rangeStart;
                            iconRect2.right = ltrLayout.rangeEnd;
                        } else {
                            iconRect2.right = (iconRect2.left = pairLeft) + remaining;
                        }
                    } else {
                        iconRect2.right = (iconRect2.left = blockLeft2 + checkWidth + gap2) + remaining;
                    }
                } else {
                    int equalWidth = (availWidth - (maxSlots2 - 1) * gap2) / maxSlots2;
                    iconRect2.left = (equalWidth + gap2) * ltrLayout.peerIndex + histLeft;
                    if (ltrLayout.isLastPeer() && !ltrLayout.hasNeighborBeyond((int) iconRect2.left, true)) {
                        iconRect2.right = colRight;
                    } else {
                        iconRect2.right = iconRect2.left + equalWidth;
                    }
                }
            }

            // Clamps the block to the column's left edge and colRight before drawing.
            // drawEventBlock then copies the final left and right onto the node.
            float left = iconRect2.left;
            float colLeftF = colLeft2;
            iconRect2.left = left < colLeftF ? colLeftF : left;

            iconRect2.right = RangesKt.coerceIn(iconRect2.right, colLeftF, colRight);

            drawEventBlock(canvas, ltrLayout, iconRect2, event, colorInt2, layoutIndex, reachedBottom, hasLeftNeighbor);
        }
    }

    /**
     * Later steps paint over earlier ones: backgrounds, band events, the day-of-week header, grid
     * lines, blocks, hour labels, and finally the now bar.
     */
    @Override
    public final void draw(Canvas canvas) {
        int[] colorPalette = PaletteColors.colorPaletteC;
        Context ctx = context;

        Configuration config = ctx.getResources().getConfiguration();
        if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            isRtl = true;
        }

        // One-time scaling of the dp-count fields. At a density of exactly 1.0 they are recomputed
        // with dpToPx, with headerGap becoming 3 dp. At other densities each is multiplied and
        // truncated, so at 2.625 contentInset 4 becomes 10 and gridGap 1 becomes 2.
        if (!layoutInitialized) {
            layoutInitialized = true;
            if (getDensity() == 1.0f) {
                minEventWidth = DpConverter.dpToPx(ctx, 15);
                gridGap = DpConverter.dpToPx(ctx, 1);
                headerGap = DpConverter.dpToPx(ctx, 3);
                eventPadding = DpConverter.dpToPx(ctx, 3);
                contentInset = DpConverter.dpToPx(ctx, 4);
                strokeWidth = DpConverter.dpToPx(ctx, 1);
            } else {
                minEventWidth = (int) (minEventWidth * getDensity());
                gridGap = (int) (gridGap * getDensity());
                headerGap = (int) (headerGap * getDensity());
                eventPadding = (int) (eventPadding * getDensity());
                contentInset = (int) (contentInset * getDensity());
                strokeWidth *= getDensity();
            }
        }

        // The event text size is taken in sp, so it follows the system font scale. Changing it
        // changes getAllDayRowHeight and therefore the band height.
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, settings.eventTextSize, ctx.getResources().getDisplayMetrics());

        eventTextPaint.setTextSize(textSizePx);

        cornerRadius = (float) ctx.getResources().getDimensionPixelOffset(com.jalvivex.widgets.presentation.R.dimen.chip_corner_radius);

        Resources res = ctx.getResources();
        isDark = res.getBoolean(com.jalvivex.core.shared.R.bool.dark);

        // The gutter is reset to 32 dp on each draw, and column widths depend on it.
        gutterWidth = DpConverter.dp(32);
        Paint outlinePaint = this.outlinePaint;
        boolean dark = isDark;
        int color;
        if (dark) {
            color = -15262683;
            outlinePaint.setColor(color);
        } else {
            color = -2104593;
            outlinePaint.setColor(color);
        }

        // Counts band events per visible day: an event covering days 0 to 2 plus another on day 1
        // give counts of 1, 2, 1. Counting is skipped when maximumAllDayEventLines is 0, which
        // leaves all counts at zero.
        IndexedSlotTable grid = gridState;
        grid.firstDay = firstDay;
        int[] placedCounts = grid.dayOffsets;
        int[] eventCounts = grid.daySlotsUsed;
        grid.lastDay = lastDay;
        grid.count = settings.maximumAllDayEventLines;
        ArrayList eventList = timedEvents;
        java.util.Arrays.fill(eventCounts, 0);
        if (eventList != null && !eventList.isEmpty() && grid.count != 0) {
            for (Object item : eventList) {
                EventInstanceView event = (EventInstanceView) item;
                if (event.getEndDay() >= grid.firstDay && event.getStartDay() <= grid.lastDay) {
                    int startRange = Math.max(event.getStartDay(), grid.firstDay);
                    int endRange = Math.min(event.getEndDay(), grid.lastDay);
                    if (startRange <= endRange) {
                        int day = startRange;
                        while (true) {
                            eventCounts[day - grid.firstDay]++;
                            if (day == endRange) break;
                            day++;
                        }
                    }
                }
            }
        }

        // The maximum below needs a non-empty array; an empty one throws NoSuchElementException.
        if (eventCounts.length == 0) {
            throw new NoSuchElementException();
        }

        // slotCount is the busiest day's count capped by the configured line limit, so a busiest
        // day of 4 with a limit of 3 gives 3 rows. gridState.reset runs before any row is placed.
        int maxOverlap = eventCounts[0];
        int lastIndex = eventCounts.length - 1;
        if (1 <= lastIndex) {
            int index = 1;
            while (true) {
                int value = eventCounts[index];
                if (maxOverlap < value) {
                    maxOverlap = value;
                }
                if (index == lastIndex) break;
                index++;
            }
        }

        grid.slotCount = Math.min(maxOverlap, grid.count);
        grid.reset();

        Collection collection = timedEvents;
        // The band exists only with band events, a nonzero row count, a nonzero line limit and a
        // nonzero text size. Its row height is one empty line's height at the event text size,
        // capped by the maxRowsLazy value. Without a band, rowHeight is 0 and getGridTop uses its
        // short form.
        if (collection != null && !collection.isEmpty() && grid.slotCount != 0 && settings.maximumAllDayEventLines != 0 && settings.eventTextSize != 0) {
            hasAllDayRow = true;

            int fallback = getAllDayRowHeight();
            int maxRows = ((Number) maxRowsLazy.getValue()).intValue();
            fallback = Math.min(fallback, maxRows);
            rowHeight = fallback;
        } else {
            rowHeight = 0;
            hasAllDayRow = false;
        }

        // layoutHelper is rebuilt here, before the backgrounds, band and blocks read column edges
        // from it. Its offset is the gutter width.
        layoutHelper = new SplitLayout(width, settings.daysPerPage, isRtl);

        SplitLayout holder = layoutHelper;
        SplitLayout columns = holder;
        columns.offset = gutterWidth;
        if (hasHeaderOffset) {
            int columnWidth = columns.length;

            int top = getTopInset();

            // headerColor uses Integer.MIN_VALUE as its unset marker, which falls back to
            // getSecondaryColor.
            Integer customColor = settings.headerColor;
            int resolvedColor;
            if (customColor == Integer.MIN_VALUE) {
                customColor = null;
            }
            if (customColor != null) {
                resolvedColor = customColor.intValue();
            } else {
                resolvedColor = getSecondaryColor();
            }
            int alpha = 255 - settings.alpha;
            boolean isDarkStyle = settings.theme == 0;

            new HeaderBackgroundPainter(isDarkStyle, columnWidth, top, resolvedColor, alpha).draw(canvas);
        }

        Rect tempRect = scratchRect;
        int bgStyle = settings.theme;

        // Theme backgrounds are drawn for theme 0 or below, or when drawBackgroundsOverSkin is on.
        // For theme 0, the content area below the header strip is filled with the secondary color.
        // The gutter is then filled from the grid top with hourBgColor, or with the secondary
        // color when that is unset.
        if (bgStyle <= 0 || settings.drawBackgroundsOverSkin) {
            if (!isRtl) {
                int startX = width - getLeftMargin();

                boolean isDayStyle = bgStyle == 0;
                int alpha = getEventAlpha();

                if (isDayStyle) {
                    tempRect.left = getLeftMargin();
                    int headerTop = getTopPadding();
                    tempRect.top = DpConverter.dp(20) + headerTop;
                    tempRect.right = startX;
                    tempRect.bottom = height - getBottomInset();

                    blockPaint.setColor(EventColors.withAlpha(getSecondaryColor(), alpha));
                    canvas.drawRect(tempRect, blockPaint);
                    tempRect.top = getGridTop();
                    tempRect.right = gutterWidth;

                    int gutterColor = settings.hourBgColor;

                    if (gutterColor == Integer.MIN_VALUE) {
                        gutterColor = getSecondaryColor();
                    }
                    blockPaint.setColor(EventColors.withAlpha(gutterColor, alpha));
                    canvas.drawRect(tempRect, blockPaint);
                }

                // Past days are shaded from the gutter to the left edge of today's column, capped
                // at the content's right edge, so when today is after lastDay the whole grid is
                // shaded. With gutter 84, column 130 and today in column 2, the shade runs from 84
                // to 344. Its top is the grid top with a band, else getTopPaddingFor(theme).
                boolean todayWithinGrid = firstDay <= getTodayJulian();
                if (todayWithinGrid) {
                    int todayOffset = getTodayJulian() - firstDay;
                    int todayLeft = gutterWidth;
                    tempRect.left = todayLeft;

                    int todayRight = getColumnWidth() * todayOffset + todayLeft;
                    if (todayRight > startX) {
                        todayRight = startX;
                    }
                    tempRect.right = todayRight;

                    if (!hasAllDayRow) {
                        tempRect.top = getTopPaddingFor(bgStyle);
                    } else {
                        tempRect.top = getGridTop();
                    }
                    tempRect.bottom = height - getBottomInset();
                    int todayHighlight;
                    // The shade color is getHeaderColor for theme 0, the third palette entry for
                    // themes 1 and 6, and the second entry otherwise.
                    switch (this.settings.theme) {
                        case 0:
                            todayHighlight = getHeaderColor();
                            break;
                        case 1:
                        case 6:
                            todayHighlight = colorPalette[2];
                            break;
                        default:
                            todayHighlight = colorPalette[1];
                            break;
                    }

                    blockPaint.setColor(EventColors.withAlpha(todayHighlight, alpha));
                    canvas.drawRect(tempRect, blockPaint);
                    int todayJulian = getTodayJulian();
                    // Today's own column is shaded only down to the current time: at 14:30 with
                    // start hour 8, the shade covers 6.5 hour heights, cut at the bottom inset.
                    // Nothing is shaded before the start hour.
                    boolean todayInView = firstDay <= todayJulian && todayJulian <= lastDay;

                    if (todayInView) {
                        int nowHour = CalendarUtils.getHour(getTodayCalendar());
                        if (nowHour >= getStartHour()) {
                            // covers the part of today that has already passed
                            float minuteFraction = (float) CalendarUtils.getMinute(getTodayCalendar()) / 60;
                            float elapsedHours = nowHour - getStartHour() + minuteFraction;
                            int pastLeft = tempRect.right;
                            tempRect.left = pastLeft;
                            tempRect.right = getColumnWidth() + pastLeft;
                            if (tempRect.right > startX) {
                                tempRect.right = startX;
                            }
                            tempRect.bottom = tempRect.top + (int) (getHourHeight() * elapsedHours);
                            if (tempRect.bottom > height - getBottomInset()) {
                                tempRect.bottom = height - getBottomInset();
                            }
                            canvas.drawRect(tempRect, blockPaint);
                        }
                    }
                }
            } else {
                // RTL mirror. The theme-0 fill runs from x 0 to width minus the left margin, and
                // the gutter sits at the right. Past days are shaded from the getDayOffset edge of
                // today's column to the gutter, and today's elapsed part spans from getDayEnd to
                // that edge.
                boolean isDayStyle2 = bgStyle == 0;
                int alpha2 = getEventAlpha();

                if (isDayStyle2) {
                    tempRect.left = 0;
                    int headerTop2 = getTopPadding();
                    tempRect.top = DpConverter.dp(20) + headerTop2;
                    tempRect.right = width - getLeftMargin();
                    tempRect.bottom = height - getBottomInset();
                    blockPaint.setColor(EventColors.withAlpha(getSecondaryColor(), alpha2));
                    canvas.drawRect(tempRect, blockPaint);

                    tempRect.left = width - gutterWidth - getLeftMargin();
                    tempRect.top = getGridTop();
                    tempRect.right = width - getLeftMargin();

                    int gutterColor2 = settings.hourBgColor;
                    if (gutterColor2 == Integer.MIN_VALUE) {
                        gutterColor2 = getSecondaryColor();
                    }

                    blockPaint.setColor(EventColors.withAlpha(gutterColor2, alpha2));
                    canvas.drawRect(tempRect, blockPaint);
                }
                boolean todayInView2 = firstDay <= getTodayJulian();
                if (todayInView2) {
                    int todayOffset2 = getTodayJulian() - firstDay;
                    tempRect.left = layoutHelper.getDayOffset(todayOffset2);
                    tempRect.right = width - gutterWidth;

                    if (!hasAllDayRow) {
                        tempRect.top = getTopPaddingFor(bgStyle);
                    } else {
                        tempRect.top = getGridTop();
                    }
                    tempRect.bottom = height - getBottomInset();

                    int todayColor2;

                    switch (settings.theme) {
                        case 0:
                            todayColor2 = getHeaderColor();
                            break;
                        case 1:
                        case 6:
                            todayColor2 = colorPalette[2];
                            break;
                        default:
                            todayColor2 = colorPalette[1];
                            break;
                    }

                    blockPaint.setColor(EventColors.withAlpha(todayColor2, alpha2));
                    canvas.drawRect(tempRect, blockPaint);
                    int todayJulian2 = getTodayJulian();
                    boolean todayInView2b = firstDay <= todayJulian2 && todayJulian2 <= lastDay;

                    if (todayInView2b) {
                        int nowHour2 = CalendarUtils.getHour(getTodayCalendar());
                        if (nowHour2 >= getStartHour()) {
                            // covers the part of today that has already passed
                            float minuteFraction2 = (float) CalendarUtils.getMinute(getTodayCalendar()) / 60;
                            float elapsedHours2 = nowHour2 - getStartHour() + minuteFraction2;
                            tempRect.right = tempRect.left;
                            tempRect.left = layoutHelper.getDayEnd(todayOffset2);
                            tempRect.bottom = tempRect.top + (int) (getHourHeight() * elapsedHours2);

                            if (tempRect.bottom > height - getBottomInset()) {
                                tempRect.bottom = height - getBottomInset();
                            }
                            canvas.drawRect(tempRect, blockPaint);
                        }
                    }
                }
            }
        }

        // Places each band event into rows. An event whose span has no free row (findFreeRow
        // returns -1) is skipped. currentIndex is taken before that check, so allDayLayouts
        // indices still match positions in timedEvents.
        if (hasAllDayRow) {
            ArrayList timedEvents = this.timedEvents;
            if (timedEvents != null) {
                allDayLayouts = new StaticLayout[timedEvents.size()];
                int layoutIndex = 0;
                for (Object item : timedEvents) {
                    int currentIndex = layoutIndex++;
                    EventInstanceView event = (EventInstanceView) item;

                    if (event.getStartDay() <= lastDay && event.getEndDay() >= firstDay) {

                        int startCol = Math.max(event.getStartDay(), firstDay);
                        int endCol = Math.min(event.getEndDay(), lastDay);
                        int spanColumns = endCol - startCol + 1;

                        int freeRow = gridState.findFreeRow(startCol, endCol);
                        if (freeRow == -1) {
                            continue;
                        }

                        int startColumn = startCol - firstDay;
                        int endColumn = endCol - firstDay;

                        int eventColor = getEventColor(event);

                        RectF rect = new RectF();

                        boolean isSameDay;

                        // isSameDay is true when the span reaches the last column in LTR, or
                        // starts at column 0 in RTL; the right edge is then the content edge
                        // rather than a column edge. LTR edges are inset by the corner radius on
                        // the right, RTL edges on the left.
                        if (!isRtl) {
                            isSameDay = startColumn + spanColumns >= settings.daysPerPage;
                        } else {
                            isSameDay = startColumn == 0;
                        }

                        if (!isRtl) {
                            rect.left = layoutHelper.getDayEnd(startColumn);

                            if (isSameDay) {
                                rect.right = width - getLeftMargin() - cornerRadius;
                            } else {
                                rect.right = layoutHelper.getDayOffset(endColumn) - cornerRadius;
                            }
                        } else {
                            if (spanColumns == 1) {
                                rect.left = layoutHelper.getDayEnd(startColumn) + cornerRadius;
                                rect.right = layoutHelper.getDayOffset(startColumn);
                            } else {
                                rect.left = layoutHelper.getDayEnd(endColumn) + cornerRadius;

                                if (isSameDay) {
                                    rect.right = width - gutterWidth - getLeftMargin();
                                } else {
                                    rect.right = layoutHelper.getDayOffset(startColumn);
                                }
                            }
                        }

                        int startRow = event.getStartDay();

                        if (startRow < gridState.firstDay) {
                            startRow = gridState.firstDay;
                        }

                        int endRow = event.getEndDay();

                        if (endRow > gridState.lastDay) {
                            endRow = gridState.lastDay;
                        }

                        // Rows for this event: on each covered day, the remaining rows (slotCount
                        // minus dayExtents, at least 1) are shared among that day's unplaced
                        // events (at least 1). The leftover from that division is added to this
                        // event's share, and bestRows is the smallest result over the days.
                        // slotCount 3 with 2 unplaced events and no rows used gives 3 / 2 = 1 plus
                        // a remainder of 1, so 2 rows.
                        int bestRows = gridState.slotCount;
                        if (startRow <= endRow) {
                            int row = startRow;
                            while (true) {
                                int contentRows = eventCounts[row - gridState.firstDay] - placedCounts[row - gridState.firstDay];

                                if (contentRows < 1) {
                                    contentRows = 1;
                                }

                                int remainingRows = gridState.slotCount - gridState.dayExtents[row - gridState.firstDay];

                                if (remainingRows < 1) {
                                    remainingRows = 1;
                                }

                                if (contentRows != 0) {
                                    int bestRowsScaled = remainingRows / contentRows;

                                    if (bestRowsScaled < 1) {
                                        bestRowsScaled = 1;
                                    }

                                    int remainder = remainingRows - contentRows * bestRowsScaled;
                                    if (remainder < 0) {
                                        remainder = 0;
                                    }

                                    remainingRows = bestRowsScaled + remainder;
                                }

                                bestRows = Math.min(remainingRows, bestRows);
                                if (row == endRow) {
                                    break;
                                }
                                row++;
                            }
                        }

                        // Reserves the rows, then counts the event as placed on each covered day,
                        // so later events see fewer unplaced ones.
                        gridState.occupySlots(freeRow, bestRows, startCol, endCol);

                        int markStart = event.getStartDay();
                        if (markStart < gridState.firstDay) {
                            markStart = gridState.firstDay;
                        }

                        int markEnd = event.getEndDay();
                        if (markEnd > gridState.lastDay) {
                            markEnd = gridState.lastDay;
                        }

                        if (markStart <= markEnd) {
                            int day = markStart;
                            while (true) {
                                int markIndex = day - gridState.firstDay;
                                placedCounts[markIndex]++;
                                if (day == markEnd) break;
                                day++;
                            }
                        }

                        boolean isSingleRow = bestRows == 1;

                        int rowTop = getTopPadding();

                        // Row k starts k times (rowHeight + gridGap) below headerOffset. rowHeight
                        // 40, gap 2, headerOffset 100 and row 1 give a top of 142. The bottom
                        // first spans the full line limit and is shrunk to bestRows once the text
                        // has been measured.
                        int headerOffset = DpConverter.dp(20) + rowTop + headerGap;

                        int rowStep = rowHeight + gridGap;

                        rect.top = freeRow * rowStep + headerOffset;

                        float bottomOffset = rect.top + rowStep * settings.maximumAllDayEventLines - gridGap;
                        rect.bottom = bottomOffset;

                        Rect textBounds = new Rect();
                        textBounds.left = (int) rect.left;

                        int rightOffset = (int) rect.right - eventPadding;
                        textBounds.right = rightOffset;
                        textBounds.top = (int) rect.top;
                        textBounds.bottom = (int) rect.bottom;

                        // bandHoldsOneLine is true when the capped row height times slotCount,
                        // divided by one line's height, equals 1. With 40 px rows and lines, one
                        // slot gives 1 and two give 2. singleLineText makes getOrCreateLayout cut
                        // the title to one line's width.
                        boolean bandHoldsOneLine = Math.min(getAllDayRowHeight(), ((Number) maxRowsLazy.getValue()).intValue())
                                * gridState.slotCount / getAllDayRowHeight() == 1;
                        boolean singleLineText = isSingleRow || bandHoldsOneLine;

                        // A throwaway layout of the full title at the text width tells whether the
                        // title fits on one line; if it does, the event shrinks to one row.
                        StringBuilder builder = new StringBuilder();
                        builder.setLength(0);

                        String title = event.getTitle();

                        if (!TextUtils.isEmpty(title)) {
                            builder.append(event.getTitle());
                        } else {
                            builder.append((String) defaultTitle.getValue());
                        }

                        eventTextPaint.setStrikeThruText(false);

                        int status = event.getAttendeeStatus();

                        if (status == 2) {
                            eventTextPaint.setColor(EventColors.INSTANCE.getColor(event.getColor()));
                            eventTextPaint.setStrikeThruText(true);
                        } else if (status == 3) {
                            eventTextPaint.setColor(EventColors.INSTANCE.getColor(event.getColor()));
                        }

                        String titleString = builder.toString();

                        int contentWidth = textBounds.width();

                        Layout.Alignment alignment;
                        if (!isRtl) {
                            alignment = Layout.Alignment.ALIGN_NORMAL;
                        } else {
                            alignment = Layout.Alignment.ALIGN_OPPOSITE;
                        }

                        StaticLayout titleLayout;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            StaticLayout.Builder builderObj = StaticLayout.Builder.obtain(
                                    titleString, 0,
                                    titleString.length(),
                                    eventTextPaint,
                                    contentWidth
                            );

                            builderObj.setAlignment(alignment);

                            titleLayout = builderObj.build();
                        } else {
                            StaticLayout m = new StaticLayout(
                                    titleString,
                                    eventTextPaint,
                                    contentWidth,
                                    alignment,
                                    1.0f,
                                    0.0f,
                                    true
                            );

                            titleLayout = m;
                        }

                        boolean singleLine = titleLayout.getLineCount() == 1;

                        StaticLayout[] targetLayouts = allDayLayouts;

                        StaticLayout layout = getOrCreateLayout(
                                targetLayouts,
                                currentIndex,
                                event,
                                eventTextPaint,
                                textBounds,
                                singleLineText
                        );

                        StaticLayout safeLayout = layout;

                        // Rows shrink to the title's line count unless the band holds only one
                        // line. Visible lines are then capped by bestRows and by the same
                        // band-capacity figure, and textHeight sums their heights for centering.
                        if (safeLayout != null) {
                            if (singleLine) {
                                bestRows = 1;
                            } else if (!bandHoldsOneLine) {
                                bestRows = Math.min(bestRows, safeLayout.getLineCount());
                            }

                            int maxVisibleLines = safeLayout.getLineCount();
                            if (maxVisibleLines > bestRows) {
                                maxVisibleLines = bestRows;
                            }

                            int support = Math.min(getAllDayRowHeight(), ((Number) maxRowsLazy.getValue()).intValue()) * gridState.slotCount / getAllDayRowHeight();

                            int safeLines;
                            if (maxVisibleLines > support) {
                                safeLines = support;
                            } else {
                                safeLines = maxVisibleLines;
                            }

                            int textHeight = 0;
                            int index = 0;

                            while (index < safeLines) {
                                int usedLines = textHeight;
                                textHeight = usedLines +
                                        safeLayout.getLineDescent(index) -
                                        safeLayout.getLineAscent(index);

                                index++;
                            }

                            // The final bottom covers exactly bestRows rows without the trailing
                            // gap, so 2 rows of 40 with a gap of 2 give 82 px.
                            float bottomAdjusted = rect.top + (rowHeight + gridGap) * bestRows - gridGap;
                            rect.bottom = bottomAdjusted;

                            Paint paint = eventFillPaint;
                            paint.setColor(eventColor);

                            int statusPaint = event.getAttendeeStatus();
                            if (statusPaint != 0 && statusPaint != 1) {
                                if (statusPaint == 2 || statusPaint == 3) {
                                    paint.setStyle(Paint.Style.STROKE);
                                    paint.setStrokeWidth(strokeWidth);
                                } else if (statusPaint != 4) {
                                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                                } else {
                                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                                }
                            } else {
                                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                            }

                            float cornerRadiusFloat = cornerRadius;

                            canvas.drawRoundRect(rect, cornerRadiusFloat, cornerRadiusFloat, paint);

                            int bottomInt = (int) rect.bottom;

                            textBounds.bottom = bottomInt;

                            int textColor;
                            int eventTextColor = settings.eventTextColor;
                            if (eventTextColor != Integer.MIN_VALUE) {
                                textColor = eventTextColor;
                            } else {
                                textColor = -1;
                            }

                            if (settings.adjustEventTextColor) {
                                EventColors colors = EventColors.INSTANCE;

                                if (EventColors.isCompatible(paint.getColor(), textColor)) {
                                    textColor = -14804202;
                                }
                            }

                            if (isPast(event)) {
                                textColor = 0x7700_0000;
                            }

                            eventTextPaint.setColor(textColor);

                            // Text is drawn only when its summed height fits the block, and it is
                            // centered vertically.
                            if (textHeight <= textBounds.height()) {

                                textBounds.right = (int) rect.right;

                                drawLayoutClipped(safeLayout, textBounds, textHeight, canvas, true);
                            }
                        }
                    }
                }
            }
        }

        // Header labels start from the range start in timeZoneId. For 7-day pages, the first
        // weekday is firstDayOfWeek unless it holds Integer.MAX_VALUE, in which case today's
        // weekday is used. Other page sizes use the range start's weekday.
        Calendar dayStart = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));

        dayStart.setTimeInMillis(rangeStartMillis);

        int customStartDay = settings.firstDayOfWeek;

        int resolvedStartDay;

        if (settings.daysPerPage == 7 && customStartDay != Integer.MAX_VALUE) {
            resolvedStartDay = customStartDay;
        } else if (settings.daysPerPage == 7) {
            resolvedStartDay = CalendarUtils.getDayOfWeek(getTodayCalendar());
        } else {
            resolvedStartDay = CalendarUtils.getDayOfWeek(dayStart);
        }

        String[] shortDayLabels = new String[settings.daysPerPage];

        for (int i = 0; i < shortDayLabels.length; i++) {
            shortDayLabels[i] = "";
        }

        String[] longDayLabels = new String[settings.daysPerPage];

        for (int i = 0; i < longDayLabels.length; i++) {
            longDayLabels[i] = "";
        }

        String dayOfWeekString = DateUtils.getDayOfWeekString(resolvedStartDay, DateUtils.LENGTH_MEDIUM);

        int style = DateUtils.LENGTH_SHORT;
        // If the short and medium day names are the same, the long label uses the shortest day
        // name instead.
        if (StringsKt.equals(dayOfWeekString, DateUtils.getDayOfWeekString(resolvedStartDay, DateUtils.LENGTH_SHORT), false)) {
            style = DateUtils.LENGTH_SHORTEST;
        }

        // currentDay wraps from Calendar.SATURDAY (7) to SUNDAY (1), so starting on Friday for
        // three days gives 6, 7, 1. dayStart advances in step to supply the date prefix.
        int currentDay = resolvedStartDay;

        int labelCount = settings.daysPerPage;
        for (int i = 0; i < labelCount; i++) {
            String dayLabel = DateUtils.getDayOfWeekString(currentDay, DateUtils.LENGTH_MEDIUM);
            shortDayLabels[i] = dayLabel.toUpperCase(Locale.getDefault());

            String longDayLabel = DateUtils.getDayOfWeekString(currentDay, style);
            longDayLabels[i] = longDayLabel.toUpperCase(Locale.getDefault());

            if (settings.showDates) {
                HashMap labelCache = CalendarUtils.cache;
                // The calendar advances one day per label.
                String prefix = dayStart.get(Calendar.DAY_OF_MONTH) + " ";
                shortDayLabels[i] = prefix + shortDayLabels[i];
                longDayLabels[i] = prefix + longDayLabels[i];
            }

            if (currentDay == Calendar.SATURDAY) {
                currentDay = Calendar.SUNDAY;
            } else {
                currentDay += 1;
            }
            CalendarUtils.addDay(dayStart);
        }

        boolean isTodaysTodayVisible;

        // The header's today highlight needs both the setting and today inside the window.
        if (settings.highlightTodayDayOfWeek) {
            int todayJulian3 = getTodayJulian();
            boolean todayInRange = firstDay <= todayJulian3 && todayJulian3 <= lastDay;
            isTodaysTodayVisible = todayInRange;
        } else {
            isTodaysTodayVisible = false;
        }

        int headerStyle = settings.theme;
        boolean isDayStripStyle = headerStyle == 0;
        int resolvedHeaderColor = settings.dayOfWeekTextColor;
        int headerScheme = settings.scheme;

        // The header text color is the configured one unless unset. Theme 0 with scheme 0 uses the
        // theme's text color, and theme 0 with another scheme uses that scheme's palette D entry.
        // Other themes use one of two fixed colors: one for themes 1, 2, 4 and 5, the other for
        // the rest.
        if (resolvedHeaderColor == Integer.MIN_VALUE) {
            if (headerStyle == 0 && headerScheme == 0) {
                resolvedHeaderColor = getThemeOrDefault().getTextColor();
            } else if (headerStyle != 0) {
                resolvedHeaderColor = headerStyle != 1 && headerStyle != 2 && headerStyle != 4 && headerStyle != 5 ? -15000799 : -1777175;
            } else {
                resolvedHeaderColor = PaletteColors.colorPaletteD[headerScheme];
            }
        }

        // The header background falls back to getSecondaryColor only for theme 0 with no color
        // set; otherwise dayOfWeekBgColor is passed as stored.
        int dayHeaderColor = settings.theme == 0 && settings.dayOfWeekBgColor == Integer.MIN_VALUE ? getSecondaryColor() : settings.dayOfWeekBgColor;

        int transparency = settings.alpha;
        // The header's today color is todayDayOfWeekColor, else the theme accent. The now bar
        // reads the same setting but falls back to the theme's now-line color instead.
        int nowLineColor = settings.todayDayOfWeekColor;
        if (nowLineColor == Integer.MIN_VALUE) {
            nowLineColor = getThemeOrDefault().getAccentColor();
        }

        SplitLayout headerHolder = layoutHelper;
        int margin = defaultMargin();
        int topInset = getTopInset();
        DayOfWeekDrawingSettings calendarSettings = new DayOfWeekDrawingSettings(
                isDayStripStyle,
                resolvedStartDay,
                1,
                0,
                resolvedHeaderColor,
                dayHeaderColor,
                transparency,
                nowLineColor,
                true,
                true,
                shortDayLabels,
                longDayLabels,
                headerHolder,
                topInset,
                margin,
                timeZoneId,
                isTodaysTodayVisible
        );
        new DayOfWeekHeaderPainter(ctx, calendarSettings).draw(canvas);

        // One hour line per visible hour, every hourHeight pixels from the grid top, running from
        // the left margin to width minus it. For themes above 0 other than 3 without a band, the
        // line at the grid top is skipped, so 10 hours draw 9 lines. A zero-hour range draws no
        // lines.
        int totalHours = getEndHour() - getStartHour();

        if (totalHours != 0) {
            int gridTop = getGridTop();
            int hourHeight = getAvailableHeight() / totalHours;
            int columnStep = getColumnWidth();

            int lineStyle = settings.theme;
            int currentSeparator;
            int separatorTop;
            if (lineStyle > 0 && lineStyle != 3 && !hasAllDayRow) {
                separatorTop = gridTop + hourHeight;
                currentSeparator = 1;
            } else {
                separatorTop = gridTop;
                currentSeparator = 0;
            }

            // The line color is the configured one unless unset. Theme 0 with scheme 0 uses the
            // theme line color, theme 0 with other schemes uses palette E, themes 1 and 6 use one
            // fixed color, and the rest use another.
            int lineColor = settings.lineColor;
            int lineScheme = settings.scheme;
            if (lineColor == Integer.MIN_VALUE) {
                if (lineStyle == 0 && lineScheme == 0) {
                    lineColor = getThemeOrDefault().getLineColor();
                } else if (lineStyle != 0) {
                    if (lineStyle != 1 && lineStyle != 6) {
                        lineColor = -15000799;
                    } else {
                        lineColor = -1777175;
                    }
                } else {
                    lineColor = PaletteColors.colorPaletteE[lineScheme];
                }
            }

            gridLinePaint.setColor(lineColor);
            while (currentSeparator < totalHours) {
                float startXFloat = getLeftMargin();
                float yFloat = separatorTop;
                float endXFloat = width - getLeftMargin();
                canvas.drawLine(startXFloat, yFloat, endXFloat, yFloat, gridLinePaint);
                separatorTop += hourHeight;
                currentSeparator += 1;
            }

            // Draws daysPerPage column separators one column width apart, from the grid top to the
            // bottom inset. They start at the gutter edge going right in LTR, or at width minus
            // the gutter going left in RTL.
            if (isRtl) {
                int currentRight = width - gutterWidth;
                for (int column = 0; column < settings.daysPerPage; column++) {
                    float cx = currentRight;
                    canvas.drawLine(cx, gridTop, cx, height - getBottomInset(), gridLinePaint);
                    currentRight -= columnStep;
                }
            } else {
                int currentLeft = gutterWidth;
                for (int column = 0; column < settings.daysPerPage; column++) {
                    float cx = currentLeft;
                    canvas.drawLine(cx, gridTop, cx, height - getBottomInset(), gridLinePaint);
                    currentLeft += columnStep;
                }
            }
        }

        // Each spanning event is drawn once per covered visible day, with its index in
        // spanningEvents as its timedLayouts slot.
        List spanningEvents = this.spanningEvents;
        if (spanningEvents != null) {
            timedLayouts = new StaticLayout[spanningEvents.size()];
            Calendar startCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            Calendar endCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            int index = 0;
            for (Object item : spanningEvents) {
                int currentIndex = index;
                index = currentIndex + 1;
                EventInstanceView event = (EventInstanceView) item;
                // Single-day events take their hours from begin and end in timeZoneId. An end at
                // exactly 00:00 after the begin counts as 24, so 22:00 to midnight spans 2 hours.
                // Events ending at or before the start hour are skipped, and a start at or before
                // it is moved to it. reachedBottom is set when the end reaches getEndHour.
                if (event.getStartDay() == event.getEndDay()) {
                    Calendar dayCal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
                    dayCal.setTimeInMillis(event.getBegin());
                    int eventDay = CalendarUtils.getJulianDay(dayCal);
                    int columnIndex = eventDay - firstDay;
                    if (eventDay > lastDay || columnIndex < 0) {
                        continue;
                    }

                    Calendar endCal2 = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
                    endCal2.setTimeInMillis(event.getEnd());

                    int startHourOfDay = CalendarUtils.getHour(dayCal);
                    int startMinute = CalendarUtils.getMinute(dayCal);
                    int endHourOfDay = CalendarUtils.getHour(endCal2);
                    int endMinute = CalendarUtils.getMinute(endCal2);
                    float endHour2 = endMinute / 60.0f + endHourOfDay;
                    if (event.getEnd() > event.getBegin() && endHourOfDay == 0 && endMinute == 0) {
                        endHour2 = 24.0f;
                    }
                    if (endHour2 <= getStartHour()) {
                        continue;
                    }

                    float startHour2 = startMinute / 60.0f + startHourOfDay;
                    if (startHour2 <= getStartHour()) {
                        dayCal.set(Calendar.HOUR_OF_DAY, getStartHour());
                        dayCal.set(Calendar.MINUTE, 0);
                        dayCal.set(Calendar.SECOND, 0);
                        dayCal.set(Calendar.MILLISECOND, 0);
                        startHour2 = getStartHour();
                    }
                    drawTimedEvent(canvas, eventDay, startHour2, endHour2 - startHour2, event, endHour2 >= getEndHour(), currentIndex);
                } else {
                    // For multi-day events, the first day starts at the begin time, the last day
                    // ends at the end time, and the days between run from 0 to 24. Mon 22:00 to
                    // Wed 01:30 gives Mon 22 to 24, Tue 0 to 24 and Wed 0 to 1.5. The local
                    // lastDay is the event's last day, while this.lastDay bounds the window. Only
                    // whole hours decide the skip test.
                    startCal.setTimeInMillis(event.getBegin());
                    endCal.setTimeInMillis(event.getEnd());
                    int day = event.getStartDay();
                    int lastDay = event.getEndDay();
                    if (day <= lastDay) {
                        while (true) {
                            if (day >= firstDay && day <= this.lastDay) {
                                int startHourDay = day > event.getStartDay() ? 0 : CalendarUtils.getHour(startCal);
                                int startMinuteDay = day > event.getStartDay() ? 0 : CalendarUtils.getMinute(startCal);
                                int endHourDay = day < event.getEndDay() ? 24 : CalendarUtils.getHour(endCal);
                                int endMinuteDay = day < event.getEndDay() ? 0 : CalendarUtils.getMinute(endCal);
                                if (startHourDay < getEndHour() && endHourDay >= getStartHour()) {
                                    float endHourValue = endMinuteDay / 60.0f + endHourDay;
                                    float startHourValue = startMinuteDay / 60.0f + startHourDay;
                                    drawTimedEvent(canvas, day, startHourValue, endHourValue - startHourValue, event, endHourValue >= getEndHour(), currentIndex);
                                }
                            }
                            if (day == lastDay) {
                                break;
                            }
                            day += 1;
                        }
                    }
                }
            }
        }

        drawHourLabels(canvas);

        // The now bar is a 3 dp strip across today's column, placed at the current hour and minute
        // scaled by getHourHeight. At 14:45 with start hour 8, it sits 6.75 hour heights below the
        // grid top.
        int todayJulianNow = getTodayJulian();
        boolean isTodaysTodayVisible2 = firstDay <= todayJulianNow && todayJulianNow <= lastDay;

        if (!isTodaysTodayVisible2) {
            return;
        }

        int nowColumn = getTodayJulian() - firstDay;

        int left = layoutHelper.getDayEnd(nowColumn);

        tempRect.left = left;

        tempRect.right = getColumnWidth() + left;

        // The now bar is drawn only inside the visible hours.
        int todayHour = getTodayCalendar().get(Calendar.HOUR_OF_DAY);

        int startHour2 = getStartHour();

        if (todayHour >= getEndHour() || startHour2 > todayHour) {
            return;
        }

        int outlineColor = settings.todayDayOfWeekColor;

        if (outlineColor == Integer.MIN_VALUE) {
            outlineColor = getThemeOrDefault().getNowLineColor();
        }

        blockPaint.setColor(outlineColor);

        float hoursSinceStart = CalendarUtils.getMinute(getTodayCalendar()) / 60.0f + (todayHour - getStartHour());

        int top = getGridTop();

        tempRect.top = top + (int) (hoursSinceStart * getHourHeight());

        tempRect.bottom = DpConverter.dpToPx(ctx, 3) + tempRect.top;

        canvas.drawRect(tempRect, blockPaint);
    }

    /**
     * Returns the layout cached at offset when its width equals the box width; otherwise it builds
     * one and stores it there, replacing a layout made for another width. It returns null for an
     * index outside the array or a negative width. The paint's strike-through is cleared, and for
     * attendee status 2 or 3 its color (and, for 2, strike-through) is set; that state stays on
     * the paint afterwards.
     */
    public final StaticLayout getOrCreateLayout(
            StaticLayout[] layouts,
            int offset,
            EventInstanceView event,
            TextPaint textPaint,
            Rect rect,
            boolean singleLine
    ) {
        if (offset < 0 || offset >= layouts.length || rect.width() < 0) {
            return null;
        }

        StaticLayout cached = layouts[offset];
        if (cached != null && rect.width() == cached.getWidth()) {
            return cached;
        }

        StringBuilder builder = new StringBuilder();
        builder.setLength(0);

        String title = event.getTitle();
        if (!TextUtils.isEmpty(title)) {
            builder.append(event.getTitle());
        } else {
            builder.append((String) defaultTitle.getValue());
        }

        textPaint.setStrikeThruText(false);

        int status = event.getAttendeeStatus();
        if (status == 2) {
            textPaint.setColor(EventColors.INSTANCE.getColor(event.getColor()));
            textPaint.setStrikeThruText(true);
        } else if (status == 3) {
            textPaint.setColor(EventColors.INSTANCE.getColor(event.getColor()));
        }

        CharSequence content;
        // Single-line mode keeps the longest prefix whose eventTextPaint width fits. Prefix widths
        // of 30, 60, 90 and 120 against a width of 100 keep three characters. Each step measures
        // the whole prefix again, and the cut is a plain prefix with no ellipsis.
        if (singleLine) {
            int maxWidth = rect.width();
            int length = builder.length();

            String textString = builder.toString();

            char[] buffer = textString.toCharArray();

            int charIndex = 0;
            while (true) {
                if (charIndex >= length) {
                    // exit when finished scanning
                    String result = builder.toString();

                    content = result;
                    break;
                }

                // measure width and stop if it exceeds max width
                float measuredWidth = eventTextPaint.measureText(buffer, 0, charIndex + 1);

                if (measuredWidth > maxWidth) {
                    CharSequence truncated = builder.subSequence(0, charIndex);

                    content = truncated;
                    break;
                }

                charIndex += 1;
            }
        } else {
            String fullContent = builder.toString();

            content = fullContent;
        }

        int contentWidth = rect.width();
        Layout.Alignment alignment;
        // RTL uses ALIGN_OPPOSITE, matching the alignment of the band's throwaway title layout.
        if (isRtl) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }

        StaticLayout newLayout;
        // StaticLayout.Builder is used on API 23 and later. Older versions use the constructor
        // with a spacing multiplier of 1, no extra spacing, and padding included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builderObj = StaticLayout.Builder.obtain(
                    content, 0,
                    content.length(),
                    textPaint,
                    contentWidth
            );

            builderObj.setAlignment(alignment);

            newLayout = builderObj.build();
        } else {
            newLayout = new StaticLayout(
                    content,
                    textPaint,
                    contentWidth,
                    alignment,
                    1.0f,
                    0.0f,
                    true
            );
        }

        layouts[offset] = newLayout;
        return newLayout;
    }

    public final EventLayoutEngine getDayState() {
        return (EventLayoutEngine) dayStateLazy.getValue();
    }

    /** The past time's shade: the Secondary background color ("Past time background color") where one is picked. */
    public final int getHeaderColor() {
        WidgetSettings settings = this.settings;
        if (settings.secondaryBgColor != Integer.MIN_VALUE) {
            return settings.secondaryBgColor;
        }
        if (settings.theme == 0 && settings.todayHighlightColor == Integer.MIN_VALUE) {
            int scheme = settings.scheme;
            if (scheme == 0) {
                return getThemeOrDefault().getTodayColor();
            }
            return PaletteColors.colorPaletteC[scheme];
        }
        return settings.todayHighlightColor;
    }

    /**
     * Theme 0 with no primaryBgColor uses the theme background for scheme 0, or palette B by
     * scheme. Otherwise primaryBgColor is returned as stored.
     */
    public final int getSecondaryColor() {
        WidgetSettings settings = this.settings;
        if (settings.theme == 0 && settings.primaryBgColor == Integer.MIN_VALUE) {
            int scheme = settings.scheme;
            if (scheme == 0) {
                return getThemeOrDefault().getBackgroundColor();
            }
            return PaletteColors.colorPaletteB[scheme];
        }
        return settings.primaryBgColor;
    }

    /**
     * Without a band, the grid starts after the 20 dp strip below the top padding. With a band,
     * add headerGap, slotCount rows of rowHeight + gridGap, and one more gridGap. Padding 0, a 50
     * px strip, headerGap 5, 2 rows of 40 and a gap of 2 give 50 + 5 + 84 + 2 = 141.
     */
    public final int getGridTop() {
        if (!hasAllDayRow) {
            int topPadding = getTopPadding();
            return DpConverter.dp(20) + topPadding;
        }
        int topPadding = getTopPadding();
        int rowsTop = DpConverter.dp(20) + topPadding + headerGap;
        int rowStep = rowHeight + gridGap;
        return rowStep * gridState.slotCount + rowsTop + gridGap;
    }

    /**
     * Top of the past-time shade when there is no band: 22 dp for themes 2, 5 and 6, 21 dp for
     * themes 3 and 4, and 20 dp otherwise, each plus the top padding.
     */
    public final int getTopPaddingFor(int style) {
        int topPadding = getTopPadding();
        int offset;
        switch (style) {
            default:
            case 1:
                offset = 20;
                break;
            case 2:
            case 5:
            case 6:
                offset = 22;
                break;
            case 3:
            case 4:
                offset = 21;
                break;
        }
        return DpConverter.dp(offset) + topPadding;
    }

    /**
     * Draws a text layout translated into rect and clipped to heightLimit, but only when
     * heightLimit is positive and rect is at least minEventWidth wide. Both callers pass a limit
     * no taller than the rect, so centering offsets by half the spare height (60 and 40 give 10),
     * and no centering gives 0. rect is overwritten with the local clip box, and the canvas is
     * restored afterwards.
     */
    public final void drawLayoutClipped(StaticLayout layout, Rect rect, int heightLimit, Canvas canvas, boolean centerVertically) {
        boolean shouldDraw;
        if (heightLimit > 0 && rect.width() >= minEventWidth) {
            shouldDraw = true;
        } else {
            shouldDraw = false;
        }
        if (shouldDraw) {
            int clipWidth = rect.right - rect.left;
            canvas.save();
            int verticalOffset;
            if (rect.height() - heightLimit > 0) {
                if (centerVertically) {
                    int heightDelta = rect.height() - heightLimit;
                    verticalOffset = heightDelta / 2;
                } else {
                    verticalOffset = 0;
                }
            } else if (centerVertically) {
                int delta = heightLimit - rect.height();
                verticalOffset = delta / 2;
            } else {
                verticalOffset = 0;
            }

            // LTR shifts right by eventPadding and narrows the clip by the same amount; RTL gets
            // no left shift.
            if (isRtl) {
                canvas.translate(rect.left, verticalOffset + rect.top);
            } else {
                canvas.translate(eventPadding + rect.left, verticalOffset + rect.top);
                clipWidth -= eventPadding;
            }

            rect.left = 0;
            rect.top = 0;
            rect.right = clipWidth;
            rect.bottom = heightLimit;
            canvas.clipRect(rect);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /** The label of an hour (the app's day and week views take it too). */
    public static String hourLabel(boolean use24Hour, int hourValue) {
        if (!use24Hour && hourValue > 12) {
            hourValue -= 12;
        }
        return hourValue < 10 ? "0" + hourValue : String.valueOf(hourValue);
    }

    public final void drawHourLabels(Canvas canvas) {
        // If an hour row is shorter than one label line, no labels are drawn. A zero-hour range
        // draws no labels.
        int hourHeight = getHourHeight();
        if (hourHeight < getTimeLabelHeight()) {
            return;
        }

        // One label per visible hour, starting from getStartHour. The first baseline is one label
        // height below the grid top, and each following one is hourHeight lower.
        int hourCount = getEndHour() - getStartHour();
        String[] hourLabels = new String[hourCount];
        for (int index = 0; index < hourCount; ++index) {
            hourLabels[index] = hourLabel(settings.use24Hour, getStartHour() + index);
        }

        // The label color follows the same fallback order as the hour lines, but uses the theme's
        // text color and palette D.
        int labelColor = settings.hourTextColor;
        int scheme = settings.scheme;
        if (labelColor == Integer.MIN_VALUE) {
            int style = settings.theme;
            if (style == 0 && scheme == 0) {
                labelColor = getThemeOrDefault().getTextColor();
            } else if (style != 0) {
                if (style != 1 && style != 6) {
                    labelColor = -15000799;
                } else {
                    labelColor = -1777175;
                }
            } else {
                labelColor = PaletteColors.colorPaletteD[scheme];
            }
        }

        timeLabelPaint.setColor(labelColor);
        int labelHeight = getTimeLabelHeight();
        int topOffset = getGridTop() + labelHeight;
        for (String label : hourLabels) {
            int xCoordinate;
            // RTL right-aligns labels to width minus the left margin. LTR centers them in the
            // gutter, correcting for bounds.left, and moves a label left by its overflow plus 2 dp
            // if it still overflows the gutter. A 50 px label with bounds.left 2 in an 84 px
            // gutter lands at 15.
            if (isRtl) {
                Rect bounds = new Rect();
                PaletteColors.measureTextBounds(timeLabelPaint, label, bounds);
                xCoordinate = width - getLeftMargin() - bounds.width();
            } else {
                Rect bounds = new Rect();
                PaletteColors.measureTextBounds(timeLabelPaint, label, bounds);
                xCoordinate = (gutterWidth - bounds.width()) / 2 - bounds.left;
                if (bounds.width() + xCoordinate > gutterWidth) {
                    int overflow = bounds.width() + xCoordinate - gutterWidth;
                    xCoordinate -= DpConverter.dp(2) + overflow;
                }
            }
            canvas.drawText(label, xCoordinate, topOffset, timeLabelPaint);
            topOffset += hourHeight;
        }
    }

    /**
     * Height of an empty StaticLayout at column width with the event text paint, which is one
     * line's height at the current text size. It is rebuilt on every call, including several times
     * per band event.
     */
    public final int getAllDayRowHeight() {
        int columnWidth = getColumnWidth();
        TextPaint paint = eventTextPaint;

        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

        Layout tempLayout;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain("", 0, 0, paint, columnWidth);

            builder.setAlignment(alignment);

            StaticLayout built = builder.build();

            tempLayout = built;
        } else {
            tempLayout = new StaticLayout(
                    "",
                    paint,
                    columnWidth,
                    alignment,
                    1.0f,
                    0.0f,
                    true
            );
        }

        return tempLayout.getHeight();
    }

    /**
     * Past events get the color resolved with highlight option 0 and the dark flag true, then its
     * light variant. Other events use eventColorHighlightOption and the current isDark.
     */
    public final int getEventColor(EventInstanceView event) {
        if (isPast(event)) {
            int resolved = EventColors.INSTANCE.resolveColor(0, event.getColor(), true);

            return EventColors.toLightVariant(resolved);
        }

        EventColors colors = EventColors.INSTANCE;
        int viewBg = settings.eventColorHighlightOption;

        boolean isDarkTheme = isDark;

        int resolved = colors.resolveColor(viewBg, event.getColor(), isDarkTheme);

        return resolved;
    }

    public final boolean isPast(EventInstanceView event) {
        return isPast(settings.dimPastEvents, getTodayJulian(), event);
    }

    /** The same rule for a dim-past-events switch and today given (the app's day and week views take it too). */
    public static boolean isPast(boolean dimPastEvents, int todayJulian, EventInstanceView event) {
        if (dimPastEvents) {
            if (event.isAllDay()) {
                return event.getEndDay() < todayJulian;
            }
            return event.getEnd() < System.currentTimeMillis();
        }
        return false;
    }

    /**
     * Same empty-layout measurement as getAllDayRowHeight, but with the fixed-size hour-label
     * paint.
     */
    public final int getTimeLabelHeight() {
        int columnWidth = getColumnWidth();
        TextPaint paint = timeLabelPaint;

        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

        Layout tempLayout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain("", 0, 0, paint, columnWidth);

            builder.setAlignment(alignment);

            StaticLayout built = builder.build();

            tempLayout = built;
        } else {
            tempLayout = new StaticLayout(
                    "",
                    paint,
                    columnWidth,
                    alignment,
                    1.0f,
                    0.0f,
                    true
            );
        }

        return tempLayout.getHeight();
    }

    /**
     * A fraction of column width equal to (daysPerPage - 1) / 120 + 0.05, giving 0.05 for one day
     * and 0.1 for seven. drawTimedEvent uses it as the minimum width before asking layoutInRange
     * for more room.
     */
    public final float getTextScale() {
        return (settings.daysPerPage - 1) * 0.008333334F + 0.05F;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final ColorProvider getThemeOrDefault() {
        ColorProvider theme = themeOverride;

        return theme == null ? defaultTheme : theme;
    }

    public final float getDensity() {
        return ((Number) densityScale.getValue()).floatValue();
    }
}
