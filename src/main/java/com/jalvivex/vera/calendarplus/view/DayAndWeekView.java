package com.jalvivex.vera.calendarplus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EdgeEffect;
import android.widget.OverScroller;

import android.view.View;

import app.calendar.event.CalendarController;
import app.calendar.ui.ScrollRunnable;
import app.calendar2.ConflictBlock;
import app.calendar2.EventInstanceView;
import app.calendar2.EventLayoutEngine;
import app.calendar2.IndexedSlotTable;
import dates.CalendarUtils;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * One page of the day / week / N-day view: numDays day columns starting at baseDate, a header
 * with each day's name and date, an all-day row, and a vertically scrolling 24-hour grid.
 * Timed events of a day are placed by EventLayoutEngine in column mode: events that overlap share
 * the day's width side by side (column startHour of endHour columns). All-day events, and timed
 * events that last a whole day or longer, go into the all-day row, stacked in the rows of an
 * IndexedSlotTable so that events covering the same day never share a row.
 * A tap on an event asks the controller to view it (event type 2).
 */
public class DayAndWeekView extends View implements KoinComponent {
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
    public int firstDayOfWeek = Calendar.SUNDAY;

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
    public int firstHour;
    public int firstHourOffset;

    // Sizes in pixels.
    public final float density;
    public int hourHeight;
    public int hourLabelWidth;
    public int headerHeight;
    public int allDayRowHeight;
    public int allDayRows;
    public int minEventHeight;

