/*
 * Hands each event from the settingsFlow of getViewModel() to DayAndWeekSettingsHandler. A newer
 * event cancels the unfinished handling of the previous one.
 */
package app.widget.settings

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlinx.coroutines.flow.collectLatest

/**
 * DayAndWeek widget 1st settings collector.
 */
suspend fun DayAndWeekWidgetSettingsActivityBase.DayAndWeekSettingsCollector() {
  getViewModel().settingsFlow.collectLatest { event ->
      DayAndWeekSettingsHandler(event)
  }
}
