package app.widget.settings

import android.graphics.Bitmap
import android.net.Uri
import app.calendar2.CalendarUtils
import app.wallpaper.loadWallpaperBitmap as loadBitmapFromUri
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the blurred background stored for the list widget and renders it at the
 * current widget size for [appWidgetId], or returns null if the stored background
 * id cannot be decoded.
 */
internal suspend fun ListWidgetSettingsActivityBase.loadWidgetBitmap(appWidgetId: Int): Bitmap? {
    // Throws if the list theme has no blur background id, so callers must only invoke this once
    // one has been stored.
    val bgId = currentTheme.blurBackgroundUri!!
    val bgInfo = CalendarUtils.parseSourceUri(bgId) ?: return null
    val uri = Uri.parse(bgInfo.uri)
    // Decoding the image file is disk work, so it runs on the IO dispatcher; rendering afterwards
    // stays on the caller's context.
    val bitmap = withContext(Dispatchers.IO) {
        loadBitmapFromUri(this@loadWidgetBitmap, uri, previewWidth, previewHeight)
    }
    return renderWidgetBitmap(this, bitmap, previewWidth, previewHeight, appWidgetId)
}
