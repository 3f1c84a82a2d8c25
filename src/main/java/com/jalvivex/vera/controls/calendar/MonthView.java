/*
 * Lays out one month as a vertical stack of WeekView rows and turns touches on those rows into
 * pressed-state highlighting, day selection and long-press callbacks. The selected time comes from
 * the EmptyEvents fragment. Row starts are computed from a grid start and then advanced seven days
 * per row. Each row routes its touches back to onTouch. A down press records the row and x
 * position and posts updateRunnable after the tap timeout to show the pressed state. A detected
 * single tap posts selectRunnable, which loads that day's events and may open a dialog. Event
 * lists reach every row through updateEvents, refreshData or clearData. The time zone, tap timings
 * and declined-events flag are static, so all instances share them.
 */
package com.jalvivex.vera.controls.calendar;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.jalvivex.vera.domain.CalendarEvent2;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import utils.DateUtils2;

public class MonthView extends LinearLayout implements View.OnTouchListener {

    // Params to be stored or set on creation.
    private long date;

    // Private fields
    private static String timeZoneId;

    /**
     * Created in initialize, so initialize has to run before setDate, which reads and sets this
     * calendar.
     */
    private Calendar calendar = null;
    private EmptyEvents monthFragment = null;

    private WeekView pressedWeek; // Touched in down press
    private WeekView touchedWeek; // Week whose pressed state gets updated
    private WeekView tappedWeek; // Week that's been tapped
    private WeekView lastWeek; // Last week that's been tapped

    /**
     * Zero-based Calendar.MONTH of the selected date, handed to each row so it can tell days of
     * this month from neighbouring ones.
     */
    private int month;
    private List<CalendarEvent2> events;
    /**
     * True when the touched or tapped day had no events (the week returned null); passed to the
     * week with the pressed-state update.
     */
    private boolean pendingLoad;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private static boolean hideDeclinedEvents;

    protected long startDate = 0;

    protected GestureDetector gestureDetector;

    // Updates the time zone when it changes.
    private final Runnable timeZoneUpdater = new Runnable() {
        @Override
        public void run() {
            timeZoneId = CalendarView.getTimeZone(getContext(), this);
            calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
            monthFragment.onTimeZoneChanged();
        }
    };

    // Loads the tapped day a bit after touching action down
    private final Runnable selectRunnable = new Runnable() {
        @Override
        public void run() {
            if (tappedWeek != null) {
                final Calendar date = tappedWeek.getDateAt(touchDownX);
                if (date != null) {
                    loadWeek(date);
                }
                // Only one week keeps its pressed state: the previously tapped week is released
                // before this one becomes lastWeek, which later move, up or cancel events also
                // release.
                if (lastWeek != null && lastWeek != tappedWeek) {
                    // Release old week
                    releaseWeekView(lastWeek);
                }
                // Keep tapped Week
                lastWeek = tappedWeek;
                tappedWeek = null;
            }
        }
    };

    /**
     * Applies the pressed state at touchDownX once, then clears touchedWeek so a second post does
     * nothing until the next down press sets it.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (touchedWeek != null) {
                synchronized (touchedWeek) {
                    touchedWeek.handleTouchAction(touchDownX, pendingLoad);
                }
                touchedWeek.invalidate();
                touchedWeek = null;
            }
        }
    };

    // Touch variables
    float touchDownX;
    long touchDownTime;

    private static int tapTimeout;
    private static float touchSlop;
    /**
     * Milliseconds from the down press before a tap's selection runs; initialize sets it to
     * tapTimeout plus 100.
     */
    private static int selectionDelay;

    public MonthView(Context context, EmptyEvents fragment) {
        super(context);

        // Must come before setDate, which uses the calendar that initialize creates.
        initialize();

        monthFragment = fragment;
        long time = fragment.getSelectedTime();
        // With a fragment already set, setDate ignores its argument and rereads the fragment's
        // selected time, so both give the same value here.
        setDate(time);

        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        setOrientation(LinearLayout.VERTICAL);

        // Builds the rows using the timeZoneId and month that setDate just set.
        addWeekViews(CalendarConstants.firstDayOfWeek);
    }

