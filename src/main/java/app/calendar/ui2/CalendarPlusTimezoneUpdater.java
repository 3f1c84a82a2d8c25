/*
 * Re-reads the activity's home time zone from the week settings' context, stores it in the
 * activity's timezone field, and rebuilds the options menu. Type 0 passes itself to HomeTimeZone
 * and also schedules a header refresh. Any other type passes the activity's timezoneUpdater.
 */
package app.calendar.ui2;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

import app.calendar.data.CalendarAccount;

import app.calendar4.HomeTimeZone;

public final class CalendarPlusTimezoneUpdater implements Runnable {
    public final int type;
    public final CalendarPlusActivity activity;

    public CalendarPlusTimezoneUpdater(CalendarPlusActivity calendarPlusActivity, int i) {
        this.type = i;
        this.activity = calendarPlusActivity;
    }

    @Override
    public final void run() {
        CalendarPlusActivity calendarPlusActivity = activity;
        switch (this.type) {
            case 0: {
                boolean flag = CalendarPlusActivity.companionFlag;
                // getWeekSettings is cast to CalendarAccount to reach its context. A different
                // settings type would throw ClassCastException.
                calendarPlusActivity.timezone = HomeTimeZone.getHomeTimeZone(((CalendarAccount) calendarPlusActivity.getWeekSettings()).context, this);
                // The header reads its zone again, as the shown view does.
                calendarPlusActivity.headerView.scheduleRefresh();
                // Invalidating the menu makes it recreate its items, so they reflect the new zone.
                calendarPlusActivity.invalidateOptionsMenu();
                return;
            }
            default: {
                boolean flag = CalendarPlusActivity.companionFlag;
                CalendarPlusActivity calendarPlusActivity2 = activity;
                calendarPlusActivity2.timezone = HomeTimeZone.getHomeTimeZone(((CalendarAccount) calendarPlusActivity2.getWeekSettings()).context, calendarPlusActivity2.timezoneUpdater);
                calendarPlusActivity2.invalidateOptionsMenu();
                return;
            }
        }
    }
}
