/*
 * Reports the outcome of a print write to the framework as a suspend lambda: on success it
 * finishes the write, on failure it calls onWriteFailed with no message, and in both cases it
 * returns Unit.
 */
package app.drawing;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

public final class WriteResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction: true selects onWriteFinished and false selects onWriteFailed.
     */
    public final boolean success;
    public final PrintDocumentAdapter.WriteResultCallback writeCallback;

    public WriteResultCoroutine(boolean z, PrintDocumentAdapter.WriteResultCallback writeResultCallback, Continuation continuation) {
        super(2, continuation);
        this.success = z;
        this.writeCallback = writeResultCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WriteResultCoroutine(this.success, this.writeCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WriteResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean z = this.success;
        PrintDocumentAdapter.WriteResultCallback writeResultCallback = this.writeCallback;
        if (z) {
            // A single ALL_PAGES range reports that every page was written, whatever the
            // document's page count.
            writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } else {
            writeResultCallback.onWriteFailed(null);
        }
        return Unit.INSTANCE;
    }
}
