package app.widget.settings

import app.effect.ShowColorPanelDialog
import app.effect.ShowCustomDurationDialog
import app.effect.ShowEndTimePicker
import app.effect.ShowStartTimePicker
import app.effect.SideEffect
import app.effect.UpdateDurationSpinnerSelection
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

/**
 * Opens the colour, time and duration pickers the view model asks for (its secondarySettingsFlow,
 * collected by MonthByWeekSecondaryCollector).
 */
fun MonthByWeekWidgetSettingsActivityBase.MonthByWeekSecondaryHandler(effect: SideEffect) {
    when (effect) {
        is ShowColorPanelDialog -> showColorPicker(effect.colorPanel, effect.defaultLabel)
        is ShowStartTimePicker -> showHourPicker(effect.startHour, effect.startMinute, effect.timeFormat, true)
        is ShowEndTimePicker -> showHourPicker(effect.endHour, effect.endMinute, effect.timeFormat, false)
        is ShowCustomDurationDialog -> showDurationPicker(effect.hour, effect.minute)
        // The tag first, so that showing the item sends no setting (MonthByWeekWidgetSettingsActivity.onSelect).
        is UpdateDurationSpinnerSelection -> binding.general.durationSpinner.run { tag = effect.selection; setSelection(effect.selection) }
        else -> {}
    }
}
