package com.jalvivex.vera.calendarplus.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EdgeEffect;
import android.widget.OverScroller;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.calendar.data.EventClipboard;
import app.calendar.dialog.CalendarSettings;
import app.calendar.event.CalendarController;
import app.calendar.event.EventController;
import app.calendar.event.EventModel;
import app.calendar.ui.DayAndWeekViewProvider;
import app.calendar.ui.DayViewGestureListener;
import app.calendar.ui.EventMenuRunnable;
import app.calendar.ui.LongClickListener;
import app.calendar.ui.ScrollRunnable;
import app.calendar2.EventInstance;
import app.calendar2.ConflictBlock;
import app.calendar2.DayViewSettings;
import app.calendar2.EventInstanceView;
import app.drawing.DayEventView;
import app.calendar2.EventLayoutEngine;
import app.calendar2.IndexedSlotTable;
import app.calendar.ui3.DayPagerAdapter;
import app.koin.ColorViewModel;
import app.reminder.PagingViewModel;
import app.theme.EventColors;
import app.theme.ThemeColors;
import dates.CalendarUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * One page of the day / week / N-day view: numDays day columns starting at baseDate, a header
 * with each day's name and date, an all-day row, and a vertically scrolling 24-hour grid.
 * Timed events of a day are placed by EventLayoutEngine in column mode: events that overlap share
 * the day's width side by side (column startHour of endHour columns). All-day events, and timed
 * events that the timed-as-all-day setting names (see isAllDayRowEvent), go into the all-day row,
 * stacked in the rows of an IndexedSlotTable so that events covering the same day never share a row.
 * Touches go through DayViewGestureListener (mode 0): a tap on an event asks the controller to view
 * it (event type 2), a tap selects an empty slot and a second tap on it starts a new event (type 1),
 * a long press on an event opens its action menu (EventMenuRunnable) and on an empty slot hands
 * the slot to the LongClickListener (new event or paste there). Horizontal swipes are left to the
 * pager.
 */
public class DayAndWeekView extends View implements KoinComponent, View.OnLongClickListener {
    private static final long DAY_MILLIS = 86400000L;

    /** One placed event: rect is in grid coordinates (y 0 = midnight) for timed events, in view coordinates for all-day ones. */
    public static final class EventBox {
        public final EventInstanceView event;
        public final int julianDay;
        public final boolean allDay;
        public final RectF rect = new RectF();
        /** Column index and column count inside the day (timed events); row index (all-day events). */
        public int column;
        public int columns;

        EventBox(EventInstanceView event, int julianDay, boolean allDay) {
            this.event = event;
            this.julianDay = julianDay;
            this.allDay = allDay;
        }
    }

    public final CalendarController controller;
    public final int numDays;
    public String timezone;
    /** Midnight of the first shown day. */
    public final Calendar baseDate;
    /** Scratch calendar for the fragment's date comparisons; made on first use. */
    public Calendar scratchCalendar;
    /** Pages of several days compare by day range; a one-day page compares by calendar day. */
    public boolean compareByDay;
    public int firstJulianDay;
    /** The pager adapter that made the page (DayPagerAdapter), and the activity's theme colours. */
    public DayPagerAdapter adapter;
    public ColorViewModel colorProvider;
    /** The activity's paging position, copied to the page when it is bound again. */
    public final PagingViewModel pagingModel;
    public int pageIndex;
    public int pageCount;
    /** A week page shows its week number in the header's corner. */
    public boolean weekPage;
    /** The page the screen opened on: its scroll to a time waits for its first layout. */
    public boolean initialView;
    public Calendar pendingScrollTime;
    /** Midnight of each Julian day laid out (layoutCache), and the shown, shortened title of each placed event (drawCache). */
    public final HashMap<Integer, Long> layoutCache = new HashMap<>();
    public final HashMap<EventBox, CharSequence> drawCache = new HashMap<>();

    /** Shared by every DayAndWeekView (ViewAnimatorListener): the all-day row is expanded, or can collapse. */
    public static boolean expanded;
    public static boolean collapsible;
    public static final Object Companion = new Object();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean paused;
    public final Calendar today;
    public int todayJulianDay;
    /** Moves the current-time line every five minutes (ScrollRunnable mode 1). */
    public final Runnable updateCurrentTime;
    public final Runnable updateRunnable;

