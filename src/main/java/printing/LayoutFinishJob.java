/*
 * Reports the layout result to the print framework on whatever scope launches it and then records
 * the document info on the print adapter. A non-null info is sent through onLayoutFinished with
 * the changed flag true; a null one becomes onLayoutFailed with no message.
 */
package printing;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import app.drawing.WidgetPrintAdapter;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LayoutFinishJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrintDocumentInfo documentInfo;
    public final PrintDocumentAdapter.LayoutResultCallback callback;
    public final WidgetPrintAdapter session;

    public LayoutFinishJob(PrintDocumentInfo info, PrintDocumentAdapter.LayoutResultCallback callback, WidgetPrintAdapter session, Continuation completion) {
        super(2, completion);
        this.documentInfo = info;
        this.callback = callback;
        this.session = session;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        var callback = this.callback;
        return new LayoutFinishJob(this.documentInfo, callback, this.session, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        var job = (LayoutFinishJob) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        var callback = this.callback;
        PrintDocumentInfo info = this.documentInfo;
        if (info != null) {
            callback.onLayoutFinished(info, true);
        } else {
            callback.onLayoutFailed(null);
        }
        var session = this.session;
        // Stored even when null, which replaces any info from an earlier layout.
        session.documentInfo = info;
        return Unit.INSTANCE;
    }
}
