/*
 * Saves the current theme as a preset under widgetType, widgetId and mode through the repository's
 * savePreset. It then emits a message built from the preset name.
 */
package app.drawing

import app.calendar.action.ShowPresetMessage
import com.jalvivex.widgets.presentation.R

suspend fun WidgetConfigViewModel.SavePresetState() {
    val repo = repository as DayAndWeekWidgetRepository
    val result = requireTheme()
    val userId = widgetId
    val presetId = widgetType
    val id = mode

    repo.presetStore.savePreset(
        result,
        presetId,
        userId,
        id,
        DayWeekDrawFunction(4, repo, DayAndWeekWidgetRepository::class.java, "savePreset", "savePreset(Lapp/calendar2/WidgetSettings;III)V", 0, 0, 0),
        { name: Any? -> emitEffect(ShowPresetMessage(getString(name as String, R.string.preset_saved), name)) }
    )
}
