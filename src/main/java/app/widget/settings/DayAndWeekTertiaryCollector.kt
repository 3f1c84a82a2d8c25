/*
 * For each event from getViewModel().tertiarySettingsFlow, builds a new WidgetSettingsEventHandler
 * around the activity and calls handle. Newer events cancel unfinished handling.
 */
package app.widget.settings

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlinx.coroutines.flow.collectLatest

/**
 * DayAndWeek widget 3rd settings collector.
 */
suspend fun DayAndWeekWidgetSettingsActivityBase.DayAndWeekTertiaryCollector() {
  getViewModel().tertiarySettingsFlow.collectLatest { event ->
      WidgetSettingsEventHandler(this).handle(event)
  }
}
