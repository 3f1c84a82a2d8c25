/*
 * Shows a month as a vertical stack of WeeklyTask rows and turns touches on those rows into press
 * feedback, taps and long presses. Construction computes a start date and adds one row per week,
 * each starting 7 days after the previous. A global layout listener then splits the height evenly
 * among the rows. onTouch posts delayed runnables that share touchDownX, the task fields and
 * dataMissing: press feedback after the tap timeout, and on a tap, loading that day's events into
 * a dialog. Timezone and touch thresholds are static, so all instances share them.
 */
package com.jalvivex.vera.controls.calendar;

import android.content.Context;
import android.text.format.Time;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jalvivex.vera.domain.CalendarEvent2;
import com.jalvivex.vera.utils.AppSetup;

import java.util.List;

public class Month extends LinearLayout implements View.OnTouchListener {
    private static boolean hideDeclinedEvents;
    /**
     * Set to tapTimeout + 100 in initialize. It is the minimum time after a down before a tap's
     * action runs.
     */
    private static int longPressTimeout;
    private static String timezone;
    private static int tapTimeout;
    private static float touchSlop;
    private int month;
    private long date;
    private List<CalendarEvent2> dataProvider;
    protected GestureDetector gestureDetector;
    private WeeklyTask downTask;
    private WeeklyTask tapTask;
    /**
     * The row waiting for delayed press feedback. It is cleared when updateDataRunnable runs or
     * releaseTask is called.
     */
    private WeeklyTask pendingTask;
    /**
     * The last tapped row. Its press state is kept until another row is tapped or the next up,
     * cancel, scroll or large move.
     */
    private WeeklyTask previousTask;
    /**
     * X of the latest down. Both runnables use it to find the touched day.
     */
    float touchDownX;
    long touchDownTime;
    private boolean dataMissing;
    private Time time = null;
    private CalendarFragment monthFragment = null;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Runs after a tap: loads the tapped day's events, releases the press state of a different row
     * that was tapped before, and remembers this row as the previous one.
     */
    private final Runnable tapRunnable = new Runnable() {
        @Override
        public void run() {
            if (Month.this.tapTask != null) {
                Time t = Month.this.tapTask.getTimeAt(Month.this.touchDownX);
                if (t != null) {
                    Month.this.loadWeekData(t);
                }
                if (!(Month.this.previousTask == null || Month.this.previousTask == Month.this.tapTask)) {
                    Month.this.releaseTask(Month.this.previousTask);
                }
                Month.this.previousTask = Month.this.tapTask;
                Month.this.tapTask = null;
            }
        }
    };
    private final Runnable updateDataRunnable = new Runnable() {
        @Override
        public void run() {
            if (Month.this.pendingTask != null) {
                // Locks the same task object that releaseTask locks while resetting, so press
                // handling and reset do not interleave on one row.
                synchronized (Month.this.pendingTask) {
                    Month.this.pendingTask.handlePress(Month.this.touchDownX, Month.this.dataMissing);
                }
                Month.this.pendingTask.invalidate();
                Month.this.pendingTask = null;
            }
        }
    };
    /**
     * Passes itself back to getTimeZone, then moves the stored time into the new zone and notifies
     * the fragment.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            Month.timezone = Calendar.getTimeZone(Month.this.getContext(), Month.this.refreshRunnable);
            Month.this.time.switchTimezone(Month.timezone);
            Month.this.monthFragment.onTimezoneChanged();
        }
    };
    protected long startDate = 0;

    protected class MonthGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent ev) {
            if (Month.this.downTask != null) {
                Time t = Month.this.downTask.getTimeAt(ev.getX());
                if (t != null) {
                    long millis = AppSetup.toMillis(t, Month.timezone);
                    WeeklyTask.getLongPressListener().onLongPress(Month.this.downTask, millis);
                }
            }
        }
    }

    private void releaseTask(WeeklyTask task) {
        // Pending feedback is removed first, so it cannot fire after the row's press state has
        // been reset.
        removeCallbacks(this.updateDataRunnable);
        synchronized (task) {
            task.resetPressState();
        }
        this.pendingTask = null;
        this.downTask = null;
    }

    private void addWeekViews(int firstWeekStart) {
        long begTime;
        WeeklyTask weeklyTask;
        if (Calendar.getNumOfWeeks() == 6) {
            begTime = AppSetup.getSixWeekStartDate(getDate(), firstWeekStart, timezone);
        } else {
            begTime = AppSetup.getMonthStartDate(getDate(), firstWeekStart, timezone);
        }
        // Stored so that setWeekCount can append rows that continue from this start.
        this.startDate = begTime;
        int weekCtr = Calendar.getNumOfWeeks();
        Time endTime = new Time(timezone);
        endTime.set(begTime);
        for (int i = 0; i < weekCtr; i++) {
            long startTime = AppSetup.toMillis(endTime, timezone);
            weeklyTask = new WeeklyTask(getContext(), this.month, startTime);
            weeklyTask.setClickable(true);
            weeklyTask.setOnTouchListener(this);
            weeklyTask.setIndex(i);
            // normalize carries day overflow into the month. For example, day 29 of a 31-day month
            // plus 7 becomes day 5 of the next month.
            endTime.monthDay += 7;
            endTime.normalize(true);
            addView(weeklyTask);
        }
        // The listener is kept in a field so attach and detach can re-register or remove it.
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Month.this.monthFragment != null) {
                    Calendar calendar = Month.this.monthFragment.getCalendar();
                    // Skips the layout when this month is not the calendar's current page.
                    if (calendar != null && calendar.getCurrentFragment() != Month.this.monthFragment) {
                        return;
                    }
                }
                int childCount = Month.this.getChildCount();
                int calendarWidth = Month.this.getWidth();
                int calendarHeight = Month.this.getHeight();
                if (calendarWidth != 0 && calendarHeight != 0) {
                    // Integer division drops the remainder. For example, a height of 605 over 6
                    // rows gives each row 100.
                    int weekHeight = calendarHeight / childCount;
                    for (int i = 0; i < childCount; i++) {
                        ((WeeklyTask) Month.this.getChildAt(i)).setCellHeight(weekHeight);
                    }
                    if (Month.this.getViewTreeObserver().isAlive()) {
                        Month.this.invalidate();
                    }
                }
            }
        });
    }

    private void initialize() {
        this.gestureDetector = new GestureDetector(getContext(), new MonthGestureListener());
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        tapTimeout = ViewConfiguration.getTapTimeout();
        touchSlop = (float) configuration.getScaledTouchSlop();
        longPressTimeout = tapTimeout + 100;
        // refreshRunnable is registered here so a later timezone change can re-apply itself to
        // this instance.
        timezone = Calendar.getTimeZone(getContext(), this.refreshRunnable);
        this.time = new Time(timezone);
    }

    public static void setHideDeclinedEvents(boolean hideDeclined) {
        hideDeclinedEvents = hideDeclined;
    }

    public static boolean getHideDeclinedEvents() {
        return hideDeclinedEvents;
    }

    public Month(Context context, CalendarFragment monthFragment) {
        super(context);
        // initialize must run first because setDate uses this.time, and addWeekViews comes after
        // setDate because it reads getDate().
        initialize();
        this.monthFragment = monthFragment;
        setDate(monthFragment.getSelectedTime());
        setLayoutParams(new LayoutParams(-1, -1));
        setOrientation(1);
        addWeekViews(DayOfWeekConstants.firstDayOfWeek);
    }

    private void resetWeeks() {
        // Recomputes the start date and each existing row's month and start time in 7-day steps,
        // without adding or removing rows.
        timezone = Calendar.getTimeZone(getContext(), null);
        int weekCount = getChildCount();
        this.month = this.time.month;
        if (Calendar.getNumOfWeeks() == 6) {
            this.startDate = AppSetup.getSixWeekStartDate(this.date, DayOfWeekConstants.firstDayOfWeek, timezone);
        } else {
            this.startDate = AppSetup.getMonthStartDate(this.date, DayOfWeekConstants.firstDayOfWeek, timezone);
        }
        Time endTime = new Time(timezone);
        endTime.set(this.startDate);
        for (int i = 0; i < weekCount; i++) {
            WeeklyTask weeklyTask = (WeeklyTask) getChildAt(i);
            weeklyTask.setMonth(this.month);
            weeklyTask.setWeekStartTime(AppSetup.toMillis(endTime, timezone));
            endTime.monthDay += 7;
            endTime.normalize(true);
        }
    }

    public long getDate() {
        return this.date;
    }

    public long getStartDate() {
        return this.startDate;
    }

    /**
     * Also invalidates every child row, so one call redraws the whole grid.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            ((WeeklyTask) getChildAt(i)).invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.layoutListener != null) {
            // Removing before adding keeps a re-attach from registering the same listener twice.
            getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.layoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof WeeklyTask)) {
            return false;
        }
        long delayTime;
        WeeklyTask task = (WeeklyTask) v;
        int action = event.getAction();
        // A tap detected here is handled before the switch, so the row is not also released as an
        // up. For example, with tapTimeout 100, longPressTimeout is 200. A tap 50 ms after the
        // down waits 150 ms, while one after 250 ms runs at once.
        if (this.gestureDetector.onTouchEvent(event)) {
            this.tapTask = task;
            long k = System.currentTimeMillis() - this.touchDownTime;
            Runnable runnable = this.tapRunnable;
            // Wait until the press feedback has been shown for at least longPressTimeout
            if (k > ((long) longPressTimeout)) {
                delayTime = 0;
            } else {
                delayTime = ((long) longPressTimeout) - k;
            }
            postDelayed(runnable, delayTime);
            return true;
        }
        switch (action) {
            // ACTION_DOWN records the row, x and time. dataMissing is true when no events exist
            // under the touch.
            case 0:
                this.pendingTask = task;
                this.downTask = this.pendingTask;
                this.touchDownX = event.getX();
                this.touchDownTime = System.currentTimeMillis();
                if (this.pendingTask.getTimeAt(this.touchDownX) != null) {
                    boolean z;
                    if (this.pendingTask.getEventsAtTouch(event) != null) {
                        z = false;
                    } else {
                        z = true;
                    }
                    this.dataMissing = z;
                    // Feedback waits one tap timeout, so a quick move past the slop releases the
                    // row before it ever shows pressed.
                    postDelayed(this.updateDataRunnable, (long) tapTimeout);
                    break;
                }
                break;
            // ACTION_UP, ACTION_CANCEL and ACTION_SCROLL all clear the press state of this row and
            // of the previously tapped row.
            case 1:
            case 3:
            case 8:
                releaseTask(task);
                if (this.previousTask != null) {
                    releaseTask(this.previousTask);
                    break;
                }
                break;
            case 2:
                // Only horizontal movement beyond the scaled touch slop counts as leaving the
                // press.
                if (Math.abs(event.getX() - this.touchDownX) > touchSlop) {
                    releaseTask(task);
                    if (this.previousTask != null) {
                        releaseTask(this.previousTask);
                        break;
                    }
                }
                break;
        }
        // Returning false lets the row's own touch handling continue.
        return false;
    }

    /**
     * Rebuilds the week start times and re-sends the current list to every row.
     */
    public void reloadData() {
        resetWeeks();
        setDataProvider(this.dataProvider);
        invalidate();
    }

