/*
 * Runs one ContentResolver.update of the given ContentValues on the given uri as a coroutine body,
 * using the Context from the fragment's contextLazy. create copies the fragment, uri and values
 * into a new instance for each continuation, and invoke starts that instance with Unit. Unlike
 * ApplyCalendarBatch there is no rethrow wrapper, so exceptions from update leave invokeSuspend as
 * they are.
 */
package app.calendar.monthbyweek;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UpdateCalendarCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SaveCallback fragment;
    public final Uri uri;
    public final ContentValues values;

    public UpdateCalendarCoroutine(SaveCallback fragment, Uri uri, ContentValues values, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.uri = uri;
        this.values = values;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateCalendarCoroutine(this.fragment, this.uri, this.values, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to CoroutineScope but never read; the body gets Unit as its resume value, so
        // throwOnFailure passes.
        return ((UpdateCalendarCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The update passes no selection, so every row the uri matches changes. The changed-row
        // count is discarded and Unit.INSTANCE is returned.
        ResultKt.throwOnFailure(obj);
        ((Context) ((Lazy) this.fragment.contextLazy).getValue()).getContentResolver().update(this.uri, this.values, null, null);
        return Unit.INSTANCE;
    }
}
