package app.drawing

import app.event.PresetSelectAction
import app.event.ViewAction

/**
 * The preset id comes from the action; the second component is ignored.
 */
suspend fun WidgetConfigViewModel.LoadPresetState(request: ViewAction) {
    val repository = repository as DayAndWeekWidgetRepository
    val (subject, _) = request as PresetSelectAction

    repository.presetStore.load(
        presetId = subject,
        loadFunction = repository::loadPreset,
        onComplete = PresetLoadAction::invoke
    )
}
