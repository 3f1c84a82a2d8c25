/*
 * Produces the background bitmap for a list widget. Without a custom background it blurs the
 * wallpaper through WallpaperBlurrer, but only if storage permission is granted. With a custom
 * background it parses themeVO.blurBackgroundUri, loads that image at widget size on the IO
 * dispatcher and blurs it using themeVO.blur as the radius. It returns null when permission, the
 * URI or the parsed source is missing.
 */
package app.calendar.widget

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.calendar2.ListThemeVO
import app.calendar2.CalendarUtils as SourceUriParser
import app.calendar4.PermissionHelper
import app.wallpaper.WallpaperBlurrer
import app.wallpaper.loadWallpaperBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the wallpaper bitmap for a list widget and applies blurring.
 */
internal suspend fun loadWidgetBitmap(
    widgetId: Int,
    themeVO: ListThemeVO,
    context: Context,
    width: Int,
    height: Int,
): Bitmap? {
    // Update last refresh time
    ListWidgetViewFactory.lastRefreshTimes[widgetId] = System.currentTimeMillis()

    // The refresh time has already been recorded before any early return, so a failed load still
    // postpones the hourly refresh check in loadBitmapIfNeeded.
    if (!themeVO.useCustomBackground) {
        if (!PermissionHelper.hasStoragePermission()) return null

        return WallpaperBlurrer.blurForWidget(context, widgetId, width, height)
    }

    if (!themeVO.useCustomBackground) return null

    val uriString = themeVO.blurBackgroundUri ?: return null
    // Both the stored string and the parsed source's uri must be present, or null is returned.
    val wallpaperUri = SourceUriParser.parseSourceUri(uriString)?.uri ?: return null
    val uri = Uri.parse(wallpaperUri)

    val bitmap = withContext(Dispatchers.IO) {
        context.loadWallpaperBitmap(uri, width, height)
    }

    return WallpaperBlurrer.blurBitmap(
        context = context,
        source = bitmap,
        screenW = width,
        screenH = height,
        radius = themeVO.blur,
    )
}
