/*
 * Applies ContentValues to the calendar provider rows named by a URI as a coroutine body,
 * returning the number of rows changed. EventActionClickListener launches it on the IO dispatcher
 * to set one event's status to canceled.
 */
package app.calendar.event;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

public final class UpdateEventCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventEditor controller;
    
    public final Uri uri;

    public final ContentValues values;

    public UpdateEventCoroutine(EventEditor ee, Uri uri, ContentValues cv, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = ee;
        this.uri = uri;
        this.values = cv;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        Uri uri = this.uri;
        ContentValues contentValues = this.values;
        return new UpdateEventCoroutine(this.controller, uri, contentValues, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateEventCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ContentResolver contentResolver = EventEditor.contextOf(this.controller).getContentResolver();
        // Null selection and arguments leave the URI as the only filter, so a URI with an appended
        // event id updates just that row; 0 means no match.
        return new Integer(contentResolver.update(this.uri, this.values, (String) null, (String[]) null));
    }
}
