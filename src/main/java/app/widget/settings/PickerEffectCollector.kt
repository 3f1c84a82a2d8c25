package app.widget.settings

import app.effect.ShowColorPanelDialog
import app.effect.ShowCustomDurationDialog
import app.effect.ShowEndTimePicker
import app.effect.ShowStartTimePicker
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the colour, time and duration pickers the view model asks for.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class PickerEffectCollector(
    val activity: MonthByWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.effects.collect { effect ->
            when (effect) {
                is ShowColorPanelDialog -> activity.showColorPicker(effect.colorPanel, effect.defaultLabel)
                is ShowStartTimePicker -> activity.showHourPicker(effect.startHour, effect.startMinute, effect.timeFormat, true)
                is ShowEndTimePicker -> activity.showHourPicker(effect.endHour, effect.endMinute, effect.timeFormat, false)
                is ShowCustomDurationDialog -> activity.showDurationPicker(effect.hour, effect.minute)
                else -> {}
            }
        }
    }
}
