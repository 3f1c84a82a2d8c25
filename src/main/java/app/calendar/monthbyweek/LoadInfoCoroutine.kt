package app.calendar.monthbyweek

import kotlinx.coroutines.flow.FlowCollector

suspend fun MonthByWeekFragment.loadInfoCoroutine() {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    // New event lists reach the adapter as they arrive, and the bound pages are redrawn with
    // them. The null-safe access covers emissions before the adapter is created.
    mainViewModel.combinedFlow.collect(FlowCollector { state ->
        pagerAdapter?.events = state.events
        pagerAdapter?.notifyDataSetChanged()
    })
}
