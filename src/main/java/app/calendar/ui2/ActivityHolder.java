/*
 * Wraps a single CalendarPlusActivity reference in a final field that the constructor sets once.
 */
package app.calendar.ui2;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

public final class ActivityHolder {
    public final CalendarPlusActivity activity;

    public ActivityHolder(CalendarPlusActivity calendarPlusActivity) {
        this.activity = calendarPlusActivity;
    }
}
