package app.widget.settings

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.calendar2.BlurBackgroundCodec
import app.calendar2.BlurBackgroundInfo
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
            saveBlurBackgroundFile(uri, "${widgetKeyPrefix()}_blurBackground")
        }
        if (saved != null) {
            // increase the use count of an already stored blurred background
            val uriStr = getSavedTheme().blurBackgroundUri
            // A missing or undecodable stored id counts as no previous background, so the count
            // restarts at 0.
            val oldBlurBackgroundInfo = uriStr?.let { BlurBackgroundCodec.decode(it) }
            // Reusing a stored background bumps its count by one, e.g. a stored count of 2 becomes
            // 3.
            val blurBackgroundInfo = if (oldBlurBackgroundInfo != null) {
                BlurBackgroundInfo(
                    uri = saved.toString(),
                    count = oldBlurBackgroundInfo.count + 1
                )
            } else {
                BlurBackgroundInfo(
                    uri = saved.toString(),
                    count = 0
                )
            }

            themeSettings.save(
                theme = getListTheme().copy(
                    blurBackgroundUri = BlurBackgroundCodec.encode(
                        info = blurBackgroundInfo
                    )
                ),
            )
        } else {
            // When saving failed, the blur id is cleared so the theme never points at a file that
            // was not written.
            themeSettings.save(
                theme = getListTheme().copy(
                    blurBackgroundUri = null
                ),
            )
        }
        // The widget is updated only after the theme is saved, so it reads the new background, and
        // the screen closes last.
        updateWidget()
        finish()
    }
}
