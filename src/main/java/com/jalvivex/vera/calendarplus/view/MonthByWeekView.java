package com.jalvivex.vera.calendarplus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.calendar.ui.CalendarCallback;
import app.calendar2.EventInstanceView;
import dates.CalendarUtils;
import month.MonthViewState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/**
 * One week row of the month / custom-weeks view. Drawing is done by its renderer (a MonthViewState
 * built by MonthConfigBuilder); the seven transparent buttons laid over the row (ids zero..six of
 * month_by_week_view_responsive) report taps on a day to the event handler: a tap on a day with
 * events hands the day and its events to loadEvents, a tap on an empty day goes to setDate, and a
 * long press hands the day's start time to scrollToTime (the new-event prompt).
 */
public class MonthByWeekView extends View implements KoinComponent {
    public String timezone = TimeZone.getDefault().getID();
    private MonthViewState renderer;
    private CalendarCallback eventHandler;
    private List<View> clickButtons = new ArrayList<>();
    private int month;
    private long timeInMillis;

    public MonthByWeekView(Context context) {
        super(context);
    }

    public MonthByWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthByWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public MonthViewState getRenderer() {
        return renderer;
    }

    public void setRenderer(MonthViewState renderer) {
        this.renderer = renderer;
        if (renderer != null) {
            renderer.month = month;
            renderer.timezone = timezone;
            renderer.setWeekStart(timeInMillis);
        }
        invalidate();
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /** Changes the zone of the row and its renderer; the week start is re-read in the new zone. */
    public void updateTimezone(String timezone) {
        this.timezone = timezone;
        if (renderer != null) {
            renderer.timezone = timezone;
        }
    }

    public void setEventHandler(CalendarCallback eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setMonth(int month) {
        this.month = month;
        if (renderer != null) {
            renderer.month = month;
        }
    }

    /** Moves the row to the week starting at timeInMillis. */
    public void updateTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
        if (renderer != null) {
            renderer.setWeekStart(timeInMillis);
            renderer.initLayout();
        }
        invalidate();
    }

    public void setEvents(List events) {
        if (renderer != null) {
            renderer.setEvents(events);
        }
        invalidate();
    }

    /** Redraws the row, e.g. while the today highlight animates. */
    public void redraw() {
        invalidate();
    }

    /** Seven buttons, one per day of the week in column order. */
    public void setClickButtons(List<View> buttons) {
        clickButtons = buttons;
        for (int i = 0; i < buttons.size(); i++) {
            View button = buttons.get(i);
            if (button == null) {
                continue;
            }
            final int offset = i;
            button.setOnClickListener(v -> {
                if (eventHandler != null) {
                    Calendar day = dayOf(offset);
                    List events = eventsOf(CalendarUtils.getJulianDay(day));
                    if (events.isEmpty()) {
                        eventHandler.setDate(day);
                    } else {
                        eventHandler.loadEvents(day, events);
                    }
                }
            });
            button.setOnLongClickListener(v -> {
                if (eventHandler == null) {
                    return false;
                }
                eventHandler.scrollToTime(dayOf(offset).getTimeInMillis());
                return true;
            });
        }
    }

    /** The day shown by the button at offset: the offset-th visible column of the week. */
    private Calendar dayOf(int offset) {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        day.setTimeInMillis(timeInMillis);
        if (renderer != null) {
            List visible = renderer.layoutHelper.getMonthCalculator().getWeekDays();
            for (int i = 0; i < 7; i++) {
                if (visible.indexOf(CalendarUtils.getDayOfWeek(day)) == offset) {
                    return day;
                }
                day.add(Calendar.DATE, 1);
            }
            day.setTimeInMillis(timeInMillis);
        }
        day.add(Calendar.DATE, offset);
        return day;
    }

    private List eventsOf(int julianDay) {
        ArrayList list = new ArrayList();
        if (renderer != null) {
            for (Object o : renderer.events) {
                EventInstanceView e = (EventInstanceView) o;
                if (e.getStartDay() <= julianDay && e.getEndDay() >= julianDay) {
                    list.add(e);
                }
            }
        }
        return list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null) {
            renderer.draw(canvas, getWidth(), getHeight());
        }
    }
}
