package app.widget.settings

import app.background.MonthByWeekConfigViewModel
import app.background.OwnerWrappingFlow
import app.background.SkinState
import app.background.ThemeAndScheme
import app.drawing.WidgetConfigViewModel
import android.view.View
import app.calendar.action.SettingsEvent
import app.effect.SideEffect
import app.settings.visibility.SectionVisibility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex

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

/**
 * The day & week widget header's text colour, which tints the preview's header (DayAndWeekTintUpdater);
 * while none is set (Int.MIN_VALUE) the header keeps its own colours.
 */
val WidgetConfigViewModel.headerTextColorFlow: Flow<Int>
    get() = settingsFlow.map { currentTheme().headerTextColor }.filter { it != Int.MIN_VALUE }.distinctUntilChanged()

/**
 * The preview header's today and settings icons as the settings show them
 * (DayAndWeekVisibilityUpdater); a change after the first showing animates.
 */
val WidgetConfigViewModel.headerIconVisibilityFlow: Flow<SectionVisibility>
    get() = settingsFlow.map { currentTheme().let { shown(it.showTodayIcon) to shown(it.showSettingsIcon) } }
        .distinctUntilChanged().withIndex().map { (index, icons) -> SectionVisibility(icons.first, icons.second, index > 0) }

private fun shown(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

/**
 * The month-by-week widget header's text colour, which tints the preview's header (MonthByWeekTintUpdater):
 * the view model's settings through WidgetFlowMapper 2 (the default theme's own colour while none is set).
 */
@Suppress("UNCHECKED_CAST")
val MonthByWeekConfigViewModel.headerTextColorFlow: Flow<Int>
    get() = OwnerWrappingFlow(themeFlow, this, 1) as Flow<Int>

/** The month-by-week preview header's today and settings icons as the settings show them (WidgetFlowMapper 1, MonthByWeekVisibilityUpdater). */
@Suppress("UNCHECKED_CAST")
val MonthByWeekConfigViewModel.headerIconVisibilityFlow: Flow<SectionVisibility>
    get() = OwnerWrappingFlow(themeFlow, this, 0) as Flow<SectionVisibility>

/**
 * The month-by-week preview's background and skin pictures for the theme (WidgetFlowMapper 3, MonthWeekImageUpdate);
 * the colourboard themes' picture follows the header spinner's index.
 */
@Suppress("UNCHECKED_CAST")
val MonthByWeekConfigViewModel.skinStateFlow: Flow<SkinState>
    get() = OwnerWrappingFlow(themeFlow.map { ThemeAndScheme(it.theme, it.headerResource, it.useDoubleLineHeader) }.distinctUntilChanged(),
        this, 2) as Flow<SkinState>
