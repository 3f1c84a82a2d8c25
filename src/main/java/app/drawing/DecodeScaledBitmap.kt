package app.drawing

import android.graphics.Bitmap
import android.net.Uri
import app.calendar2.parseUriVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns null when the path is null or does not parse as a versioned URI.
 */
suspend fun WidgetConfigViewModel.DecodeScaledBitmap(
    path: String?,
    initial: Int
): Bitmap? {
    if (path == null) return null
    val uri = Uri.parse(path.parseUriVersion()?.uri ?: return null)
    // Decodes at the stored widget size, then scales by the given factor to that same size.
    val decoded = withContext(Dispatchers.IO) {
        context.decodeUri(
            subject = uri,
            reqWidth = settingsRepository.width,
            reqHeight = settingsRepository.height
        )
    }
    return context.scaleBitmap(
        src = decoded,
        w = settingsRepository.width,
        h = settingsRepository.height,
        factor = initial
    )
}
