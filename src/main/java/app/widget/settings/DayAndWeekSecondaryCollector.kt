/*
 * Hands each event from dayAndWeekViewModel.secondarySettingsFlow to DayAndWeekSecondaryHandler. A
 * newer event cancels the previous handler call if it has not finished.
 */
package app.widget.settings

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlinx.coroutines.flow.collectLatest

/**
 * DayAndWeek widget 2nd settings collector.
 */
suspend fun DayAndWeekWidgetSettingsActivityBase.DayAndWeekSecondaryCollector() {
  dayAndWeekViewModel.secondarySettingsFlow.collectLatest { event ->
      DayAndWeekSecondaryHandler(event)
  }
}
