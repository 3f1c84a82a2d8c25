/*
 * Takes the preset id and name from a create-preset confirm action and applies them on IO to the
 * current theme for this widget and mode. PresetSaveDeleteAction with 0 receives completion.
 */
package app.drawing

import app.calendar.action.CreatePresetConfirmButtonClick as ThemeSelectAction
import app.calendar.action.SetAction as ViewAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WidgetConfigViewModel.UpdateThemeState(subject: ViewAction) {
    val presets = repository as DayAndWeekWidgetRepository
    val initial = requireTheme()
    val value = widgetId
    // Any SetAction other than CreatePresetConfirmButtonClick fails here with ClassCastException.
    val action = subject as ThemeSelectAction
    // The destructuring shadows the subject parameter with the preset id.
    val (subject, method) = action.presetId to action.presetName
    val name = mode
    withContext(Dispatchers.IO) {
        ApplyThemeCoroutine(
            repository = presets,
            originalTheme = initial,
            widgetId = value,
            themeId = subject,
            name = method,
            mode = name,
            onComplete = PresetSaveDeleteAction(this@UpdateThemeState, 0)
        ).apply()
    }
}
