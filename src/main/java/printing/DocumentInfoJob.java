/*
 * Coroutine body for the print layout step. It reads the file name from the PrintSession, builds a
 * one-page PrintDocumentInfo unless the cancellation signal has fired, and launches a
 * LayoutFinishJob on a main-thread scope to report the result through the layout callback. create
 * copies the captured fields into a fresh instance bound to a new completion, and invoke runs that
 * copy's body once.
 */
package printing;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;


import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import app.drawing.WidgetPrintAdapter;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentInfoJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrintAttributes attributes;
    public final CancellationSignal cancellation;
    /**
     * Handed on to LayoutFinishJob, which stores the built info on it.
     */
    public final WidgetPrintAdapter session;
    /**
     * Source of the file name used as the document's name.
     */
    public final PrintSession widgetSession;
    public final PrintDocumentAdapter.LayoutResultCallback resultCallback;

    public DocumentInfoJob(WidgetPrintAdapter session, PrintAttributes attributes, CancellationSignal cancellation, PrintSession widgetSession, PrintDocumentAdapter.LayoutResultCallback callback, Continuation completion) {
        super(2, completion);
        this.session = session;
        this.attributes = attributes;
        this.cancellation = cancellation;
        this.widgetSession = widgetSession;
        this.resultCallback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        var session = this.widgetSession;
        var callback = this.resultCallback;
        return new DocumentInfoJob(this.session, this.attributes, this.cancellation, session, callback, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body has no suspension point, so it completes before invoke returns Unit.
        var job = (DocumentInfoJob) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when resumed with a failed result.
        ResultKt.throwOnFailure(result);
        var session = this.widgetSession;
        String fileName = session.fileName;
        // fileName must be assigned before the job runs; otherwise Kotlin's
        // UninitializedPropertyAccessException is thrown.
        if (fileName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileName");
            throw null;
        }
        CancellationSignal cancel = this.cancellation;
        PrintDocumentInfo info;

        // A cancelled signal leaves info null, which LayoutFinishJob reports as a failed layout.
        if (!cancel.isCanceled()) {
            try {
                // Content type 0 is PrintDocumentInfo.CONTENT_TYPE_DOCUMENT with a fixed page
                // count of 1; an empty name makes the builder throw, and the catch turns that into
                // a failed layout.
                info = new PrintDocumentInfo.Builder(fileName).setContentType(0).setPageCount(1).build();
            } catch (Exception e) {
                info = null;
            }
        } else {
            info = null;
        }

        var dispatcher = Dispatchers.getDefault();
        // Main-dispatcher scope so the framework callback runs on the main thread; it is created
        // per call, not taken from the session's scope.
        var scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        var cb = this.resultCallback;
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LayoutFinishJob(info, cb, this.session, null));
        return Unit.INSTANCE;
    }
}
