/*
 * Inserts one event row into the calendar provider's events table as a coroutine body, using the
 * context held lazily by the controller. invoke runs the body at once and hands back the Uri that
 * insert returns for the new row.
 */
package app.calendar.event;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

public final class InsertEventCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventEditor controller;
    public final ContentValues contentValues;

    public InsertEventCoroutine(EventEditor controller, ContentValues values, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        Uri uri = CalendarContract.Events.CONTENT_URI;
        this.controller = controller;
        this.contentValues = values;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        Uri uri = CalendarContract.Events.CONTENT_URI;
        return new InsertEventCoroutine(controller, this.contentValues, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertEventCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The ContentValues object is passed to insert as it was handed to the constructor, with
        // no columns added here; contextLazy is resolved on first use, on whatever dispatcher runs
        // this body.
        return ((Context) ((kotlin.Lazy) controller.contextLazy).getValue()).getContentResolver().insert(CalendarContract.Events.CONTENT_URI, contentValues);
    }
}
