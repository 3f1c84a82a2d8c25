/*
 * Turns the system wallpaper, or a given bitmap or drawable, into a small bitmap for display. Each
 * source is cropped to the screen by cropToScreen, shrunk to a quarter per side by scaleDown, and
 * then passed to RruleValidator.blur. Each intermediate bitmap is recycled as soon as the next
 * stage has consumed it. blurForWidget reads a per-widget radius from SharedPreferences resolved
 * through Koin and enters this chain via blurWallpaper. Every radius is raised to at least 5.
 */
package app.wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.WindowManager
import org.koin.core.context.GlobalContext
import graphics.RruleValidator
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import app.calendar4.PermissionHelper
import kotlin.math.max

object WallpaperBlurrer : KoinComponent {
    /**
     * Resolved from Koin on first access under synchronization, so Koin must already be started
     * before blurForWidget runs.
     */
    private val prefs: SharedPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SharedPreferences>()
    }

    fun cropToScreen(
        context: Context,
        source: Bitmap?,
        screenW: Int,
        screenH: Int
    ): Bitmap? {
        if (source == null || source.isRecycled) return null

        val bW = source.width
        val bH = source.height

        // 1. Get the Physical Screen Metrics
        val metrics = context.resources.displayMetrics
        val pixelsPerInchWidth  = metrics.widthPixels

        // Real Hardware Size (ignores system UI)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val realSize = android.graphics.Point()
        display.getRealSize(realSize)
        // Longer side of the real display size
        val screenHeight = max(realSize.x, realSize.y)

        // 2. Only scale UP if the image is smaller than the screen.
        // Otherwise keep it as is.
        var targetBitmap =
            if (bW > pixelsPerInchWidth && bH > screenHeight) {
                // The source is kept only when it exceeds the screen on both axes. A single short
                // side sends it through the fill scaling below.
                source
            } else {
                // Calculate scale to FILL the screen
                val scaleX = pixelsPerInchWidth.toFloat() / bW.toFloat()
                val scaleY = screenHeight.toFloat() / bH.toFloat()

                // The larger factor makes both sides cover the screen. For example, a 1000x2000
                // image on a 1080x2400 display gives factors 1.08 and 1.2, so it is scaled to
                // 1200x2400.
                val scale = max(scaleX, scaleY)

                val newW = (bW * scale).toInt()
                val newH = (bH * scale).toInt()

                Bitmap.createScaledBitmap(source, newW, newH, true)
            }

        // 3. Center Crop
        val targetW = targetBitmap.width
        val targetH = targetBitmap.height

        // Continuing the example with screenW 1080: (1200-1080)/2 gives cropX 60. A narrower image
        // gives a negative value, which is clamped to 0.
        val cropX = max(0, (targetW - screenW) / 2)
        var cropY = 0

        // Status Bar Fix
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is absent, which leaves the offset at 0.
        val statusBarHeight = max(0, if (resId>0) context.resources.getDimensionPixelSize(resId) else 0)

        // Clamps the width to what remains right of cropX. For example, a 900-wide image with
        // screenW 1080 gets a width of 900.
        val finalCropW = if (cropX + screenW > targetW) targetW - cropX else screenW
        // Skip the status bar only if the image is tall enough, else keep the full height
        var finalCropH = targetH
        // With a status bar of 63 and screenH 2400, a 2400-tall image fails the test and is
        // cropped from y 0 at its full height.
        if (statusBarHeight + screenH <= targetH) {
            cropY = statusBarHeight
            finalCropH = screenH
        }

        val result = Bitmap.createBitmap(
            targetBitmap,
            cropX,
            cropY,
            if(finalCropW>0) finalCropW else screenW,
            if(finalCropH>0) finalCropH else screenH
        )

        // Recycle the scaled copy, never the caller's bitmap
        if (targetBitmap !== source && !targetBitmap.isRecycled) targetBitmap.recycle()

        return result
    }

    fun scaleDown(
        blurrer:WallpaperBlurrer,
        context: Context,
        sourceBitmap: Bitmap
    ): Bitmap {
        if (sourceBitmap.isRecycled)
            throw IllegalArgumentException("Cannot scale null or recycled bitmap")

        // Integer division by 4 on each side, so 1080x2400 becomes 270x600. A side under 4 pixels
        // yields 0, which createBitmap rejects.
        val width = sourceBitmap.width / 4
        val height = sourceBitmap.height / 4

        // RGB_565 drops alpha and uses 2 bytes per pixel.
        val downscaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(downscaledBitmap)
        val drawable = BitmapDrawable(context.resources, sourceBitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return downscaledBitmap
    }

    fun blurDrawable(
        context: Context,
        source: Drawable?,
        screenW: Int,
        screenH: Int,
        radius: Int,
    ): Bitmap? {
        if (source == null)
            return null

        // Like the other entry points, this raises any radius below 5 up to 5.
        val radius = max(radius,5)

        // Draw the drawable into a bitmap
        val rawBitmap = Bitmap.createBitmap(source.intrinsicWidth, source.intrinsicHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(rawBitmap)
        source.setBounds(0, 0, canvas.width, canvas.height)
        source.draw(canvas)

        // The drawable must report a positive intrinsic size for the bitmap above to be created.
        var croppedBitmap = cropToScreen(
            context,
            rawBitmap,
            screenW,
            screenH
        ) ?: return null

        val downscaledBitmap = scaleDown(this, context, croppedBitmap)
        // The cropped bitmap is recycled here because scaleDown has already drawn it into its own
        // new bitmap.
        if (!croppedBitmap.isRecycled) croppedBitmap.recycle()

        val finalBitmap = RruleValidator.blur(radius, downscaledBitmap)
        if (!downscaledBitmap.isRecycled) downscaledBitmap.recycle()

        return finalBitmap
    }

    fun blurBitmap(
        context: Context,
        source: Bitmap?,
        screenW: Int,
        screenH: Int,
        radius: Int,
    ): Bitmap? {
        if (source == null || source.isRecycled)
            return null
        val radius = max(radius,5)

        var croppedBitmap = cropToScreen(
            context,
            source,
            screenW,
            screenH
        ) ?: return null

        // Crop, downscale and blur follow the same order as in blurDrawable, but start from an
        // existing bitmap.
        val downscaledBitmap = scaleDown(this, context, croppedBitmap)
        if (!croppedBitmap.isRecycled) croppedBitmap.recycle()

        val finalBitmap = RruleValidator.blur(radius, downscaledBitmap)
        if (!downscaledBitmap.isRecycled) downscaledBitmap.recycle()

        return finalBitmap
    }

    fun blurWallpaper(
        context: Context,
        radius: Int,
        screenW: Int,
        screenH: Int
    ): Bitmap? {
        try {
            // Without the permission, null is returned before the wallpaper is touched.
            if (!PermissionHelper.hasPermission()) {
                return null
            }

            val radius = max(radius,5)

            val wm = WallpaperManager.getInstance(context)
            val wallpaperInfo = wm.wallpaperInfo
            if (wallpaperInfo != null) {
                // A live wallpaper's thumbnail is blurred as is, skipping the crop and the
                // downscale.
                val thumb = wallpaperInfo.loadThumbnail(context.packageManager)
                if (thumb is BitmapDrawable) {
                    val bmp = thumb.bitmap
                    return RruleValidator.blur(radius, bmp)
                }
            }

            // The static wallpaper path; any exception on either path is printed and turns into
            // null.
            val rawWallpaperDrawable = wm.drawable
            return blurDrawable(context, rawWallpaperDrawable, screenW, screenH, radius)
        } catch (e: Exception) { e.printStackTrace(); return null}
    }

    fun blurForWidget(
        context: Context,
        appWidgetId: Int,
        screenW: Int,
        screenH: Int,
    ): Bitmap? {
        // Widget 7 reads the key "appwidget7_blur". A missing key gives 50, and a stored 3 is
        // raised to 5.
        val specificKey = "appwidget%d_blur".format(appWidgetId)
        var r = prefs.getInt( specificKey, 50)
        if (r<5) r = 5

        return blurWallpaper(context, r, screenW, screenH)
    }

    /**
     * Koin comes from GlobalContext, which the lazy prefs lookup relies on.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
