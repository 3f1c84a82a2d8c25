/*
 * Copies a picked image into a per-widget blur-background file on IO and stores it in the theme as
 * a versioned source URI. It then launches the size cleanup in viewModelScope and finishes
 * configuration.
 */
package app.drawing

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.calendar2.CalendarUtils
import app.calendar2.ImageData
import app.editor.BackgroundEditorCommand
import app.effect.SetBackgroundAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun WidgetConfigViewModel.LoadBlurredBackground(subject: Uri) {
    val blurUri = withContext(Dispatchers.IO) {
        // The target name is built from widgetId, e.g. "12_blurBackground" for widget 12.
        BackgroundEditorCommand(context, subject, "${widgetId}_blurBackground" )
    }
    // When no URI comes back the background is left unchanged, but the cleanup and finish still
    // run.
    if( blurUri != null ) {
        // Bump the version of an existing background URI, otherwise start at version 0
        val newVersion: ImageData = originalTheme.blurBackgroundUri?.let { CalendarUtils.parseSourceUri(it) }?.let { uri ->
             ImageData(blurUri.toString(), uri.version + 1)
        } ?: ImageData(blurUri.toString(), 0)
        handleAction(SetBackgroundAction(CalendarUtils.formatSourceUri(newVersion)))
    }
    // mode is read now, so the launched coroutine uses the value current at this point.
    val selection = mode
    viewModelScope.launch { CleanupScaleFactorPrefs(selection) }
    // Called without waiting for the launched cleanup to complete.
    finishConfig()
}
