/*
 * Reports the outcome of writing the print document. On success the callback is told that every
 * page was written; otherwise onWriteFailed is called with no message. create and invoke copy the
 * captured flag and callback and run the body once with no suspension.
 */
package printing;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class WriteFinishJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean success;
    public final PrintDocumentAdapter.WriteResultCallback callback;

    public WriteFinishJob(boolean success, PrintDocumentAdapter.WriteResultCallback callback, Continuation completion) {
        super(2, completion);
        this.success = success;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        var callback = this.callback;
        // The value argument is ignored; each launch gets its own copy.
        return new WriteFinishJob(this.success, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        var job = (WriteFinishJob) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        boolean success = this.success;
        var callback = this.callback;
        if (success) {
            // PageRange.ALL_PAGES states the written output covers the whole document.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } else {
            callback.onWriteFailed(null);
        }
        return Unit.INSTANCE;
    }
}
