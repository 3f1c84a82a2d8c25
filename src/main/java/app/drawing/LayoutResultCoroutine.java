package app.drawing;

import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

/**
 * Reports the print layout outcome to the framework callback, then stores the document info on the
 * adapter.
 */
public final class LayoutResultCoroutine extends o6.i_2 implements v6.e_2 {
    public final PrintAdapter adapter;
    public final PrintDocumentInfo documentInfo;
    public final PrintDocumentAdapter.LayoutResultCallback layoutCallback;

    public LayoutResultCoroutine(PrintDocumentInfo printDocumentInfo, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, PrintAdapter printAdapter, m6.c_2 continuation) {
        super(2, continuation);
        this.documentInfo = printDocumentInfo;
        this.layoutCallback = layoutResultCallback;
        this.adapter = printAdapter;
    }

    @Override
    public final m6.c_2 b(Object obj, m6.c_2 continuation) {
        LayoutResultCoroutine layoutResultCoroutine = new LayoutResultCoroutine(this.documentInfo, this.layoutCallback, this.adapter, continuation);
        return layoutResultCoroutine;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((LayoutResultCoroutine) b((H6.v_2) obj, (m6.c_2) obj2)).n(i6.p_2.a);
    }

    @Override
    public final Object n(Object obj) {
        c7.c_2.k0(obj);
        PrintDocumentInfo printDocumentInfo = this.documentInfo;
        PrintDocumentAdapter.LayoutResultCallback layoutResultCallback = this.layoutCallback;
        // A null document info means layout was cancelled or failed, so failure is reported with
        // no message.
        if (printDocumentInfo != null) {
            layoutResultCallback.onLayoutFinished(printDocumentInfo, true);
        } else {
            layoutResultCallback.onLayoutFailed(null);
        }
        // The info is stored even when it is null, clearing any earlier layout.
        this.adapter.documentInfo = printDocumentInfo;
        return i6.p_2.a;
    }
}
