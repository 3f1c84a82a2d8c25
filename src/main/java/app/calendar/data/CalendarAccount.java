package app.calendar.data;

import android.content.Context;

import app.calendar2.WeekSettings;

/**
 * WeekSettings implementation. It holds the Context that the home time zone preferences are read
 * with (see HomeTimeZone.getHomeTimeZone).
 */
public final class CalendarAccount implements WeekSettings {
    public final Context context;

    public CalendarAccount(Context context) {
        this.context = context;
    }

    /** The home time zone id (HomeTimeZone.getHomeTimeZone with this context). */
    public String timeZoneId() {
        return app.calendar4.HomeTimeZone.getHomeTimeZone(context, null);
    }

    @Override
    public String getHomeTimeZone(Runnable callback) {
        return app.calendar4.HomeTimeZone.getHomeTimeZone(context, callback);
    }
}
