/*
 * Hands each event from monthByWeekViewModel.quaternarySettingsFlow to
 * MonthByWeekQuaternaryHandler. A newer event cancels the previous handler call if it has not
 * finished.
 */
package app.widget.settings

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlinx.coroutines.flow.collectLatest

/**
 * MonthByWeek widget 4th settings collector.
 */
suspend fun MonthByWeekWidgetSettingsActivityBase.MonthByWeekQuaternaryCollector() {
  monthByWeekViewModel.quaternarySettingsFlow.collectLatest { event ->
      MonthByWeekQuaternaryHandler(event)
  }
}
