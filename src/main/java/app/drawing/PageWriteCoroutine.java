package app.drawing;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;

import app.print.DayPrintSession;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Writes the print's one page as a PDF to the destination the print framework gave, then hands the
 * outcome to the write callback on the main dispatcher. The page shows the day and week session's
 * widget (DayEventView); app.calendar.print.PrintPageWriteCoroutine draws the month session's.
 */
public class PageWriteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WidgetPrintAdapter adapter;
    public final PageRange[] pages;
    public final ParcelFileDescriptor destination;
    public final CancellationSignal cancellationSignal;
    public final PrintDocumentAdapter.WriteResultCallback writeCallback;

    public PageWriteCoroutine(WidgetPrintAdapter adapter, PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeCallback, Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
        this.pages = pages;
        this.destination = destination;
        this.cancellationSignal = cancellationSignal;
        this.writeCallback = writeCallback;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new PageWriteCoroutine(this.adapter, this.pages, this.destination, this.cancellationSignal, this.writeCallback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PageWriteCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PrintedPdfDocument document = new PrintedPdfDocument(this.adapter.context, this.adapter.printAttributes);
        this.adapter.pdfDocument = document;
        boolean written = false;
        try {
            if (!this.cancellationSignal.isCanceled()) {
                PdfDocument.Page page = document.startPage(0);
                Rect area = page.getInfo().getContentRect();
                Canvas canvas = page.getCanvas();
                canvas.translate(area.left, area.top);
                // The page is measured in points; the content is drawn in pixels of the context's
                // density (the printer's, set at layout).
                float scale = 72f / this.adapter.context.getResources().getConfiguration().densityDpi;
                canvas.scale(scale, scale);
                drawPage(canvas, (int) (area.width() / scale), (int) (area.height() / scale));
                document.finishPage(page);
                try (FileOutputStream out = new FileOutputStream(this.destination.getFileDescriptor())) {
                    document.writeTo(out);
                }
                written = true;
            }
        } catch (IOException e) {
            // an unwritable destination is reported as a failed write
        } finally {
            document.close();
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, finishJob(written));
        return Unit.INSTANCE;
    }

    /** The job that reports the write to the callback. */
    public Function2 finishJob(boolean written) {
        return new WriteResultCoroutine(written, this.writeCallback, null);
    }

    /** Draws the page's content into its printable area, width by height pixels at the printer's density. */
    public void drawPage(Canvas canvas, int width, int height) {
        DayPrintSession session = (DayPrintSession) this.adapter.source;
        DayEventView view = new DayEventView(this.adapter.context, session.theme, width, height, session.timeZoneId, false, false);
        view.updateState();
        // As the widget sets them up (DayAndWeekWidgetUpdater): first hour, overlap gap and mode.
        view.getDayState().dayStartHour = view.settings.startHour;
        view.getDayState().setMinGapMinutes(view.settings.overlappingEventsThreshold);
        view.getDayState().layoutMode = view.settings.overlappingEventsDisplay == 0 ? 1 : 0;
        view.setVisibleRange(new Pair(session.visibleRangeMillis.first, session.visibleRangeMillis.second));
        view.setEvents(session.windowPrintEvents);
        view.draw(canvas);
    }
}