    public List<EventInstanceView> events = new ArrayList<>();
    public final ArrayList<EventBox> timedBoxes = new ArrayList<>();
    public final ArrayList<EventBox> allDayBoxes = new ArrayList<>();
    public final EventLayoutEngine layoutEngine = new EventLayoutEngine(null);
    public final IndexedSlotTable allDaySlots = new IndexedSlotTable();
    public boolean needsLayout = true;
    /** The slot picked by the last long press: the all-day row of a day, or an hour of the grid, and its start. */
    public boolean selectionAllday;
    public long selectedTimeInMillis;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
        this.hourLabelWidth = Math.round(48 * density);
        this.headerHeight = Math.round(36 * density);
        this.allDayRowHeight = Math.round(22 * density);
        this.minEventHeight = Math.round(18 * density);
        this.scroller = new OverScroller(context);
        this.topEdgeEffect = new EdgeEffect(context);
        this.bottomEdgeEffect = new EdgeEffect(context);
        this.updateCurrentTime = new ScrollRunnable(this, 1);
        this.updateRunnable = updateCurrentTime;
        textPaint.setTextSize(12 * density);
        layoutEngine.layoutMode = 1;
        layoutEngine.timeZoneId = timezone;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scrolling = false;
                scroller.forceFinished(true);
                scrollStartY = viewStartY;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                viewStartY = Math.max(0, Math.min(maxViewStartY, viewStartY + (int) dy));
                computeFirstHour();
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                scrollStartY = viewStartY;
                scroller.fling(0, viewStartY, 0, (int) -vy, 0, 0, 0, maxViewStartY, 0, 0);
                scrolling = true;
                callEdgeEffectOnAbsorb = true;
                handler.post(new ScrollRunnable(DayAndWeekView.this, 0));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                selectSlotAt(e.getX(), e.getY());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                EventBox box = findEventAt(e.getX(), e.getY());
                if (box != null) {
                    EventInstanceView event = box.event;
                    DayAndWeekView.this.controller.sendEventRelatedEvent(DayAndWeekView.this, CalendarController.EVENT_VIEW,
                            event.getEventId(), event.getBegin(), event.getEnd(), 0L, -1L);
                    return true;
                }
                return false;
            }
        });
        updateTime(System.currentTimeMillis());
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
        return headerHeight + allDayRows * allDayRowHeight;
    }

    /** Milliseconds of midnight starting a Julian day in the view's time zone. */
    public long dayStartMillis(int julianDay) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        CalendarUtils.setDay(day, julianDay, timezone);
        return day.getTimeInMillis();
    }

    /** An event goes into the all-day row when it is all-day or lasts a whole day or longer. */
    public static boolean isAllDayRowEvent(EventInstanceView event) {
        return event.isAllDay() || event.getEnd() - event.getBegin() >= DAY_MILLIS;
    }

    /**
     * Places every event: all-day row rows first (their count sets where the grid starts), then
     * the timed events of each day in side-by-side columns. Needs the view's width.
     */
    public void layoutEvents() {
        timedBoxes.clear();
        allDayBoxes.clear();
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
            float top = headerHeight + row * allDayRowHeight + 1;
            box.rect.set(left, top, left + (end - start + 1) * dayWidth - 2, top + allDayRowHeight - 2);
            allDayBoxes.add(box);
        }
        allDayRows = rows;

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
        maxViewStartY = Math.max(0, 24 * hourHeight - (getHeight() - getGridTop()));
        viewStartY = Math.min(viewStartY, maxViewStartY);
        needsLayout = false;
    }

    /** An all-day event ending at midnight does not cover the day its end falls on. */
    private static int allDayEndDay(EventInstanceView event) {
        int end = event.getEndDay();
        return Math.max(event.getStartDay(), end);
    }

    /**
     * Selects the slot under a point: above the grid the whole day (selectionAllday, its midnight),
     * in the grid the start of the hour touched.
     */
    public void selectSlotAt(float x, float y) {
        int dayWidth = getDayWidth();
        int column = dayWidth > 0 ? (int) Math.max(0, Math.min(numDays - 1, (x - hourLabelWidth) / dayWidth)) : 0;
        long dayStart = dayStartMillis(firstJulianDay + column);
        selectionAllday = y < getGridTop();
        int hour = hourHeight > 0 ? (int) ((y - getGridTop() + viewStartY) / hourHeight) : 0;
        selectedTimeInMillis = selectionAllday ? dayStart : dayStart + Math.max(0, Math.min(23, hour)) * 3600000L;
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
        needsLayout = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsLayout) {
            layoutEvents();
        }
        int width = getWidth();
        int dayWidth = getDayWidth();
        int gridTop = getGridTop();
        textPaint.setColor(0xff444444);

        // Hour grid, scrolled by viewStartY.
        canvas.save();
        canvas.clipRect(0, gridTop, width, getHeight());
        canvas.translate(0, gridTop - viewStartY);
        paint.setColor(0xffdddddd);
        for (int hour = 0; hour <= 24; hour++) {
            float y = hour * hourHeight;
            canvas.drawLine(hourLabelWidth, y, width, y, paint);
            if (hour < 24) {
                canvas.drawText(String.format("%02d:00", hour), 4 * density, y + textPaint.getTextSize(), textPaint);
            }
        }
        for (int i = 0; i <= numDays; i++) {
            float x = hourLabelWidth + i * dayWidth;
            canvas.drawLine(x, 0, x, 24 * hourHeight, paint);
        }
        for (EventBox box : timedBoxes) {
            drawEvent(canvas, box);
        }
        // The current time as a line across today's column.
        if (todayJulianDay >= firstJulianDay && todayJulianDay < getEndJulianDay()) {
            float x = hourLabelWidth + (todayJulianDay - firstJulianDay) * dayWidth;
            float y = (today.get(Calendar.HOUR_OF_DAY) * 60 + today.get(Calendar.MINUTE)) * hourHeight / 60f;
            paint.setColor(0xffe53935);
            canvas.drawRect(x, y - density, x + dayWidth, y + density, paint);
        }
        canvas.restore();

        // Header with each day's name and date, then the all-day row.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        Calendar day = (Calendar) baseDate.clone();
        for (int i = 0; i < numDays; i++) {
            float x = hourLabelWidth + i * dayWidth;
            textPaint.setColor(firstJulianDay + i == todayJulianDay ? 0xff1e88e5 : 0xff444444);
            canvas.drawText(names[day.get(Calendar.DAY_OF_WEEK)] + " " + day.get(Calendar.DAY_OF_MONTH),
                    x + 4 * density, headerHeight - 10 * density, textPaint);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (EventBox box : allDayBoxes) {
            drawEvent(canvas, box);
        }
        paint.setColor(0xffbbbbbb);
        canvas.drawLine(0, gridTop, width, gridTop, paint);
    }

    private void drawEvent(Canvas canvas, EventBox box) {
        paint.setColor(box.event.getColor() | 0xff000000);
        canvas.drawRect(box.rect, paint);
        textPaint.setColor(0xffffffff);
        String title = box.event.getTitle() == null ? "" : box.event.getTitle();
        CharSequence shown = TextUtils.ellipsize(title, new android.text.TextPaint(textPaint),
                Math.max(0f, box.rect.width() - 4 * density), TextUtils.TruncateAt.END);
        canvas.drawText(shown, 0, shown.length(), box.rect.left + 2 * density,
                Math.min(box.rect.bottom, box.rect.top + textPaint.getTextSize() + 2 * density), textPaint);
    }
}
