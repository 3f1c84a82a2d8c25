package app.calendar.monthbyweek;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * Coroutine body that updates the rows at uri with values through the content resolver.
 */
public final class UpdateCalendarCoroutine extends o6.i_2 implements v6.e_2 {
    public final SelectCalendarsFragment fragment;
    public final Uri uri;
    public final ContentValues values;

    public UpdateCalendarCoroutine(SelectCalendarsFragment fragment, Uri uri, ContentValues values, m6.c_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.uri = uri;
        this.values = values;
    }

    @Override
    public final m6.c_2 b(Object obj, m6.c_2 continuation) {
        return new UpdateCalendarCoroutine(this.fragment, this.uri, this.values, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((UpdateCalendarCoroutine) b((H6.v_2) obj, (m6.c_2) obj2)).n(i6.p_2.a);
    }

    @Override
    public final Object n(Object obj) {
        // The update passes no selection, so every row the uri matches changes. The changed-row
        // count is discarded and i6.p_2.a is returned.
        c7.c_2.k0(obj);
        ((Context) ((i6.e_2) this.fragment.contextLazy).getValue()).getContentResolver().update(this.uri, this.values, null, null);
        return i6.p_2.a;
    }
}
