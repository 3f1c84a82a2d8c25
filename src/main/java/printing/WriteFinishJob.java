package printing;

import H6.v_2;

import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import i6.p_2;

import o6.i_2;

public final class WriteFinishJob extends i_2 implements v6.e_2 {
    public final boolean success;
    public final PrintDocumentAdapter.WriteResultCallback callback;

    public WriteFinishJob(boolean success, PrintDocumentAdapter.WriteResultCallback callback, m6.c_2 completion) {
        super(2, completion);
        this.success = success;
        this.callback = callback;
    }

    @Override
    public final m6.c_2 b(Object value, m6.c_2 completion) {
        var callback = this.callback;
        return new WriteFinishJob(this.success, callback, completion);
    }

    @Override
    public final Object j(Object scope, Object completion) {
        var job = (WriteFinishJob) this.b((v_2) scope, (m6.c_2) completion);
        p_2 unit = p_2.a;
        job.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object result) {
        c7.c_2.k0(result);
        boolean success = this.success;
        var callback = this.callback;
        // Success always reports all pages written, matching the single page declared at layout.
        if (success) {
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } else {
            // Failure is reported with no message.
            callback.onWriteFailed(null);
        }
        return p_2.a;
    }
}
