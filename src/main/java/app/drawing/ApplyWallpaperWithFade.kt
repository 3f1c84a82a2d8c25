/*
 * Decodes and blurs the theme's blur-background image on IO, saves it as previewBitmap and emits
 * it in an ImageBitmapEvent.
 */
package app.drawing

import app.calendar.action.ImageBitmapEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WidgetConfigViewModel.ApplyWallpaperWithFade(label: Int, result: Boolean) {
    val path = requireTheme().blurBackgroundUri
    previewBitmap = withContext(Dispatchers.IO) {
        // label is used as the blur radius.
        DecodeScaledBitmap(path, label)
    }
    emitEffect(ImageBitmapEvent(previewBitmap, result, 0.3f, 800))
}
