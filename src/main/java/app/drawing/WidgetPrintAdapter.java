/*
 * Prints a widget through Android's print framework, for either a day/week session (mode 0) or a
 * month-by-week session (mode 1). onLayout works out the printable area in pixels: it takes the
 * media size less the minimum margins, at the larger of the two resolution DPIs. It also swaps
 * context for one set to that density. If the area is unchanged it reports the stored documentInfo
 * at once. Otherwise it launches a layout coroutine in the session's scope, handing it this
 * adapter. onWrite launches a page-writing coroutine in the same way. lastContentWidth,
 * lastContentHeight, printAttributes and context are the state that carries from one layout call
 * to the next.
 */
package app.drawing;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.util.SparseIntArray;

import printing.DocumentInfoJob;
import app.calendar.print.PrintPageWriteCoroutine;
import printing.PrintSession;

import app.print.DayPrintSession;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetPrintAdapter extends PrintDocumentAdapter {
    /**
     * Set to 0 in the static block, the same value as MODE_DEFAULT; both name the day/week mode.
     */
    public static final int MODE_DAY_AND_WEEK;
    public static final int MODE_DEFAULT = 0;
    /**
     * Printable size in pixels from the previous onLayout; both start at 0 and are compared on
     * every layout.
     */
    public int lastContentHeight;
    public int lastContentWidth;
    // 0 prints the day/week widget session, 1 the month widget session
    public final int mode;
    /**
     * Attributes of the most recent layout that launched a new layout coroutine.
     */
    public PrintAttributes printAttributes;
    /**
     * Reported unchanged to the callback whenever the printable size has not changed; starts as
     * null.
     */
    public PrintDocumentInfo documentInfo = null;
    public PrintedPdfDocument pdfDocument = null;
    public final Object source;
    /**
     * Starts as the session's activity and is replaced in onLayout by a context whose density
     * matches the printer DPI.
     */
    public Context context = null;

    static {
        MODE_DAY_AND_WEEK = 0;
    }

    /**
     * Day/week mode: the context is the session's context, which must be a
     * DayAndWeekWidgetSettingsActivityBase or the cast throws.
     */
    public WidgetPrintAdapter(final DayPrintSession dayPrintSession) {
        this.mode = MODE_DEFAULT;
        this.context = (DayAndWeekWidgetSettingsActivityBase) dayPrintSession.context;
        new SparseIntArray();
        this.source = dayPrintSession;
    }

    /**
     * Month mode: the context is the session's activity.
     */
    public WidgetPrintAdapter(final PrintSession monthPrintSession) {
        this.mode = 1;
        this.source = monthPrintSession;
        this.context = monthPrintSession.activity;
        new SparseIntArray();
    }

    /**
     * Converts thousandths of an inch to pixels at the given DPI, truncating. At 300 dpi, 8500
     * mils gives 2550 and 250 mils gives 75.
     */
    public static int scaleMils(int dpi, int mils) {
        return (dpi * mils) / 1000;
    }

    /**
     * Same formula as scaleMils, used by the month branch.
     */
    public static int scaleMilsByDpi(int dpi, int mils) {
        return (dpi * mils) / 1000;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback layoutResultCallback, Bundle bundle) {
        final LayoutPrintCoroutine layoutPrintCoroutine;
        switch (this.mode) {
            case MODE_DEFAULT /* 0 */:
                final DayPrintSession dayPrintSession = (DayPrintSession) this.source;
                DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase = (DayAndWeekWidgetSettingsActivityBase) dayPrintSession.context;
                // These checks throw on any null argument before any state is touched.
                Intrinsics.checkNotNullParameter(oldAttributes, "oldAttributes");
                Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
                Intrinsics.checkNotNullParameter(cancellationSignal, "cancellationSignal");
                Intrinsics.checkNotNullParameter(layoutResultCallback, "callback");
                Intrinsics.checkNotNullParameter(bundle, "metadata");
                // A layout cancelled before it starts is reported at once and leaves the stored
                // size and context as they were.
                if (cancellationSignal.isCanceled()) {
                    layoutResultCallback.onLayoutCancelled();
                    return;
                }
                PrintAttributes.Resolution resolution = newAttributes.getResolution();
                Intrinsics.checkNotNull(resolution);
                int horizontalDpi = resolution.getHorizontalDpi();
                PrintAttributes.Resolution verticalResolution = newAttributes.getResolution();
                Intrinsics.checkNotNull(verticalResolution);
                // The larger DPI is used for both axes; e.g. 300 horizontal and 600 vertical give
                // 600.
                int dpi = Math.max(horizontalDpi, verticalResolution.getVerticalDpi());
                PrintAttributes.Margins minMargins = newAttributes.getMinMargins();
                Intrinsics.checkNotNull(minMargins);
                PrintAttributes.MediaSize mediaSize = newAttributes.getMediaSize();
                Intrinsics.checkNotNull(mediaSize);
                // Each term is truncated on its own: letter width 8500 mils with 250-mil side
                // margins at 300 dpi gives 2550 - 75 - 75 = 2400 pixels.
                int contentWidth = (scaleMils(dpi, mediaSize.getWidthMils()) - scaleMils(dpi, minMargins.getLeftMils())) - scaleMils(dpi, minMargins.getRightMils());
                PrintAttributes.MediaSize heightMediaSize = newAttributes.getMediaSize();
                Intrinsics.checkNotNull(heightMediaSize);
                int contentHeight = (scaleMils(dpi, heightMediaSize.getHeightMils()) - scaleMils(dpi, minMargins.getTopMils())) - scaleMils(dpi, minMargins.getBottomMils());
                // A new layout is only needed when the printable area changed
                boolean sizeChanged = contentWidth != this.lastContentWidth || contentHeight != this.lastContentHeight;
                // Stored before any coroutine starts, so a repeat call with the same size finishes
                // at once instead of laying out again.
                this.lastContentWidth = contentWidth;
                this.lastContentHeight = contentHeight;
                // The new context is built from the activity's configuration, with only densityDpi
                // changed, so resources resolve at the printer's density.
                if (this.context.getResources().getConfiguration().densityDpi != dpi) {
                    Configuration configuration = new Configuration(dayAndWeekWidgetSettingsActivityBase.getResources().getConfiguration());
                    configuration.densityDpi = dpi;
                    Context densityContext = dayAndWeekWidgetSettingsActivityBase.createConfigurationContext(configuration);
                    Intrinsics.checkNotNullExpressionValue(densityContext, "createConfigurationContext(...)");
                    this.context = densityContext;
                }
                if (!sizeChanged) {
                    // false tells the framework the content is unchanged; the earlier documentInfo
                    // is reused.
                    layoutResultCallback.onLayoutFinished(this.documentInfo, false);
                    return;
                } else {
                    this.printAttributes = newAttributes;
                    // On this path onLayout returns without calling the callback; the callback and
                    // the cancellation signal go to the coroutine, launched in the session's
                    // scope.
                    layoutPrintCoroutine = new LayoutPrintCoroutine(this, newAttributes, cancellationSignal, dayPrintSession, layoutResultCallback, null);
                    BuildersKt.launch((CoroutineScope) dayPrintSession.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, layoutPrintCoroutine);
                }
                return;
            default:
                final PrintSession printSession = (PrintSession) this.source;
                MonthByWeekWidgetSettingsActivityBase monthByWeekWidgetSettingsActivityBase = printSession.activity;
                // The month branch follows the day branch step for step, using scaleMilsByDpi and
                // the month activity.
                Intrinsics.checkNotNullParameter(oldAttributes, "oldAttributes");
                Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
                Intrinsics.checkNotNullParameter(cancellationSignal, "cancellationSignal");
                Intrinsics.checkNotNullParameter(layoutResultCallback, "callback");
                Intrinsics.checkNotNullParameter(bundle, "metadata");
                if (cancellationSignal.isCanceled()) {
                    layoutResultCallback.onLayoutCancelled();
                    return;
                }
                PrintAttributes.Resolution monthResolution = newAttributes.getResolution();
                Intrinsics.checkNotNull(monthResolution);
                int monthHorizontalDpi = monthResolution.getHorizontalDpi();
                PrintAttributes.Resolution monthVerticalResolution = newAttributes.getResolution();
                Intrinsics.checkNotNull(monthVerticalResolution);
                int monthDpi = Math.max(monthHorizontalDpi, monthVerticalResolution.getVerticalDpi());
                PrintAttributes.Margins monthMinMargins = newAttributes.getMinMargins();
                Intrinsics.checkNotNull(monthMinMargins);
                PrintAttributes.MediaSize monthMediaSize = newAttributes.getMediaSize();
                Intrinsics.checkNotNull(monthMediaSize);
                int monthContentWidth = (scaleMilsByDpi(monthDpi, monthMediaSize.getWidthMils()) - scaleMilsByDpi(monthDpi, monthMinMargins.getLeftMils())) - scaleMilsByDpi(monthDpi, monthMinMargins.getRightMils());
                PrintAttributes.MediaSize monthHeightMediaSize = newAttributes.getMediaSize();
                Intrinsics.checkNotNull(monthHeightMediaSize);
                int monthContentHeight = (scaleMilsByDpi(monthDpi, monthHeightMediaSize.getHeightMils()) - scaleMilsByDpi(monthDpi, monthMinMargins.getTopMils())) - scaleMilsByDpi(monthDpi, monthMinMargins.getBottomMils());
                boolean monthSizeChanged = monthContentWidth != this.lastContentWidth || monthContentHeight != this.lastContentHeight;
                this.lastContentWidth = monthContentWidth;
                this.lastContentHeight = monthContentHeight;
                // Rebuilt only when the printer DPI differs from the current context's density.
                if (this.context.getResources().getConfiguration().densityDpi != monthDpi) {
                    Configuration configuration2 = new Configuration(monthByWeekWidgetSettingsActivityBase.getResources().getConfiguration());
                    configuration2.densityDpi = monthDpi;
                    Context monthDensityContext = monthByWeekWidgetSettingsActivityBase.createConfigurationContext(configuration2);
                    Intrinsics.checkNotNullExpressionValue(monthDensityContext, "createConfigurationContext(...)");
                    this.context = monthDensityContext;
                }
                if (!monthSizeChanged) {
                    // No new layout: the stored documentInfo is reported with content marked
                    // unchanged.
                    layoutResultCallback.onLayoutFinished(this.documentInfo, false);
                    return;
                } else {
                    this.printAttributes = newAttributes;
                    // DocumentInfoJob gets the same inputs as the day branch's layout coroutine;
                    // the trailing null is its completion continuation.
                    BuildersKt.launch(printSession.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DocumentInfoJob(this, newAttributes, cancellationSignal, printSession, layoutResultCallback, null));
                    return;
                }
        }
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        final PageWriteCoroutine pageWriteCoroutine;
        switch (this.mode) {
            case MODE_DEFAULT /* 0 */:
                Intrinsics.checkNotNullParameter(pages, "pages");
                Intrinsics.checkNotNullParameter(parcelFileDescriptor, "destination");
                Intrinsics.checkNotNullParameter(cancellationSignal, "cancellationSignal");
                Intrinsics.checkNotNullParameter(writeResultCallback, "callback");
                // A write cancelled before it starts is reported at once and no coroutine is
                // launched.
                if (cancellationSignal.isCanceled()) {
                    writeResultCallback.onWriteCancelled();
                    return;
                } else {
                    final DayPrintSession dayPrintSession = (DayPrintSession) this.source;
                    // The coroutine gets this adapter, so it can use the context and attributes
                    // stored by the last onLayout, along with the pages, the destination and the
                    // callback.
                    pageWriteCoroutine = new PageWriteCoroutine(this, pages, parcelFileDescriptor, cancellationSignal, writeResultCallback, null);
                    BuildersKt.launch((CoroutineScope) dayPrintSession.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, pageWriteCoroutine);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(pages, "pages");
                Intrinsics.checkNotNullParameter(parcelFileDescriptor, "destination");
                Intrinsics.checkNotNullParameter(cancellationSignal, "cancellationSignal");
                Intrinsics.checkNotNullParameter(writeResultCallback, "callback");
                if (cancellationSignal.isCanceled()) {
                    writeResultCallback.onWriteCancelled();
                    return;
                } else {
                    final PrintSession printSession = (PrintSession) this.source;
                    // Month writes go through PrintPageWriteCoroutine, launched in the month
                    // session's scope.
                    BuildersKt.launch(printSession.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PrintPageWriteCoroutine(this, pages, parcelFileDescriptor, cancellationSignal, writeResultCallback, null));
                }
                return;
        }
    }
}
