/*
 * Builds a vertical stack of weeksPerPage week rows, each inflated from week_view_responsive2 with
 * a WeekView as its first child, and adds one WeekDummyView footer as the last child. Callers set
 * the target time with setTimeInMillis and then call refreshEvents. refreshEvents recomputes each
 * row's week start from that time, the first day of week and the preferred time zone, then gives
 * the event list to every row. Every loop here treats children 0 to count-2 as week rows and the
 * last child as the footer, so that order must hold. Six rows mean a full month starting at the
 * month's first week; any other count starts at the week that contains the set time.
 */
package com.jalvivex.vera.calendarplus.view;

import settings.CalendarSettings;

import time.WeekCalculator;

import event.EventData;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvivex.vera.calendarplus.library.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import preferences.CalendarPreferences;

/**
 *
 * View responsible for rendering the days + events in a month view broken down
 * by weeks.
 *
 */
public class MonthAndCustomWeekView extends LinearLayout {


    private Context context = null;
    /**
     * The default of 6 is replaced by the wpp argument in the building constructor.
     */
    private int weeksPerPage = 6;

    private int month;
    private Calendar calendar = null;
    /**
     * Static, so every instance shares it, and each refresh overwrites it with the current
     * preference.
     */
    private static String timeZoneId;
    protected long startTimeInFirstWeek = 0;
    private long startTimeInMillis;
    private WeekView.EventHandler eventHandler = null;
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean isRtl = false;

    public MonthAndCustomWeekView(Context context, int wpp) {
        super(context);
        this.context = context;
        weeksPerPage = wpp;
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        this.setOrientation(LinearLayout.VERTICAL);

        // Must run before createWeekRows, because the rows read isRtl and firstDayOfWeek.
        loadSettings();

        this.createWeekRows(firstDayOfWeek);
    }

