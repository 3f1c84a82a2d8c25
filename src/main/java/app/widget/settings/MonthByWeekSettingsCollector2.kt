/*
 * Collects the activity's view-model settings flow and passes every emitted value to
 * MonthByWeekSettingsHandler.
 */
package app.widget.settings

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

class MonthByWeekSettingsCollector2(val activity: MonthByWeekWidgetSettingsActivityBase) {
    suspend fun collect() {
        activity.viewModel.settingsFlow.collect {
            activity.MonthByWeekSettingsHandler(it)
        }
    }
}
