package app.calendar.monthbyweek

import app.reminder.SettingsViewModel
import app.ui.state.SuspendLambda

suspend fun MonthByWeekListFragment.collectUiStateCoroutine() {
    (monthSettingsHolder.value as SettingsViewModel).combinedFlow.collect(
        SuspendLambda(4, this)
    )
}
