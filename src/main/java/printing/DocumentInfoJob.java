package printing;

import H6.G_2;
import H6.v_2;
import H6.y_2;

import M6.o_2;

import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import app.drawing.ViewModelState;

import i6.p_2;

import o6.i_2;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentInfoJob extends i_2 implements v6.e_2 {
    public final PrintAttributes attributes;
    public final CancellationSignal cancellation;
    public final ViewModelState session;
    public final PrintSession widgetSession;
    public final PrintDocumentAdapter.LayoutResultCallback resultCallback;

    public DocumentInfoJob(ViewModelState session, PrintAttributes attributes, CancellationSignal cancellation, PrintSession widgetSession, PrintDocumentAdapter.LayoutResultCallback callback, m6.c_2 completion) {
        super(2, completion);
        this.session = session;
        this.attributes = attributes;
        this.cancellation = cancellation;
        this.widgetSession = widgetSession;
        this.resultCallback = callback;
    }

    @Override
    public final m6.c_2 b(Object value, m6.c_2 completion) {
        var session = this.widgetSession;
        var callback = this.resultCallback;
        return new DocumentInfoJob(this.session, this.attributes, this.cancellation, session, callback, completion);
    }

    @Override
    public final Object j(Object scope, Object completion) {
        var job = (DocumentInfoJob) this.b((v_2) scope, (m6.c_2) completion);
        p_2 unit = p_2.a;
        job.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object result) {
        // Rethrows a failed result before any callback runs.
        c7.c_2.k0(result);
        var session = this.widgetSession;
        String fileName = session.fileName;
        // The file name must be set on the print session before layout; otherwise this throws.
        if (fileName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileName");
            throw null;
        }
        int viewModelFlag = ViewModelState.companionMarker;
        CancellationSignal cancel = this.cancellation;
        PrintDocumentInfo info;

        // A cancelled signal skips the build and reports failure, the same as a build that throws.
        if (!cancel.isCanceled()) {
            try {
                // Content type 0 is the document type, and the output is always one page.
                info = new PrintDocumentInfo.Builder(fileName).setContentType(0).setPageCount(1).build();
            } catch (Exception e) {
                info = null;
            }
        } else {
            info = null;
        }

        var dispatcher = G_2.a;
        var scope = y_2.a(o_2.a);
        var cb = this.resultCallback;
        // The outcome is handed to a new job on a separate scope so the layout callback runs
        // there, not on this job's thread.
        y_2.p(scope, null, null, new LayoutFinishJob(info, cb, this.session, null), 3);
        return p_2.a;
    }
}
