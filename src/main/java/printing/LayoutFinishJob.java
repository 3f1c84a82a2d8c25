package printing;

import H6.v_2;

import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import app.drawing.ViewModelState;

import i6.p_2;

import o6.i_2;

public final class LayoutFinishJob extends i_2 implements v6.e_2 {
    public final PrintDocumentInfo documentInfo;
    public final PrintDocumentAdapter.LayoutResultCallback callback;
    public final ViewModelState session;

    public LayoutFinishJob(PrintDocumentInfo info, PrintDocumentAdapter.LayoutResultCallback callback, ViewModelState session, m6.c_2 completion) {
        super(2, completion);
        this.documentInfo = info;
        this.callback = callback;
        this.session = session;
    }

    @Override
    public final m6.c_2 b(Object value, m6.c_2 completion) {
        var callback = this.callback;
        return new LayoutFinishJob(this.documentInfo, callback, this.session, completion);
    }

    @Override
    public final Object j(Object scope, Object completion) {
        var job = (LayoutFinishJob) this.b((v_2) scope, (m6.c_2) completion);
        p_2 unit = p_2.a;
        job.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object result) {
        // The callback is told of the layout before the session keeps the info, so the session
        // holds the last reported result even when it is null.
        c7.c_2.k0(result);
        var callback = this.callback;
        PrintDocumentInfo info = this.documentInfo;
        // A null info means the layout was cancelled or the builder threw; both end in
        // onLayoutFailed with no message.
        if (info != null) {
            // The second argument reports the layout as changed on every successful pass.
            callback.onLayoutFinished(info, true);
        } else {
            callback.onLayoutFailed(null);
        }
        var session = this.session;
        session.documentInfo = info;
        return p_2.a;
    }
}
