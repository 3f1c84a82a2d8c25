package app.calendar.event;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Deletes the rows at uri that match selection through the content resolver. Yields the number of
 * deleted rows.
 */
public final class DeleteEventsCoroutine extends o6.i_2 implements v6.e_2 {
    public final EventEditor controller;
    public final Uri uri;
    public final String selection;
    public final String[] selectionArgs;

    public DeleteEventsCoroutine(EventEditor controller, Uri uri, String selection, String[] selectionArgs, m6.c_2 continuation) {
        super(2, continuation);
        this.controller = controller;
        this.uri = uri;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public final m6.c_2 b(Object obj, m6.c_2 continuation) {
        // Builds a fresh copy bound to the new continuation, carrying the same uri and selection;
        // obj is ignored.
        String selection = this.selection;
        String[] selectionArgs = this.selectionArgs;
        return new DeleteEventsCoroutine(controller, uri, selection, selectionArgs, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((DeleteEventsCoroutine) b((H6.v_2) obj, (m6.c_2) obj2)).n(i6.p_2.a);
    }

    @Override
    public final Object n(Object obj) {
        c7.c_2.k0(obj);
        ContentResolver contentResolver = EventEditor.contextOf(controller).getContentResolver();
        String selection = this.selection;
        String[] selectionArgs = this.selectionArgs;
        // A null selection deletes every row the uri addresses. The result is 0 when nothing
        // matched.
        int result = contentResolver.delete(uri, selection, selectionArgs);
        return new Integer(result);
    }
}
