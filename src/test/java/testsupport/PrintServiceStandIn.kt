/*
 * Captures the PrintDocumentAdapter that the app passes to PrintManager.print and lets a test
 * drive it the way a print service would. printedPage lays the document out on one A4 page at 300
 * dpi, has it written into the given file and decodes that file as a picture. The adapter lives in
 * a companion field that print sets and printedPage reads, and Robolectric's resetter clears it
 * between tests.
 */
package testsupport

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import java.io.File
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/**
 * Android's print service (not in Robolectric): takes the document adapter the app hands to the
 * print manager; printedPage then lays the document out and has it written, as the service does.
 */
@Implements(PrintManager::class)
class PrintServiceStandIn {
    companion object {
        /**
         * Set by print and read by printedPage; being a companion field, it outlives a test unless
         * reset runs.
         */
        var adapter: PrintDocumentAdapter? = null

        @Resetter
        @JvmStatic
        fun reset() {
            adapter = null
        }

        /** Waits for the adapter, lays out an A4 page at 300 dpi and writes it; returns the page's picture. */
        fun printedPage(file: File): Bitmap {
            // One 30-second deadline covers all three waits below, so a slow layout leaves less
            // time for the write.
            val deadline = System.currentTimeMillis() + 30000
            // Polls until the app hands over its adapter; if the deadline passes first, the
            // adapter!! below throws.
            while (adapter == null && System.currentTimeMillis() < deadline) idle()
            val attributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(PrintAttributes.Resolution("r", "r", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()
            var info: PrintDocumentInfo? = null
            // The layout callback may arrive at once or later through the main looper; the wait
            // after this covers both cases.
            adapter!!.onLayout(attributes, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
                override fun onLayoutFinished(result: PrintDocumentInfo?, changed: Boolean) { info = result }
            }, Bundle())
            while (info == null && System.currentTimeMillis() < deadline) idle()
            // The app must report exactly one page; any other count fails here.
            assertEquals(1, info!!.pageCount)
            var pages: Array<PageRange>? = null
            val destination = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE)
            adapter!!.onWrite(arrayOf(PageRange.ALL_PAGES), destination, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(written: Array<PageRange>) { pages = written }
            })
            while (pages == null && System.currentTimeMillis() < deadline) idle()
            // The adapter must report one written range, and it must be ALL_PAGES.
            assertEquals(PageRange.ALL_PAGES, pages!!.single())
            val bytes = file.readBytes()
            // decodeByteArray gives null when the bytes are not a picture, and then !! throws.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)!!
        }

        /**
         * Runs pending main-looper work, then sleeps 20 ms so work on other threads can post its
         * results before the next check.
         */
        private fun idle() {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Implementation
    fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        // No PrintJob is made, so the app gets null where a device would return the job.
        adapter = documentAdapter
        return null
    }
}
