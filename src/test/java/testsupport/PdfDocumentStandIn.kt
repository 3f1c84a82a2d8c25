package testsupport

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Android's PDF writer (PdfDocument's native engine, which Robolectric lacks): each
 * page is drawn on a bitmap of the page's size in points, and writeTo writes the last page as a
 * PNG picture.
 */
@Implements(PdfDocument::class)
class PdfDocumentStandIn {
    private var page: Bitmap? = null

    @Implementation
    fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        val bitmap = Bitmap.createBitmap(pageInfo.pageWidth, pageInfo.pageHeight, Bitmap.Config.ARGB_8888)
        page = bitmap
        val constructor = PdfDocument.Page::class.java
            .getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(Canvas(bitmap), pageInfo)
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) {}

    @Implementation
    fun writeTo(out: OutputStream) {
        page!!.compress(Bitmap.CompressFormat.PNG, 100, out)
    }

    @Implementation
    fun close() {}
}
