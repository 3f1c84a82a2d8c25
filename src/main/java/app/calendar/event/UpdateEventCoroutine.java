package app.calendar.event;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Applies values to the rows at uri and yields the number of updated rows as an Integer.
 */
public final class UpdateEventCoroutine extends o6.i_2 implements v6.e_2 {
    public final EventEditor controller;
    
    public final Uri uri;

    public final ContentValues values;

    public UpdateEventCoroutine(EventEditor ee, Uri uri, ContentValues cv, m6.c_2 continuation) {
        super(2, continuation);
        this.controller = ee;
        this.uri = uri;
        this.values = cv;
    }

    @Override
    public final m6.c_2 b(Object obj, m6.c_2 continuation) {
        Uri uri = this.uri;
        ContentValues contentValues = this.values;
        return new UpdateEventCoroutine(this.controller, uri, contentValues, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((UpdateEventCoroutine) b((H6.v_2) obj, (m6.c_2) obj2)).n(i6.p_2.a);
    }

    @Override
    public final Object n(Object obj) {
        c7.c_2.k0(obj);
        ContentResolver contentResolver = EventEditor.contextOf(this.controller).getContentResolver();
        // No selection is given, so every row the uri addresses is updated; an id-appended uri
        // limits this to one event. A result of 0 means no row changed.
        return new Integer(contentResolver.update(this.uri, this.values, (String) null, (String[]) null));
    }
}
