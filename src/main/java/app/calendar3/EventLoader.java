/*
 * Loads the holidays of one calendar as a Kotlin suspend lambda: create copies the calendar id and
 * screen into a fresh instance for the given continuation, invoke builds that instance and runs
 * invokeSuspend, and invokeSuspend does the whole query in one step with no suspension point. It
 * reads the calendar's events from the calendar provider, keeps one Holiday per title, sets each
 * one's checked flag from the screen's filter store, and returns them sorted by EventComparator
 * kind 0.
 */
package app.calendar3;

import android.database.Cursor;
import android.provider.CalendarContract;

import app.calendar.data.HolidayFilterStore;

import app.calendar2.EventCache;
import app.calendar2.Holiday;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EventLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long calendarId;
    public final HolidayScreen host;

    public EventLoader(long calendarId, HolidayScreen screen, Continuation continuation) {
        super(2, continuation);
        this.calendarId = calendarId;
        this.host = screen;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EventLoader(this.calendarId, this.host, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((EventLoader) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        ResultKt.throwOnFailure(rawResult);
        Map map = new LinkedHashMap();
        String[] args = {String.valueOf(this.calendarId)};
        HolidayScreen screen = this.host;
        EventCache cache = (EventCache) screen.cacheLazy.getValue();
        long cid = this.calendarId;
        Set checklist = ((HolidayFilterStore) cache).getFilteredTitles(cid);
        // Rows come in ascending dtstart order, so the first row seen for a title is already its
        // earliest; a null cursor skips the loop and yields an empty list.
        Cursor cursor = screen.requireContext().getContentResolver().query(CalendarContract.Events.CONTENT_URI, screen.eventProjection, "calendar_id = ?", args, "dtstart ASC");
        if (cursor != null) {
            Cursor cursorResult = cursor;
            try {
                int titleCol = cursorResult.getColumnIndex("title");
                int startCol = cursorResult.getColumnIndex("dtstart");
                while (cursorResult.moveToNext()) {
                    String title = cursorResult.getString(titleCol);
                    long date = cursorResult.getLong(startCol);
                    // Titles in the filtered set are built unchecked, since Holiday gets !checked;
                    // with no filtered set every holiday starts checked.
                    boolean checked = checklist != null ? checklist.contains(title) : false;
                    // Keeps the earliest occurrence of each title
                    if (!map.containsKey(title) || date < (map.get(title) != null ? ((Holiday) map.get(title)).date : Long.MAX_VALUE)) {
                        Intrinsics.checkNotNull(title);
                        map.put(title, new Holiday(title, date, !checked));
                    }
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
        return CollectionsKt.sortedWith(map.values(), new EventComparator(0, screen));
    }
}
