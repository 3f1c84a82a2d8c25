/*
 * Hands each settings state emitted by the view model to a new DayAndWeekSettingsHandler.
 */
package app.widget.settings

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlinx.coroutines.flow.collectLatest

/** Applies each day-settings state. */
internal suspend fun DayAndWeekWidgetSettingsActivityBase.collectState() {
    getViewModel().settingsFlow.collectLatest { state -> DayAndWeekSettingsHandler(state) }
}