    /**
     * Only calls super; no settings, rows or footer are set up on this path.
     */
    public MonthAndCustomWeekView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    private void createWeekRows(int fdow) {
        int numOfWeekRows = weeksPerPage;
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One shared params object with height 0 and weight 1, so the rows divide equally the
        // height left after the footer's fixed dummyHeight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0, 1f);
        for (int i = 0; i < numOfWeekRows; i++) {
            RelativeLayout weekLayout = (RelativeLayout) inflater.inflate(
                    R.layout.week_view_responsive2, null, false);
            weekLayout.setLayoutParams(params);
            WeekView weekView = getWeekView(weekLayout);

            weekView.setEventHandler(this.eventHandler);
            weekView.setIsRTL(isRtl);
            weekView.setFirstDayOfWeek(fdow);
            weekView.setClickButtons(findClickButtons(weekLayout));
            weekView.setWeeksPerPage(weeksPerPage);
            // Rows start with a placeholder start time of 0; updateWeeks sets the real week start
            // later.
            long dummyTime = 0;
            weekView.setMonthAndStart(month, dummyTime);
            weekView.setClickable(true);
            weekView.setIndex(i);

            // Add the created layout to the parent
            this.addView(weekLayout);
        }

        WeekDummyView dummyView = new WeekDummyView(context);
        dummyView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, CalendarSettings.getInstance().dummyHeight));
        dummyView.setIsRTL(isRtl);
        dummyView.setTimezone(timeZoneId);
        // Tells the footer whether the page is a full six-week month.
        dummyView.setIsFullMonth(weeksPerPage == 6);
        addView(dummyView);

        updateWeekNumberVisibility();
    }

    /**
     * Seven buttons, one per day column, kept in id order zero through six.
     */
    private List findClickButtons(ViewGroup parent) {
        List list = new ArrayList();
        list.add(parent.findViewById(R.id.zero));
        list.add(parent.findViewById(R.id.one));
        list.add(parent.findViewById(R.id.two));
        list.add(parent.findViewById(R.id.three));
        list.add(parent.findViewById(R.id.four));
        list.add(parent.findViewById(R.id.five));
        list.add(parent.findViewById(R.id.six));
        return list;
    }

    private WeekView getWeekView(ViewGroup parent) {
        // Assumes the WeekView is child 0 of each inflated row layout.
        return (WeekView) parent.getChildAt(0);
    }

    private void loadSettings() {
        timeZoneId = CalendarPreferences.getTimeZone(context, null);
        calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));

        int direction = context.getResources().getConfiguration().getLayoutDirection();
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            isRtl = true;
        } else {
            isRtl = false;
        }

        SharedPreferences prefs = CalendarPreferences.getPrefs(context);
        // Falls back to Sunday when the preference is unset.
        firstDayOfWeek = prefs.getInt("firstDayOfWeek",
                Calendar.SUNDAY);
    }

    private boolean isFullMonth() {
        return (weeksPerPage == 6);
    }

    private void updateWeekNumberVisibility() {
        int visibility = CalendarSettings.getInstance().showWeekNumber ? View.VISIBLE
                : View.GONE;
        int count = this.getChildCount();
        // Stops at count-1 to skip the footer, which has no week_number view.
        for (int i = 0; i < count - 1; i++) {
            ViewGroup parent = (ViewGroup) getChildAt(i);
            View view = parent.findViewById(R.id.week_number);
            view.setVisibility(visibility);
        }
    }

    private WeekDummyView getDummyView() {
        return (WeekDummyView) (this.getChildAt(this.getChildCount() - 1));
    }

    private void updateWeeks() {

        timeZoneId = CalendarPreferences.getTimeZone(this.getContext(), null);

        int count = this.getChildCount();
        // Child count minus the footer; with 6 rows, count is 7 and weeks is 6.
        int weeks = count - 1;
        // Month of the time set through setTimeInMillis, read in the calendar's zone.
        this.month = this.calendar.get(Calendar.MONTH);

        if (this.isFullMonth()) {
            startTimeInFirstWeek = WeekCalculator.getFirstWeekStartOfMonth(startTimeInMillis, firstDayOfWeek, timeZoneId);
        } else {
            startTimeInFirstWeek = WeekCalculator.getWeekStart(startTimeInMillis, firstDayOfWeek, timeZoneId);
        }

        Calendar tempCalendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        tempCalendar.setTimeInMillis(startTimeInFirstWeek);
        SharedPreferences prefs = CalendarPreferences.getPrefs(context);

        // Reread from preferences and pushed to each row below.
        this.firstDayOfWeek = prefs.getInt("firstDayOfWeek", Calendar.SUNDAY);

        for (int i = 0; i < weeks; i++) {
            ViewGroup parent = (ViewGroup) this.getChildAt(i);
            WeekView view = getWeekView(parent);

            view.setEventHandler(this.eventHandler);
            view.setMonth(month);
            view.setFirstDayOfWeek(firstDayOfWeek);
            view.setWeekStart(tempCalendar.getTimeInMillis());

            // Advances after every row except the last, so tempCalendar ends on the last row's
            // start for the footer. With 6 rows it advances 5 times, 35 days in all; a lenient
            // Calendar rolls January 29 plus 7, day 36, over to February 5.
            if (i < (count - 2)) {
                tempCalendar.set(Calendar.DAY_OF_MONTH,
                        tempCalendar.get(Calendar.DAY_OF_MONTH) + 7);
            }
        }

        WeekDummyView dummyView = getDummyView();
        dummyView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, CalendarSettings.getInstance().dummyHeight));
        dummyView.setMonth(month);
        // The footer receives the start of the last visible week.
        dummyView.setLastWeekStartTimeInMillis(tempCalendar.getTimeInMillis());

        updateWeekNumberVisibility();
    }

    public void refreshEvents(List events) {
        // Rows get their new start times before the events are handed to them, and the redraw
        // comes last.
        this.updateWeeks();

        this.setEvents(events);
        this.invalidate();
    }

    public int getMonth() {
        return this.month;
    }

    public long getStartTimeInFirstWeek() {
        return this.startTimeInFirstWeek;
    }

    public long getStartTimeInMillis() {
        return this.startTimeInMillis;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Explicitly redraws every WeekView row, skipping the footer at the last index.
        int count = this.getChildCount() - 1;
        for (int i = 0; i < count; i++) {
            ViewGroup parent = (ViewGroup) getChildAt(i);
            getWeekView(parent).invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setEventHandler(WeekView.EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setEvents(List<EventData> events) {
        int count = this.getChildCount() - 1;

        for (int i = 0; i < count; i++) {
            ViewGroup parent = (ViewGroup) getChildAt(i);
            getWeekView(parent).setMonthDataProvider(events);
        }
    }

    public void setTimeInMillis(long timeInMillis) {
        timeZoneId = CalendarPreferences.getTimeZone(this.getContext(), null);
        // The zone is applied before the time, so MONTH below is computed in the preferred zone.
        // Rows are not recomputed here; that happens in refreshEvents.
        calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        calendar.setTimeInMillis(timeInMillis);

        startTimeInMillis = calendar.getTimeInMillis();
        month = calendar.get(Calendar.MONTH);

        this.invalidate();
    }

}
