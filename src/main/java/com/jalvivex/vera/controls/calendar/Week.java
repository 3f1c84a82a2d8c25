/*
 * Holds an index and a month event list for one week and passes the index, month, list and redraw
 * requests on to an inner WeeklyTask when one is set. Without a WeeklyTask, only the index and
 * list are stored.
 */
package com.jalvivex.vera.controls.calendar;

import android.content.Context;
import android.widget.RelativeLayout;

import com.jalvivex.vera.domain.CalendarEvent2;

import java.util.List;

public class Week extends RelativeLayout {
    private List<CalendarEvent2> monthDataProvider;
    private WeeklyTask weekTask;
    private int index;

    protected Week(Context context) {
        super(context);
    }

    public int getIndex() {
        return this.index;
    }

    public List<CalendarEvent2> getMonthDataProvider() {
        return this.monthDataProvider;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (this.weekTask != null) {
            this.weekTask.invalidate();
        }
    }

    public void setBottomWeek(boolean isBottomWeek) {
    }

    public void setIndex(int index) {
        this.index = index;
        if (this.weekTask != null) {
            this.weekTask.setIndex(index);
        }
    }

    public void setMonth(int month) {
        if (this.weekTask != null) {
            this.weekTask.setMonth(month);
        }
    }

    public void setMonthDataProvider(List<CalendarEvent2> monthDataProvider) {
        this.monthDataProvider = monthDataProvider;
        if (this.weekTask != null) {
            this.weekTask.setMonthDataProvider(monthDataProvider);
            // The redraw is posted to the inner row's message queue, so it runs after the new list
            // has been handed over instead of during this call.
            this.weekTask.post(new Runnable() {
                @Override
                public void run() {
                    Week.this.weekTask.invalidate();
                }
            });
        }
    }
}
