package app.drawing;

import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

/**
 * Builds the one-page print document info off the main thread, then hands the result to the layout
 * callback on the main dispatcher.
 */
public final class LayoutPrintCoroutine extends o6.i_2 implements v6.e_2 {
    public final PrintAdapter adapter;
    public final CancellationSignal cancellationSignal;
    public final B0.f_2 documentHolder;
    public final PrintDocumentAdapter.LayoutResultCallback layoutCallback;
    public final PrintAttributes printAttributes;

    public LayoutPrintCoroutine(PrintAdapter printAdapter, PrintAttributes printAttributes, CancellationSignal cancellationSignal, B0.f_2 documentHolder, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, m6.c_2 continuation) {
        this.adapter = printAdapter;
        this.printAttributes = printAttributes;
        this.cancellationSignal = cancellationSignal;
        this.documentHolder = documentHolder;
        this.layoutCallback = layoutResultCallback;
        super(2, continuation);
    }

    @Override
    public final m6.c_2 b(Object obj, m6.c_2 continuation) {
        return new LayoutPrintCoroutine(this.adapter, this.printAttributes, this.cancellationSignal, this.documentHolder, this.layoutCallback, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((LayoutPrintCoroutine) b((H6.v_2) obj, (m6.c_2) obj2)).n(i6.p_2.a);
    }

    @Override
    public final Object n(Object obj) {
        c7.c_2.k0(obj);
        String str = (String) this.documentHolder.g;
        // The file name must be set before layout; a missing one throws.
        if (str == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileName");
            throw null;
        }
        PrintDocumentInfo printDocumentInfo = null;
        if (!this.cancellationSignal.isCanceled()) {
            try {
                // Content type 0 is the document type with a fixed single page. Any build error
                // leaves the info null, which is reported as layout failure.
                printDocumentInfo = new PrintDocumentInfo.Builder(str).setContentType(0).setPageCount(1).build();
            } catch (Exception unused) {
            }
        }
        O6.e_2 scheduler = H6.G_2.a;
        // The callback is invoked on the main dispatcher, since print callbacks expect that
        // thread.
        H6.y_2.p(H6.y_2.a(M6.o_2.a), null, null, new LayoutResultCoroutine(printDocumentInfo, this.layoutCallback, this.adapter, null), 3);
        return i6.p_2.a;
    }
}
