package app.drawing

import app.calendar2.WidgetSettings

/**
 * Coroutine to handle applying theme changes asynchronously.
 */
internal class ApplyThemeCoroutine(
    private val repository: DayAndWeekWidgetRepository,
    private val originalTheme: WidgetSettings,
    private val themeId: Int,
    private val widgetId: Int,
    private val name: String,
    private val mode: Int,
    private val onComplete: Function2<Any?, Any?, Any?>
) {
    /**
     * Passes the preset to presetStore.savePresetAs with repository::savePreset as the saver and
     * onComplete unchanged.
     */
    suspend fun apply() {
        // Run the preset save asynchronously
        repository.presetStore.savePresetAs(
            originalTheme,
            themeId,
            widgetId,
            name,
            mode,
            DayWeekDrawFunction(4, repository, DayAndWeekWidgetRepository::class.java, "savePreset", "savePreset(Lapp/calendar2/WidgetSettings;III)V", 0, 0, 1),
            onComplete
        )
    }
}
