package app.widget.settings

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

class MonthByWeekSettingsCollector2(val activity: MonthByWeekWidgetSettingsActivityBase) {
    suspend fun collect() {
        // Each value from the settings flow is passed to a fresh MonthByWeekSettingsCollector.
        K6.N_2.e(activity.viewModel.settingsFlow) {
            MonthByWeekSettingsCollector(activity).collect(it)
        }
    }
}
