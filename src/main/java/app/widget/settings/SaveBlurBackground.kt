package app.widget.settings

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.calendar2.CalendarUtils
import app.calendar2.ImageData
import app.calendar2.ListThemeVO
import app.editor.BackgroundEditorCommand
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stores the chosen image as the blurred background of the current widget, then
 * updates the widget and closes the settings screen. When nothing could be stored,
 * the blurred background is cleared.
 */
internal fun ListWidgetSettingsActivityBase.saveBlurBackground(uri: Uri?) {
    lifecycleScope.launch {
        val saved = withContext(Dispatchers.IO) {
            // Runs on IO because writing the image file blocks; a null result means nothing was
            // stored.
            uri?.let { BackgroundEditorCommand(this@saveBlurBackground, it, "appwidget${appWidgetId}_blurBackground") }
        }
        if (saved != null) {
            // increase the use count of an already stored blurred background
            val uriStr = originalTheme.blurBackgroundUri
            // A missing or undecodable stored id counts as no previous background, so the count
            // restarts at 0.
            val oldBlurBackgroundInfo = uriStr?.let { CalendarUtils.parseSourceUri(it) }
            // Reusing a stored background bumps its count by one, e.g. a stored count of 2 becomes
            // 3.
            val blurBackgroundInfo = if (oldBlurBackgroundInfo != null) {
                ImageData(
                    saved.toString(),
                    oldBlurBackgroundInfo.version + 1
                )
            } else {
                ImageData(
                    saved.toString(),
                    0
                )
            }

            viewModel.updateTheme(
                withBlurBackground(currentTheme,
                    CalendarUtils.formatSourceUri(
                        blurBackgroundInfo
                    )
                ),
            )
        } else {
            // When saving failed, the blur id is cleared so the theme never points at a file that
            // was not written.
            viewModel.updateTheme(
                withBlurBackground(currentTheme,
                    null
                ),
            )
        }
        // The widget is updated only after the theme is saved, so it reads the new background, and
        // the screen closes last.
        saveAndFinish()
        finish()
    }
}

/** The theme with another blurred background id (ListThemeVO is Java: its copy takes every field and a mask). */
private fun withBlurBackground(theme: ListThemeVO, blurBackgroundUri: String?): ListThemeVO =
    ListThemeVO.`copy$default`(theme, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, 0, false,
        blurBackgroundUri, false, 0, false, false, null, 2113929215)
