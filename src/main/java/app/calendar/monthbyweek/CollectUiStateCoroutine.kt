/*
 * Keeps collecting the settings view model's combined flow and refreshes the list adapter on every
 * emission.
 */
package app.calendar.monthbyweek

import app.reminder.SettingsViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun MonthByWeekListFragment.collectUiStateCoroutine() {
    (monthSettingsHolder.value as SettingsViewModel).combinedFlow.collect(
        FlowCollector { updateAdapter() }
    )
}
