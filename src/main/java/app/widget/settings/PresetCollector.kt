package app.widget.settings

import android.widget.Toast
import app.calendar.action.ShowPresetMessage
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the view model's messages (presets, and a refused premium-only setting, after which the
 * controls show the stored value again).
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class PresetCollector(
    val activity: DayAndWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().effects.collect { effect ->
            if (effect is ShowPresetMessage) {
                Toast.makeText(activity, effect.message, Toast.LENGTH_LONG).show()
                showSettings(activity)
            }
        }
    }
}
