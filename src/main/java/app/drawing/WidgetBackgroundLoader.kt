package app.drawing

import android.graphics.Bitmap
import android.net.Uri
import app.bitmap.BitmapCache
import app.calendar2.CalendarUtils.parseSourceUri
import app.calendar4.PermissionHelper
import app.wallpaper.WallpaperBlurrer
import app.wallpaper.loadWallpaperBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the wallpaper bitmap conditionally based on permissions and theme settings.
 */
internal class WidgetBackgroundLoader(private val state: DayAndWeekWidgetUpdater) {

    /**
     * Caches a blurred wallpaper or custom background for each widget and records the load time in
     * DayAndWeekWidgetUpdater.cache.
     */
    suspend fun load() {
        val context = state.context
        // Only proceed for the translucent themes (5 and above).
        if (state.themeVO.theme < 5) return

        // -1 for a widget never loaded makes the one-hour age check pass.
        val lastLoadTime = DayAndWeekWidgetUpdater.cache[state.appWidgetId] as Long? ?: -1L

        val now = System.currentTimeMillis()
        var bitmap: Bitmap? = null
        // A cached bitmap is kept unless storage is readable, no custom background is used
        // and the last load is at least an hour old.
        val shouldInvalidate =
            PermissionHelper.isReadStorageGranted() &&
                    !state.themeVO.useCustomBackground &&
                    (now - lastLoadTime) >= 1000L * 60 * 60
        // Returns early while a bitmap is cached and no reload is due. With no cached bitmap it
        // always goes on.
        if (!shouldInvalidate && BitmapCache.getBitmap(state.appWidgetId) != null) return



        if (!state.themeVO.useCustomBackground) {
            if (PermissionHelper.isReadStorageGranted()) {
                bitmap = WallpaperBlurrer.blurForWidget(
                    context,
                    state.appWidgetId,
                    state.cellWidth,
                    state.cellHeight,
                )
            }
        } else if (state.themeVO.useCustomBackground) {
            val sourceUri = state.themeVO.blurBackgroundUri
            // A missing or unparsable URI leaves bitmap null.
            if (sourceUri != null) {
                val localUri = parseSourceUri(sourceUri)
                if (localUri != null) {
                    val contentUri = Uri.parse(localUri.uri)
                    bitmap = withContext(Dispatchers.IO) {
                        loadWallpaperBitmap(
                            context,
                            contentUri,
                            state.cellWidth,
                            state.cellHeight
                        )
                    }
                    bitmap = WallpaperBlurrer.blurBitmap(
                        state.context,
                        bitmap,
                        state.cellWidth,
                        state.cellHeight,
                        state.themeVO.blur
                    )
                }
            }
        }
        // A recycled result is neither cached nor timestamped. A null result is still passed to
        // the cache and its time recorded.
        if (bitmap == null || !bitmap.isRecycled) {
            BitmapCache.putBitmap(state.appWidgetId, bitmap)
            DayAndWeekWidgetUpdater.cache[state.appWidgetId] = System.currentTimeMillis()
        }
    }
}
