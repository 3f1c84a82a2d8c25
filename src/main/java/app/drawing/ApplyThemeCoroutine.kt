package app.drawing

import app.calendar2.WidgetSettings

/**
 * Coroutine to handle applying theme changes asynchronously.
 */
internal class ApplyThemeCoroutine(
    private val presenter: CalendarListPresenter,
    private val preset: WidgetSettings,
    private val year: Int,
    private val month: Int,
    private val presetName: String,
    private val day: Int,
    private val onSaved: SaveCallback
) {
    /**
     * Passes the preset to presetStore.applyTheme with presenter::savePreset as the saver and
     * onSaved unchanged.
     */
    suspend fun apply() {
        // Run the preset save asynchronously
        presenter.presetStore.applyTheme(
            preset,
            year,
            month,
            presetName,
            day,
            presenter::savePreset,
            onSaved
        )
    }
}
