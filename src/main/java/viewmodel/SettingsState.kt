package viewmodel

import domain.MonthByWeekDrawingSettings
import settings.action.SettingsAction

/**
 * One state of the wizard's [SettingsViewModel]: the current [settings]. A change sent through
 * [onEvent] puts the next state into the view model's flow, so readers see it on their next read.
 */
class SettingsState(
    @JvmField val settings: MonthByWeekDrawingSettings,
    private val viewModel: SettingsViewModel,
) {
    fun onEvent(action: SettingsAction) = viewModel.onEvent(action)
}
