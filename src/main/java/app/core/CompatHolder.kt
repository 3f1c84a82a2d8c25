/*
 * Shows bitmaps in image views through a shared in-memory cache. bitmapCache() lazily builds one
 * holder whose delegate is a BitmapLruCache sized from the heap limit. loadImageInto looks a
 * picture up by its path, and on a miss decodes it, stores it and then sets it on the view.
 */
package app.core






import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.bitmap.BitmapLruCache


import com.google.android.material.R
import com.jalvivex.vera.calendarplus.containers.ImageViewContainer


import image.ImageLoader



open class CompatHolder {

  @JvmField
  val variant: Int

  @JvmField
  var delegate: Any? = null

  constructor(marker: Char, variant: Int) {
    this.variant = variant
  }

  constructor(variant: Int, delegate: Any?) {
    this.variant = variant
    this.delegate = delegate
  }

  /**
   * Requires delegate to be a BitmapLruCache, as bitmapCache() sets it; any other delegate fails
   * the cast once a path is present.
   */
  fun loadImageInto(image: bitmap.BitmapInfo?, view: View) {
    var bitmap: Bitmap? = null
    // The local path wins over the URL as the cache key; with neither, the cache is neither read
    // nor written.
    val path: String? = if (image != null) image.path ?: image.url else null
    if (path != null) {
      bitmap = (delegate as BitmapLruCache).get(path) as Bitmap?
    }
    // A recycled bitmap is treated as a miss and decoded again.
    if (bitmap != null && !bitmap.isRecycled) {
      if (view is ImageViewContainer) {
        view.setImageBitmap(bitmap)
        return
      }
      if (view is ImageView) {
        view.setImageBitmap(bitmap)
      }
      return
    }
    // Not cached yet: decoded now, kept under its path and shown.
    bitmap = if (image != null) ImageLoader.getInstance().decode(view.context, image) else null
    if (path != null && bitmap != null) {
      (delegate as BitmapLruCache).put(path, bitmap)
    }
    // When image is null or decoding yields null, the view is given null.
    if (view is ImageViewContainer) {
      view.setImageBitmap(bitmap)
    } else if (view is ImageView) {
      view.setImageBitmap(bitmap)
    }
  }

  companion object {
    @JvmField
    var primaryInstance: CompatHolder? = null

    @JvmField
    var bitmapCacheInstance: CompatHolder? = null

    // Name other files call the bitmap cache by.
    @JvmStatic
    fun getBitmapCache(): CompatHolder = bitmapCache()

    @JvmStatic
    fun bitmapCache(): CompatHolder =
      synchronized("lock") {
        if (bitmapCacheInstance == null) {
          val holder = CompatHolder('\u0000', 25)
          // A twentieth of the heap limit, in kilobytes
          val maxSize = (Runtime.getRuntime().maxMemory() / 1024L).toInt() / 20
          holder.delegate = null
          holder.delegate = BitmapLruCache(maxSize, 1)
          bitmapCacheInstance = holder
        }
        bitmapCacheInstance!!
      }
  }
}
