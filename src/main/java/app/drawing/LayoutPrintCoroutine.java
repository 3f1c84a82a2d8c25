/*
 * Runs the layout step of a print job as a suspend lambda: it turns the session's file name into a
 * one-page PrintDocumentInfo, then launches LayoutResultCoroutine on the main dispatcher to report
 * it to the layout callback. A null info, produced by cancellation or a failed build, is how
 * failure reaches that callback.
 */
package app.drawing;

import app.print.DayPrintSession;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

public final class LayoutPrintCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WidgetPrintAdapter adapter;
    public final CancellationSignal cancellationSignal;
    public final DayPrintSession documentHolder;
    public final PrintDocumentAdapter.LayoutResultCallback layoutCallback;
    public final PrintAttributes printAttributes;

    /**
     * Captures everything the body needs; create copies these fields into a fresh instance for
     * each start.
     */
    public LayoutPrintCoroutine(WidgetPrintAdapter printAdapter, PrintAttributes printAttributes, CancellationSignal cancellationSignal, DayPrintSession documentHolder, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Continuation continuation) {
        super(2, continuation);
        this.adapter = printAdapter;
        this.printAttributes = printAttributes;
        this.cancellationSignal = cancellationSignal;
        this.documentHolder = documentHolder;
        this.layoutCallback = layoutResultCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LayoutPrintCoroutine(this.adapter, this.printAttributes, this.cancellationSignal, this.documentHolder, this.layoutCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LayoutPrintCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The file name is checked first, so a session without one throws here before anything is
        // launched, and neither onLayoutFinished nor onLayoutFailed is called for that job.
        String str = (String) this.documentHolder.pdfFileName;
        if (str == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileName");
            throw null;
        }
        PrintDocumentInfo printDocumentInfo = null;
        // A cancelled job skips the build and keeps the info null, which the result coroutine
        // reports as a failed layout.
        if (!this.cancellationSignal.isCanceled()) {
            try {
                // Any exception from the builder is swallowed and also leaves the info null.
                printDocumentInfo = new PrintDocumentInfo.Builder(str).setContentType(0).setPageCount(1).build();
            } catch (Exception unused) {
            }
        }
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        // The callback runs in a separate coroutine on the main dispatcher, not in this one; that
        // coroutine also stores the info on the adapter.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LayoutResultCoroutine(printDocumentInfo, this.layoutCallback, this.adapter, null));
        return Unit.INSTANCE;
    }
}
