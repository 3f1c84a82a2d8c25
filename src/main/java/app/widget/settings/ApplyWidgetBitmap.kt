package app.widget.settings

import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the widget background bitmap off the UI thread, installs it as the live
 * preview, and (when [refreshAfter]) refreshes the settings background first.
 */
internal fun ListWidgetSettingsActivityBase.applyWidgetBitmap(refreshAfter: Boolean, appWidgetId: Int) {
    lifecycleScope.launch {
        // The whole load runs on IO so the main thread is not blocked while the bitmap is read and
        // rendered.
        previewBitmap = withContext(Dispatchers.IO) { loadWidgetBitmap(appWidgetId) }
        // The settings background is refreshed before the new preview is shown, so both change
        // together.
        if (refreshAfter) refreshState(false)
        (binding!!.controller.previewImage as ImageView).setImageBitmap(previewBitmap)
        (binding!!.controller.previewImage as ImageView).tag = true
    }
}
