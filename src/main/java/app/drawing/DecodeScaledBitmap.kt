/*
 * Turns a stored source-URI string into a bitmap loaded at the settings width and height and
 * blurred with the given radius. It returns null when the path is null or yields no uri.
 */
package app.drawing

import android.graphics.Bitmap
import android.net.Uri
import app.calendar2.CalendarUtils
import app.wallpaper.WallpaperBlurrer
import app.wallpaper.loadWallpaperBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WidgetConfigViewModel.DecodeScaledBitmap(
    path: String?,
    initial: Int
): Bitmap? {
    if (path == null) return null
    // A parse result with a null uri also returns null before any loading.
    val uri = Uri.parse(CalendarUtils.parseSourceUri(path)?.uri ?: return null)
    val decoded = withContext(Dispatchers.IO) {
        context.loadWallpaperBitmap(
            uri = uri,
            width = settingsRepository.width,
            height = settingsRepository.height
        )
    }
    // Only the load runs on IO; blurring runs on the caller's dispatcher.
    return WallpaperBlurrer.blurBitmap(
        context,
        source = decoded,
        screenW = settingsRepository.width,
        screenH = settingsRepository.height,
        radius = initial
    )
}
