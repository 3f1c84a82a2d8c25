/*
 * Builds the widget preview bitmap on Dispatchers.Default and stores it in previewBitmap,
 * optionally refreshing state afterwards. It then shows the bitmap in the background image view on
 * the calling context and marks that view's tag TRUE.
 */
package app.widget.settings

import android.graphics.Bitmap
import android.widget.ImageView
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetBackgroundLoader(
    val activity: ListWidgetSettingsActivityBase
    , val refreshAfterLoad: Boolean
    , val mode: Int) {
    suspend fun load() {
        activity.previewBitmap = withContext(Dispatchers.Default) {
            activity.loadWidgetBitmap(mode)
        } as Bitmap?
        if (refreshAfterLoad) {
            activity.refreshState(false)
        }
        (activity.binding!!.controller.backgroundImage as ImageView).setImageBitmap(activity.previewBitmap)
        (activity.binding!!.controller.backgroundImage as ImageView).tag = java.lang.Boolean.TRUE
    }
}
