package app.widget.settings

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

/**
 * Shows one value of the widget's settings (from MonthByWeekSettingsCollector) on the month-by-week
 * settings screen. After the first one, the screen's own listeners are set up (onSettingsReady), so
 * showing the stored values does not count as a change.
 */
fun MonthByWeekWidgetSettingsActivityBase.MonthByWeekSettingsHandler(settings: Map<String, Any?>) {
    // Spinner positions are only kept once the spinners have their options.
    val options = viewModel.spinnerOptions.value
    if (options != null && binding.theme.themeSpinner.adapter == null) populateSpinners(options)
    applyTheme(MonthByWeekThemeVO(viewModel.shownSettings(settings), viewModel.prefixString))
    if (!settingsShown) {
        settingsShown = true
        onSettingsReady()
    }
}
