package app.calendar.monthbyweek

import app.ui.state.SuspendLambda

suspend fun MonthByWeekFragment.loadInfoCoroutine() {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    mainViewModel.stateFlow.collect(SuspendLambda(3, this))
}
