package app.calendar.dialog;

import android.content.SharedPreferences;

import java.util.ArrayList;

import app.calendar2.Calendar2;
import app.calendar2.CalendarDao;
import app.calendar.data.CalendarDaoImpl;
import app.text.Strings;

import org.koin.java.KoinJavaComponent;

/**
 * The calendar quick-add events go to, the lookup of CalendarSettings.getDefaultCalendarIdOrVisible:
 * the stored "defaultCalendarId", a stored -1 meaning the last used calendar; with nothing stored,
 * the first of the visible calendars that accept new events, as the event editor preselects it
 * (CalendarSettings takes only a syncable one, so a local calendar would get none). Null when there
 * is none.
 */
public final class DefaultCalendar {
    private DefaultCalendar() {
    }

    public static String getDefaultCalendarIdOrVisible() {
        SharedPreferences preferences = KoinJavaComponent.get(SharedPreferences.class);
        String string = preferences.getString("defaultCalendarId", null);
        Integer id = string != null ? Strings.parseIntOrNull(string) : null;
        if (id != null && id.intValue() == -1) {
            id = preferences.contains("preferences_last_used_calendar_id") ? preferences.getInt("preferences_last_used_calendar_id", Integer.MIN_VALUE) : null;
        }
        if (id != null) {
            return id.toString();
        }
        // Access level 500 and above plus visible = 1: visible calendars that accept new events.
        CalendarDaoImpl dao = (CalendarDaoImpl) KoinJavaComponent.get(CalendarDao.class);
        ArrayList<Calendar2> calendars = dao.query("(calendar_access_level >= 500 AND visible = 1)", null);
        if (calendars != null && !calendars.isEmpty()) {
            return String.valueOf(calendars.get(0).id);
        }
        return null;
    }
}
