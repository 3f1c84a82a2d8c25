/*
 * Applies the stored preset for this widgetType, with PresetSaveDeleteAction built with 1 as the
 * callback.
 */
package app.drawing

suspend fun WidgetConfigViewModel.ResetPresetState() {
    val repo = repository as DayAndWeekWidgetRepository
    repo.presetStore.applyPreset(
        widgetType,
        PresetSaveDeleteAction(this, 1),
    )
}