    // Vertical scrolling of the hour grid, driven by ScrollRunnable mode 0 during a fling.
    public final OverScroller scroller;
    public boolean scrolling;
    public int viewStartY;
    public int maxViewStartY;
    public int scrollStartY;
    public boolean callEdgeEffectOnAbsorb;
    public final EdgeEffect topEdgeEffect;
    public final EdgeEffect bottomEdgeEffect;
    public float lastVelocity;
    /** Fling steps (ScrollRunnable mode 0), posted by DayViewGestureListener. */
    public final Runnable continueScroll;
    public int overflingDistance;
    public boolean verticalScrollLocked;
    public boolean onFlingCalled;
    /** 0 none, 1 fresh press, 32 (0x20) vertical scroll. */
    public int touchMode;
    public int viewStartX;
    public boolean startingScroll;
    public float startingSpanY;
    public float initialScrollX;
    public float initialScrollY;
    public boolean recalculateCenterHour;
    public float gestureCenterHour;
    public int viewHeight;
    public int firstHour;
    public int firstHourOffset;

    // Sizes in pixels.
    public final float density;
    public int hourHeight;
    /** hourHeight less the hour line: cellHeight + 1 is an hour's height. */
    public int cellHeight;
    public int hourLabelWidth;
    public int dayHeaderHeight;
    public int allDayRowHeight;
    /** Height of the all-day row (allDayRows rows). */
    public int allDayHeight;
    public int allDayRows;
    public int minEventHeight;

    public List<EventInstanceView> events = new ArrayList<>();
    public final ArrayList<EventBox> timedBoxes = new ArrayList<>();
    public final ArrayList<EventBox> allDayBoxes = new ArrayList<>();
    public final EventLayoutEngine layoutEngine = new EventLayoutEngine(null);
    public final IndexedSlotTable allDaySlots = new IndexedSlotTable();
    public boolean needsLayout = true;
    /** The slot picked by the last tap or long press: the all-day row of a day, or an hour of the grid, and its start. */
    public boolean selectionAllday;
    public long selectedTimeInMillis;
    /** Julian day and hour of the selected slot; the event under it, if any. */
    public int selectionDay;
    public int selectionHour;
    public EventModel selectedEvent;
    /** 0 none, 2 selected by a tap, 3 by a long press. */
    public int selectionMode;
    public boolean longPressed;
    /** A tapped event is highlighted (clickedEvent) after clickedEventDelay, unless a scroll cancels it. */
    public EventModel pendingClickedEvent;
    public EventModel clickedEvent;
    public long pendingClickTime;
    public final long clickedEventDelay = 100;
    public final Runnable showClickedEvent;
    /** Ids of the event menu's actions (EventMenuRunnable, EventMenuClickListener); view is 0. */
    public final int editItemId = 1;
    public final int deleteItemId = 2;
    public final int duplicateItemId = 3;
    public final int copyItemId = 4;
    public final int copyToItemId = 5;
    public final int cutItemId = 6;
    public final State state = new State();
    public final Lazy sharedPreferencesLazy;
    public LongClickListener longClickListener;

    // The today highlight fade (TodayAnimatorListener) and the all-day row animation (ViewAnimatorListener).
    public boolean animateToday;
    public int animateTodayAlpha;
    private ObjectAnimator todayAnimator;
    public boolean animationRunning;
    public boolean animationsCancelled;
    public int animationValue;
    public boolean needsRelayout;

    /** Marks that the event menu asked the controller to view an event. */
    public static final class State {
        public boolean viewRequested;
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint eventTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Settings > Day & week view as stored when the page was made; a colour left at Integer.MIN_VALUE keeps the view's own. */
    public final DayViewSettings settings = CalendarSettings.getDayViewSettings();
    /** The month view's settings as stored when the page was made (read once for the two fields below). */
    private final app.calendar2.CalendarSettings monthSettings = CalendarSettings.INSTANCE.getMonthViewSettings();
    /** General > 24-hour format, as the month view's settings read it (their navigationMode field). */
    public final boolean use24Hour = monthSettings.isNavigationMode();
    /** Settings > View > Today highlight color, as the month and year views read it; MIN_VALUE keeps the accent colour. */
    public final int todayHighlightColor = monthSettings.getTodayHighlightColor();
    private final GestureDetector gestureDetector;

