/*
 * Renders the preview bitmap on the IO dispatcher, stores it in previewBitmap, then emits it in an
 * ImageBitmapEvent with the phase flag, 0.3f and 800.
 */
package app.drawing

import android.graphics.Bitmap
import app.calendar.action.ImageBitmapEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WidgetConfigViewModel.ApplyBitmapWithFade(request: Int, phase: Boolean) {
    @Suppress("UNCHECKED_CAST")
    previewBitmap = withContext(Dispatchers.IO, RenderPreviewCoroutine(this, request, null) as suspend CoroutineScope.() -> Bitmap?)
    emitEffect(ImageBitmapEvent(previewBitmap, phase, 0.3f, 800))
}
