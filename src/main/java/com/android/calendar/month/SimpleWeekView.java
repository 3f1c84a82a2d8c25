package com.android.calendar.month;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import config.CalendarConfig;
import core.DisplayEvent;
import dates.CalendarUtils;
import week.CalendarPrefs;

/**
 * One week row of the scrolling month list (MonthByWeekListFragment): the week it shows, its
 * size, paints and labels, and the seven day buttons laid over it. MonthWeekEventsView draws it.
 * The list reads the Julian day of its first column and the months of its first and last day
 * (in the row's zone) to pick the month title while scrolling.
 *
 * setParams keys: first_julian_day, week_start (a Calendar day constant), num_days, show_wk_num
 * (1 shows the week-number column) and focus_month (0-11; days of other months are drawn faded).
 */
public abstract class SimpleWeekView extends View implements View.OnClickListener, View.OnLongClickListener {
    protected static BitmapDrawable todayHighlight;
    protected static float density;

    protected Paint dayNumberPaint;
    protected Paint bgPaint;
    protected Rect drawRect = new Rect();
    protected int viewWidth;
    protected int viewHeight;
    protected String timeZoneId = TimeZone.getDefault().getID();
    protected int numDays = 7;
    protected int numCells = 7;
    protected int sidePadding;
    protected boolean showWeekNumbers;
    protected int firstJulianDay;
    /** 0 is Sunday and 6 Saturday. */
    protected int firstDayOfWeek;
    protected int focusMonth = -1;
    /** One entry per cell (the week number first when shown): the day lies in the focus month. */
    protected boolean[] weekendFlags = new boolean[7];
    /** One entry per cell (the week number first when shown): the text drawn at its top. */
    protected String[] dayLabels;
    protected Calendar lastHoverDate;
    protected boolean useRange;
    protected int startDayOfWeek;
    protected int dayStartX;
    protected int dayEndX;
    protected int dayIndexOffset;
    private final List<View> clickButtons = new ArrayList<>();

    public SimpleWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    protected void initPaints() {
        density = getContext().getResources().getDisplayMetrics().density;
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
    }

    public void setParams(HashMap params, String tz) {
        timeZoneId = tz;
        if (params.containsKey("first_julian_day")) {
            firstJulianDay = (Integer) params.get("first_julian_day");
        }
        if (params.containsKey("week_start")) {
            firstDayOfWeek = (Integer) params.get("week_start") - 1;
        }
        if (params.containsKey("num_days")) {
            numDays = (Integer) params.get("num_days");
        }
        if (params.containsKey("show_wk_num")) {
            showWeekNumbers = (Integer) params.get("show_wk_num") != 0;
        }
        if (params.containsKey("focus_month")) {
            focusMonth = (Integer) params.get("focus_month");
        }
        numCells = showWeekNumbers ? numDays + 1 : numDays;
        dayLabels = new String[numCells];
        weekendFlags = new boolean[numCells];
        Calendar day = Calendar.getInstance();
        CalendarUtils.setDay(day, firstJulianDay, tz);
        int cell = 0;
        if (showWeekNumbers) {
            int standard = CalendarConfig.getInstance().weekNumberStandard;
            dayLabels[cell++] = String.valueOf(CalendarPrefs.getWeekNumber(firstDayOfWeek + 1, day, standard));
        }
        for (; cell < numCells; cell++) {
            weekendFlags[cell] = focusMonth == -1 || day.get(Calendar.MONTH) == focusMonth;
            dayLabels[cell] = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
            day.add(Calendar.DATE, 1);
        }
        calculateDayRange();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        calculateDayRange();
    }

    /** The seven day buttons laid over the row; a tap or long press on one is this row's. */
    public void setClickButtons(List<View> buttons) {
        clickButtons.clear();
        clickButtons.addAll(buttons);
        for (View button : buttons) {
            button.setOnClickListener(this);
            button.setOnLongClickListener(this);
        }
    }

    /** Column of a day button, counted from the row's start. */
    protected int indexOfClickButton(View v) {
        return clickButtons.indexOf(v);
    }

    public int getFirstJulianDay() {
        return firstJulianDay;
    }

    public int getFirstMonth() {
        return dayOfRow(0).get(Calendar.MONTH);
    }

    public int getLastMonth() {
        return dayOfRow(numDays - 1).get(Calendar.MONTH);
    }

    private Calendar dayOfRow(int column) {
        Calendar day = Calendar.getInstance();
        CalendarUtils.setDay(day, firstJulianDay + column, timeZoneId);
        return day;
    }

    protected abstract void drawGrid(Canvas canvas);

    protected abstract void calculateDayRange();

    /** The day under x, or null outside the days. */
    public abstract Calendar getDateAt(float x);

    /** The events of each shown day, the first day first. */
    public abstract void setEvents(List<ArrayList<DisplayEvent>> events);
}
