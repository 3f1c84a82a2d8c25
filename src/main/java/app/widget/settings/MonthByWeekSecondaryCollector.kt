/*
 * Hands each event from monthByWeekViewModel.secondarySettingsFlow to MonthByWeekSecondaryHandler.
 * A newer event cancels the previous handler call if it has not finished.
 */
package app.widget.settings

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlinx.coroutines.flow.collectLatest

/**
 * MonthByWeek widget 2nd settings collector.
 */
suspend fun MonthByWeekWidgetSettingsActivityBase.MonthByWeekSecondaryCollector() {
  monthByWeekViewModel.secondarySettingsFlow.collectLatest { event ->
      MonthByWeekSecondaryHandler(event)
  }
}
