package app.drawing;

import android.print.PageRange;
import android.print.PrintDocumentAdapter;

/**
 * Reports the print write outcome to the framework callback: all pages on success, otherwise a
 * failure with no message.
 */
public final class WriteResultCoroutine extends o6.i_2 implements v6.e_2 {
    public final boolean success;
    public final PrintDocumentAdapter.WriteResultCallback writeCallback;

    public WriteResultCoroutine(boolean z, PrintDocumentAdapter.WriteResultCallback writeResultCallback, m6.c_2 continuation) {
        this.success = z;
        this.writeCallback = writeResultCallback;
        super(2, continuation);
    }

    @Override
    public final m6.c_2 b(Object obj, m6.c_2 continuation) {
        return new WriteResultCoroutine(this.success, this.writeCallback, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((WriteResultCoroutine) b((H6.v_2) obj, (m6.c_2) obj2)).n(i6.p_2.a);
    }

    @Override
    public final Object n(Object obj) {
        // Rethrows a failure carried by the resumed result before either callback is invoked.
        c7.c_2.k0(obj);
        boolean z = this.success;
        PrintDocumentAdapter.WriteResultCallback writeResultCallback = this.writeCallback;
        if (z) {
            writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } else {
            writeResultCallback.onWriteFailed(null);
        }
        return i6.p_2.a;
    }
}
