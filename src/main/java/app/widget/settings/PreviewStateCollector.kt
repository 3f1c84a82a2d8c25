package app.widget.settings

import android.view.View
import app.effect.UpdateFabWizardButtonVisibility
import app.effect.UpdatePreviewHeight
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sizes the preview area and shows or hides the wizard button over it; a new height fades the
 * preview in.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class PreviewStateCollector(
    val activity: MonthByWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.effects.collect { effect ->
            when (effect) {
                is UpdatePreviewHeight -> {
                    val container: View = activity.binding.preview.i
                    container.layoutParams = container.layoutParams.apply { height = effect.previewHeight }
                    activity.animatePreviewAlpha(0f, 300L)
                }
                is UpdateFabWizardButtonVisibility -> activity.binding.preview.f.visibility = effect.visibility
                else -> {}
            }
        }
    }
}
