/*
 * Hands each event from viewModel.settingsFlow to MonthByWeekSettingsHandler. A newer event
 * cancels the unfinished handling of the previous one.
 */
package app.widget.settings

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlinx.coroutines.flow.collectLatest

/**
 * MonthByWeek widget 1st settings collector.
 */
suspend fun MonthByWeekWidgetSettingsActivityBase.MonthByWeekSettingsCollector() {
  viewModel.settingsFlow.collectLatest { event ->
      MonthByWeekSettingsHandler(event)
  }
}
