package app.core






import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.bitmap.BitmapLruCache


import com.google.android.material.R
import com.jalvivex.vera.calendarplus.containers.ImageViewContainer


import app.calendar2.W_2
import app.calendar2.v_2
import app.calendar2.w0



open class CompatHolder :
  o4.a_2, W_2, V.b_2 {

  @JvmField
  val variant: Int

  @JvmField
  var delegate: Any? = null

  constructor(marker: Char, variant: Int) {
    this.variant = variant
  }

  constructor(value: Int, host: w0, flag: Boolean) {
    variant = 5
    delegate = v_2(value, host.g0(), flag)
  }

  constructor(variant: Int, delegate: Any?) {
    this.variant = variant
    this.delegate = delegate
  }

  fun loadImageInto(image: X4.a_2?, view: View) {
    var bitmap: Bitmap? = null
    val path: String? = if (image != null) image.e ?: image.f else null
    if (path != null) {
      bitmap = (delegate as BitmapLruCache).get(path) as Bitmap?
    }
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
    X4.b_2(image, view).execute(path)
  }

  override fun a(): Int = (delegate as v_2).d

  override fun b(): Int =
    when (variant) {
      4 -> w4.e_2.d((delegate as D4.e_2).d)
      else -> w4.e_2.d((delegate as D5.h_2).d)
    }

  override fun c(): Int =
    when (variant) {
      4 -> w4.e_2.f((delegate as D4.e_2).d, R.attr.colorOutline)
      else -> w4.e_2.f((delegate as D5.h_2).d, R.attr.colorOutline)
    }

  override fun d(): Int =
    when (variant) {
      4 -> w4.e_2.c((delegate as D4.e_2).d)
      else -> w4.e_2.c((delegate as D5.h_2).d)
    }

  override fun f(): Boolean = (delegate as v_2).h

  override fun h(): Int =
    when (variant) {
      4 -> w4.e_2.e((delegate as D4.e_2).d)
      else -> w4.e_2.e((delegate as D5.h_2).d)
    }

  override fun i(index: Int): Int = (delegate as v_2).i(index)

  override fun j(): Int =
    when (variant) {
      4 -> w4.e_2.f((delegate as D4.e_2).d, R.attr.colorOnSurfaceInverse)
      else -> w4.e_2.f((delegate as D5.h_2).d, R.attr.colorOnSurfaceInverse)
    }

  override fun l(index: Int): Int = (delegate as v_2).l(index)

  override fun r(): Int = (delegate as v_2).r()

  override fun s(): Int =
    when (variant) {
      4 -> w4.e_2.f((delegate as D4.e_2).d, R.attr.colorSurfaceVariant)
      else -> w4.e_2.f((delegate as D5.h_2).d, R.attr.colorSurfaceVariant)
    }

  override fun t(): Int =
    when (variant) {
      4 -> w4.e_2.f((delegate as D4.e_2).d, R.attr.colorOnSurface)
      else -> w4.e_2.f((delegate as D5.h_2).d, R.attr.colorOnSurface)
    }

  companion object {
    @JvmField
    var primaryInstance: CompatHolder? = null

    @JvmField
    var bitmapCacheInstance: CompatHolder? = null

    @JvmStatic
    fun failOnLeftover(list: List<*>) {
      // A list that still has an element is an error; an empty list passes.
      val iterator = list.iterator()
      if (iterator.hasNext()) {
        throw A1.b_2.h(iterator)
      }
    }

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
