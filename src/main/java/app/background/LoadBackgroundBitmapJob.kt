/*
 * Loads the preview bitmap for the background, preferring a freshly picked image over the theme's
 * image, stores it, then sends it as a transition event.
 */
package app.background

import app.effect.BitmapTransition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBackgroundBitmapJob(viewModel: MonthByWeekConfigViewModel, maxRadius: Int, overwrite: Boolean) {
    val backgroundImage = viewModel.pickedImage?.let { "$it::0" } ?: viewModel.theme.backgroundImage
    viewModel.previewBitmap = withContext(Dispatchers.IO) {
        LoadThemeBitmapTask(backgroundImage, viewModel, maxRadius)
    }
    viewModel.sendEvent(BitmapTransition(viewModel.previewBitmap, overwrite, 0.3f, 800L))
}
