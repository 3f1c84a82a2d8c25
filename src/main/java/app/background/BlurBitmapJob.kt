/*
 * Builds a blurred preview bitmap off the main thread, stores it on the view model, then sends it
 * out as a transition event.
 */
package app.background

import app.effect.BitmapTransition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun blurBitmapJob(viewModel: MonthByWeekConfigViewModel, maxRadius: Int, overwrite: Boolean) {
    viewModel.previewBitmap = withContext(Dispatchers.IO) {
        viewModel.createBlurredBitmap(maxRadius)
    }
    viewModel.sendEvent(BitmapTransition(viewModel.previewBitmap, overwrite, 0.3f, 800L))
}
