/*
 * Builds the blurred background for widgets whose theme is 7 or higher, from either the blurred
 * system wallpaper or an image URI kept in the settings. The result goes into BitmapCache, and a
 * timestamp goes into MonthByWeekWidget.cache. That timestamp limits how often the wallpaper blur
 * is redone.
 */
package app.background

import android.graphics.Bitmap
import android.net.Uri
import app.bitmap.BitmapCache
import app.calendar2.CalendarUtils
import app.calendar2.ImageData
import app.calendar4.PermissionHelper
import app.wallpaper.WallpaperBlurrer
import app.wallpaper.loadWallpaperBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads and caches the blurred background bitmap of a widget with an image theme. */
internal object WidgetBitmapLoader {

   suspend fun load(widget: MonthByWeekWidget) {
      val context = widget.context
      val settings = widget.displayOptions
      val appWidgetId = widget.widgetId
      if (settings.theme < 7) {
         return
      }
      // The value is -1 when no bitmap has been built yet, which makes the age check below false.
      val lastUpdated: Long = MonthByWeekWidget.cache[appWidgetId] ?: -1L
      // A cached bitmap is reused when permission is missing, when the image comes from a URI, or
      // when it was built less than an hour ago. For example, 30 minutes after the last build
      // nothing is reloaded.
      if (!PermissionHelper.hasPermission() || settings.showDayNumber
         || System.currentTimeMillis() - lastUpdated < 3600000L
      ) {
         // keep a cached bitmap when it is still usable
         if (BitmapCache.getBitmap(appWidgetId) != null) {
            return
         }
      }
      var blurred: Bitmap? = null
      if (!settings.showDayNumber) {
         if (PermissionHelper.hasPermission()) {
            blurred = WallpaperBlurrer.blurForWidget(context, appWidgetId, widget.width, widget.height)
         }
      } else {
         // With showDayNumber set, headerTitleFormat holds the image source string. A null or
         // unparsable value leaves blurred null.
         val sourceUri: String? = settings.headerTitleFormat
         if (sourceUri != null) {
            val sourceUriString: ImageData? = CalendarUtils.parseSourceUri(sourceUri)
            if (sourceUriString != null) {
               val uri = Uri.parse(sourceUriString.uri)
               val width = widget.width
               val height = widget.height
               val wallpaper = withContext(Dispatchers.IO) {
                  loadWallpaperBitmap(context, uri, width, height)
               }
               blurred = WallpaperBlurrer.blurBitmap(
                  widget.context,
                  wallpaper,
                  widget.width,
                  widget.height,
                  widget.displayOptions.blur
               )
            }
         }
      }
      // A null result is also stored and resets the timestamp. A recycled bitmap is neither stored
      // nor timestamped.
      if (blurred == null || !blurred.isRecycled()) {
         BitmapCache.putBitmap(appWidgetId, blurred)
         MonthByWeekWidget.cache[appWidgetId] = System.currentTimeMillis()
      }
   }
}
