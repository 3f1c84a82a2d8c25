package app.widget.settings

import app.background.MonthByWeekConfigViewModel
import app.drawing.WidgetConfigViewModel
import app.calendar.action.SettingsEvent
import app.effect.SideEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/*
 * The settings screens' numbered flows, as their starters and collectors read them: each carries
 * the view model's effects (or settings) to one handler, which acts on its own kinds.
 */

/** The pickers the day & week screen opens (DayAndWeekSecondaryHandler). */
val WidgetConfigViewModel.secondarySettingsFlow: Flow<SettingsEvent> get() = effects

/** The day & week settings, for the preview redrawn on each change (ScanRepository). */
val WidgetConfigViewModel.quaternarySettingsFlow: StateFlow<Map<String, Any?>> get() = settingsFlow

/** The colour, hour and duration pickers of the month-by-week screen (MonthByWeekSecondaryHandler). */
val MonthByWeekConfigViewModel.secondarySettingsFlow: Flow<SideEffect> get() = effects

/** The month-by-week screen's dialogs, menu items, title, printing and leaving (MonthByWeekTertiaryHandler). */
val MonthByWeekConfigViewModel.tertiarySettingsFlow: Flow<SideEffect> get() = effects

/** The month-by-week preview's height and wizard button (MonthByWeekQuaternaryHandler). */
val MonthByWeekConfigViewModel.quaternarySettingsFlow: Flow<SideEffect> get() = effects
