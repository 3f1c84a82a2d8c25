/*
 * Collects info state only while the view is started, restarting collection after each stop.
 */
package app.calendar.monthbyweek

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun MonthByWeekFragment.observeInfoStateCoroutine() {
    val viewLifecycle = viewLifecycleOwner.lifecycle
    viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { loadInfoCoroutine() }
}
