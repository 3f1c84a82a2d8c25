/*
 * Handles a widget preference update. On the first call it loads the stored theme on IO, keeps it
 * as originalTheme and works on a copy. Every call marks the preview size as known, sets the font
 * name and signals PreferenceEvent.Changed.
 */
package app.drawing

import app.preferences.PreferenceEvent
import app.preferences.PreferencesUpdate
import app.preferences.WidgetPreferenceUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WidgetConfigViewModel.LoadPreferencesState(subject: PreferencesUpdate) {
    val result = subject as WidgetPreferenceUpdate

    // Once originalTheme is set, later updates skip the reload and only refresh the font name.
    if (originalTheme != null) {
        hasPreviewSize = true
        settingsRepository.fontName = result.fontName
        handleEvent(PreferenceEvent.Changed)
        return
    }

    val repository = repository as DayAndWeekWidgetRepository
    val prefs = prefs
    val request = result.widgetId
    val subject = withContext(Dispatchers.IO) {
        LoadPreferencesCoroutine(repository, prefs, request)
    }
    originalTheme = subject
    // A copy is passed, so the working theme is a separate object from originalTheme.
    updateTheme(originalTheme.copy())
    hasPreviewSize = true
    settingsRepository.fontName = result.fontName
    handleEvent(PreferenceEvent.Changed)
}
