package app.calendar.ui;

import android.view.View;

/**
 * Answers a long press on an empty slot of the day view (DayAndWeekView): the slot's start and
 * end, and whether it is the all-day row.
 */
public interface LongClickListener {
    void onLongClick(View view, long startMillis, long endMillis, boolean allDay);
}
