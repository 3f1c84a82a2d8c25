package app.widget.settings

import android.graphics.Bitmap
import app.wallpaper.WallpaperBlurrer
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase

/**
 * The loaded background as list widget [appWidgetId] draws it: cropped to the preview's size and
 * blurred by the screen's current blur (as app.calendar.widget.loadWidgetBitmap does for the widget).
 */
internal fun renderWidgetBitmap(activity: ListWidgetSettingsActivityBase, bitmap: Bitmap?, width: Int, height: Int, appWidgetId: Int): Bitmap? =
    WallpaperBlurrer.blurBitmap(activity, bitmap, width, height, activity.currentTheme.blur)
