/*
 * Finds calendars whose owner account matches %holiday%, as a Kotlin suspend lambda: create makes
 * a fresh instance for a continuation, invoke runs invokeSuspend, and invokeSuspend queries the
 * calendar provider in one step. Each row becomes a HolidayCalendar with its id and display name,
 * kept in the order the provider returns them, since no sort order is given.
 */
package app.calendar3;

import android.database.Cursor;
import android.provider.CalendarContract;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

public final class HolidayCalendarLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HolidayScreen host;

    public HolidayCalendarLoader(HolidayScreen screen, Continuation continuation) {
        super(2, continuation);
        this.host = screen;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HolidayCalendarLoader(this.host, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((HolidayCalendarLoader) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        ResultKt.throwOnFailure(rawResult);
        String[] cols = {"_id", "calendar_displayName"};
        String[] where = {"%holiday%"};
        List holidayCalendars = new ArrayList();
        HolidayScreen screen = this.host;
        // The LIKE pattern matches any owner account that contains holiday anywhere; SQLite's LIKE
        // ignores case for ASCII letters.
        Cursor cursor = screen.requireContext().getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, cols, "ownerAccount LIKE ?", where, null);
        if (cursor != null) {
            Cursor cursorResult = cursor;
            try {
                int idCol = cursorResult.getColumnIndex("_id");
                int nameCol = cursorResult.getColumnIndex("calendar_displayName");
                while (cursorResult.moveToNext()) {
                    long calendarId = cursorResult.getLong(idCol);
                    // A null display name becomes an empty string, which keeps
                    // HolidayCalendar.hashCode from throwing; a null cursor returns an empty list.
                    String name = cursorResult.isNull(nameCol) ? null : cursorResult.getString(nameCol);
                    holidayCalendars.add(new HolidayCalendar(calendarId, name == null ? "" : name));
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            cursor.close();
        }
        return holidayCalendars;
    }
}
