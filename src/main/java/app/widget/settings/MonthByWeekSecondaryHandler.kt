package app.widget.settings

import app.effect.ShowColorPanelDialog
import app.effect.ShowCustomDurationDialog
import app.effect.ShowEndTimePicker
import app.effect.ShowStartTimePicker
import app.effect.SideEffect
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
        else -> {}
    }
}
