package app.widget.settings

import app.calendar.action.SettingsEvent
import app.calendar.action.ShowEndTimePicker
import app.calendar.action.ShowStartTimePicker
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase

/**
 * Shows the start and end hour pickers the view model asks for (its secondarySettingsFlow,
 * collected by DayAndWeekSecondaryCollector; the screen's other effects go to
 * WidgetSettingsEventHandler).
 */
fun DayAndWeekWidgetSettingsActivityBase.DayAndWeekSecondaryHandler(effect: SettingsEvent) {
    if (effect is ShowStartTimePicker) showTimePicker(effect.startHour, effect.startMinute, effect.timeFormat, true)
    if (effect is ShowEndTimePicker) showTimePicker(effect.endHour, effect.endMinute, effect.timeFormat, false)
}
