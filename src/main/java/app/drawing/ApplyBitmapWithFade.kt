package app.drawing

import app.event.ImageBitmapEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renders the preview on the IO dispatcher, then emits a fade effect carrying the new bitmap.
 */
suspend fun WidgetConfigViewModel.ApplyBitmapWithFade(request: Int, phase: Boolean) {
    previewBitmap = withContext(Dispatchers.IO) {
        RenderPreviewCoroutine(request)
    }
    emitEffect(ImageBitmapEvent(previewBitmap, phase, 0.3f, 800))
}
