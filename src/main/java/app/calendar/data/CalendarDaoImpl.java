package app.calendar.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import app.calendar2.Calendar2;
import app.calendar2.CalendarDao;
import app.calendar2.SyncViewModel;

import java.util.ArrayList;

/**
 * CalendarDao implementation over the calendar provider (app.di.ModuleDefinitions kind 5, the calendar
 * query over the application Context). The content resolver is kept in a static
 * field once an instance is created, so static helpers can update provider rows.
 */
public final class CalendarDaoImpl implements CalendarDao, SyncViewModel {
    public static ContentResolver contentResolver;

    private static final String[] PROJECTION = {
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_COLOR,
            CalendarContract.Calendars.CAN_ORGANIZER_RESPOND,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.NAME,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.VISIBLE,
            CalendarContract.Calendars.OWNER_ACCOUNT,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,
            CalendarContract.Calendars.MAX_REMINDERS,
            CalendarContract.Calendars.ALLOWED_REMINDERS,
            CalendarContract.Calendars.ALLOWED_ATTENDEE_TYPES,
            CalendarContract.Calendars.ALLOWED_AVAILABILITY,
            CalendarContract.Calendars.SYNC_EVENTS,
    };

    public CalendarDaoImpl(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * Lists the calendars matching selection (null lists all of them); null when the provider
     * returns no cursor.
     */
    public ArrayList<Calendar2> query(String selection, String[] selectionArgs) {
        Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI, PROJECTION, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        ArrayList<Calendar2> calendars = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                calendars.add(new Calendar2(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2) != 0, cursor.getInt(3),
                        cursor.getString(4), cursor.getString(5), cursor.getInt(6) != 0, cursor.getString(7),
                        cursor.getString(8), cursor.getString(9), cursor.getInt(10), cursor.getString(11),
                        cursor.getString(12), cursor.getString(13), cursor.getInt(14) != 0));
            }
        } finally {
            cursor.close();
        }
        return calendars;
    }
}
