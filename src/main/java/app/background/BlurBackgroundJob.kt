/*
 * Replaces the widget background with a blurred copy of an image, then refreshes the widget and
 * ends configuration; only the blur runs on the IO dispatcher.
 */
package app.background

import android.net.Uri
import app.calendar2.CalendarUtils
import app.calendar2.ImageData
import app.editor.BackgroundEditorCommand
import app.effect.SetBackgroundAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun blurBackgroundJob(viewModel: MonthByWeekConfigViewModel, uri: Uri) {
    val context = viewModel.context
    val blurredName = viewModel.prefixString + "_blurBackground"
    val blurredUri = withContext(Dispatchers.IO) {
        BackgroundEditorCommand(context = context, uri = uri, blurredName = blurredName)
    }
    // If the blur yields no URI the background is left unchanged, but the widget is still updated
    // and configuration still finishes.
    blurredUri?.let {
        val currentTheme = viewModel.currentInitialTheme.backgroundImage?.let { CalendarUtils.parseSourceUri(it) }
        // The version is bumped so the new background is picked up as a change
        val theme = if (currentTheme != null) {
            // For example, version 2 becomes version 3.
            ImageData(blurredUri.toString(), currentTheme.version + 1)
        } else {
            ImageData(blurredUri.toString(), 0)
        }
        val themeString = CalendarUtils.formatSourceUri(theme)
        viewModel.onAction(SetBackgroundAction(themeString))
    }
    val widgetId = viewModel.widgetId
    // launch returns at once, so finishConfiguration does not wait for updateWidget.
    viewModel.viewModelScope.launch {
        viewModel.updateWidget(widgetId)
    }
    viewModel.finishConfiguration()
}
