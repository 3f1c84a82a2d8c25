/*
 * Delivers a layout result to the print framework: a non-null PrintDocumentInfo finishes the
 * layout with the changed flag set, while a null one fails it with no message. In both cases the
 * info is then stored on the adapter.
 */
package app.drawing;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

public final class LayoutResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WidgetPrintAdapter adapter;
    public final PrintDocumentInfo documentInfo;
    public final PrintDocumentAdapter.LayoutResultCallback layoutCallback;

    public LayoutResultCoroutine(PrintDocumentInfo printDocumentInfo, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, WidgetPrintAdapter printAdapter, Continuation continuation) {
        super(2, continuation);
        this.documentInfo = printDocumentInfo;
        this.layoutCallback = layoutResultCallback;
        this.adapter = printAdapter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LayoutResultCoroutine layoutResultCoroutine = new LayoutResultCoroutine(this.documentInfo, this.layoutCallback, this.adapter, continuation);
        return layoutResultCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LayoutResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PrintDocumentInfo printDocumentInfo = this.documentInfo;
        PrintDocumentAdapter.LayoutResultCallback layoutResultCallback = this.layoutCallback;
        // Null is the failure signal from LayoutPrintCoroutine, set when the job was cancelled or
        // the info could not be built.
        if (printDocumentInfo != null) {
            // Passing true reports that the layout changed.
            layoutResultCallback.onLayoutFinished(printDocumentInfo, true);
        } else {
            layoutResultCallback.onLayoutFailed(null);
        }
        // Stored after the callback, so after a failure the adapter's documentInfo becomes null,
        // replacing any earlier value.
        this.adapter.documentInfo = printDocumentInfo;
        return Unit.INSTANCE;
    }
}
