package app.calendar.event;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * Inserts contentValues as a new row in CalendarContract.Events. Yields the new row's Uri, which
 * is null if the provider rejects the insert.
 */
public final class InsertEventCoroutine extends o6.i_2 implements v6.e_2 {
    public final EventEditor controller;
    public final ContentValues contentValues;

    public InsertEventCoroutine(EventEditor controller, ContentValues values, m6.c_2 continuation) {
        super(2, continuation);
        Uri uri = CalendarContract.Events.CONTENT_URI;
        this.controller = controller;
        this.contentValues = values;
    }

    @Override
    public final m6.c_2 b(Object obj, m6.c_2 continuation) {
        Uri uri = CalendarContract.Events.CONTENT_URI;
        return new InsertEventCoroutine(controller, this.contentValues, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((InsertEventCoroutine) b((H6.v_2) obj, (m6.c_2) obj2)).n(i6.p_2.a);
    }

    @Override
    public final Object n(Object obj) {
        c7.c_2.k0(obj);
        // The insert target is always Events.CONTENT_URI, whatever uri other code built.
        return ((Context) ((i6.e_2) controller.contextLazy).getValue()).getContentResolver().insert(CalendarContract.Events.CONTENT_URI, contentValues);
    }
}