    public DayAndWeekView(Context context, CalendarController controller, int numDays, String timezone) {
        super(context);
        this.controller = controller;
        this.numDays = Math.max(1, Math.min(7, numDays));
        this.timezone = timezone;
        this.compareByDay = this.numDays > 1;
        this.baseDate = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        this.today = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        this.todayJulianDay = CalendarUtils.getJulianDay(today);
        this.density = context.getResources().getDisplayMetrics().density;
        this.hourHeight = Math.round(56 * density);
        this.cellHeight = hourHeight - 1;
        this.hourLabelWidth = Math.round(48 * density);
        this.dayHeaderHeight = Math.round(36 * density);
        this.allDayRowHeight = Math.round(22 * density);
        this.minEventHeight = Math.round(18 * density);
        this.scroller = new OverScroller(context);
        this.topEdgeEffect = new EdgeEffect(context);
        this.bottomEdgeEffect = new EdgeEffect(context);
        this.updateCurrentTime = new ScrollRunnable(this, 1);
        this.updateRunnable = updateCurrentTime;
        this.continueScroll = new ScrollRunnable(this, 0);
        this.showClickedEvent = new EventMenuRunnable(this, 0);
        this.sharedPreferencesLazy = LazyKt.lazy(new DayAndWeekViewProvider(this, 0));
        textPaint.setTextSize(12 * density);
        eventTextPaint.setTextSize(TypedValue.applyDimension(settings.useSystemFontScaling ? TypedValue.COMPLEX_UNIT_SP
                : TypedValue.COMPLEX_UNIT_DIP, settings.textSize, context.getResources().getDisplayMetrics()));
        if (settings.primaryBgColor != Integer.MIN_VALUE) {
            setBackgroundColor(settings.primaryBgColor);
        }
        layoutEngine.layoutMode = 1;
        layoutEngine.timeZoneId = timezone;
        gestureDetector = new GestureDetector(context, new DayViewGestureListener(0, this));
        setOnLongClickListener(this);
        this.pagingModel = context instanceof ViewModelStoreOwner
                ? new ViewModelProvider((ViewModelStoreOwner) context).get(PagingViewModel.class) : new PagingViewModel();
        updateTime(System.currentTimeMillis());
    }

    /** A page of a DayPagerAdapter: viewMode days in the adapter's time zone. */
    public DayAndWeekView(Context context, CalendarController controller, DayPagerAdapter adapter, ColorViewModel colorProvider, int viewMode) {
        this(context, controller, viewMode, adapter.getTimezone());
        this.adapter = adapter;
        this.colorProvider = colorProvider;
    }

    public long getTime() {
        return baseDate.getTimeInMillis();
    }

    /** Shows the days from millis on, in the adapter's time zone when the page has one. */
    public void setTime(long millis) {
        if (adapter != null) {
            timezone = adapter.getTimezone();
        }
        updateTime(millis);
    }

