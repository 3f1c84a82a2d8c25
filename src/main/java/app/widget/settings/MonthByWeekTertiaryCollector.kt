/*
 * Hands each event from monthByWeekViewModel.tertiarySettingsFlow to MonthByWeekTertiaryHandler. A
 * newer event cancels the previous handler call if it has not finished.
 */
package app.widget.settings

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlinx.coroutines.flow.collectLatest

/**
 * MonthByWeek widget 3rd settings collector.
 */
suspend fun MonthByWeekWidgetSettingsActivityBase.MonthByWeekTertiaryCollector() {
  monthByWeekViewModel.tertiarySettingsFlow.collectLatest { event ->
      MonthByWeekTertiaryHandler(event)
  }
}