    public void onDataChanged() {
    }

    public void reloadDataProvider(List<CalendarEvent2> list) {
        resetWeeks();
        setDataProvider(list);
        invalidate();
    }

    public void setDataProvider(List<CalendarEvent2> dataProvider) {
        this.dataProvider = dataProvider;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ((WeeklyTask) getChildAt(i)).setMonthDataProvider(dataProvider);
        }
    }

    /**
     * The time of day comes from the fragment's selected time when a fragment is set, and the day
     * itself from date via its Julian day in the current offset.
     */
    public void setDate(long date) {
        long selectedTime = date;
        if (this.monthFragment != null) {
            selectedTime = this.monthFragment.getSelectedTime();
        }
        timezone = Calendar.getTimeZone(getContext(), null);
        this.time.switchTimezone(timezone);
        this.time.set(selectedTime);
        this.time.setJulianDay(Time.getJulianDay(date, this.time.gmtoff));
        this.date = AppSetup.toMillis(this.time, timezone);
        this.month = this.time.month;
        invalidate();
    }

    public void setMonthFragment(CalendarFragment fragment) {
        this.monthFragment = fragment;
    }

    /**
     * Adds rows continuing 7 days past the last existing one, or removes rows from the end. All
     * rows are then resized to an equal share of the current height.
     */
    public void setWeekCount(int weekCount) {
        int i;
        int currentWeekCount = getChildCount();
        if (weekCount > currentWeekCount) {
            i = getChildCount() - 1;
            Time endTime = new Time(timezone);
            endTime.set(this.startDate);
            endTime.monthDay += 7 * currentWeekCount;
            endTime.normalize(true);
            while (getChildCount() < weekCount) {
                WeeklyTask weeklyTask = new WeeklyTask(getContext(), this.month, AppSetup.toMillis(endTime, timezone));
                weeklyTask.setClickable(true);
                weeklyTask.setOnTouchListener(this);
                weeklyTask.setIndex(i);
                i++;
                addView(weeklyTask);
                endTime.monthDay += 7;
                endTime.normalize(true);
            }
        } else if (weekCount < currentWeekCount) {
            while (getChildCount() > weekCount) {
                removeViewAt(getChildCount() - 1);
            }
        }
        // Every row is renumbered 0 to n-1 here, so indexes stay consecutive after rows are added
        // or removed.
        i = getChildCount();
        int h = getHeight() / i;
        for (int j = 0; j < i; j++) {
            WeeklyTask weekView = (WeeklyTask) getChildAt(j);
            weekView.setCellHeight(h);
            weekView.setIndex(j);
            weekView.refreshLayout();
        }
    }

    /**
     * Expects tapTask to be set, as it is when tapRunnable calls this. A null event list marks
     * data missing and skips the dialog.
     */
    protected void loadWeekData(Time t) {
        List<CalendarEvent2> events = this.tapTask.getEventsForDay(t);
        if (events == null) {
            this.dataMissing = true;
            post(this.updateDataRunnable);
            return;
        }
        this.dataMissing = false;
        post(this.updateDataRunnable);
        this.tapTask.showEventsDialog(t, events);
    }

    /**
     * Resets the week starts and sends a null list to every row.
     */
    public void clearDataProvider() {
        resetWeeks();
        setDataProvider(null);
        invalidate();
    }
}
