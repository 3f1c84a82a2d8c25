package app.widget.settings

import app.calendar.action.ShowEndTimePicker
import app.calendar.action.ShowStartTimePicker
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the start and end hour pickers (the screen's other effects go to WidgetSettingsEventHandler).
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class DialogCollector(
    val activity: DayAndWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().effects.collect { effect ->
            if (effect is ShowStartTimePicker) activity.showTimePicker(effect.startHour, effect.startMinute, effect.timeFormat, true)
            if (effect is ShowEndTimePicker) activity.showTimePicker(effect.endHour, effect.endMinute, effect.timeFormat, false)
        }
    }
}
