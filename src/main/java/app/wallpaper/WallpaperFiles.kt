package app.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Decodes the image behind [uri] (a content or file Uri). Returns null when it cannot be opened
 * or decoded.
 */
fun RecurrenceMatch(context: Context, uri: Uri): Bitmap? =
    try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

/**
 * Blurs [bitmap] for a widget background (the default blur radius 50, cropped to the screen) and
 * writes it as a PNG named after [userId] in the app's files directory. Returns the file's Uri, or
 * null when blurring or writing fails.
 */
fun ViewModelState(context: Context, bitmap: Bitmap, userId: String): Uri? {
    val metrics = context.resources.displayMetrics
    val blurred = WallpaperBlurrer.blurBitmap(context, bitmap, metrics.widthPixels, metrics.heightPixels, 50)
        ?: return null
    return try {
        val file = File(context.filesDir, "$userId.png")
        FileOutputStream(file).use { blurred.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Uri.fromFile(file)
    } catch (e: Exception) {
        null
    } finally {
        if (blurred !== bitmap && !blurred.isRecycled) blurred.recycle()
    }
}

/**
 * Decodes the image behind [uri], subsampled by a power of two so that it is not much larger than
 * [width] x [height] pixels. Returns null when it cannot be opened or decoded.
 */
fun loadWallpaperBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap? =
    try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        if (width > 0 && height > 0) {
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2
            }
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: Exception) {
        null
    }

/** Receiver form of [loadWallpaperBitmap]. */
@JvmName("loadWallpaperBitmapFrom")
fun Context.loadWallpaperBitmap(uri: Uri, width: Int, height: Int): Bitmap? =
    loadWallpaperBitmap(this, uri, width, height)
