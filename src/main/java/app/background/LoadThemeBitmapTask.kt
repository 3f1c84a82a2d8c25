package app.background

import android.graphics.Bitmap
import android.net.Uri
import app.calendar2.CalendarUtils
import app.wallpaper.WallpaperBlurrer
import app.wallpaper.loadWallpaperBitmap

/**
 * The stored background image ("uri::version") read at the preview's size and blurred at maxRadius;
 * null without an image or when it cannot be read.
 */
fun LoadThemeBitmapTask(backgroundImage: String?, viewModel: MonthByWeekConfigViewModel, maxRadius: Int): Bitmap? {
    val image = backgroundImage?.let { CalendarUtils.parseSourceUri(it) } ?: return null
    val width = viewModel.getWidgetState().width
    val height = viewModel.getWidgetState().height
    val picture = loadWallpaperBitmap(viewModel.context, Uri.parse(image.uri), width, height)
    return WallpaperBlurrer.blurBitmap(viewModel.context, picture, width, height, maxRadius)
}
