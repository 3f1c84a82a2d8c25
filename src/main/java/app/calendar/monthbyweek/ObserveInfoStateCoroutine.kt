package app.calendar.monthbyweek

import androidx.lifecycle.j

suspend fun MonthByWeekFragment.observeInfoStateCoroutine() {
    val viewLifecycle = viewLifecycleOwner.lifecycle
    // Bound to the view's lifecycle, which ends before the fragment's does.
    viewLifecycle.j { loadInfoCoroutine() }
}
