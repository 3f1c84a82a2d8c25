package com.jalvivex.vera.calendarplus.view;

import android.content.Context;
import android.util.AttributeSet;

import app.calendar.ui.CalendarCallback;
import app.calendar2.EventInstanceView;
import com.jalvivex.vera.domain.CalendarEvent;
import dates.CalendarUtils;
import event.EventData;
import month.MonthViewState;
import settings.CalendarSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/**
 * One week row of the month / custom-weeks view, drawn and tapped as a WeekView. The renderer (a
 * MonthViewState built by MonthConfigBuilder) keeps the row's week, its today column and today
 * animation; a full-month page (alternate backgrounds) is a six-week page. Events come in as
 * EventInstanceViews and are drawn as CalendarEvents; a tap hands the day's instances on to the
 * CalendarCallback (loadEvents, setDate, scrollToTime on a long press).
 */
public class MonthByWeekView extends WeekView implements KoinComponent {
    public String timezone = TimeZone.getDefault().getID();
    private MonthViewState renderer;

    public MonthByWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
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
            setWeeksPerPage(renderer.alternateBackgroundColors ? 6 : 1);
            setFirstDayOfWeek(renderer.getFirstDayOfWeek());
            setIsRTL(renderer.layoutHelper.isRtl());
        }
        invalidate();
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /** Changes the zone of the row and its renderer. */
    public void updateTimezone(String timezone) {
        this.timezone = timezone;
        if (renderer != null) {
            renderer.timezone = timezone;
        }
    }

    public void setEventHandler(final CalendarCallback eventHandler) {
        setEventHandler(eventHandler == null ? null : new EventHandler() {
            @Override
            public void onDayWithEventsClicked(Calendar day, List events) {
                ArrayList instances = new ArrayList();
                for (Object event : events) {
                    instances.add(((InstanceEvent) event).instance);
                }
                eventHandler.loadEvents(day, instances);
            }

            @Override
            public void onDayLongPressed(long millis) {
                eventHandler.scrollToTime(millis);
            }

            @Override
            public void onEmptyDayClicked(Calendar day) {
                eventHandler.setDate(day);
            }
        });
    }

    /** Moves the row to the week starting at timeInMillis. */
    public void updateTimeInMillis(long timeInMillis) {
        // Rereads the month options the row draws with; the text sizes are the renderer's.
        CalendarSettings.getInstance();
        if (renderer != null) {
            renderer.setWeekStart(timeInMillis);
            setFirstDayOfWeek(renderer.getFirstDayOfWeek());
            setDayTextSize(getContext(), renderer.drawingSettings.getDateTextSizeValue());
            setEventTextSize(getContext(), renderer.drawingSettings.getEventTextSizeValue());
        }
        setWeekStart(timeInMillis);
        invalidate();
    }

    /** Shows the instances that overlap this row's week; the renderer keeps them too. */
    public void setEvents(List events) {
        if (renderer != null) {
            renderer.setEvents(events);
        }
        int first = CalendarUtils.getJulianDay(CalendarUtils.toCalendar(getWeekStartTime(), timezone));
        List<EventData> week = new ArrayList<>();
        if (events != null) {
            for (Object o : events) {
                EventInstanceView e = (EventInstanceView) o;
                if (e.getEndDay() >= first && e.getStartDay() <= first + 6) {
                    week.add(new InstanceEvent(e));
                }
            }
        }
        setMonthDataProvider(week);
        invalidate();
    }

    /** Redraws the row, e.g. while the today highlight animates. */
    public void redraw() {
        invalidate();
    }

    /** An instance as the row draws it, keeping the instance a tap hands on. */
    private static final class InstanceEvent extends CalendarEvent {
        final EventInstanceView instance;

        InstanceEvent(EventInstanceView instance) {
            this.instance = instance;
            setTitle(instance.getTitle());
            setBegin(instance.getBegin());
            setEnd(instance.getEnd());
            setAllday(instance.isAllDay() ? 1 : 0);
            setColor(instance.getColor());
            setEventId(instance.getEventId());
            setAttendeeStatus(instance.getAttendeeStatus());
            setLocation(instance.getLocation() == null ? null : instance.getLocation().toString());
            startDay = instance.getStartDay();
            endDay = instance.getEndDay();
        }
    }
}
