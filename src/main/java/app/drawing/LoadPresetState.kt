/*
 * Looks up the chosen preset by its index and restores it through the repository's loadPreset.
 * PresetLoadAction handles the result.
 */
package app.drawing

import app.calendar.action.PresetLoadConfirmButtonClick
import preset.PresetStorage

/**
 * The preset comes from the action, its index among the stored presets.
 */
suspend fun WidgetConfigViewModel.LoadPresetState(request: PresetLoadConfirmButtonClick) {
    val repository = repository as DayAndWeekWidgetRepository
    // An index outside the getPositions() list throws IndexOutOfBoundsException.
    val subject = (repository.presetStore as PresetStorage).getPositions()[request.index]

    repository.presetStore.restorePreset(
        subject,
        DayWeekClickFunction(1, repository, DayAndWeekWidgetRepository::class.java, "loadPreset", "loadPreset(I)Lapp/calendar2/WidgetSettings;", 0, 0, 0),
        PresetLoadAction(this, 0)
    )
}