    public void setIsRTL(boolean rtl) {
        setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    public void setWeek(boolean week) {
        this.weekPage = week;
    }

    public void setUpEvents(List events) {
        setEvents(events);
    }

    public void setIsInitialView(boolean initialView) {
        this.initialView = initialView;
    }

    /** Scrolls the hour of time to the top; before the page's first layout the scroll waits for it. */
    public void scrollToTime(Calendar time) {
        pendingScrollTime = time;
        if (!initialView && getHeight() > 0) {
            applyPendingScroll();
        }
    }

    private void applyPendingScroll() {
        if (needsLayout) {
            layoutEvents();
        }
        goTo(pendingScrollTime, false, false);
        pendingScrollTime = null;
        initialView = false;
    }

    /** The grid's scroll range for a page of the given height. */
    public void calculateSize(int height) {
        viewHeight = height;
        maxViewStartY = Math.max(0, 24 * hourHeight - (height - getGridTop()));
        viewStartY = Math.min(viewStartY, maxViewStartY);
    }

    /** Lays the events out again once the page has its size. */
    public void refreshView() {
        if (needsLayout && getWidth() > 0) {
            layoutEvents();
        }
    }

    public void redraw() {
        invalidate();
    }

    /** The activity's theme colours once a screen has resolved them, else null. */
    private ThemeColors themeColors() {
        return colorProvider == null ? null : (ThemeColors) colorProvider.colors.getValue();
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /** Shows the days starting with the day of millis (in the view's time zone). */
    public void updateTime(long millis) {
        baseDate.setTimeZone(TimeZone.getTimeZone(timezone));
        baseDate.setTimeInMillis(millis);
        baseDate.set(Calendar.HOUR_OF_DAY, 0);
        baseDate.set(Calendar.MINUTE, 0);
        baseDate.set(Calendar.SECOND, 0);
        baseDate.set(Calendar.MILLISECOND, 0);
        firstJulianDay = CalendarUtils.getJulianDay(baseDate);
        layoutCache.clear();
        needsLayout = true;
        invalidate();
    }

    /** The Julian day after the last shown day. */
    public int getEndJulianDay() {
        return firstJulianDay + numDays;
    }

    /** Replaces the events; only those touching the shown days are kept. */
    public void setEvents(List events) {
        ArrayList<EventInstanceView> kept = new ArrayList<>();
        if (events != null) {
            for (Object o : events) {
                EventInstanceView event = (EventInstanceView) o;
                if (event.getEndDay() >= firstJulianDay && event.getStartDay() < getEndJulianDay()) {
                    kept.add(event);
                }
            }
        }
        this.events = kept;
        needsLayout = true;
        layoutEvents();
        invalidate();
    }

    /** Scrolls so that the hour of time is at the top, and selects its day when the view shows it. */
    public void goTo(Calendar time, boolean animate, boolean keepSelectedDate) {
        int hour = time.get(Calendar.HOUR_OF_DAY);
        int target = Math.max(0, Math.min(maxViewStartY, Math.max(0, hour - 1) * hourHeight));
        if (animate) {
            scrollStartY = viewStartY;
            scroller.startScroll(0, viewStartY, 0, target - viewStartY);
            scrolling = true;
            handler.post(new ScrollRunnable(this, 0));
        } else {
            viewStartY = target;
            computeFirstHour();
        }
        invalidate();
    }

    public void handleOnResume() {
        today.setTimeZone(TimeZone.getTimeZone(timezone));
        today.setTimeInMillis(System.currentTimeMillis());
        todayJulianDay = CalendarUtils.getJulianDay(today);
        needsLayout = true;
        invalidate();
    }

    public void onScrollFinished() {
        scrolling = false;
        computeFirstHour();
    }

    public void computeFirstHour() {
        firstHour = hourHeight > 0 ? viewStartY / hourHeight : 0;
        firstHourOffset = hourHeight > 0 ? viewStartY % hourHeight : 0;
    }

    public int getDayWidth() {
        return Math.max(0, (getWidth() - hourLabelWidth) / numDays);
    }

    public int getGridTop() {
        return dayHeaderHeight + allDayHeight;
    }

    /** Milliseconds of midnight starting a Julian day in the view's time zone. */
    public long dayStartMillis(int julianDay) {
        Long cached = layoutCache.get(julianDay);
        if (cached != null) {
            return cached;
        }
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        CalendarUtils.setDay(day, julianDay, timezone);
        layoutCache.put(julianDay, day.getTimeInMillis());
        return day.getTimeInMillis();
    }

    /**
     * An event goes into the all-day row when it is all-day, or by the timed-as-all-day condition
     * when it lasts a whole day or longer (1) or crosses midnight (2), as the widget's
     * DayEventView.shouldShowEvent places it; 0 keeps timed events timed.
     */
    public boolean isAllDayRowEvent(EventInstanceView event) {
        return DayEventView.shouldShowEvent(settings.timedEventAsAllDayCondition, event);
    }

    /**
     * Places every event: all-day row rows first (their count sets where the grid starts), then
     * the timed events of each day in side-by-side columns. Needs the view's width.
     */
    public void layoutEvents() {
        timedBoxes.clear();
        allDayBoxes.clear();
        drawCache.clear();
        int lastDay = getEndJulianDay() - 1;
        ArrayList<EventInstanceView> timed = new ArrayList<>();
        ArrayList<EventInstanceView> allDay = new ArrayList<>();
        for (EventInstanceView event : events) {
            (isAllDayRowEvent(event) ? allDay : timed).add(event);
        }
        int dayWidth = getDayWidth();

        // All-day row: longer events first, then by start, each in the lowest row free on all its days.
        Collections.sort(allDay, (a, b) -> {
            int bySpan = Integer.compare(b.getEndDay() - b.getStartDay(), a.getEndDay() - a.getStartDay());
            return bySpan != 0 ? bySpan : Long.compare(a.getBegin(), b.getBegin());
        });
        allDaySlots.firstDay = firstJulianDay;
        allDaySlots.lastDay = lastDay;
        allDaySlots.slotCount = Math.max(1, allDay.size());
        allDaySlots.reset();
        int rows = 0;
        for (EventInstanceView event : allDay) {
            int start = Math.max(firstJulianDay, event.getStartDay());
            int end = Math.min(lastDay, allDayEndDay(event));
            int row = allDaySlots.findFreeRow(start, end);
            if (row < 0) {
                continue;
            }
            allDaySlots.occupySlots(row, 1, start, end);
            rows = Math.max(rows, row + 1);
            EventBox box = new EventBox(event, start, true);
            box.column = row;
            box.columns = end - start + 1;
            float left = hourLabelWidth + (start - firstJulianDay) * dayWidth + 1;
            float top = dayHeaderHeight + row * allDayRowHeight + 1;
            box.rect.set(left, top, left + (end - start + 1) * dayWidth - 2, top + allDayRowHeight - 2);
            allDayBoxes.add(box);
        }
        allDayRows = rows;
        allDayHeight = rows * allDayRowHeight;

        // Timed events: columns from the layout engine, per day.
        layoutEngine.timeZoneId = timezone;
        layoutEngine.maxDay = lastDay;
        layoutEngine.layoutEvents(timed);
        for (EventInstanceView event : timed) {
            for (int day = Math.max(firstJulianDay, event.getStartDay()); day <= Math.min(lastDay, event.getEndDay()); day++) {
                ConflictBlock block = (ConflictBlock) layoutEngine.findBlock(day, event);
                if (block == null) {
                    continue;
                }
                long dayStart = dayStartMillis(day);
                long begin = Math.max(block.begin, dayStart);
                long end = Math.min(block.end, dayStart + DAY_MILLIS);
                if (end <= begin && event.getEnd() > event.getBegin()) {
                    continue;
                }
                EventBox box = new EventBox(event, day, false);
                box.column = block.startHour;
                box.columns = Math.max(1, block.endHour);
                float columnWidth = (float) dayWidth / box.columns;
                float left = hourLabelWidth + (day - firstJulianDay) * dayWidth + box.column * columnWidth;
                float top = (begin - dayStart) * hourHeight / 3600000f;
                float bottom = Math.max(top + minEventHeight, (end - dayStart) * hourHeight / 3600000f);
                box.rect.set(left + 1, top, left + columnWidth - 1, bottom);
                timedBoxes.add(box);
            }
        }
        calculateSize(getHeight());
        needsLayout = false;
    }

    /** An all-day event ending at midnight does not cover the day its end falls on. */
    private static int allDayEndDay(EventInstanceView event) {
        int end = event.getEndDay();
        return Math.max(event.getStartDay(), end);
    }

    /**
     * Selects the slot under a point: above the grid the whole day (selectionAllday, its midnight),
     * in the grid the start of the hour touched; selectedEvent is the event there, or null.
     * Returns false outside the day columns.
     */
    public boolean selectFromPosition(int x, int y, boolean keepOldSelection) {
        int dayWidth = getDayWidth();
        if (dayWidth <= 0 || x < hourLabelWidth || y < 0) {
            return false;
        }
        int column = Math.min(numDays - 1, (x - hourLabelWidth) / dayWidth);
        selectionDay = firstJulianDay + column;
        long dayStart = dayStartMillis(selectionDay);
        selectionAllday = y < getGridTop();
        selectionHour = selectionAllday ? -1 : Math.max(0, Math.min(23, (y - getGridTop() + viewStartY) / hourHeight));
        selectedTimeInMillis = selectionAllday ? dayStart : dayStart + selectionHour * 3600000L;
        EventBox box = findEventAt(x, y);
        selectedEvent = box == null ? null : toEventModel(box.event);
        return true;
    }

    /** The event as the menu and the controller read it. */
    public static EventModel toEventModel(EventInstanceView event) {
        if (event instanceof EventModel) {
            return (EventModel) event;
        }
        EventModel model = new EventModel();
        model.eventId = event.getEventId();
        model.instanceId = event.getInstanceId();
        model.title = event.getTitle();
        model.location = event.getLocation() == null ? null : event.getLocation().toString();
        model.allDay = event.isAllDay();
        model.color = event.getColor();
        model.beginMillis = event.getBegin();
        model.endMillis = event.getEnd();
        model.startDay = event.getStartDay();
        model.endDay = event.getEndDay();
        model.timezone = event.getTimezone();
        model.recurring = event.isRecurring();
        model.selfAttendeeStatus = event.getAttendeeStatus();
        model.accessLevel = event.getCalendarAccessLevel();
        model.ownerAccount = event.getOwnerAccount();
        model.calendarId = event.getCalendarId();
        if (event instanceof EventInstance) {
            model.organizer = ((EventInstance) event).organizer;
            model.guestsCanModify = ((EventInstance) event).guestsCanModify;
        }
        return model;
    }

    /** Cancels a tapped event's pending highlight and drops the highlight. */
    public void cleanupEventClick() {
        removeCallbacks(showClickedEvent);
        pendingClickedEvent = null;
        clickedEvent = null;
    }

    /**
     * A tap: an event is opened (controller event 2); an empty slot is selected, and a tap on the
     * slot already selected starts a new event there (controller event 1).
     */
    public static void handleSingleTapUp(DayAndWeekView view, MotionEvent ev) {
        int oldSelectionMode = view.selectionMode;
        int oldDay = view.selectionDay;
        int oldHour = view.selectionHour;
        if (!view.selectFromPosition((int) ev.getX(), (int) ev.getY(), false)) {
            return;
        }
        EventModel event = view.selectedEvent;
        if (event != null) {
            view.controller.sendEventRelatedEvent(view, CalendarController.EVENT_VIEW, event.eventId, event.beginMillis,
                    event.endMillis, EventController.encodeAttendeeResponse(0, false), view.selectedTimeInMillis);
        } else if (oldSelectionMode != 0 && oldDay == view.selectionDay && oldHour == view.selectionHour) {
            long end = view.selectionAllday ? 0L : view.selectedTimeInMillis + getSelectionDuration(view);
            view.controller.sendEventRelatedEvent(view, CalendarController.EVENT_CREATE, -1L, view.selectedTimeInMillis,
                    end, view.selectionAllday ? 16L : 0L, -1L);
        }
        view.selectionMode = 2;
        view.invalidate();
    }

    /** After a long press (DayViewGestureListener): the menu of the event there, or the slot to the listener. */
    @Override
    public boolean onLongClick(View v) {
        if (selectedEvent != null) {
            clickedEvent = selectedEvent;
            new EventMenuRunnable(this, 1).run();
            return true;
        }
        if (longClickListener == null) {
            return false;
        }
        long end = selectedTimeInMillis + (selectionAllday ? DAY_MILLIS : getSelectionDuration(this));
        longClickListener.onLongClick(this, selectedTimeInMillis, end, selectionAllday);
        return true;
    }

    public void setLongClickListener(LongClickListener listener) {
        this.longClickListener = listener;
    }

    /** Reloads the events of the shown range (controller event 128). */
    public void refresh() {
        controller.sendEvent(this, 128L, null, null, -1L, 0);
    }

    public SharedPreferences getSharedPreferences() {
        return (SharedPreferences) sharedPreferencesLazy.getValue();
    }

    /** The clipboard that the event menu copies and cuts to. */
    public Object getEventOperationHelper() {
        return EventClipboard.INSTANCE;
    }

    public ObjectAnimator getMTodayAnimator() {
        return todayAnimator;
    }

    public void setMTodayAnimator(ObjectAnimator animator) {
        this.todayAnimator = animator;
    }

    /** Property of the today fade ("animateTodayAlpha"). */
    public void setAnimateTodayAlpha(int alpha) {
        this.animateTodayAlpha = alpha;
        invalidate();
    }

    /** After the all-day row animation: the page is laid out again from its rest position. */
    public void resetAfterAnimation() {
        viewStartX = 0;
        needsLayout = true;
    }

    /** Length of a new event made from the selection: the "default_duration" setting in minutes, 60 when unset. */
    public static long getSelectionDuration(DayAndWeekView view) {
        android.content.SharedPreferences preferences =
                org.koin.java.KoinJavaComponent.get(android.content.SharedPreferences.class);
        return preferences.getInt("default_duration", 60) * 60000L;
    }

    /** The placed event under a point of the view, or null. */
    public EventBox findEventAt(float x, float y) {
        for (EventBox box : allDayBoxes) {
            if (box.rect.contains(x, y)) {
                return box;
            }
        }
        if (y < getGridTop()) {
            return null;
        }
        float gridY = y - getGridTop() + viewStartY;
        for (int i = timedBoxes.size() - 1; i >= 0; i--) {
            EventBox box = timedBoxes.get(i);
            if (box.rect.contains(x, gridY)) {
                return box;
            }
        }
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateSize(h);
        needsLayout = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture: DayViewGestureListener sums its distances and finds the hour under
            // the fingers afresh.
            startingScroll = true;
            recalculateCenterHour = true;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        // A drag ends with the finger unless a vertical fling (touch mode 0) goes on scrolling.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && (!onFlingCalled || touchMode != 0)) {
            scrolling = false;
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsLayout) {
            layoutEvents();
        }
        if (pendingScrollTime != null) {
            applyPendingScroll();
        }
        ThemeColors colors = themeColors();
        int textColor = colors != null ? colors.colorTextColorMedium : 0xff444444;
        int accentColor = colors != null ? colors.ColorAccent : 0xff1e88e5;
        int width = getWidth();
        int dayWidth = getDayWidth();
        int gridTop = getGridTop();
        textPaint.setColor(settings.hourTextColor != Integer.MIN_VALUE ? settings.hourTextColor : textColor);

        // Hour grid, scrolled by viewStartY.
        canvas.save();
        canvas.clipRect(0, gridTop, width, getHeight());
        canvas.translate(0, gridTop - viewStartY);
        if (settings.hourBgColor != Integer.MIN_VALUE) {
            paint.setColor(settings.hourBgColor);
            canvas.drawRect(0, 0, hourLabelWidth, 24 * hourHeight, paint);
        }
        // The time gone by: the days before today, and today up to now.
        float nowY = (today.get(Calendar.HOUR_OF_DAY) * 60 + today.get(Calendar.MINUTE)) * hourHeight / 60f;
        if (settings.pastTimelineBgColor != Integer.MIN_VALUE && todayJulianDay >= firstJulianDay) {
            int pastDays = Math.min(numDays, todayJulianDay - firstJulianDay);
            paint.setColor(settings.pastTimelineBgColor);
            canvas.drawRect(hourLabelWidth, 0, hourLabelWidth + pastDays * dayWidth, 24 * hourHeight, paint);
            if (pastDays < numDays) {
                canvas.drawRect(hourLabelWidth + pastDays * dayWidth, 0, hourLabelWidth + (pastDays + 1) * dayWidth, nowY, paint);
            }
        }
        paint.setColor(0xffdddddd);
        for (int hour = 0; hour <= 24; hour++) {
            float y = hour * hourHeight;
            canvas.drawLine(hourLabelWidth, y, width, y, paint);
            if (hour < 24) {
                canvas.drawText(DayEventView.hourLabel(use24Hour, hour) + ":00", 4 * density, y + textPaint.getTextSize(), textPaint);
            }
        }
        for (int i = 0; i <= numDays; i++) {
            float x = hourLabelWidth + i * dayWidth;
            canvas.drawLine(x, 0, x, 24 * hourHeight, paint);
        }
        // The selected slot, under the events.
        if (selectionMode != 0 && !selectionAllday && selectionDay >= firstJulianDay && selectionDay < getEndJulianDay()) {
            float x = hourLabelWidth + (selectionDay - firstJulianDay) * dayWidth;
            paint.setColor(0x401e88e5);
            canvas.drawRect(x, selectionHour * hourHeight, x + dayWidth, (selectionHour + 1) * hourHeight, paint);
        }
        for (EventBox box : timedBoxes) {
            drawEvent(canvas, box);
        }
        // The current time as a line across today's column.
        if (todayJulianDay >= firstJulianDay && todayJulianDay < getEndJulianDay()) {
            float x = hourLabelWidth + (todayJulianDay - firstJulianDay) * dayWidth;
            paint.setColor(0xffe53935);
            canvas.drawRect(x, nowY - density, x + dayWidth, nowY + density, paint);
        }
        canvas.restore();

        // Header with each day's name and date, then the all-day row.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        Calendar day = (Calendar) baseDate.clone();
        int dayLabelColor = settings.dayOfWeekTextColor != Integer.MIN_VALUE ? settings.dayOfWeekTextColor : textColor;
        for (int i = 0; i < numDays; i++) {
            float x = hourLabelWidth + i * dayWidth;
            textPaint.setColor(firstJulianDay + i != todayJulianDay ? dayLabelColor
                    : todayHighlightColor != Integer.MIN_VALUE ? todayHighlightColor : accentColor);
            canvas.drawText(names[day.get(Calendar.DAY_OF_WEEK)] + " " + day.get(Calendar.DAY_OF_MONTH),
                    x + 4 * density, dayHeaderHeight - 10 * density, textPaint);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The week number when General > "Show week numbers" is on, by its standard, as HeaderView shows it.
        if (weekPage && numDays == 7 && getSharedPreferences().getBoolean("preferences_show_week_num", false)) {
            textPaint.setColor(textColor);
            canvas.drawText(String.valueOf(calendar.CalendarUtils.weekOfYear(CalendarSettings.getFirstDayOfWeek(), baseDate,
                    getSharedPreferences().getInt("preferences_weeknumber_standard", 0))), 4 * density, dayHeaderHeight - 10 * density, textPaint);
        }
        for (EventBox box : allDayBoxes) {
            drawEvent(canvas, box);
        }
        paint.setColor(0xffbbbbbb);
        canvas.drawLine(0, gridTop, width, gridTop, paint);
    }

    private void drawEvent(Canvas canvas, EventBox box) {
        boolean clicked = clickedEvent != null && clickedEvent.instanceId == box.event.getInstanceId()
                && clickedEvent.eventId == box.event.getEventId();
        // Past events (View > "Dim past events") are drawn as the widget's DayEventView draws them.
        boolean past = DayEventView.isPast(settings.dimPastEvents, todayJulianDay, box.event);
        paint.setColor(clicked ? 0xff0d47a1 : past ? EventColors.toLightVariant(EventColors.INSTANCE.resolveColor(0, box.event.getColor(), true))
                : box.event.getColor() | 0xff000000);
        canvas.drawRect(box.rect, paint);
        eventTextPaint.setColor(past ? 0x77000000 : 0xffffffff);
        // A declined event's title is struck through, as the month rows (WeekView) draw it.
        eventTextPaint.setStrikeThruText(box.event.isDeclined());
        String title = box.event.getTitle() == null ? "" : box.event.getTitle();
        // View > "Show event location": the location after the title, as WeekView adds it.
        if (settings.showLocation && !TextUtils.isEmpty(box.event.getLocation())) {
            title += " " + box.event.getLocation();
        }
        CharSequence shown = drawCache.get(box);
        if (shown == null) {
            shown = TextUtils.ellipsize(title, new android.text.TextPaint(eventTextPaint),
                    Math.max(0f, box.rect.width() - 4 * density), TextUtils.TruncateAt.END);
            drawCache.put(box, shown);
        }
        canvas.drawText(shown, 0, shown.length(), box.rect.left + 2 * density,
                Math.min(box.rect.bottom, box.rect.top + eventTextPaint.getTextSize() + 2 * density), eventTextPaint);
    }
}
