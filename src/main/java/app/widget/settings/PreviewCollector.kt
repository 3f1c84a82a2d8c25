package app.widget.settings


import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the screen to redraw its preview whenever the settings change.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class PreviewCollector(
    val activity: DayAndWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().settingsFlow.collect {
            if (activity.binding != null) activity.refreshPreview()
        }
    }
}
