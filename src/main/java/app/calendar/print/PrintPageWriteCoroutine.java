package app.calendar.print;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import java.util.List;
import java.util.TimeZone;

import app.calendar2.CalendarViewSettings;
import app.drawing.PageWriteCoroutine;
import app.drawing.WidgetPrintAdapter;
import colors.ColorProvider;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import printing.PrintSession;
import printing.WriteFinishJob;
import widgetview.MonthByWeekWidgetView;

/**
 * The month widget's print page: the session's title over its weeks (the day-of-week row and one
 * row a week from the first shown day, with the session's events), in the widget's colours and
 * settings.
 */
public final class PrintPageWriteCoroutine extends PageWriteCoroutine {

    public PrintPageWriteCoroutine(WidgetPrintAdapter adapter, PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeCallback, Continuation continuation) {
        super(adapter, pages, destination, cancellationSignal, writeCallback, continuation);
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new PrintPageWriteCoroutine(this.adapter, this.pages, this.destination, this.cancellationSignal, this.writeCallback, continuation);
    }

    @Override
    public Function2 finishJob(boolean written) {
        return new WriteFinishJob(written, this.writeCallback, null);
    }

    @Override
    public void drawPage(Canvas canvas, int width, int height) {
        PrintSession session = (PrintSession) this.adapter.source;
        CalendarViewSettings settings = session.settings;
        Context context = this.adapter.context;
        float density = context.getResources().getDisplayMetrics().density;
        ColorProvider colors = MonthByWeekWidgetView.Companion.colorProvider(settings.theme != 0, settings.headerColor);
        int titleHeight = (int) (40 * density);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colors.getTextColor());
        paint.setTextSize(20 * density);
        canvas.save();
        canvas.translate(0, titleHeight);
        // startMillis is the anchor time, endMillis the first shown day, widgetId the week count
        // (the print job's baseTimeInMillis, firstDayStartTimeInMillis and weeksPerPage). The
        // weeks fill the whole page's background, so the title is drawn after them.
        MonthByWeekWidgetView.Companion.drawWeeks(context, canvas, width, height - titleHeight, session.endMillis,
                session.startMillis, session.widgetId, TimeZone.getDefault().getID(),
                MonthByWeekWidgetView.Companion.settings(settings),
                colors, (List) session.items, true);
        canvas.restore();
        canvas.drawText(session.title, 8 * density, titleHeight - 12 * density, paint);
    }
}
