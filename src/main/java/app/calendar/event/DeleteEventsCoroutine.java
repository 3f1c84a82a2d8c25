/*
 * Deletes calendar provider rows through the controller's ContentResolver as a coroutine body,
 * returning the number of rows removed. EventActionClickListener launches it on the IO dispatcher
 * with a single event's URI and no selection.
 */
package app.calendar.event;

import android.content.ContentResolver;
import android.net.Uri;

public final class DeleteEventsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventEditor controller;
    public final Uri uri;
    public final String selection;
    public final String[] selectionArgs;

    public DeleteEventsCoroutine(EventEditor controller, Uri uri, String selection, String[] selectionArgs, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.uri = uri;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        String selection = this.selection;
        String[] selectionArgs = this.selectionArgs;
        return new DeleteEventsCoroutine(controller, uri, selection, selectionArgs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the dialog coroutines, invoke passes the body's boxed row count back to the
        // caller.
        return ((DeleteEventsCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ContentResolver contentResolver = EventEditor.contextOf(controller).getContentResolver();
        String selection = this.selection;
        String[] selectionArgs = this.selectionArgs;
        // With null selection and arguments the URI alone picks the rows, such as one event id
        // appended to the events URI; a count of 0 means nothing matched.
        int result = contentResolver.delete(uri, selection, selectionArgs);
        return new Integer(result);
    }
}
