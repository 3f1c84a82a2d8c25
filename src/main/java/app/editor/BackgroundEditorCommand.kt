package app.editor

import android.content.Context
import android.net.Uri
import app.wallpaper.RecurrenceMatch
import app.wallpaper.ViewModelState

/**
 * Reads the picked image and stores its blurred copy under [blurredName] in the app's files;
 * returns the copy's Uri, or null when the image cannot be read or the copy cannot be written.
 */
fun BackgroundEditorCommand(context: Context, uri: Uri, blurredName: String): Uri? =
    RecurrenceMatch(context, uri)?.let { ViewModelState(context, it, blurredName) }
