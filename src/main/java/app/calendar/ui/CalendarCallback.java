/*
 * Declares three callbacks: one takes a Calendar with a raw List, one a long time, and one a
 * Calendar.
 */
package app.calendar.ui;

import java.util.Calendar;
import java.util.List;

public interface CalendarCallback {
    void loadEvents(Calendar calendar, List events);
    void scrollToTime(long time);
    void setDate(Calendar calendar);
}
