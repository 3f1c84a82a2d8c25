/*
 * Runs ViewModelState with the context, bitmap and user id on the IO dispatcher and returns its
 * untyped result.
 */
package app.wallpaper

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveBlurredBitmap(
    context: Context,
    bitmap: Bitmap,
    userId: String
): Any? {
    return withContext(Dispatchers.IO) {
        ViewModelState(context, bitmap, userId)
    }
}