    private void releaseWeekView(WeekView week) {
        // Clear the pressed state of the given week
        removeCallbacks(updateRunnable);

        synchronized (week) {
            week.clearPressed();
        }

        touchedWeek = null;
        pressedWeek = null;
    }

    private void addWeekViews(int weekStart) {
        // construct the new view
        long sysTimeMillis;

        // Six rows use a six-week grid start; any other count uses the month grid start.
        if (CalendarView.getNumOfWeeks() == 6) {
            sysTimeMillis = DateUtils2.getSixWeekGridStart(getDate(), weekStart,
                    timeZoneId);
        } else {
            sysTimeMillis = DateUtils2.getMonthGridStart(getDate(),
                    weekStart, timeZoneId);
        }

        // construct the weeks
        final int weekCount = CalendarView.getNumOfWeeks();
        // Row starts advance by setting DAY_OF_MONTH seven higher; a default lenient Calendar
        // rolls the overflow into the next month, so day 29 + 7 = 36 in a 31-day month becomes day
        // 5 of the next month.
        final Calendar tempC = Calendar.getInstance(TimeZone
                .getTimeZone(timeZoneId));
        tempC.setTimeInMillis(sysTimeMillis);
        for (int i = 0; i < weekCount; i++) {
            long weekMillis = tempC.getTimeInMillis();

            final WeekView week = new WeekView(getContext(), month,
                    weekMillis);
            week.setClickable(true);
            week.setOnTouchListener(this);
            week.setIndex(i);

            // increment for the next week
            tempC.set(Calendar.DAY_OF_MONTH,
                    (tempC.get(Calendar.DAY_OF_MONTH) + 7));

            addView(week);
        }

        ViewTreeObserver viewTreeObserver = getViewTreeObserver();

        // Kept in a field so onAttachedToWindow and onDetachedFromWindow can remove and re-add the
        // same listener.
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // Layout passes are ignored while another fragment is the CalendarView's current
                // one.
                if (monthFragment != null) {
                    CalendarView view = monthFragment.getCalendarView();
                    if (view != null) {
                        if (view.getCurrentFragment() != monthFragment) {
                            return;
                        }
                    }
                }

                final int weekCount = getChildCount();
                final int width = getWidth();
                final int height = getHeight();
                if (width != 0 && height != 0) {
                    // the boundary of this monthView remains the same
                    // so override the cell heights
                    final int cellHeight = height / weekCount;

                    for (int i = 0; i < weekCount; i++) {
                        ((WeekView) getChildAt(i))
                                .setCellHeightOverride(cellHeight);
                    }

                    // The observer can die between passes; invalidating is skipped in that case.
                    if (getViewTreeObserver().isAlive()) {
                        invalidate();
                    }
                }
            }
        });

    }

    private void initialize() {
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // The tap timeout is a static platform value; the touch slop is scaled for this context's
        // display density.
        tapTimeout = ViewConfiguration.getTapTimeout();
        touchSlop = vc.getScaledTouchSlop();

        // If tapTimeout were 100 ms, a tap's selection would run 200 ms after the down press.
        selectionDelay = tapTimeout + 100;

        // Registers timeZoneUpdater so later zone changes reach this view.
        timeZoneId = CalendarView.getTimeZone(getContext(), timeZoneUpdater);
        calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
    }

    public static void setHideDeclinedEvents(boolean hideDeclined) {
        hideDeclinedEvents = hideDeclined;
    }

    public static boolean isHideDeclinedEvents() {
        return hideDeclinedEvents;
    }

    private void updateWeeks() {
        // Rereads the zone without registering a callback (null).
        timeZoneId = CalendarView.getTimeZone(getContext(), null);
        final int weekCount = getChildCount();
        // The month comes from the calendar as last set by setDate, not from the date field.
        month = calendar.get(Calendar.MONTH);
        // Unlike addWeekViews, this reuses the existing rows and stores the grid start for
        // getStartDate.
        if (CalendarView.getNumOfWeeks() == 6) {
            startDate = DateUtils2.getSixWeekGridStart(date,
                    CalendarConstants.firstDayOfWeek, timeZoneId);
        } else {
            startDate = DateUtils2.getMonthGridStart(date,
                    CalendarConstants.firstDayOfWeek, timeZoneId);
        }

        final Calendar tempC = Calendar.getInstance(TimeZone
                .getTimeZone(timeZoneId));
        tempC.setTimeInMillis(startDate);

        for (int i = 0; i < weekCount; i++) {
            final WeekView week = (WeekView) getChildAt(i);
            week.setMonth(month);
            week.setWeekStart(tempC.getTimeInMillis());

            // increment for the next week
            tempC.set(Calendar.DAY_OF_MONTH,
                    (tempC.get(Calendar.DAY_OF_MONTH) + 7));
        }
    }

    public long getDate() {
        return date;
    }

    public long getStartDate() {
        return startDate;
    }

    /**
     * Also invalidates every child; the cast assumes that all children are WeekView rows.
     */
    @Override
    public void invalidate() {
        super.invalidate();

        final int weekCount = getChildCount();

        for (int i = 0; i < weekCount; i++) {
            ((WeekView) getChildAt(i)).invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the listener from being registered twice when the view is
        // reattached.
        if (layoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (layoutListener != null) {
            getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // do nothing if it's not a WeekView
        if (!(view instanceof WeekView)) {
            return false;
        }

        int action = event.getAction();

        // Every event goes to the detector first; it reports true on a single tap up because
        // GestureListener.onSingleTapUp returns true.
        if (gestureDetector.onTouchEvent(event)) {
            tappedWeek = (WeekView) view;
            // Delay example with selectionDelay 200 ms: an up 50 ms after the down posts the
            // selection in 150 ms; an up after 250 ms posts it with 0 delay.
            long entryDelta = System.currentTimeMillis() - touchDownTime;
            postDelayed(selectRunnable,
                    entryDelta > selectionDelay ? 0 : selectionDelay - entryDelta);
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // pressedWeek serves the long-press handler, and touchedWeek is consumed by
                // updateRunnable.
                touchedWeek = pressedWeek = (WeekView) view;
                touchDownX = event.getX();
                touchDownTime = System.currentTimeMillis();
                // Presses at an x position with no date get no highlight; pendingLoad records
                // whether the pressed spot has events.
                if (touchedWeek.getDateAt(touchDownX) != null) {
                    pendingLoad = touchedWeek.getEventsAt(event) == null;
                    // update the pressed state after the tap timeout
                    postDelayed(updateRunnable, tapTimeout);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                /*
                 * Cancel if the touch slop has been moved out.
                 */
                if (Math.abs(event.getX() - touchDownX) > touchSlop) {
                    releaseWeekView((WeekView) view);
                    if (lastWeek != null) {
                        releaseWeekView(lastWeek);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL: // fall-through
            case MotionEvent.ACTION_SCROLL: // fall-through
            // Cancel, scroll and up all clear the pressed state of this row and of the last tapped
            // row.
            case MotionEvent.ACTION_UP: {
                releaseWeekView((WeekView) view);
                if (lastWeek != null) {
                    releaseWeekView(lastWeek);
                }
                break;
            }
        }

        // Returning false lets the WeekView's own touch handling run as well; only detected taps
        // are consumed here.
        return false;
    }

    public void refreshData() {

        // Reapplies the last list stored by updateEvents, which is null until that method has run.
        updateWeeks();

        // refresh data
        setDataProvider(events);

        invalidate();
    }

    public void updateEvents(List<CalendarEvent2> events) {

        // Stored so refreshData can push the same list again after the date changes.
        this.events = events;
        updateWeeks();

        // refresh data
        setDataProvider(events);

        invalidate();
    }

    /**
     * clearData passes null here to empty every row.
     */
    public void setDataProvider(List<CalendarEvent2> events) {

        final int weekCount = getChildCount();

        for (int i = 0; i < weekCount; i++) {
            ((WeekView) getChildAt(i))
                    .setMonthDataProvider(events);
        }

    }

    public void setDate(long millis) {
        long newMillis = millis;

        // A set fragment overrides the argument with its own selected time.
        if (monthFragment != null) {
            newMillis = monthFragment.getSelectedTime();
        }

        final String currentTimezone = CalendarView.getTimeZone(getContext(), null);
        timeZoneId = currentTimezone;

        calendar.setTimeZone(TimeZone.getTimeZone(currentTimezone));
        calendar.setTimeInMillis(newMillis);

        // Reading the time back from the calendar gives the same instant as newMillis; month is
        // computed in the current zone.
        date = calendar.getTimeInMillis();
        month = calendar.get(Calendar.MONTH);

        invalidate();
    }

    public void setMonthFragment(EmptyEvents monthFragment) {
        this.monthFragment = monthFragment;
    }

    public void setWeekCount(int weeks) {

        int weekCount = getChildCount();

        if (weeks > weekCount) {

            // Appended rows start at the selected date rather than the grid start and are seven
            // days apart; their indexes are reassigned from 0 in the final loop.
            int i = getChildCount() - 1;
            // add week views
            final Calendar tempC = Calendar.getInstance(TimeZone
                    .getTimeZone(timeZoneId));
            tempC.setTimeInMillis(date);

            while (getChildCount() < weeks) {
                long weekMillis = tempC.getTimeInMillis();

                final WeekView week = new WeekView(getContext(), month,
                        weekMillis);
                week.setClickable(true);
                week.setOnTouchListener(this);
                week.setIndex(i++);

                // increment for the next week
                tempC.set(Calendar.DAY_OF_MONTH,
                        (tempC.get(Calendar.DAY_OF_MONTH) + 7));

                addView(week);

            }

        } else if (weeks < weekCount) {
            while (getChildCount() > weeks) {
                removeViewAt(getChildCount() - 1);
            }
        }

        weekCount = getChildCount();

        // Before layout getHeight() is 0, so every row gets a 0 override; if weeks is 0 or less,
        // all rows are removed and this division throws ArithmeticException.
        final int cellHeight = getHeight() / weekCount;
        for (int i = 0; i < weekCount; i++) {
            final WeekView week = (WeekView) getChildAt(i);

            week.setCellHeightOverride(cellHeight);
            week.setIndex(i);
            week.resetLayout();
        }
    }

    /**
     * Reads tappedWeek, so it depends on selectRunnable setting that field before calling it.
     */
    protected void loadWeek(Calendar date) {
        List<CalendarEvent2> weekEvents = tappedWeek.getEventsForDay(date);

        // With no events for the day, only the pressed state is updated; otherwise the pressed
        // state is updated and the week shows a dialog with the list.
        if (weekEvents == null) {
            pendingLoad = true;
            post(updateRunnable);
        } else {
            pendingLoad = false;
            post(updateRunnable);
            tappedWeek.showEventDialog(date, weekEvents);
        }
    }

    public void onSelectionCleared() {
    }

    /**
     * Recomputes row dates like refreshData but gives every row a null list.
     */
    public void clearData() {
        updateWeeks();

        // refresh data
        setDataProvider(null);

        invalidate();
    }

    protected class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true makes gestureDetector.onTouchEvent report the tap, which starts the
         * delayed selection in onTouch.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            return true;
        }

        @Override
        public void onLongPress(final MotionEvent ev) {
            // pressedWeek is null after any release, so a long press only fires while the down
            // press is still active; the x position comes from the long-press event.
            if (pressedWeek != null) {
                // Fire long press action
                final Calendar date = pressedWeek.getDateAt(ev.getX());

                if (date != null) {
                    long timeInMillis = date.getTimeInMillis();

                    // The listener is fetched statically from WeekView and called without a null
                    // check.
                    WeekView.getLongPressListener().onLongPress(pressedWeek, timeInMillis);
                }
            }
        }
    }
}
