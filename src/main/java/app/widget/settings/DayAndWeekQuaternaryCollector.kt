/*
 * Passes each event from dayAndWeekViewModel.quaternarySettingsFlow to ScanRepository. A newer
 * event cancels the previous call if it has not finished.
 */
package app.widget.settings

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlinx.coroutines.flow.collectLatest

/**
 * DayAndWeek widget 4th settings collector.
 */
suspend fun DayAndWeekWidgetSettingsActivityBase.DayAndWeekQuaternaryCollector() {
  dayAndWeekViewModel.quaternarySettingsFlow.collectLatest { event ->
      ScanRepository(event)
  }
}
