package app.calendar.monthbyweek;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvivex.vera.calendarplus.view.MonthByWeekView;

import java.util.Calendar;

import dates.CalendarUtils;

/**
 * One week row of the scrolling month list (MonthByWeekListFragment). It draws and handles taps
 * as a MonthByWeekView (a WeekView), and tells the list which week it shows: the Julian day of its first
 * column and the months of its first and last day (read in the row's zone), from which the list
 * picks the month title while scrolling.
 */
public class WeekViewBase extends MonthByWeekView {
    public WeekViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFirstJulianDay() {
        return CalendarUtils.getJulianDay(weekStart());
    }

    public int getFirstMonth() {
        return weekStart().get(Calendar.MONTH);
    }

    public int getLastMonth() {
        Calendar lastDay = weekStart();
        lastDay.add(Calendar.DATE, 6);
        return lastDay.get(Calendar.MONTH);
    }

    private Calendar weekStart() {
        return CalendarUtils.toCalendar(getWeekStartTime(), timezone);
    }
}
