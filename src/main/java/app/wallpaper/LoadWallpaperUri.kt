/*
 * Loads a bitmap through RecurrenceMatch on the IO dispatcher and returns null when none comes
 * back. Otherwise it passes the bitmap and user id to saveBlurredBitmap and casts that result to
 * Uri?.
 */
package app.wallpaper

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadWallpaperUri(context: Context, originalConfigUri: Uri, userId: String): Uri? {
    // 1. Load the raw bitmap (IO dispatcher)
    val originalBitmap = withContext(Dispatchers.IO) {
        RecurrenceMatch(context, originalConfigUri)
    } ?: return null

    // 2. Process it (default dispatcher)
    val processedFile = withContext(Dispatchers.Default) {
        saveBlurredBitmap(context, originalBitmap, userId)
    }

    return processedFile as Uri?
}
